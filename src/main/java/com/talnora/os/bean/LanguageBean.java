package com.talnora.os.bean;

/** The login pages' language record (kept by Controls; it carries nothing yet). */
public class LanguageBean {
}
