package com.talnora.googlepay.bean;

/** A Google Play order: the web order's fields and the product (sku) bought. */
public class GoogleOrderBean extends WebOrderBean {

	/**
	 * The Google Play product id; the order's other fields come from WebOrderBean.
	 */
	private String sku;

	public void setSku(String sku) {
		this.sku = sku;
	}
}
