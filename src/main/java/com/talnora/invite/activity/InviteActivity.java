/*
 * Builds one InviteView in onCreate, wires its close button and both tabs to onClick, and asks
 * FriendService for the rewards. The answer's callback writes the invited count into the header
 * and opens the reward page. onDestroy calls FBControls.closeInvite.
 */
package com.talnora.invite.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;

import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.invite.entity.FullFriends;
import com.talnora.invite.service.FriendService;
import com.talnora.invite.ui.fragment.InviteFragment;
import com.talnora.invite.ui.fragment.TaskRewardfragment;
import com.talnora.invite.ui.view.InviteView;
import com.talnora.invite.utils.FBControls;

/**
 * The invite screen, for the user that EfunFBInviteEntry set in fullFriends: it loads the rewards,
 * then shows the reward tab; the tabs switch pages. Closing it tells the game once.
 */
public class InviteActivity extends FragmentActivity implements View.OnClickListener {

	/**
	 * Static so the entry can set it before starting the activity; onCreate and the rewards
	 * callback both read it.
	 */
	public static FullFriends fullFriends;
	private InviteView inviteView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or the window feature request throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		inviteView = new InviteView(this);
		setContentView(inviteView);
		inviteView.getCloseButton().setOnClickListener(this);
		inviteView.getRewardTab().setOnClickListener(this);
		inviteView.getInviteTab().setOnClickListener(this);
		new FriendService().getRewards(this, fullFriends, new EfunCommandCallBack() {
			@Override
			public void cmdCallBack(EfunCommand cmd) {
				// Every "0" in the header text is replaced by the count: with 3 invites each "0"
				// becomes "3".
				inviteView.getInviteCountPlayer().setText(FBControls.instance().createString(InviteActivity.this,
						"com_talnora_invite_head_invited").replace("0", fullFriends.getRewards().getInviteCount() + ""));
				changeButtonPressed(TaskRewardfragment.class);
			}
		});
	}

	public InviteView getInviteView() {
		return inviteView;
	}

	/** Shows the page of that class and marks its tab. */
	public void changeButtonPressed(Class<? extends Fragment> c) {
		// The callback can arrive while the screen is closing; the swap is skipped then.
		if (isFinishing()) {
			return;
		}
		try {
			// Allowing state loss lets the swap commit even after the activity's state was saved,
			// as when the answer arrives in the background.
			getSupportFragmentManager().beginTransaction().replace(inviteView.getContainer().getId(), c.newInstance())
					.commitAllowingStateLoss();
		} catch (Exception e) {
			// newInstance needs a public no-argument constructor; any failure is rethrown
			// unchecked.
			throw new IllegalStateException(e);
		}
		// The shown page's tab is disabled, so pressing it again does nothing.
		inviteView.getRewardTab().setEnabled(c != TaskRewardfragment.class);
		inviteView.getInviteTab().setEnabled(c != InviteFragment.class);
	}

	@Override
	public void onClick(View v) {
		if (v == inviteView.getCloseButton()) {
			finish();
		} else {
			changeButtonPressed(v == inviteView.getRewardTab() ? TaskRewardfragment.class : InviteFragment.class);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		FBControls.instance().closeInvite();
	}
}
