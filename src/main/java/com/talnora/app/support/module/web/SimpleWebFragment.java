/*
 * Shows a web page under a title bar. create sets the title from the arguments, tints the bar when
 * KEY_FROM is "PERSION", makes back leave the page, and loads KEY_STRING_URL, or an empty URL when
 * it is absent.
 */
package com.talnora.app.support.module.web;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talnora.app.support.fragment.BaseFragment;
import com.talnora.app.support.utils.Transfer;
import com.talnora.core.tools.EfunResourceUtil;

/** A web page with a title bar (KEY_STRING_TITLE) loading KEY_STRING_URL; back returns. */
public class SimpleWebFragment extends BaseFragment {

	@Override
	protected int LayoutId() {
		return EfunResourceUtil.findLayoutIdByName(getActivity(), "efun_pf_fragment_simple_web");
	}

	/**
	 * The arguments bundle is read without a null check, so this fragment has to be opened with
	 * arguments.
	 */
	@Override
	protected void create(View root, Bundle bundle) {
		((TextView) root.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "title_text")))
				.setText(bundle.getString("KEY_STRING_TITLE"));
		// Only this exact KEY_FROM value recolours the bar; any other value, or none, keeps the
		// layout's colour.
		if ("PERSION".equals(bundle.getString("KEY_FROM"))) {
			root.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "title")).setBackgroundColor(getResources()
					.getColor(EfunResourceUtil.findColorIdByName(getActivity(), "efun_pf_person_title_bg")));
		}
		root.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "back")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Transfer.finishFragment(getActivity());
			}
		});
		((android.webkit.WebView) root.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "webview")))
				.loadUrl(String.valueOf(bundle.getString("KEY_STRING_URL", "")));
	}
}
