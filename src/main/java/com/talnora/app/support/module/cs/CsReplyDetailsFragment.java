/*
 * Shows one ReplyQuestion taken from the bundle passed to create, putting its title, question,
 * reply and time into TextViews that are looked up by resource name. The back view finishes the
 * fragment through Transfer.
 */
package com.talnora.app.support.module.cs;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talnora.app.support.fragment.BaseFragment;
import com.talnora.app.support.utils.Transfer;
import com.talnora.core.tools.EfunResourceUtil;

import librarys.entity.cs.ReplyQuestion;

/** One question (KEY_BEAN) with its reply and time; back returns to the list. */
public class CsReplyDetailsFragment extends BaseFragment {

	@Override
	protected int LayoutId() {
		return EfunResourceUtil.findLayoutIdByName(getActivity(), "efun_pf_fragment_cs_reply_detail");
	}

	@Override
	protected void create(View root, Bundle bundle) {
		// The bundle must hold a ReplyQuestion under KEY_BEAN for the getters below.
		ReplyQuestion question = (ReplyQuestion) bundle.getSerializable("KEY_BEAN");
		text(root, "title_text", question.getQuestionTitle());
		text(root, "question", question.getTheQuestions());
		text(root, "reply", question.getReply());
		text(root, "time", question.getLastModifiedTime());
		root.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "back")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Transfer.finishFragment(getActivity());
			}
		});
	}

	/**
	 * Each id is resolved by name in the layout inflated from LayoutId.
	 */
	private void text(View root, String id, String text) {
		((TextView) root.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), id))).setText(text);
	}
}
