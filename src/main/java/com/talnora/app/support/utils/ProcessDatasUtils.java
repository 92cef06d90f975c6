package com.talnora.app.support.utils;

import librarys.entity.ConfigInfoBean;

/** The platform configuration the support centre keeps; PlatformManager loads it when the centre starts. */
public class ProcessDatasUtils {
	/**
	 * Static, so one value is shared by every page for the life of the process.
	 */
	private static ConfigInfoBean personSign;

	/** The sign-in entry, or null until a configuration has been loaded. */
	public static ConfigInfoBean getPersonSignBean() {
		return personSign;
	}

	public static void setPersonSignBean(ConfigInfoBean personSign) {
		ProcessDatasUtils.personSign = personSign;
	}
}
