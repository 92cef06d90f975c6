package com.talnora.googlepay.bean;

/** The Google purchase result as it is handed on for submission. */
public class EfunWalletBean extends EfunBaseWalletBean {
}
