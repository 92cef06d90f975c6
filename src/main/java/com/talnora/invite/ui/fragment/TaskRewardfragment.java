/*
 * Builds the invite-reward tab, which shows up to four invite-count reward tiers and three
 * friend-pay progress tiers read from the shared FullFriends of InviteActivity. initDatas fills
 * tier labels and claim/invite buttons from the default reward list. Unless the language is
 * Korean, it then requests friend-pay data, whose callback sorts the tiers and draws the progress
 * bars and percentages. onClick sends taps to server claims, to a serial-code copy dialog, to a
 * popup of friend profile pictures, or to the invite tab. Each network call shows the shared
 * dialog before the request and dismisses it in the callback.
 */
package com.talnora.invite.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunScreenUtil;
import com.talnora.invite.activity.InviteActivity;
import com.talnora.invite.entity.FriendPayInfo;
import com.talnora.invite.entity.FullFriends;
import com.talnora.invite.entity.Reward;
import com.talnora.invite.service.FriendService;
import com.talnora.invite.task.cmd.ClaimDefaultRewardCmd;
import com.talnora.invite.task.cmd.ClaimFacebookPayRewardCmd;
import com.talnora.invite.task.cmd.GetFBfriendPayCmd;
import com.talnora.invite.task.cmd.GetFacebookIdCmd;
import com.talnora.invite.task.response.ClaimFacebookPayGiftResponse;
import com.talnora.invite.task.response.GetFBFriendPayResponse;
import com.talnora.invite.task.response.getFacebookIdResponse;
import com.talnora.invite.ui.view.FriendSendView;
import com.talnora.invite.ui.view.TaskRewardView;
import com.talnora.invite.ui.view.base.BaseButtonView;
import com.talnora.invite.ui.view.canvasprogr.SpringProgressView;
import com.talnora.invite.ui.view.popuView.PopuView;
import com.talnora.invite.utils.EfunInviteHelper;

public class TaskRewardfragment extends BaseFragment{
	/**
	 * Screen height and width in pixels, read from EfunScreenUtil only when initPopupWindow runs;
	 * the popup size uses only mHeight.
	 */
	protected int mHeight;
	protected int mWidth;
	private EfunScreenUtil mScreen;
	/**
	 * Holds only the most recent friend popup; each successful id lookup creates a new window in
	 * this field.
	 */
	public PopupWindow popupWindow;
	private TaskRewardView rewardView;
	private RelativeLayout firstRelativeLayout,twoRelativeLayout,threeRelativeLayout;
	private ImageView lineImageView;
	private Button  invite_one_txt,invite_two_txt,invite_three_txt,invite_four_txt;
	private Button claim_one_txt,claim_two_txt,claim_three_txt,claim_four_txt;
	private BaseButtonView taskInviteButtonView;
	private SpringProgressView oneProgressView,twoProgressView,threeProgressView;
	
	private RelativeLayout tasktwoRelaLayout,taskfirstRelaLayout,taskthreeRelaLayout;
	private TextView taskfirstTextView,tasktwoTextView,taskthreeTextView,oneTextView,twoTextView,threeTextView;
	private getFacebookIdResponse facebookIdResponse;
	/**
	 * Starts as an empty response so onClick and the invite button can read it before the
	 * friend-pay callback replaces it, and it stays empty when that request is never sent.
	 */
	private GetFBFriendPayResponse fbFriendPayResponse = new GetFBFriendPayResponse();
	private FriendService fService;	
	/**
	 * Refers to the same FullFriends object held by InviteActivity, so setDefaultReward calls made
	 * here change the data seen there.
	 */
	private FullFriends full_friendList;
	private TextView rewardOneNameTxt,rewardTwoNameTxt,rewardThreeNameTxt,rewardFourNameTxt,comfromReward;
	private FriendSendView friendSendView;
	protected FullFriends fullFriends;
	private String activitycode;
	private String efun_invite_cmd_rank_activitycode;
	/**
	 * Matched against the lower-cased efunLanguage string resource; a match skips the friend-pay
	 * request in initDatas.
	 */
	public static String kr_language = "ko_kr";
	@Override
	protected View getContentView() {
		return new TaskRewardView(mContext);
	}

	@Override
	protected void initViews() {
		// Every view getter used later reads from rewardView, so initViews has to run before
		// initDatas.
		rewardView = (TaskRewardView) mView;
	}

	@Override
	protected void initDatas() {
		// activitycode is compared with "SerialFbRank" in onClick and findReceivePay to pick
		// between showing a serial code and a plain toast.
		activitycode = EfunInviteHelper.getActivityCodeRank(mContext);
		efun_invite_cmd_rank_activitycode = EfunInviteHelper.getActivityCodeRank(mContext);
		taskfirstRelaLayout = rewardView.getTaskfristRelaLayout();
		tasktwoRelaLayout = rewardView.getTasktwoRelaLayout();
		taskthreeRelaLayout = rewardView.getTaskthreeRelaLayout();
		fService = new FriendService();
		// Every later reward check reads this reference, so the activity must have loaded
		// fullFriends before this fragment builds its data.
		full_friendList = InviteActivity.fullFriends;
		rewardOneNameTxt = rewardView.getInviteOneView().getRewardNameTxt();
		rewardTwoNameTxt = rewardView.getInviteTwoViewa().getRewardNameTxt();
		rewardThreeNameTxt = rewardView.getInviteThreeViewb().getRewardNameTxt();
		rewardFourNameTxt = rewardView.getInvitefourViewb().getRewardNameTxt();
		// With no default rewards only a toast is shown: the buttons, progress views and
		// friend-pay request all belong to the else branch, so those fields stay null and
		// initListeners skips them with the same size test.
		if(full_friendList.getRewards().getDefaultRewardlist().size()==0){
			Toast.makeText(mContext, createString("efun_invite_task_null_reward"), Toast.LENGTH_LONG).show();
		}else{
			initPhaseRewardName();		
			claim_one_txt = rewardView.getInviteOneView().getRewardCliam();
			claim_one_txt.setVisibility(View.GONE);
			claim_two_txt = rewardView.getInviteTwoViewa().getRewardCliam();
			claim_two_txt.setVisibility(View.GONE);
			claim_three_txt = rewardView.getInviteThreeViewb().getRewardCliam();
			claim_three_txt.setVisibility(View.GONE);
			claim_four_txt = rewardView.getInvitefourViewb().getRewardCliam();
			claim_four_txt.setVisibility(View.GONE);
			firstRelativeLayout = rewardView.getFristRelativeLayout();
			twoRelativeLayout = rewardView.getTwoRelativeLayout();
			threeRelativeLayout = rewardView.getThreeRelativeLayout();
			invite_one_txt = rewardView.getInviteOneView().getInvitebuttonView();
			invite_two_txt = rewardView.getInviteTwoViewa().getInvitebuttonView();
			invite_three_txt = rewardView.getInviteThreeViewb().getInvitebuttonView();
			invite_four_txt = rewardView.getInvitefourViewb().getInvitebuttonView();
			// The fourth invite button is made visible only when there are exactly four rewards;
			// for any other size it keeps the visibility the view gives it.
			if(full_friendList.getRewards().getDefaultRewardlist().size()==4){
				invite_four_txt.setVisibility(View.VISIBLE);
			}
			// A tier unlocks once the invite count reaches its reward count: the claim button
			// replaces the invite button. If the reward was already received, the button is greyed
			// out, disabled (a listener set later would make it clickable again) and relabelled as
			// claimed.
			if(full_friendList.getRewards().getInviteCount()>=full_friendList.getRewards().getDefaultRewardlist().get(0).getRewardCount()){
					claim_one_txt.setVisibility(View.VISIBLE);
					invite_one_txt.setVisibility(View.GONE);
					if(full_friendList.getRewards().getDefaultRewardlist().get(0).isReceiveState()){
						claim_one_txt.setEnabled(false);
						claim_one_txt.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_social_reward_box_cell_gray"));
						claim_one_txt.setText(createString("com_talnora_invite_reward_claimed"));
					}
			}
			// Tiers two to four are guarded by the list size, so a list of 2 sets up tiers one and
			// two only, while tier one is always read because the list is known to be non-empty
			// here.
			if(full_friendList.getRewards().getDefaultRewardlist().size()>1){
				if(full_friendList.getRewards().getInviteCount()>=full_friendList.getRewards().getDefaultRewardlist().get(1).getRewardCount()){
					claim_two_txt.setVisibility(View.VISIBLE);
					invite_two_txt.setVisibility(View.GONE);
					if(full_friendList.getRewards().getDefaultRewardlist().get(1).isReceiveState()){
						claim_two_txt.setEnabled(false);
						claim_two_txt.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_social_reward_box_cell_gray"));
						claim_two_txt.setText(createString("com_talnora_invite_reward_claimed"));
					}
				}
			}if(full_friendList.getRewards().getDefaultRewardlist().size()>2){
				if(full_friendList.getRewards().getInviteCount()>=full_friendList.getRewards().getDefaultRewardlist().get(2).getRewardCount()){
					claim_three_txt.setVisibility(View.VISIBLE);
					invite_three_txt.setVisibility(View.GONE);
					if(full_friendList.getRewards().getDefaultRewardlist().get(2).isReceiveState()){
						claim_three_txt.setEnabled(false);
						claim_three_txt.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_social_reward_box_cell_gray"));
						claim_three_txt.setText(createString("com_talnora_invite_reward_claimed"));
					}
				}
			}if(full_friendList.getRewards().getDefaultRewardlist().size()==4){
				if(full_friendList.getRewards().getInviteCount()>=full_friendList.getRewards().getDefaultRewardlist().get(3).getRewardCount()){
					claim_four_txt.setVisibility(View.VISIBLE);
					invite_four_txt.setVisibility(View.GONE);
					if(full_friendList.getRewards().getDefaultRewardlist().get(3).isReceiveState()){
						claim_four_txt.setEnabled(false);
						claim_four_txt.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_social_reward_box_cell_gray"));
						claim_four_txt.setText(createString("com_talnora_invite_reward_claimed"));
					}
			}
		}
		// These progress views, labels and the main task button are looked up only in the
		// non-empty branch; initRewardData and initPayView use them without null checks.
		taskfirstTextView = rewardView.getFristTextView();
		tasktwoTextView = rewardView.getTwoTextView();
		taskthreeTextView = rewardView.getThreeTextView();
		oneProgressView = rewardView.getoneProgressView();
		twoProgressView = rewardView.getTwoProgressView();
		threeProgressView = rewardView.getThreeProgressView();
		taskInviteButtonView = rewardView.getTaskInviteButtonView();
		oneTextView = rewardView.getOnesTextView();
		twoTextView = rewardView.getTwosTextView();
		threeTextView = rewardView.getThreesTextView();
		lineImageView = rewardView.getLineImageView();
		comfromReward = rewardView.getComfromReward();
		// In the Korean language setting the Facebook pay request is never sent, so
		// fbFriendPayResponse stays the empty one it starts with.
		if(!EfunResourceUtil.findStringByName(mContext, "efunLanguage").toLowerCase().equals(kr_language))
		{
			getFacebookPay();
		}
	  }
	}

	/**
	 * Picks a "fasle" or "true" template for each tier by comparing the invite count with the
	 * tier's reward count, then fills it with that count and the reward content. It needs at least
	 * one reward.
	 */
	private void initPhaseRewardName(){
		  String rewardOneName;
		  String rewardOneNames;
		  if(full_friendList.getRewards().getInviteCount()<full_friendList.getRewards().getDefaultRewardlist().get(0).getRewardCount()){
			    rewardOneName = createString("efun_invite_task_one_phase_fasle_reward");
			    // Example: with an invite count of 2 and a first tier needing 5, the "fasle"
			    // template is formatted with 5 and the content, so it needs a numeric placeholder
			    // followed by a text one.
			    rewardOneNames = String.format(rewardOneName, full_friendList.getRewards().getDefaultRewardlist().get(0).getRewardCount(),full_friendList.getRewards().getDefaultRewardlist().get(0).getRewardContent());
				rewardOneNameTxt.setText(rewardOneNames);
		  }else{
			    rewardOneName = createString("efun_invite_task_one_phase_true_reward");
			    rewardOneNames = String.format(rewardOneName, full_friendList.getRewards().getDefaultRewardlist().get(0).getRewardCount(),full_friendList.getRewards().getDefaultRewardlist().get(0).getRewardContent());
				rewardOneNameTxt.setText(rewardOneNames);
          }
		  if(full_friendList.getRewards().getDefaultRewardlist().size()>1){
			  if(full_friendList.getRewards().getInviteCount()<full_friendList.getRewards().getDefaultRewardlist().get(1).getRewardCount()){
				    String  rewardTwoName = createString("efun_invite_task_two_phase_fasle_reward");
				    String  rewardTwoNames = String.format(rewardTwoName, full_friendList.getRewards().getDefaultRewardlist().get(1).getRewardCount(),full_friendList.getRewards().getDefaultRewardlist().get(1).getRewardContent());
					rewardTwoNameTxt.setText(rewardTwoNames);
			  }else{
				    String  rewardTwoName = createString("efun_invite_task_two_phase_true_reward");
				    String  rewardTwoNames = String.format(rewardTwoName, full_friendList.getRewards().getDefaultRewardlist().get(1).getRewardCount(),full_friendList.getRewards().getDefaultRewardlist().get(1).getRewardContent());
					rewardTwoNameTxt.setText(rewardTwoNames);
	          }
          }
		  if(full_friendList.getRewards().getDefaultRewardlist().size()>2){
			  if(full_friendList.getRewards().getInviteCount()<full_friendList.getRewards().getDefaultRewardlist().get(2).getRewardCount()){
				    String  rewardThreeName = createString("efun_invite_task_three_phase_fasle_reward");
				    String  rewardThreeNames = String.format(rewardThreeName, full_friendList.getRewards().getDefaultRewardlist().get(2).getRewardCount(),full_friendList.getRewards().getDefaultRewardlist().get(2).getRewardContent());
					rewardThreeNameTxt.setText(rewardThreeNames);
		      }else{
				   String  rewardThreeName = createString("efun_invite_task_three_phase_true_reward");
				   String  rewardThreeNames = String.format(rewardThreeName, full_friendList.getRewards().getDefaultRewardlist().get(2).getRewardCount(),full_friendList.getRewards().getDefaultRewardlist().get(2).getRewardContent());
					rewardThreeNameTxt.setText(rewardThreeNames);
		      }
          }
		  // The fourth tier uses the third-phase template keys, because no fourth-phase keys are
		  // looked up.
		  if(full_friendList.getRewards().getDefaultRewardlist().size()==4){
			  if(full_friendList.getRewards().getInviteCount()<full_friendList.getRewards().getDefaultRewardlist().get(3).getRewardCount()){
				    String  rewardFourName = createString("efun_invite_task_three_phase_fasle_reward");
				    String  rewardFourNames = String.format(rewardFourName, full_friendList.getRewards().getDefaultRewardlist().get(3).getRewardCount(),full_friendList.getRewards().getDefaultRewardlist().get(3).getRewardContent());
					rewardFourNameTxt.setText(rewardFourNames);
		      }else{
				   String  rewardFourName = createString("efun_invite_task_three_phase_true_reward");
				   String  rewardFourNames = String.format(rewardFourName, full_friendList.getRewards().getDefaultRewardlist().get(3).getRewardCount(),full_friendList.getRewards().getDefaultRewardlist().get(3).getRewardContent());
					rewardFourNameTxt.setText(rewardFourNames);
		      }
          }
	}
	
	/**
	 * Looks up the friend profile ids for a tapped progress tier; the response is stored in
	 * facebookIdResponse, which initPopupWindow reads, and the popup is anchored to the given
	 * layout.
	 */
	public void getFacebookId(final RelativeLayout layout){
		dialog.show();
		fService.getFacebookID(mContext, full_friendList, new EfunCommandCallBack() {
			@Override
			public void cmdCallBack(EfunCommand command) {
				GetFacebookIdCmd cmd = (GetFacebookIdCmd) command;
				dialog.dismiss();
				facebookIdResponse = cmd.getFacebookIdResponse();
				// Code "1000" counts as success; any other code shows the server message and no
				// popup.
				if(("1000").equals(facebookIdResponse.getCode())){
					initPopupWindow(layout);
				}else{
					Toast.makeText(mContext, facebookIdResponse.getMessage(), Toast.LENGTH_LONG).show();
				}
			}
		});
	}
	/**
	 * The callback replaces fbFriendPayResponse with the new response, which also changes what
	 * onClick checks for the progress tiers and the task button.
	 */
	public void getFacebookPay(){
		dialog.show();
		fService.getFacebookPay(mContext, full_friendList, new EfunCommandCallBack() {
			@Override
			public void cmdCallBack(EfunCommand command) {
				GetFBfriendPayCmd cmd = (GetFBfriendPayCmd) command;
				dialog.dismiss();
				fbFriendPayResponse = cmd.getFBFriendPayResponse();
				Log.i("efun", "getFacebookPay code :"+fbFriendPayResponse.getCode());
				// On failure the progress views keep their initial state and only the task button
				// is set to its invite caption.
				if(("1000").equals(fbFriendPayResponse.getCode())){
					initRewardData();
				}else{
					taskInviteButtonView.setContentName("com_talnora_invite_head_task_invite");
					taskInviteButtonView.invalidateView();
				}
			}
		});
	}
 /**
  * Runs only after a successful friend-pay response; it sorts the pay tiers so indexes 0, 1 and 2
  * are the lowest, middle and highest quantity thresholds.
  */
 private void initRewardData(){
	 sort();
     String dayReward = createString("efun_invite_task_day_reward");
     String hourReward = createString("efun_invite_task_hours_reward");
     // A day count of "0" shows hours instead; String.replace swaps every "x" in the template,
     // e.g. a count of 5 turns "x" into "5".
     if(fbFriendPayResponse.getCountDownDay().equals("0")){
    	 hourReward = hourReward.replace("x", new StringBuilder().append(fbFriendPayResponse.getCountDown()).toString());
    	 comfromReward.setText(hourReward);
       }else{
    	dayReward = dayReward.replace("x", fbFriendPayResponse.getCountDownDay());
	    comfromReward.setText(dayReward);
       }
    // The progress bars are filled only with at least two pay tiers; with fewer, only the
    // countdown text changes and the task button keeps its caption.
    if(fbFriendPayResponse.getFriendPayInfos().size()>=2){	
	   if(fbFriendPayResponse.getPromotionSurvey()>0){
			int quantityCount = fbFriendPayResponse.getPromotionSurvey();
			// The threshold is a float, so the division below is floating point: a survey of 3
			// against a threshold of 5 gives 0.6, so 60%, while 6 against 5 is capped at 100%.
			float nextQuantityCount = fbFriendPayResponse.getFriendPayInfos().get(0).getQuantityCount();
			int percent ;
			if(quantityCount<=nextQuantityCount){
				// The cast truncates, so 2 of 3 shows 66%; a 0% result leaves the label text as it
				// was.
				percent = (int)((quantityCount/nextQuantityCount)*100);
			}else{
				percent = 100;
			}
			oneProgressView.setMaxCount(fbFriendPayResponse.getFriendPayInfos().get(0).getQuantityCount());
			oneProgressView.setCurrentCount(fbFriendPayResponse.getPromotionSurvey()); 
			if(fbFriendPayResponse.getIsPreviousCycle()){
				oneProgressView.setStartColor(new int[]{255,197,138});
				oneProgressView.setEndColor(new int[]{248,197,144});
				firstRelativeLayout.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_social_reward_box_progress_yellow_one"));
				twoRelativeLayout.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_social_reward_box_progress_yellow_two"));
				threeRelativeLayout.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_social_reward_box_progress_yellow_third"));
			}
			if(percent!=0){
				taskfirstTextView.setText(new StringBuilder().append(percent).append("%").toString());
			}
		}
		// Tier two starts only once the survey passes tier one. Example: with thresholds 5 and 10,
		// a survey of 7 gives 70% here, but a survey of exactly 5 leaves tier two untouched.
		if(fbFriendPayResponse.getPromotionSurvey()>fbFriendPayResponse.getFriendPayInfos().get(0).getQuantityCount()){
			int quantityCount = fbFriendPayResponse.getPromotionSurvey();
			float nextQuantityCount = fbFriendPayResponse.getFriendPayInfos().get(1).getQuantityCount();
			int percent ;
			// A survey equal to the threshold takes the else branch, which also gives 100%, so
			// strict versus non-strict comparison makes no difference in the result.
			if(quantityCount<nextQuantityCount){
				percent = (int)((quantityCount/nextQuantityCount)*100);
			}else{
				percent = 100;
			}
			twoProgressView.setMaxCount(nextQuantityCount);
			twoProgressView.setCurrentCount(quantityCount);   
			if(fbFriendPayResponse.getIsPreviousCycle()){
				twoProgressView.setStartColor(new int[]{248,197,144});
				twoProgressView.setEndColor(new int[]{248,167,92});
				twoRelativeLayout.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_social_reward_box_progress_yellow_two"));
			}
			if(percent!=0){
				tasktwoTextView.setText(new StringBuilder().append(percent).append("%").toString());
			}
		}
		// Tier three also needs a third pay tier in the list, because the size test above
		// guarantees only two.
		if(fbFriendPayResponse.getFriendPayInfos().size()>2 && fbFriendPayResponse.getPromotionSurvey()>fbFriendPayResponse.getFriendPayInfos().get(1).getQuantityCount()){
			int quantityCount = fbFriendPayResponse.getPromotionSurvey();
			float nextQuantityCount = fbFriendPayResponse.getFriendPayInfos().get(2).getQuantityCount();
			int percent ;
			if(quantityCount<nextQuantityCount){
				percent = (int)((quantityCount/nextQuantityCount)*100);
			}else{
				percent = 100;
			}
			threeProgressView.setMaxCount(nextQuantityCount);
			threeProgressView.setCurrentCount(quantityCount);  
			if(percent!=0){
				taskthreeTextView.setText(new StringBuilder().append(percent).append("%").toString());
			}
			if(fbFriendPayResponse.getIsPreviousCycle()){
				threeProgressView.setStartColor(new int[]{248,167,92});
				threeProgressView.setEndColor(new int[]{255,140,42});
				threeRelativeLayout.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_social_reward_box_progress_yellow_third"));
			}
		}
	// A previous cycle turns the dashes, labels and task button yellow and relabels the button as
	// claim; onClick sends a tap on it to findReceivePay instead of to the invite tab.
	if(fbFriendPayResponse.getIsPreviousCycle()){
		taskInviteButtonView.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_social_reward_box_button_yellow"));
		taskInviteButtonView.setContentName("");
		taskInviteButtonView.setContentName("com_talnora_invite_reward_claim");
		taskInviteButtonView.invalidateView();
		lineImageView.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_social_reward_box_dashed_yellow"));
		oneTextView.setTextColor(Color.rgb(248, 167, 92));
		twoTextView.setTextColor(Color.rgb(248, 167, 92));
		threeTextView.setTextColor(Color.rgb(248, 167, 92));
	}else{
		taskInviteButtonView.setContentName("com_talnora_invite_head_task_invite");
		taskInviteButtonView.invalidateView();
	}
   }
 }
	
@Override
public void onClick(View v) {
	// Each view is compared by reference, so only views registered in initListeners can reach the
	// branches here.
	super.onClick(v);
	// Tier one opens the friend popup only when pay tiers exist and the survey is above zero.
	if(v == taskfirstRelaLayout){
		if(fbFriendPayResponse.getFriendPayInfos().size()==0){
			return;
		}else{
			if(fbFriendPayResponse.getPromotionSurvey()>0){
				getFacebookId(taskfirstRelaLayout);
			}
		}
	}else if(v == tasktwoRelaLayout){
       // Tier two needs a second pay tier and a survey of at least the first threshold, e.g. 5
       // against a threshold of 5 is enough.
       if(fbFriendPayResponse.getFriendPayInfos().size()>1 && fbFriendPayResponse.getFriendPayInfos().get(0).getQuantityCount()<=fbFriendPayResponse.getPromotionSurvey()){	
    	   getFacebookId(tasktwoRelaLayout);
		} 
	}else if(v == taskthreeRelaLayout){
		// Tier three needs the survey to be strictly above the second threshold, so 10 against 10
		// does nothing.
		if(fbFriendPayResponse.getFriendPayInfos().size()>2 && fbFriendPayResponse.getFriendPayInfos().get(1).getQuantityCount()<fbFriendPayResponse.getPromotionSurvey()){
			getFacebookId(taskthreeRelaLayout);
		}
	}else if(v == claim_one_txt){
		// The invite count is checked again on tap because claim buttons listen even while hidden
		// or disabled.
		if(full_friendList.getRewards().getInviteCount()>=full_friendList.getRewards().getDefaultRewardlist().get(0).getRewardCount()){
			// Serial-rank activities show the reward's stored serial in a copy dialog without a
			// server claim; any other activity code claims through the server.
			if(activitycode.equals("SerialFbRank")){
				showCopy(full_friendList.getRewards().getDefaultRewardlist().get(0).getSeria());	
			}else{
				claimDefaultReward(mContext, full_friendList.getRewards().getDefaultRewardlist().get(0), claim_one_txt);
			}
		}else{			
			// When the threshold is not met, the reward's condition text is shown as the toast.
			Log.i("mojin", "efun"+full_friendList.getRewards().getDefaultRewardlist().get(0).getRewardCount());
			Toast.makeText(mContext, new StringBuilder().append(full_friendList.getRewards().getDefaultRewardlist().get(0).getRewardCondition()).toString(), Toast.LENGTH_SHORT).show();
		}
	}else if(v == claim_two_txt){
	    if(full_friendList.getRewards().getInviteCount()>=full_friendList.getRewards().getDefaultRewardlist().get(1).getRewardCount()){
			if(activitycode.equals("SerialFbRank")){
				showCopy(full_friendList.getRewards().getDefaultRewardlist().get(1).getSeria());	
			}else{
				claimDefaultReward(mContext, full_friendList.getRewards().getDefaultRewardlist().get(1), claim_two_txt);
			}
		}else{
			Toast.makeText(mContext,full_friendList.getRewards().getDefaultRewardlist().get(1).getRewardCondition(), Toast.LENGTH_SHORT).show();
		}
	  }else if(v == claim_three_txt){
		if(full_friendList.getRewards().getInviteCount()>=full_friendList.getRewards().getDefaultRewardlist().get(2).getRewardCount()){
			if(activitycode.equals("SerialFbRank")){
				showCopy(full_friendList.getRewards().getDefaultRewardlist().get(2).getSeria());	
			}else{
                claimDefaultReward(mContext, full_friendList.getRewards().getDefaultRewardlist().get(2), claim_three_txt);
			}
		}else{
			Toast.makeText(mContext, full_friendList.getRewards().getDefaultRewardlist().get(2).getRewardCondition(), Toast.LENGTH_SHORT).show();
		  }
       }else if(v == claim_four_txt){
	    if(full_friendList.getRewards().getInviteCount()>=full_friendList.getRewards().getDefaultRewardlist().get(3).getRewardCount()){
			if(activitycode.equals("SerialFbRank")){
				showCopy(full_friendList.getRewards().getDefaultRewardlist().get(3).getSeria());	
			}else{
	           claimDefaultReward(mContext, full_friendList.getRewards().getDefaultRewardlist().get(3), claim_four_txt);
			}
	    }else{
			Toast.makeText(mContext, full_friendList.getRewards().getDefaultRewardlist().get(3).getRewardCondition(), Toast.LENGTH_SHORT).show();
		}
	}else if(v == taskInviteButtonView){
		// Reads the cycle flag from the last friend-pay response; the default response is used if
		// no request was made or it has not returned.
		if(fbFriendPayResponse.getIsPreviousCycle()){
			findReceivePay();
		}else{
			((InviteActivity)getActivity()).changeButtonPressed(InviteFragment.class);
		}
	}else if(v == invite_three_txt || v == invite_two_txt || v == invite_one_txt || v == invite_four_txt){
		 ((InviteActivity)getActivity()).changeButtonPressed(InviteFragment.class);				
    }
}

/**
 * Claims the friend-pay reward for the previous cycle using the shared FullFriends.
 */
private void findReceivePay(){
	dialog.show();
	fService.claimFacebookPayReward(mContext, full_friendList, new EfunCommandCallBack() {
		@Override
		public void cmdCallBack(EfunCommand command) {
			ClaimFacebookPayRewardCmd cmd = (ClaimFacebookPayRewardCmd) command;
			ClaimFacebookPayGiftResponse claimFacebookPayGiftResponse = cmd.getClaimFacebookPayGiftResponse();
			dialog.dismiss();
			// Whatever the code, initPayView resets the progress area to its blue, empty state;
			// fbFriendPayResponse itself is not replaced, so its cycle flag still decides what the
			// task button does.
			if(("1000").equals(claimFacebookPayGiftResponse.getCode())){
				 initPayView();
                 if (activitycode.equals("SerialFbRank")){
			        showCopy(claimFacebookPayGiftResponse.getSerialCode());
				 } else{
					 Toast.makeText(mContext,claimFacebookPayGiftResponse.getMessage(), Toast.LENGTH_LONG).show();
                       }
			}else{
				initPayView();
				Toast.makeText(mContext,claimFacebookPayGiftResponse.getMessage(), Toast.LENGTH_LONG).show();
			  }
		}
	});
}

@Override
protected void initListeners() {
	// Listeners are attached only when the views were looked up in the non-empty branch of
	// initDatas; the reward name texts match no branch in onClick beyond super.onClick.
	if(full_friendList.getRewards().getDefaultRewardlist().size()!=0){
		taskfirstRelaLayout.setOnClickListener(this);
		tasktwoRelaLayout.setOnClickListener(this);
		taskthreeRelaLayout.setOnClickListener(this);
		rewardOneNameTxt.setOnClickListener(this);
		rewardTwoNameTxt.setOnClickListener(this);
		rewardThreeNameTxt.setOnClickListener(this);
		claim_one_txt.setOnClickListener(this);
		claim_two_txt.setOnClickListener(this);
		claim_three_txt.setOnClickListener(this);
		invite_one_txt.setOnClickListener(this);
		invite_two_txt.setOnClickListener(this);
		invite_three_txt.setOnClickListener(this);
		invite_four_txt.setOnClickListener(this);
		claim_four_txt.setOnClickListener(this);
		taskInviteButtonView.setOnClickListener(this);
	  }
}

//  顯示好友 Facebook 頭像的彈出視窗
	private void initPopupWindow (View v){
		// Screen size is read fresh each time, and mContext must be an Activity for this cast to
		// succeed.
		mScreen = EfunScreenUtil.getInStance((Activity) mContext);
		mWidth = mScreen.getPxWidth();
		mHeight = mScreen.getPxHeight();
		PopuView popuView = new PopuView(mContext);
		String fbid = facebookIdResponse.getFacebookid();
		if(TextUtils.isEmpty(fbid)){
			popuView.setVisibility(View.GONE);
		}else{
			// The ids come as one comma-separated string; at most the first three get an icon and
			// any later ids are ignored.
			String[] fbids = fbid.split(",");
			// A non-empty string always splits into at least one element, so the first icon is
			// always given an id in this branch.
			if(fbids.length>=1){
				popuView.getFbicon1().setProfileId(fbids[0]);	
			}else{
				popuView.getFbicon1().setVisibility(View.GONE);
			}
			if(fbids.length>=2){
				popuView.getFbicon2().setProfileId(fbids[1]);	
			}else{
				popuView.getFbicon2().setVisibility(View.GONE);
			}
			if(fbids.length>=3){
				popuView.getFbicon3().setProfileId(fbids[2]);	
			}else{
				popuView.getFbicon3().setVisibility(View.GONE);
			}
		// Both sides come from screen height: on a 1920 px tall screen the popup is 640 by 240 px.
		// It is created and shown only when the id string is not empty.
		popupWindow = new PopupWindow(popuView, mHeight / 3, mHeight / 8, true);
		// A non-null background drawable is what makes outside touches dismiss the popup on older
		// platform versions.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// 顯示在點擊視圖的上方
		int[] location = new int[2];

		v.getLocationOnScreen(location);
		// Example: for a view whose top-left is at (300, 900) and a 640 by 240 popup, it is placed
		// at (87, 660), a third of its width left of the view.
		popupWindow.showAtLocation(v, Gravity.NO_GRAVITY,
				location[0] - popupWindow.getWidth() / 3, location[1]
						- popupWindow.getHeight());
	   }
	}

	/**
	 * 取得對應活動的禮物
	 * @param context
	 * @param reward
	 */
	private void claimDefaultReward(final Context context, final Reward reward,final Button rewardItemView) {
		// The reward to claim travels on the shared FullFriends; it is cleared only on success, so
		// after a failure it stays set until the next claim replaces it.
		full_friendList.setDefaultReward(reward);
		// A new FriendService is made for each claim instead of reusing fService.
		FriendService fservice = new FriendService();
		dialog.show();
		fservice.claimDefaultReward(context, full_friendList, new EfunCommandCallBack() {
			@Override
			public void cmdCallBack(EfunCommand command) {
				ClaimDefaultRewardCmd cmd = ((ClaimDefaultRewardCmd) command);
				dialog.dismiss();
				  if(("1000").equals(cmd.giftResponse.getCode())){
					full_friendList.setDefaultReward(null);
					// setClickable(false) stops further taps on this button until a listener is
					// set on it again.
					rewardItemView.setClickable(false);
					rewardItemView.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_social_reward_box_cell_gray"));
		            rewardItemView.setText(createString("com_talnora_invite_reward_claimed"));
					Toast.makeText(mContext, cmd.giftResponse.getMessage(), Toast.LENGTH_LONG).show();
				  }else{
			     Toast.makeText(mContext,cmd.giftResponse.getMessage(),Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	/**
	 * Sends the same default-reward claim, but on success shows the serial code returned by the
	 * server in the copy dialog instead of marking a button.
	 */
	private void claimDefaultReward(final Reward reward, final TextView rewardItemView) {
		dialog.show();
		full_friendList.setDefaultReward(reward);
		FriendService fservice = new FriendService();
		fservice.claimDefaultReward(mContext, full_friendList, new EfunCommandCallBack() {
			@Override
			public void cmdCallBack(EfunCommand command) {
				dialog.dismiss();
				 ClaimDefaultRewardCmd cmd = (ClaimDefaultRewardCmd) command;
				if(("1000").equals(cmd.giftResponse.getCode())){
				 	String serialCode = cmd.giftResponse.getSerialCode();
					showCopy(serialCode);
					full_friendList.setDefaultReward(null);
				}else{
					Toast.makeText(mContext,cmd.giftResponse.getMessage(), Toast.LENGTH_SHORT).show();
				 }
			}
		});
	}
	/**
	 * 複製彈出視窗 
	 */
	public void showCopy(final String seria){
		// The dialog cannot be closed with back or an outside tap; both buttons close it, and only
		// the positive one copies the code.
		Log.i("seria", ">>>>>>>>>"+seria);
		AlertDialog.Builder  ab = new AlertDialog.Builder(mContext);
		ab.setCancelable(false);
		ab.setTitle("禮品碼");
		ab.setMessage("是否複製禮品碼:"+seria);
		ab.setPositiveButton("確定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int which) {
				// Uses the older text ClipboardManager, whose setText replaces the clipboard
				// contents with the serial string.
				ClipboardManager copy=(ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
		        copy.setText(seria);
		        copy.getText();
			}
		}).setNeutralButton("取消", new DialogInterface.OnClickListener() {	
			@Override
			public void onClick(DialogInterface dialogInterface, int which) {
				dialogInterface.dismiss();
			}
		});
		ab.create().show();
	}
	// 排序
	public void sort(){
		// In-place exchange sort, ascending by quantity: [10, 5, 20] becomes [5, 10, 20]. It
		// changes the list inside fbFriendPayResponse, which onClick also reads by index.
		for(int i=0;i<fbFriendPayResponse.getFriendPayInfos().size();i++)
		for(int j=i+1;j<fbFriendPayResponse.getFriendPayInfos().size();j++){
			// Only a strictly greater count swaps, so equal thresholds keep their order.
			if(fbFriendPayResponse.getFriendPayInfos().get(i).getQuantityCount()>fbFriendPayResponse.getFriendPayInfos().get(j).getQuantityCount()){
				FriendPayInfo temp = fbFriendPayResponse.getFriendPayInfos().get(i);
				fbFriendPayResponse.getFriendPayInfos().set(i, fbFriendPayResponse.getFriendPayInfos().get(j));
				fbFriendPayResponse.getFriendPayInfos().set(j, temp);
			}
		}
		for(int b=0;b<fbFriendPayResponse.getFriendPayInfos().size();b++){
			Log.i("efun", new StringBuilder().append(fbFriendPayResponse.getFriendPayInfos().get(b).getQuantityCount()).toString());
		}
	}

	/**
	 * Returns the progress area to the non-previous-cycle look: blue colours, the invite caption
	 * and empty bars.
	 */
	public void initPayView(){
		taskInviteButtonView.getcontentIV().setText("");
		taskInviteButtonView.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_social_reward_box_button_blue"));
		taskInviteButtonView.setContentName("com_talnora_invite_head_task_invite");
		taskInviteButtonView.invalidateView();
		lineImageView.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_social_reward_box_dashed_blue"));
		oneTextView.setTextColor(Color.rgb(163, 199, 211));
		twoTextView.setTextColor(Color.rgb(163, 199, 211));
		threeTextView.setTextColor(Color.rgb(163, 199, 211));
		oneProgressView.setStartColor(new int[]{57,147,213});
		oneProgressView.setEndColor(new int[]{0,135,228});
		// Setting the max and current counts to 0 empties each bar before its label is reset to
		// "0%".
		oneProgressView.setMaxCount(0);
		oneProgressView.setCurrentCount(0);
		twoProgressView.setStartColor(new int[]{57,147,213});
		twoProgressView.setEndColor(new int[]{0,135,228});
		twoProgressView.setMaxCount(0);
		twoProgressView.setCurrentCount(0);
		threeProgressView.setStartColor(new int[]{57,147,213});
		threeProgressView.setEndColor(new int[]{0,135,228});
		threeProgressView.setMaxCount(0);
		threeProgressView.setCurrentCount(0);
		firstRelativeLayout.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_social_reward_box_progress_blue_one"));
		taskfirstTextView.setText("0%");
		twoRelativeLayout.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_social_reward_box_progress_blue_two"));
		tasktwoTextView.setText("0%");
		threeRelativeLayout.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_social_reward_box_progress_blue_third"));
		taskthreeTextView.setText("0%");
	    }
}
