/*
 * Drives the Facebook invite screen end to end under Robolectric, with SdkServer answering the
 * requests. Before each test, SdkServer is started for the app and the proxy's static FRIENDS list
 * is refilled with three friends, f1 to f3. open() asks EfunFBInviteEntry for the screen and then
 * builds the activity from the intent it recorded. The helpers page, rewards and friends idle the
 * main looper and use await from SdkRequestsTest to wait until the fragment in the container has
 * the wanted type. invited() records invites at the server ahead of time through
 * SubmitInviteListCmd, for the same user that open() passes.
 */
package com.talnora.invite;

import static com.talnora.platform.login.comm.SdkRequestsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.facebook.efun.EfunFacebookProxy;
import com.talnora.core.task.EfunCommandExecute;
import com.talnora.invite.activity.InviteActivity;
import com.talnora.invite.entity.FacebookFriend;
import com.talnora.invite.entity.FullFriends;
import com.talnora.invite.entry.EfunFBInviteEntry;
import com.talnora.invite.task.cmd.SubmitInviteListCmd;
import com.talnora.invite.ui.fragment.InviteFragment;
import com.talnora.invite.ui.fragment.TaskRewardfragment;
import com.talnora.invite.ui.view.InvitefriendView;
import com.talnora.invite.ui.view.TaskRewardView;
import com.talnora.invite.ui.view.popuView.PopuView;
import com.talnora.invite.utils.DataUtils;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.SdkServer;

/** The Facebook invite screen, opened as EfunSDKImpl.efunInvitation opens it, against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * JUnit builds a new instance for each test method, so each test gets a user id based on
	 * System.nanoTime that no earlier test has used at the server.
	 */
	private final String user = "u" + System.nanoTime();
	/**
	 * Counts the calls of the close callback that open() hands to startFbInvite.
	 */
	private int closed;

	@Before
	public void setUp() throws Exception {
		SdkServer.start(app);
		// FRIENDS is a static list, so it is cleared first; without this, each test would add its
		// three friends on top of those from earlier tests.
		EfunFacebookProxy.FRIENDS.clear();
		for (String id : new String[] {"f1", "f2", "f3"}) {
			EfunFacebookProxy.FRIENDS.add(new EfunFacebookProxy.Friend(id, "Friend " + id, ""));
		}
	}

	@Test
	public void rewardTabLoadsRewardsAndAReachedRewardIsClaimedOnce() {
		// With one invite recorded beforehand, the one-friend reward is reached and the
		// three-friend reward is not.
		invited("f1");
		InviteActivity screen = open().get();
		assertEquals("已邀請好友：1 人", screen.getInviteView().getInviteCountPlayer().getText().toString());
		TaskRewardView view = rewards(screen);
		assertEquals("已邀請 1 位好友，可領：Gift pack 1", view.getInviteOneView().getRewardNameTxt().getText().toString());
		assertEquals("邀請 3 位好友可得：Gift pack 3", view.getInviteTwoViewa().getRewardNameTxt().getText().toString());
		// Only a reached reward shows its claim button, and the last row offers the invite button
		// instead.
		assertEquals(View.VISIBLE, view.getInviteOneView().getRewardCliam().getVisibility());
		assertEquals(View.GONE, view.getInviteTwoViewa().getRewardCliam().getVisibility());
		assertEquals(View.VISIBLE, view.getInvitefourViewb().getInvitebuttonView().getVisibility());

		// performClick runs the listener even on a GONE button, and the refusal toast is already
		// there without waiting, so no server answer is involved.
		view.getInviteTwoViewa().getRewardCliam().performClick();
		assertEquals("Invite 3 friends to claim", ShadowToast.getTextOfLatestToast());
		view.getInviteOneView().getRewardCliam().performClick();
		awaitToast("Reward claimed");
		assertEquals("已領取", view.getInviteOneView().getRewardCliam().getText().toString());
		// The claimed button is no longer clickable, but performClick still runs its listener, so
		// the second claim below gets the refusal toast.
		assertFalse(view.getInviteOneView().getRewardCliam().isClickable());
		view.getInviteOneView().getRewardCliam().performClick();
		awaitToast("reward already claimed");
		// A freshly opened screen loads the reward as claimed, so the claim outlasts the view that
		// made it.
		assertEquals("已領取", rewards(open().get()).getInviteOneView().getRewardCliam().getText().toString());
	}

	@Test
	public void selectedFriendsAreInvitedAndTheCountRises() {
		InviteActivity screen = open().get();
		// The invite button on the reward page switches to the friends tab.
		rewards(screen).getInviteOneView().getInvitebuttonView().performClick();
		InvitefriendView friends = friends(screen);
		GridView grid = friends.getGridView();
		// All three FRIENDS are listed, because none has been invited yet.
		assertEquals(3, grid.getAdapter().getCount());
		friends.getInvitebtn().performClick();
		// Submitting with nothing selected only shows a toast.
		assertEquals("請先選擇要邀請的好友", ShadowToast.getTextOfLatestToast());

		// getView with a null convertView builds a fresh item view, and clicking it selects that
		// friend: items 0 and 2 are f1 and f3.
		grid.getAdapter().getView(0, null, grid).performClick();
		grid.getAdapter().getView(2, null, grid).performClick();
		friends.getInvitebtn().performClick();
		awaitToast("Invitations recorded");
		assertTrue(EfunFacebookProxy.INVITED.containsAll(Arrays.asList("f1", "f3")));
		assertEquals("已邀請好友：2 人", screen.getInviteView().getInviteCountPlayer().getText().toString());
		// After the submit, only f2 is still listed.
		assertEquals(1, grid.getAdapter().getCount());

		// Going to the reward tab and back rebuilds the friends page, whose grid then counts all
		// three friends again.
		screen.getInviteView().getRewardTab().performClick();
		assertEquals(View.VISIBLE, rewards(screen).getInviteOneView().getRewardCliam().getVisibility());
		screen.getInviteView().getInviteTab().performClick();
		assertEquals(3, friends(screen).getGridView().getAdapter().getCount());
	}

	@Test
	public void anInviteAnsweredAfterTheTabIsLeftStillCountsAndIsSaved() {
		InviteActivity screen = open().get();
		// changeButtonPressed opens the friends tab directly, and clicking the image view selects
		// every friend, as the count of three below shows.
		screen.changeButtonPressed(InviteFragment.class);
		friends(screen).getImageView().performClick();
		friends(screen).getInvitebtn().performClick();
		// The reward tab is opened before the server answers, and the toast and the count still
		// arrive, so the answer is handled after the tab is left.
		screen.getInviteView().getRewardTab().performClick();
		awaitToast("Invitations recorded");
		assertEquals("已邀請好友：3 人", screen.getInviteView().getInviteCountPlayer().getText().toString());
		// The local JSON maps each user id to the friends saved as invited for that user, and this
		// user's entry holds all three.
		assertEquals(3, DataUtils.getFriendListMapFromLocalJson(DataUtils.getInviteListJsonToLocalFriendList(app)).get(user).size());
	}

	@Test
	public void friendsPayRewardLoadsAndIsClaimedOnce() {
		invited("f1", "f2");
		// 7 × 86,400,000 ms is 604,800,000 ms, which places the payments one week before now.
		long lastWeek = System.currentTimeMillis() - 7 * 86400000L;
		// f1 and f2 were invited by this user; stranger was not.
		SdkServer.friendPaid(user, "s1", "r1", "f1", 150, lastWeek);
		SdkServer.friendPaid(user, "s1", "r1", "f2", 200, lastWeek);
		SdkServer.friendPaid(user, "s1", "r1", "stranger", 900, lastWeek);
		InviteActivity screen = open().get();
		TaskRewardView view = rewards(screen);
		// The pay figures load after the page appears, so the third percentage is awaited before
		// the other fields are read.
		await(() -> "58%".equals(view.getThreeTextView().getText().toString()));
		assertEquals("100%", view.getFristTextView().getText().toString());
		assertEquals("100%", view.getTwoTextView().getText().toString());
		assertEquals("領取", view.getTaskInviteButtonView().getcontentIV().getText().toString());
		// The time left in the current period is shown as a whole number of days or of hours.
		assertTrue(view.getComfromReward().getText().toString().matches("本期還剩 \\d+ (天|小時)"));

		// Clicking the first task row opens a popup that shows the paying friends, with each
		// icon's content description set to the friend's fbid; only f1 and f2 get icons, not
		// stranger.
		view.getTaskfristRelaLayout().performClick();
		TaskRewardfragment page = (TaskRewardfragment) page(screen);
		// The popup is created only after its data loads, so the test waits for the fragment's
		// popupWindow field to be set.
		await(() -> page.popupWindow != null);
		PopuView popup = (PopuView) page.popupWindow.getContentView();
		assertEquals("f1", popup.getFbicon1().getContentDescription());
		assertEquals("f2", popup.getFbicon2().getContentDescription());
		assertEquals(View.GONE, popup.getFbicon3().getVisibility());

		view.getTaskInviteButtonView().performClick();
		awaitToast("Reward claimed");
		// Claiming resets the third percentage to 0%, and a second claim is refused.
		assertEquals("0%", view.getThreeTextView().getText().toString());
		view.getTaskInviteButtonView().performClick();
		awaitToast("no finished cycle to claim");
	}

	@Test
	public void closingTheScreenCallsTheGameOnce() {
		ActivityController<InviteActivity> controller = open();
		controller.get().getInviteView().getCloseButton().performClick();
		assertTrue(controller.get().isFinishing());
		// The callback count is checked only after the controller has run pause, stop and destroy,
		// and it must then be exactly one.
		controller.pause().stop().destroy();
		assertEquals(1, closed);
	}

	@Test
	public void friendsSavedAsInvitedUnderAnotherUserStayAndAreNotSentTwice() {
		// Invites saved under another user id, other with friend f9, exist before the screen
		// opens.
		DataUtils.saveInviteListJsonToLocalFriendList(app, "{\"other\":[{\"fbid\":\"f9\",\"name\":\"N\",\"picture\":\"\"}]}");
		InviteActivity screen = open().get();
		screen.changeButtonPressed(InviteFragment.class);
		InvitefriendView friends = friends(screen);
		friends.getImageView().performClick();
		friends.getInvitebtn().performClick();
		awaitToast("Invitations recorded");
		String saved = DataUtils.getInviteListJsonToLocalFriendList(app);
		// Saving this user's three invites keeps the entry for other intact instead of overwriting
		// the whole JSON.
		assertEquals(1, DataUtils.getFriendListMapFromLocalJson(saved).get("other").size());
		assertEquals(3, DataUtils.getFriendListMapFromLocalJson(saved).get(user).size());
		// Every friend is now invited, so the grid is empty.
		assertEquals(0, friends.getGridView().getAdapter().getCount());
		// Text that does not parse as JSON gives an empty map.
		assertTrue(DataUtils.getFriendListMapFromLocalJson("not json").isEmpty());

		// With no Facebook friends at all, select-all on a reopened tab only shows the "no
		// friends" toast.
		EfunFacebookProxy.FRIENDS.clear();
		screen.changeButtonPressed(InviteFragment.class);
		friends(screen).getImageView().performClick();
		assertEquals("沒有可邀請的好友", ShadowToast.getTextOfLatestToast());
	}

	/** Opens the screen through the entry, as EfunSDKImpl does, and waits for its first page. */
	private ActivityController<InviteActivity> open() {
		// The close callback increments closed, and the same user, language, role and server
		// values are used by invited().
		EfunFBInviteEntry.startFbInvite(app, user, "zh_CH", "r1", "Role", "s1", "player", () -> closed++);
		// The entry only starts the activity; the shadow application records the intent, and
		// setup() then takes the activity built from it through create, start and resume.
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(InviteActivity.class.getName(), started.getComponent().getClassName());
		ActivityController<InviteActivity> controller = Robolectric.buildActivity(InviteActivity.class, started).setup();
		// The first page is attached by a fragment transaction, so open() waits until the
		// container holds a fragment.
		await(() -> page(controller.get()) != null);
		return controller;
	}

	/** Records invites of this user at the invite server, as the friends tab submits them. */
	private void invited(String... fbids) {
		// Built with the same user, language, role and server values as open(), so the recorded
		// invites count for the screen the tests open.
		FullFriends who = new FullFriends(user, "zh_CH", "r1", "Role", "s1", "player");
		for (String id : fbids) {
			FacebookFriend friend = new FacebookFriend();
			friend.setFbid(id);
			who.getInvitableFriends().getSubmitList().add(friend);
		}
		SubmitInviteListCmd cmd = new SubmitInviteListCmd(app, who);
		boolean[] done = {false};
		// The callback only sets a flag, and await polls the flag until the command has finished.
		cmd.setCallback(c -> done[0] = true);
		EfunCommandExecute.getInstance().asynExecute(app, cmd);
		await(() -> done[0]);
		// 1000 is the code the server returns when the invites are recorded.
		assertEquals("1000", cmd.getInviteSucceedResponse().getCode());
	}

	private static Fragment page(InviteActivity screen) {
		// Fragment transactions are posted to the main looper, so it is drained before the
		// container is looked up.
		ShadowLooper.idleMainLooper();
		return screen.getSupportFragmentManager().findFragmentById(screen.getInviteView().getContainer().getId());
	}

	private static TaskRewardView rewards(InviteActivity screen) {
		await(() -> page(screen) instanceof TaskRewardfragment);
		return (TaskRewardView) ((ViewGroup) page(screen).getView()).getChildAt(0);
	}

	private static InvitefriendView friends(InviteActivity screen) {
		// The friends page attaches before its friends load, so the wait also needs the grid's
		// adapter to be set.
		await(() -> page(screen) instanceof InviteFragment && ((InvitefriendView) ((ViewGroup) page(screen).getView()).getChildAt(0)).getGridView().getAdapter() != null);
		return (InvitefriendView) ((ViewGroup) page(screen).getView()).getChildAt(0);
	}

	private static void awaitToast(String text) {
		await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}
}
