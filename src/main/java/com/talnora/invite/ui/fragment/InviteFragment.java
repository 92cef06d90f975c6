/*
 * Shows a grid of invitable friends, lets the user select some or all of them, sends the invites
 * through FriendService, then submits the newly invited friends to the server and keeps a per-uid
 * map of invited friends in a local file. All state lives in the FullFriends object taken from
 * InviteActivity.fullFriends, which this fragment and its grid adapter read and change together.
 * Control runs from findInvitableFriends, whose list callback fills the left list and binds the
 * grid in initData, to onClick, then sendInvite, then submitInvitedList and its server callback.
 * After each change to the lists the grid is redrawn by setting the same adapter again.
 */
package com.talnora.invite.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.invite.activity.InviteActivity;
import com.talnora.invite.adapter.InvitableFriendsAdapter;
import com.talnora.invite.entity.FacebookFriend;
import com.talnora.invite.entity.FullFriends;
import com.talnora.invite.service.FriendService;
import com.talnora.invite.task.cmd.SubmitInviteListCmd;
import com.talnora.invite.task.response.InviteSucceedResponse;
import com.talnora.invite.ui.view.InviteView;
import com.talnora.invite.ui.view.InvitefriendView;
import com.talnora.invite.utils.DataUtils;
import com.talnora.invite.utils.EfunUiScreenUtil;
import com.talnora.invite.utils.FBControls;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InviteFragment extends BaseFragment {

	private String TAG = "InviteFragment";
	private ImageView selectALL_img;
	private Button inviteBtn;
	private GridView gridView;
	private InvitefriendView invitefriendView;
	private InvitableFriendsAdapter invitableFriendsAdapter;
	private String countText;
	private FriendService fService;
	private FullFriends full_friendList;
	/**
	 * Records only the last select-all action, not whether every friend is currently selected.
	 */
	private boolean isSelectAll = false;

	@Override
	protected View getContentView() {
		// initViews casts mView to InvitefriendView, so the content view built here must stay of
		// that type.
		return new InvitefriendView(mContext);
	}

	@Override
	protected void initViews() {
		invitefriendView = (InvitefriendView) mView;
	}

	@Override
	protected void initDatas() {
		fService = new FriendService();
		// The object is shared through a static field, so every list change below is also seen by
		// any other code reading InviteActivity.fullFriends.
		full_friendList = InviteActivity.fullFriends;
		// The grid, adapter and click listeners are set up only when this load answers with a
		// list, so onClick cannot fire before then.
		findInvitableFriends();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EfunLogUtil.logI(TAG, "[InviteFragment onCreate]");
	}

	private void initData() {
		// The adapter gets the view's height here, while onConfigurationChanged rebuilds it with
		// the screen's pixel height.
		int height = invitefriendView.iHeight;
		invitableFriendsAdapter = new InvitableFriendsAdapter(full_friendList,
				getActivity(), height);
		gridView = invitefriendView.getGridView();
		inviteBtn = invitefriendView.getInvitebtn();
		inviteBtn.setOnClickListener(this);
		selectALL_img = invitefriendView.getImageView();
		selectALL_img.setOnClickListener(this);
		gridView.setAdapter(invitableFriendsAdapter);
		countText = FBControls.instance().createString(getActivity(),
				"com_talnora_invite_head_invited");
		// Every "0" character in the resource text is replaced by the stored count; for example,
		// with a count of 3, a text containing one 0 shows 3 in its place.
		countText = countText.replace("0", full_friendList.getRewards()
				.getInviteCount()
				+ "");
	}

	private void findInvitableFriends() {
		EfunLogUtil.logI(TAG, "[InviteFragment findInvitableFriends]");
		// The dialog is dismissed by the error and list callbacks; the single-friend callback does
		// nothing, so a dialog left open by it would stay.
		showDialog();
		fService.findInvitableFriends(mContext, full_friendList,
				new FriendService.FBServiceListener() {

					@Override
					public void onComplete(String error) {
						// The fragment may be detached when the error arrives; the try keeps a
						// failed Toast from crashing.
						dismiss();
						try {
							EfunLogUtil
									.logI(TAG,
											"[InviteFragment findInvitableFriends onComplete error]");
							Toast.makeText(getActivity(), error,
									Toast.LENGTH_LONG).show();
						} catch (Exception e) {
							e.printStackTrace();
						}

					}

					@Override
					public void onComplete(FacebookFriend friend) {
					}

					@Override
					public void onComplete(List<FacebookFriend> friends) {
						dismiss();
						// The list is stored first because initLeftInvitableFriend copies from it
						// and the adapter built in initData reads it.
						full_friendList.setInvitableFriends(friends);

						initLeftInvitableFriend();
						initData();
					}
				});
	}

	/**
	 * Copies every invitable friend into the left list, replacing what an earlier friends tab left
	 * there, and empties the selection.
	 */
	private void initLeftInvitableFriend() {
		full_friendList.getInvitableFriends().getLeftInvitableFriend().clear();
		for (FacebookFriend friend : full_friendList.getInvitableFriends()
				.getInvitableFriendList()) {
			full_friendList.getInvitableFriends().getLeftInvitableFriend()
					.add(friend);
		}
		full_friendList.getInvitableFriends().getInviteList().clear();

	}

	@Override
	protected void initListeners() {
	}

	private void initView() {
	}

	@Override
	public void onClick(View v) {
		if (v == selectALL_img) {
			// The icon is set to unchecked first, then set below according to the new state; with no
			// invitable friends it stays unchecked.
			changeSelectAllImage(false);
			EfunLogUtil.logI(TAG, "[InviteFragment onClick] selectall");
			// A null list and an empty list give the same warning and leave isSelectAll unchanged.
			if (full_friendList.getInvitableFriends()
					.getInvitableFriendList() == null) {
				Toast.makeText(
						getActivity(),
						FBControls.instance().createString(
								getActivity(),
								"com_talnora_invite_invite_warnning_no_invitable_friend"),
						Toast.LENGTH_SHORT).show();
			} else if (full_friendList.getInvitableFriends()
					.getInvitableFriendList().isEmpty()) {
				Toast.makeText(
						getActivity(),
						FBControls.instance().createString(
								getActivity(),
								"com_talnora_invite_invite_warnning_no_invitable_friend"),
						Toast.LENGTH_SHORT).show();
			} else {
				if (isSelectAll) {
					deSelectAll();
					isSelectAll = false;
					changeSelectAllImage(false);
				} else {
					selectAll();
					isSelectAll = true;
					changeSelectAllImage(true);
				}

			}
		} else if (v == inviteBtn) {
			EfunLogUtil.logI(TAG, "[InviteFragment onClick] invite");
			// The invite list holds the current selection, as built by selectAll or emptied by
			// deSelectAll and refreshListView.
			if (!full_friendList.getInvitableFriends().getInviteList().isEmpty()) {
				sendInvite();
			} else {
				Toast.makeText(
						getActivity(),
						FBControls.instance().createString(
								getActivity(),
								"com_talnora_invite_invite_warnning_select_friend"),
						Toast.LENGTH_LONG).show();
			}

		}
	}

	/**
	 * The parameter shadows the field of the same name; this only swaps the icon and never changes
	 * the field.
	 */
	private void changeSelectAllImage(boolean isSelectAll) {

		if (isSelectAll) {
			selectALL_img.setImageResource(EfunResourceUtil
					.findDrawableIdByName(getActivity(),
							"efun_social_select_all_friends_checked"));
		} else {
			selectALL_img.setImageResource(EfunResourceUtil
					.findDrawableIdByName(getActivity(),
							"efun_social_select_all_friends_unchecked"));
		}
	}

	/**
	 * Only friends still in the left list are unmarked; friends already moved out by a successful
	 * invite keep their state.
	 */
	private void deSelectAll() {
		for (FacebookFriend friend : full_friendList.getInvitableFriends()
				.getLeftInvitableFriend()) {
			friend.setSelected(false);
		}
		full_friendList.getInvitableFriends().getInviteList().clear();
		gridView.setAdapter(invitableFriendsAdapter);
	}

	/**
	 * The contains check keeps the invite list free of duplicates; for example, with 2 of 5
	 * friends already selected it grows to 5 entries, not 7.
	 */
	private void selectAll() {

		for (FacebookFriend friend : full_friendList.getInvitableFriends()
				.getLeftInvitableFriend()) {
			friend.setSelected(true);
			if (!full_friendList.getInvitableFriends().getInviteList()
					.contains(friend)) {
				full_friendList.getInvitableFriends().getInviteList()
						.add(friend);
			}
		}
		gridView.setAdapter(invitableFriendsAdapter);
	}

	private void sendInvite() {

		// On error the failure is only logged, with no message to the user, and the selection
		// stays as it was.
		fService.inviteFriends(getActivity(), full_friendList
				.getInvitableFriends().getInviteList(),
				new FriendService.FBServiceListener() {

					@Override
					public void onComplete(String error) {
						EfunLogUtil.logI(TAG,
								"[InviteFragment onClick] invite error: "
										+ error);
					}

					@Override
					public void onComplete(FacebookFriend friend) {
					}

					@Override
					public void onComplete(List<FacebookFriend> friends) {
						// Selected friends are copied into the already-invited list and dropped
						// from the left list; for example, 5 left with 2 selected gives 2 already
						// invited and 3 left.
						full_friendList
								.getInvitableFriends()
								.getAlreadyInviteList()
								.addAll(full_friendList.getInvitableFriends()
										.getInviteList());

						EfunLogUtil
								.logI(TAG,
										"[InviteFragment onComplete] already size"
												+ full_friendList
														.getInvitableFriends()
														.getAlreadyInviteList()
														.size());
						full_friendList
								.getInvitableFriends()
								.getLeftInvitableFriend()
								.removeAll(full_friendList
										.getInvitableFriends().getInviteList());
						EfunLogUtil
								.logI(TAG,
										"[InviteFragment onComplete] left size"
												+ full_friendList
														.getInvitableFriends()
														.getLeftInvitableFriend()
														.size());
						// submitInvitedList reads the already-invited list before refreshListView
						// clears it and the invite list, so this order must be kept.
						submitInvitedList(full_friendList);
						refreshListView();
					}
				});
	}

	protected void submitInvitedList(FullFriends fullFriends) {
		// Reloads the map from the local file first, so the comparison below works on what is on
		// disk, not on an earlier in-memory copy.
		getLocalFileInvitedFriends();
		Map<String, List<FacebookFriend>> mapToSave;
		List<FacebookFriend> submitList;
		// compare happens here
		if (!EfunStringUtil.isEmpty(DataUtils
				.getInviteListJsonToLocalFriendList(getActivity()))
				&& !DataUtils.friendListIsNULLOrEmpty(full_friendList
						.getLocalInvitedFriendList().getInvitedlist())) {
			Map<String, List<FacebookFriend>> localMap = full_friendList
					.getLocalInvitedFriendList().getMap();
			// uid is looked up in the saved map; a map saved for other uids starts an empty list.
			List<FacebookFriend> localInvitedFriends = localMap.get(uid);
			if (localInvitedFriends == null) localInvitedFriends = new ArrayList<FacebookFriend>();
			List<FacebookFriend> submitListLocal = new ArrayList<FacebookFriend>();
			List<String> localfbids = new ArrayList<String>();
			// Friends are matched by fbid, so a friend stored in the file counts as invited even
			// when it is a different object.
			for (int i = 0; i < localInvitedFriends.size(); i++) {
				localfbids.add(localInvitedFriends.get(i).getFbid());
			}
			// Only friends new to the local list are submitted; for example, local fbids {a, b}
			// and already-invited {b, c} give a submit list [c] and a local list [a, b, c].
			for (int i = 0; i < fullFriends.getInvitableFriends()
					.getAlreadyInviteList().size(); i++) {
				FacebookFriend friend = fullFriends
						.getInvitableFriends().getAlreadyInviteList().get(i);
				if (!localfbids.contains(friend.getFbid())) {
					submitListLocal.add(friend);
					localInvitedFriends.add(friend);
				}
			}
			submitList = submitListLocal;
			// The updated map is only written to the file when the server answers with code
			// "1000".
			localMap.put(uid, localInvitedFriends);
			mapToSave = localMap;

		} else {
			EfunLogUtil.logI(TAG,
					"[InviteFragment submitInvitedList]  create jason");
			// No usable local file: a copy of the already-invited list is stored under uid, since
			// refreshListView empties that list before the server answers; the list itself is
			// submitted.
			mapToSave = full_friendList.getLocalInvitedFriendList().getMap();
			mapToSave
					.put(uid, new ArrayList<FacebookFriend>(fullFriends.getInvitableFriends()
							.getAlreadyInviteList()));
			submitList = fullFriends.getInvitableFriends()
					.getAlreadyInviteList();

		}
		// The submit list is passed on through fullFriends, which is the object
		// submitInviteFriendList receives.
		fullFriends.getInvitableFriends().setSubmitList(submitList);
		// This dialog is dismissed at the end of the server callback.
		showDialog();
		fService.submitInviteFriendList(getActivity(), fullFriends,
				new EfunCommandCallBack() {

					@Override
					public void cmdCallBack(EfunCommand command) {
						// The callback relies on the command being the SubmitInviteListCmd started
						// by submitInviteFriendList.
						SubmitInviteListCmd cmd = (SubmitInviteListCmd) command;
						InviteSucceedResponse inviteSucceedResponse = cmd
								.getInviteSucceedResponse();
						// The header count is only updated when the server reports a count above
						// zero. The screen is reached through mContext, as the tab may have been
						// left (and the fragment detached) before the answer.
						if (inviteSucceedResponse.getInvitedCount() > 0) {
							// Replaces the old count text with the new one, relying on countText
							// still holding the old count as set in initData.
							countText = countText.replace(full_friendList
									.getRewards().getInviteCount()
									+ "",
									inviteSucceedResponse.getInvitedCount()
											+ "");
							full_friendList.getRewards().setInviteCount(
									inviteSucceedResponse.getInvitedCount());
							Log.i("efun","countText:"+countText+"============================");
							InviteView inviteView = ((InviteActivity) mContext)
									.getInviteView();
							inviteView.getInviteCountPlayer().setText(
									countText);
						}
						// Only code "1000" saves the submitted friends as invited in the local file
						// and removes the selected friends from the left list; any other code
						// deselects everyone instead, so a failed submit is sent again later.
						if ("1000".equals(inviteSucceedResponse.getCode())) {
							// The whole map, holding entries for all uids read from the file, is
							// written back.
							saveInvitedMapToLocalFile(mapToSave);
							full_friendList
									.getInvitableFriends()
									.getLeftInvitableFriend()
									.removeAll(
											full_friendList
													.getInvitableFriends()
													.getInviteList());
						} else {
							deSelectAll();
						}
						// Clears the invite and already-invited lists again and redraws the grid,
						// so both answer paths end with an empty selection.
						refreshListView();
						dismiss();
						Toast.makeText(mContext,
								inviteSucceedResponse.getMessage(),
								Toast.LENGTH_LONG).show();

					}
				});
	}

	private void saveInvitedMapToLocalFile(
			Map<String, List<FacebookFriend>> mapToSave) {
		// The JSON string built from the map replaces the file's previous content through
		// DataUtils.
		String jsonToSave = DataUtils.createJsonFromMap(mapToSave);
		EfunLogUtil.logI(TAG,
				"[InviteFragment submitInvitedList]  jasonToSave: "
						+ jsonToSave);
		DataUtils.saveInviteListJsonToLocalFriendList(mContext,
				jsonToSave);
	}

	private void getLocalFileInvitedFriends() {
		EfunLogUtil.logI(TAG,
				"[InviteFragment getLocalFileInvitedFriends]");
		// When the file has no content, the map set below is whatever DataUtils builds from that
		// string.
		String localJson = DataUtils
				.getInviteListJsonToLocalFriendList(getActivity());
		EfunLogUtil.logI(TAG,
				"[InviteFragment getLocalFileInvitedFriends] localJson: " + localJson);
		Map<String, List<FacebookFriend>> friendsMap = DataUtils
				.getFriendListMapFromLocalJson(localJson);
		// This replaces the in-memory map each time, dropping changes that were never saved.
		full_friendList.getLocalInvitedFriendList().setMap(friendsMap);
	}

	private void refreshListView() {
		// Both lists are emptied; anything that needs them later must have copied them first, as
		// submitInvitedList does for the map.
		full_friendList.getInvitableFriends().getInviteList().clear();
		full_friendList.getInvitableFriends().getAlreadyInviteList().clear();
		// Setting the same adapter again makes the grid redraw from the changed lists.
		gridView.setAdapter(invitableFriendsAdapter);

	}
	@SuppressLint("NewApi")
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Log.i("efun fbinvite", "onConfigurationChanged in InviteFragment");
		// The adapter is rebuilt with the screen's pixel height after a configuration change such
		// as rotation.
		EfunUiScreenUtil screen = new EfunUiScreenUtil((Activity)mContext);
		invitableFriendsAdapter = new InvitableFriendsAdapter(full_friendList,
				getActivity(), screen.getPxHeight());
		// gridView is still null if the configuration changes before the friends list has loaded,
		// and then initData binds the grid later with its own adapter.
		if (gridView != null) {
			gridView.setAdapter(invitableFriendsAdapter);
		}
	}
}
