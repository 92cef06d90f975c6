package com.talnora.platform.login.comm.utils;

/**
 * The verify area that Controls holds; nothing sets or reads one.
 */
public class Area {
}
