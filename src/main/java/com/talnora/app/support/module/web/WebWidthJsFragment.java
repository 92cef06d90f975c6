package com.talnora.app.support.module.web;

import com.talnora.core.tools.EfunResourceUtil;

/** The sign-in page: a web page like SimpleWebFragment's, with JavaScript. */
public class WebWidthJsFragment extends SimpleWebFragment {

	/**
	 * Only the layout differs; the title, back button and page loading come from
	 * SimpleWebFragment.
	 */
	@Override
	protected int LayoutId() {
		return EfunResourceUtil.findLayoutIdByName(getActivity(), "efun_pf_fragment_js_web");
	}
}
