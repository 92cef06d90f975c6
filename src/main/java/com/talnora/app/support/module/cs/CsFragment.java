/*
 * Builds the customer-service page: a list adapter over the player's questions, a title with the
 * unread count, and a reply request sent when the view is created. onSuccess replaces the list
 * with the server's replies, recounts unread ones from their new flag and refreshes the adapter.
 * The adapter's callbacks remove rows, lower the count by one, and mark rows for deletion.
 */
package com.talnora.app.support.module.cs;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talnora.app.support.fragment.BaseFragment;
import com.talnora.app.support.module.cs.adapter.CsReplyListAdapter;
import com.talnora.app.support.utils.CommonUtil;
import com.talnora.core.tools.EfunResourceUtil;

import java.util.ArrayList;

import librarys.entity.cs.ReplyQuestion;
import librarys.http.request.CsReplyRequest;
import librarys.http.response.BaseResponse;
import librarys.http.response.CsReplyResponse;

/** Customer service: the player's questions with their replies; the title counts unread replies. */
public class CsFragment extends BaseFragment {
	private TextView title;
	private CsReplyListAdapter adapter;
	private ArrayList<ReplyQuestion> replies = new ArrayList<ReplyQuestion>();
	/**
	 * Number of replies whose hasNew flag was "1" at the last load, lowered by one on each
	 * onCount.
	 */
	private int unread;

	@Override
	protected int LayoutId() {
		return EfunResourceUtil.findLayoutIdByName(getActivity(), "efun_pf_fragment_cs");
	}

	@Override
	protected void create(View root, Bundle bundle) {
		title = (TextView) root.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "title_text"));
		adapter = new CsReplyListAdapter(getActivity());
		adapter.setOnDeleteListener(new CsReplyListAdapter.DeleteClickLinstener() {
			@Override
			public void onClick(int position) {
				adapter.removeView(position);
			}
		});
		adapter.setCountItemLinstener(new CsReplyListAdapter.CountItemLinstener() {
			@Override
			public void onCount() {
				unread--;
				showTitle();
			}
		});
		adapter.setRefreshDatasLinstener(new CsReplyListAdapter.RefreshDatasLinstener() {
			@Override
			public void onClick(int position, boolean ischeck) {
				// Marks the reply at position in this fragment's list.
				replies.get(position).setCheckToDelete(ischeck);
			}
		});
		((ListView) root.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "cs_list"))).setAdapter(adapter);
		showTitle();
		CsReplyRequest request = new CsReplyRequest(getActivity(), getMember().getUid(),
				CommonUtil.addPrefixStringByName(getActivity(), "efun_pf_platform", getParam("area")), getMember().getSign(),
				getMember().getTimestamp(), getMember().getGameCode(), "2.6.8.3", getParam("KEY_STRING_LANGUAGE"), "android");
		// requestData sends the request; its answer arrives in onSuccess.
		request.setReqType(8);
		requestData(request);
	}

	private void showTitle() {
		// The count is appended only when positive, e.g. 3 unread gives "<title> (3)", and 0 or
		// less gives the bare title.
		title.setText(EfunResourceUtil.findStringByName(getActivity(), "efun_pf_title_cs") + (unread > 0 ? " (" + unread + ")" : ""));
	}

	@Override
	public void onSuccess(int requestType, BaseResponse<?> baseResponse) {
		replies = ((CsReplyResponse) baseResponse).getData().getReplies();
		// Recounted from zero on every load, e.g. flags "1", "0", "1" give 2.
		unread = 0;
		for (ReplyQuestion reply : replies) {
			unread += "1".equals(reply.getHasNew()) ? 1 : 0;
		}
		adapter.refreshDatas(replies);
		showTitle();
	}
}
