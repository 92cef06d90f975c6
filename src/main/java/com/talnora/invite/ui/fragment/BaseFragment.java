package com.talnora.invite.ui.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talnora.invite.activity.InviteActivity;
import com.talnora.invite.utils.FBControls;

/**
 * A page of the invite screen: it builds its view, then sets up views, data and listeners in that
 * order, with a progress dialog and the inviting user's id at hand.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

	protected Context mContext;
	protected View mView;
	protected ProgressDialog dialog;
	protected String uid;

	protected abstract View getContentView();

	protected abstract void initViews();

	protected abstract void initDatas();

	protected abstract void initListeners();

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mContext = activity;
		dialog = new ProgressDialog(activity);
		// The id is read from InviteActivity's static friend data on attach, so fullFriends must
		// be set before any page attaches.
		uid = InviteActivity.fullFriends.getUid();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view comes only from getContentView. Inflater and container go unused, so pages
		// build their views in code.
		mView = getContentView();
		return mView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView, so mView exists for initViews. The three hooks run in this
		// order on each activity creation.
		initViews();
		initDatas();
		initListeners();
	}

	@Override
	public void onClick(View v) {
	}

	protected void showDialog() {
		dialog.show();
	}

	protected void dismiss() {
		// Only a showing dialog is dismissed, so dismiss() may be called whether or not
		// showDialog() ran.
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/** The text of key in the invite screen's language. */
	protected String createString(String key) {
		return FBControls.instance().createString(mContext, key);
	}
}
