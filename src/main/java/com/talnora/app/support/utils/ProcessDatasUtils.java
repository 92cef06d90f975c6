package com.talnora.app.support.utils;

import librarys.entity.ConfigInfoBean;

/** The platform configuration the support centre keeps; nothing in the program stores one. */
public class ProcessDatasUtils {

	/** The sign-in entry, or null when there is none (always, until a configuration is stored). */
	public static ConfigInfoBean getPersonSignBean() {
		return null;
	}
}
