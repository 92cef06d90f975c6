package com.talnora.app.support.module.stored;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talnora.app.support.fragment.BaseFragment;
import com.talnora.app.support.widget.gadget.web.RechargeWebView;
import com.talnora.core.tools.EfunResourceUtil;

import librarys.http.web.StoreAddress;
import librarys.security.DESCoder;
import librarys.utils.SaveInstance;

/**
 * Shows the store page in a RechargeWebView and lets the user reload it.
 */
public class StoredFragment extends BaseFragment {

	private TextView refresh;
	private RechargeWebView mWebView;
	private TextView title;

	/**
	 * The layout is looked up by resource name at run time through EfunResourceUtil.
	 */
	@Override
	protected int LayoutId() {
		return EfunResourceUtil.findLayoutIdByName(getActivity(), "efun_pf_fragment_store");
	}

	@Override
	protected void create(View root, Bundle savedInstanceState) {
		refresh = (TextView) root.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "return_first"));
		mWebView = (RechargeWebView) root.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "store_web"));
		title = (TextView) root.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "title_text"));
		String titleStr = EfunResourceUtil.findStringByName(getActivity(), "efun_pf_title_store");
		title.setText(titleStr);
		mWebView.loadUrl(createUrl());
		refresh.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The refresh flag is set before loadUrl so that it applies to this load. The URL
				// is rebuilt on each tap, so current values from getPay are used.
				mWebView.setRefresh(true);
				mWebView.loadUrl(createUrl());
			}
		});
	}

	/**
	 * Builds the store URL from resource strings passed through DESCoder.deCode. One of them is
	 * the key used to look up the platform base URL in SaveInstance; the other is the method path.
	 */
	private String createUrl() {
		String url = SaveInstance.get().getPlatUrlByKey(getActivity(),
				DESCoder.deCode(getActivity(), EfunResourceUtil.findStringByName(getActivity(), "epd_key_pay")));
		String method = DESCoder.deCode(getActivity(),
				EfunResourceUtil.findStringByName(getActivity(), "epd_method_store"));
		StoreAddress address = getPay();
		// The base URL and the method path are joined with no separator, followed by "?", so the
		// stored values must supply any slash between them.
		address.setHost(url + method + "?");
		return address.buildAddress(StoreAddress.class);
	}

}
