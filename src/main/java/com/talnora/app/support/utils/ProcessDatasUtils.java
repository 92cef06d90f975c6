package com.talnora.app.support.utils;

import librarys.entity.ConfigInfoBean;

/** The platform configuration the support centre keeps; nothing stores one yet. */
public class ProcessDatasUtils {
	private static ConfigInfoBean personSign;

	/** The sign-in entry, or null when there is none. */
	public static ConfigInfoBean getPersonSignBean() {
		return personSign;
	}
}
