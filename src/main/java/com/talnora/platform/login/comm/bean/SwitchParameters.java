package com.talnora.platform.login.comm.bean;

/**
 * The switch answer; its notice bean is null when the request failed or the answer had none.
 */
public class SwitchParameters {

	/**
	 * This stays null unless a notice was set. EfunSwitchHelper sets one only when the answer has
	 * a "notice" object.
	 */
	private SwitchNoticeBean switchNoticeBean;

	public SwitchNoticeBean getSwitchNoticeBean() {
		return switchNoticeBean;
	}

	public void setSwitchNoticeBean(SwitchNoticeBean switchNoticeBean) {
		this.switchNoticeBean = switchNoticeBean;
	}
}
