/*
 * Shows the signed-in member's profile (id, level, experience, medal count) and opens web pages or
 * child fragments from its entry rows. It also fetches promotion notices and shows them in an
 * overlay. create binds the views, fills the profile text and wires the clicks. It then decides
 * from a stored date whether the overlay may open by itself, and sends request 91. onSuccess
 * filters and reorders the returned list with arrangeNoticeData, then fills the overlay. Overlay
 * taps send request 92 (which leads to a store download) or request 93 (which claims a gift and
 * adds medals). Every overlay handler reads the shared noticesList at index currentNotices.
 */
package com.talnora.app.support.module.person;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnora.app.FragmentContainerManager;
import com.talnora.app.entrance.PlatformManager;
import com.talnora.app.support.fragment.BaseFragment;
import com.talnora.app.support.module.person.gift.GiftCenterContainerFragment;
import com.talnora.app.support.module.person.info.CollectionFragment;
import com.talnora.app.support.module.web.SimpleWebFragment;
import com.talnora.app.support.module.web.WebWidthJsFragment;
import com.talnora.app.support.utils.CommonUtil;
import com.talnora.app.support.utils.ProcessDatasUtils;
import com.talnora.app.support.widget.NoticesContainer;
import com.talnora.core.db.EfunDatabase;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunScreenUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import librarys.cardview.CardView;
import librarys.entity.ConfigInfoBean;
import librarys.entity.member.Member;
import librarys.entity.notices.ActExtensionBean;
import librarys.entity.notices.ActExtensionDownloadBean;
import librarys.entity.notices.ActExtensionGiftGetBean;
import librarys.http.request.ActivityExtensionDownloadRequest;
import librarys.http.request.ActivityExtensionGiftRequest;
import librarys.http.request.NoticesTasksRequest;
import librarys.http.response.ActivityExtensionDownloadResponse;
import librarys.http.response.ActivityExtensionGiftResponse;
import librarys.http.response.BaseResponse;
import librarys.http.response.NoticesTasksResponse;
import librarys.http.web.KnockEggAddress;
import librarys.security.DESCoder;
import librarys.utils.AppUtils;
import librarys.utils.SaveInstance;
import librarys.utils.TimeFormat;
import librarys.utils.ToastUtils;
import librarys.utils.TrackingUtils;

public class PersonFragment extends BaseFragment {
	private LinearLayout giftCenter,collectData,knockEgg,noticesSys;
	private TextView vid,level, vipInfo, experience,	nextExpStore, vip, medal,medalInfo;
	private TextView levelInfo,version,collectDataDes;
	private NoticesContainer noticesContain;//公告
	/**
	 * Assigned near the end of create and read by the sign-in click; while it is null that click
	 * pushes nothing.
	 */
	private ConfigInfoBean mConfigSign;
	private CardView personSign;//签到
	private CardView mNoticeCardView;
	/**
	 * Index into noticesList of the entry the overlay shows; reset to 0 on each successful 91
	 * response and advanced by the change button.
	 */
	private int currentNotices;
	/**
	 * Replaced by each successful 91 response, then filtered and reordered in place by
	 * arrangeNoticeData.
	 */
	private ArrayList<ActExtensionBean>noticesList;//用户应该显示的notice
	/**
	 * Read only when a 91 response arrives, so create sets it from the stored date before sending
	 * that request.
	 */
	private boolean noticeOpenFlag=false;//tips是否显示标记,第一次进来默认都显示，并且标记标位true,如果关闭，则记住刚关闭的那个系统日期，到第二天没有select，那么首先读取那个记录的系统日期，not equals，那么显示
	private String noticeFlag;
	/**
	 * Scratch copy that arrangeNoticeData walks while it removes entries from noticesList; it is
	 * cleared at the start of each call.
	 */
	private ArrayList<ActExtensionBean>mNoticesLists=new ArrayList<ActExtensionBean>();
	/**
	 * The layout is looked up by resource name at runtime instead of through a generated id.
	 */
	@Override
	protected int LayoutId() {
		return EfunResourceUtil.findLayoutIdByName(getActivity(), "efun_pf_fragment_person");
	}

	/**
	 * Re-reads the medal count from getMember() on every resume, so a value changed while this
	 * screen was hidden is shown; medal stays null until create has bound it.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if(medal!=null){
			medal.setText(EfunResourceUtil.findStringByName(getActivity(), "efun_pf_medal")+ getMember().getGoldValue());
		}
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	protected void create(View view, Bundle savedInstanceState) {
		vid = (TextView) view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "vid"));
		level = (TextView) view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "level"));
		experience = (TextView) view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "exp"));
		nextExpStore = (TextView) view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "next_exp_tips"));
		medal = (TextView) view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "medal"));
	    levelInfo=(TextView)view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "level_info"));
		medalInfo=(TextView)view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "medal_info"));
		version=(TextView)view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "persion_version_des"));
		collectDataDes=(TextView)view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "collect_data_des"));
	    giftCenter=(LinearLayout)view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "gift_center"));
	    collectData=(LinearLayout)view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "collect_data"));
	    knockEgg=(LinearLayout)view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "knock_egg"));
	    noticesSys=(LinearLayout)view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "notice_layout"));
	    mNoticeCardView=(CardView)view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "notice_cardview"));
	    noticesContain=(NoticesContainer)view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "person_notice"));
	    personSign=(CardView) view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "person_sign"));
		vid.setText(getMember().getUid());
		level.setText(EfunResourceUtil.findStringByName(getActivity(), "efun_pf_level")+ getMember().getMemberLevel());
		experience.setText(EfunResourceUtil.findStringByName(getActivity(), "efun_pf_person_exp") + getMember().getExperienceValue());
		// Shows the experience still needed in parentheses between two string resources; for
		// example levelupExp 500 and currentExp 320 insert 180.
		nextExpStore.setText("("+EfunResourceUtil.findStringByName(getActivity(), "efun_pf_person_exp_tips_1")
				+ (getMember().getLevelupExp() - getMember().getCurrentExp())+EfunResourceUtil.findStringByName(getActivity(), "efun_pf_person_exp_tips_2")+")");
		medal.setText(EfunResourceUtil.findStringByName(getActivity(), "efun_pf_medal")+ getMember().getGoldValue());
		// Same literal as the packageVersion sent in every request and URL built below.
		version.setText("V 2.6.8.3");
		// The collect-data row text is chosen by CommonUtil.checkMemberGiftStatue.
		if(CommonUtil.checkMemberGiftStatue(getActivity())){
			collectDataDes.setText(EfunResourceUtil.findStringIdByName(getActivity(), "efun_pf_persion_collect_data_des"));
		}else{
			collectDataDes.setText(EfunResourceUtil.findStringIdByName(getActivity(), "efun_pf_persion_collect_data_des_sec"));
		}
		// The level and medal info rows each open SimpleWebFragment with a URL from createUrl(int)
		// and mark the origin with KEY_FROM "PERSION".
		levelInfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//tracking
				TrackingUtils.track("个人中心", "等级说明", getMember().getGameCode());
				SimpleWebFragment mSimpleWebFragment=new SimpleWebFragment();
				Bundle	bundle = new Bundle();
				bundle.putString("KEY_STRING_TITLE", EfunResourceUtil.findStringByName(getActivity(), "efun_pf_title_web_level"));
				bundle.putString("KEY_STRING_URL", createUrl(EfunResourceUtil.findStringIdByName(getActivity(), "epd_method_member_level")));
				bundle.putString("KEY_FROM", "PERSION");
				mSimpleWebFragment.setArguments(bundle);
				((FragmentContainerManager)getActivity()).addFragment(mSimpleWebFragment, "web_common");
			}
		});
		medalInfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//tracking
				TrackingUtils.track("个人中心", "会员说明", getMember().getGameCode());
				SimpleWebFragment mSimpleWebFragment=new SimpleWebFragment();
				Bundle	bundle = new Bundle();
				bundle.putString("KEY_STRING_TITLE", EfunResourceUtil.findStringByName(getActivity(), "efun_pf_title_web_medal_info"));
				bundle.putString("KEY_STRING_URL", createUrl(EfunResourceUtil.findStringIdByName(getActivity(), "epd_method_member_point")));
				bundle.putString("KEY_FROM", "PERSION");
				mSimpleWebFragment.setArguments(bundle);
				((FragmentContainerManager)getActivity()).addFragment(mSimpleWebFragment, "web_common");
			}
		});
		giftCenter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//tracking
				TrackingUtils.track("个人中心", "礼包中心", getMember().getGameCode());
				GiftCenterContainerFragment mCenterFragment=new GiftCenterContainerFragment();
				((FragmentContainerManager)getActivity()).addFragment(mCenterFragment,"gift");
			}
		});
		collectData.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//tracking
				TrackingUtils.track("个人中心", "个人信息", getMember().getGameCode());
				CollectionFragment collectionFragment=new CollectionFragment();
				//添加收藏页面标记
				((FragmentContainerManager)getActivity()).addFragment(collectionFragment, "PERSION_COLLECTION");
			}
		});
		// Uses the no-argument createUrl, which adds member account and signature fields rather
		// than screen size.
		knockEgg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//tracking
				TrackingUtils.track("个人中心", "扭蛋", getMember().getGameCode());
				SimpleWebFragment mSimpleWebFragment=new SimpleWebFragment();
				Bundle	bundle = new Bundle();
				bundle.putString("KEY_STRING_TITLE", EfunResourceUtil.findStringByName(getActivity(), "efun_pf_title_web_knock_egg"));
				bundle.putString("KEY_STRING_URL", createUrl());
				bundle.putString("KEY_FROM", "PERSION");
				mSimpleWebFragment.setArguments(bundle);
				((FragmentContainerManager)getActivity()).addFragment(mSimpleWebFragment, "web_common");
			}
		});
		// Reopens the overlay even after it was closed for today; neither noticeOpenFlag nor the
		// stored date changes.
		noticesSys.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//专为今日不提示打开的用户设置
				noticesContain.setVisibility(View.VISIBLE);
			}
		});
		// The title is always put in the bundle, but the web fragment is only pushed when a
		// sign-in config was loaded.
		personSign.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//tracking
				TrackingUtils.track("个人中心", "签到", getMember().getGameCode());
				WebWidthJsFragment mWebWidthJsFragment=new WebWidthJsFragment();
				Bundle bundle=new Bundle();
				bundle.putString("KEY_STRING_TITLE", EfunResourceUtil.findStringByName(getActivity(), "efun_pf_person_sign"));
				if(mConfigSign!=null){//只有当签到配置非空才做跳转
					bundle.putString("KEY_STRING_URL",mConfigSign.getUrl());
					bundle.putString("KEY_FROM", "PERSION");
					mWebWidthJsFragment.setArguments(bundle);
					((FragmentContainerManager)getActivity()).addFragment(mWebWidthJsFragment, "web_common");
				}
			}
		});
		//今日已关闭提示则不自动弹出公告
        long savedTime = EfunDatabase.getSimpleLong(getActivity(), "platform.db", "DATA_NOTICE_FLAG_SAVE_TIME");
        // Both times are reduced to a calendar day. A stored time from an earlier day, or 0, gives
        // a different day, so the overlay may open by itself and the checkbox starts unchecked. A
        // time stored earlier today keeps it closed.
        SimpleDateFormat dayFormat=new SimpleDateFormat("yyyy-MM-dd"); 
        String savedDay=dayFormat.format(savedTime);
        String today=dayFormat.format(System.currentTimeMillis());
        if(!savedDay.equals(today)){
        	noticeOpenFlag=true;
        	noticesContain.getChangeIcon().setChecked(false);
        }else{
        	noticeOpenFlag=false;
        	noticesContain.getChangeIcon().setChecked(true);
        }
		// If no config is returned, personSign keeps whatever visibility the layout gives it.
		mConfigSign=ProcessDatasUtils.getPersonSignBean();
		if(mConfigSign!=null){//按签到配置决定是否显示签到入口
		if(mConfigSign.isOpen()){
			personSign.setVisibility(View.VISIBLE);
		}else{
			personSign.setVisibility(View.GONE);
		}
		}
		// Handlers are attached before the request is sent; they all read noticesList, which is
		// filled only by the 91 response.
		initNotices();
		// Notices are requested only for a member with an id.
		if(getMember().getUid() != null) {
		    requestData(createNoticesTasksRequest());
		}
	}

	/**为公告弹层各控件设置点击事件*/
	private void initNotices(){
		// Back only hides the overlay; the stored date and noticeOpenFlag are left as they are.
		noticesContain.getBackIV().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				noticesContain.setVisibility(View.GONE);
			}
		});
		// Acts on the current entry's state. Only state "1" sends request 93 with that entry's
		// game code; "0" and "2" only show a toast.
		noticesContain.getGiftIcon().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(noticesList.get(currentNotices).getCurrentState().equals("0")){//非首次下载 任务完成并不给奖励
					ToastUtils.toast(getActivity(), EfunResourceUtil.findStringIdByName(getActivity(), "efun_pf_notice_toast_error_gift"));
				}else if(noticesList.get(currentNotices).getCurrentState().equals("1")){//任务完成且可以领取任务
					requestData(createNoticesGetGiftRequest(noticesList.get(currentNotices).getGameBean().getGameCode()));
				}else if(noticesList.get(currentNotices).getCurrentState().equals("2")){//任务全部完成
					ToastUtils.toast(getActivity(), EfunResourceUtil.findStringIdByName(getActivity(), "efun_pf_notice_get_gift_success"));
				}
			}
		});
		// The game icon, name, content and look buttons all send request 92 for the current
		// entry's game code. Its response is what starts the download.
		noticesContain.getGameIcon().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(getMember().getUid()!=null){
					requestData(createNoticesDownloadStatisticsRequest(noticesList.get(currentNotices).getGameBean().getGameCode()));
				}
			}
		});
		noticesContain.getGameName().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(getMember().getUid()!=null){
					requestData(createNoticesDownloadStatisticsRequest(noticesList.get(currentNotices).getGameBean().getGameCode()));
				}
			}
		});
		noticesContain.getGameContent().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(getMember().getUid()!=null){
					requestData(createNoticesDownloadStatisticsRequest(noticesList.get(currentNotices).getGameBean().getGameCode()));
				}				
			}
		});
		// Cycles through the entries and wraps around; with three entries the index goes 0, 1, 2,
		// 0. An empty list leaves the overlay unchanged.
		noticesContain.getChangeTV().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(noticesList.size()>0){
					if(currentNotices>=noticesList.size()-1){
						currentNotices=0;
					}else{
						currentNotices++;
					}
					initNoticesContent(currentNotices);
				}
			}
		});
		noticesContain.getHaveALookTV().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(getMember().getUid()!=null){
					requestData(createNoticesDownloadStatisticsRequest(noticesList.get(currentNotices).getGameBean().getGameCode()));
				}				
			}
		});
		// Checked saves the current time, so later in the same day create keeps the overlay
		// closed. Unchecked saves 0, whose day never matches today, so the overlay may open by
		// itself again.
		noticesContain.getChangeIcon().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (noticesContain.getChangeIcon().isChecked()) {
					ToastUtils.toast(getActivity(), EfunResourceUtil.findStringIdByName(getActivity(), "efun_pf_notice_close_tips"));
					EfunDatabase.saveSimpleInfo(getActivity(), "platform.db", "DATA_NOTICE_FLAG_SAVE_TIME", System.currentTimeMillis());
					noticeOpenFlag=false;
				} else {
					EfunDatabase.saveSimpleInfo(getActivity(), "platform.db", "DATA_NOTICE_FLAG_SAVE_TIME", 0L);
					noticeOpenFlag=true;
				}
			}
		});
		// Returning true consumes every touch on the overlay, so taps do not reach the views
		// beneath it.
		noticesContain.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
	}
	/**
	 * Fills the overlay from one entry. The end time is parsed with pattern "yyyy-MM-dd HH:mm:ss"
	 * and shown with pattern "yyyy-MM-dd".
	 */
	private void initNoticesContent(int currentIndex){
		noticesContain.getGameName().setText(noticesList.get(currentIndex).getGameBean().getGameName());
		ImageLoader.getInstance().displayImage(noticesList.get(currentIndex).getGameBean().getSmallpic(), noticesContain.getGameIcon());
		noticesContain.getGameContent().setText(noticesList.get(currentIndex).getContext());
		noticesContain.setRewardTime(TimeFormat.string2Date(noticesList.get(currentIndex).getEndTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
	}
	/**
	 * 创建扭蛋网页需要传递的url
	 * 
	 * @return url
	 */
	private String createUrl() {
		// The base URL is looked up in SaveInstance under a key read from resources and passed
		// through DESCoder.deCode; the method path is read the same way.
		String url = SaveInstance.get().getPlatUrlByKey(getActivity(), DESCoder.deCode(getActivity(),EfunResourceUtil.findStringByName(getActivity(),"epd_key_web")));
		String method = DESCoder.deCode(getActivity(), EfunResourceUtil.findStringByName(getActivity(), "epd_method_knock_egg"));
		// Carries account name, uid, language, signature and timestamp; buildAddress turns these
		// into the query after the host.
		KnockEggAddress address = new KnockEggAddress(getMember().getAccountName(), getMember().getUid(), "app", getParam("KEY_STRING_LANGUAGE"),
                getMember().getSign(), getMember().getTimestamp(), "2.6.8.3");
		// For the "eid" platform an extra "id/" segment goes between base and method, giving base
		// + "id/" + method + "?" instead of base + method + "?".
		if (CommonUtil.addPrefixStringByName(getActivity(), "efun_pf_platform", getParam("area")).equals("eid")) {
			address.setHost(url +"id/"+ method + "?");
		} else {
			address.setHost(url + method + "?");
		}
		return address.buildAddress(KnockEggAddress.class);
	}

	/**
	 * 创建网页需要传递的url
	 * @param id
	 * 			需要的地址id
	 * @return
	 * 			url
	 */
	private String createUrl(int id) {
		// Same base URL lookup as above; here the method path comes from the given string resource
		// id.
		String url = SaveInstance.get().getPlatUrlByKey(getActivity(), DESCoder.deCode(getActivity(),EfunResourceUtil.findStringByName(getActivity(),"epd_key_web")));
		String method = DESCoder.deCode(getActivity(), id);
		String size = null;
		// Phones get size "small" and other screens "large".
		if(EfunScreenUtil.getInStance(getActivity()).isPhone(getActivity())){
			size = "small";
		}else{
			size = "large";
		}
		String language = getParam("KEY_STRING_LANGUAGE");
		EfunLogUtil.logE(url + method+"?size="+size+"&language="+language+"&packageVersion="+"2.6.8.3");
		return url + method+"?size="+size+"&language="+language+"&packageVersion="+"2.6.8.3";
	}

	@Override
	public void onSuccess(int requestType, BaseResponse<?> response) {
		super.onSuccess(requestType, response);
		if(requestType==91){
			NoticesTasksResponse mExtensionResponse=(NoticesTasksResponse) response;
			// Code "1000" means success; with any other code noticesList keeps its previous
			// contents.
			if(mExtensionResponse.getData().getCode().equals("1000")){//接口成功
				noticesList=mExtensionResponse.getData().getActExtensionBeans();//显示公告或者领取奖励
				if(noticesList!=null){
					arrangeNoticeData(noticesList);
					// The card and overlay are shown only if entries survive filtering. The
					// overlay opens by itself only when noticeOpenFlag allows it.
					if(noticesList.size()>0){
						currentNotices=0;
						mNoticeCardView.setVisibility(View.VISIBLE);
						initNoticesContent(0);
						if(noticeOpenFlag){//默认显示
							noticesContain.setVisibility(View.VISIBLE);
						}
					}
				}
			}
		}else if(requestType==92){
			ActivityExtensionDownloadResponse mExtensionDownloadResponse = (ActivityExtensionDownloadResponse) response;
			ActExtensionDownloadBean mActExtensionDownLoadBean = mExtensionDownloadResponse.getData();
			// A download starts only when the call succeeded and returned a non-empty params
			// string to append to the current entry's store link.
			if (mActExtensionDownLoadBean.getCode().equals("1000")&&!TextUtils.isEmpty(mActExtensionDownLoadBean.getParams())) {//请求成功且返回了推广参数
				String url =noticesList.get(currentNotices).getGameBean().getAndroidDownload() ;
				// A link that already mentions referrer gets params appended directly; otherwise a
				// fixed referrer prefix is added first, then params.
				if (url.contains("referrer")) {
					url = url + mActExtensionDownLoadBean.getParams();
				} else {
					url = url + "&referrer=utm_source%3D%2520%26utm_medium%3D%2520" + mActExtensionDownLoadBean.getParams();
				}
				if (url != null) {
					AppUtils.download(getActivity(), url,EfunResourceUtil.findStringIdByName(getActivity(), "efun_pf_uninstalled_google_play"));
				}
			}
		}else if(requestType==93){
			ActivityExtensionGiftResponse mGiftResponse=(ActivityExtensionGiftResponse) response;
			ActExtensionGiftGetBean bean=mGiftResponse.getData();
			// On success the reward is added to the member's medal count, for example 100 + 20 =
			// 120. The member is stored back through PlatformManager and the label refreshed;
			// failures are only logged.
			if(bean.getCode().equals("1000")){
				ToastUtils.toast(getActivity(), " + " + bean.getGoldValue()+" "+ EfunResourceUtil.findStringByName(getActivity(), "efun_pf_toast_medal"));
				Member mMember=getMember();
				mMember.setGoldValue(mMember.getGoldValue()+bean.getGoldValue());
				//更新本地会员信息
				PlatformManager.getInstance().setMember(mMember);
				medal.setText(EfunResourceUtil.findStringByName(getActivity(), "efun_pf_medal")+ getMember().getGoldValue());
			}else{
				Log.e("efun", "GET_REWARD:"+bean.getMessage());
			}
		}
	}
	/***(下载过且未领取)>(其余)；已领取、已安装未下载过或没有任务的项删除掉*/
	private void arrangeNoticeData(ArrayList<ActExtensionBean>noticesLists){
		// The only call passes noticesList itself, so the copy below is of the same list the
		// removals act on.
		int count=0,curIndex=0;//count为已删除的项数，用于修正下标
		// An empty list is returned untouched.
		if(noticesLists.size()>0){
			mNoticesLists.clear();
			for (int i = 0; i < noticesLists.size(); i++) {
				// This copy lets the loop below walk a list that does not shrink while items are
				// removed from noticesList. It is cleared first, so the offset arithmetic lines up
				// with just this call's items.
				mNoticesLists.add(noticesLists.get(i));
			}
			/*移掉不需要显示的项*/
			for (int i = 0; i < mNoticesLists.size(); i++) {
				// An entry is kept only if it has tasks and is not in state "2", and is not a
				// state "0" entry whose package is already installed.
				if(mNoticesLists.get(i).getArrayOfTask()!=null&&mNoticesLists.get(i).getArrayOfTask().size()>0){
					//2表示已领取
					if(mNoticesLists.get(i).getCurrentState().equals("2")){
						// Subtracting count maps the copy's index onto the shrinking list. For [A
						// no tasks, B state "2", C state "1"]: i=0 removes index 0, i=1 removes
						// index 0 again, and C remains.
						noticesList.remove(i-count);
						count++;
					}else if(mNoticesLists.get(i).getCurrentState().equals("0")){
						//可能非首次下载，并是否有安装过
						if(AppUtils.isAppInstalled(getActivity(), mNoticesLists.get(i).getGameBean().getPackageName())){
							noticesList.remove(i-count);
							count++;
						}
					}
				}else{
					noticesList.remove(i-count);
					count++;
				}
			}
			//可领取的项移到列表最前面
			if(noticesList.size()>0){
				// Moves state "1" entries to the front in their original order. Inserting at
				// curIndex shifts the original to i+1, which is then removed. [A "0", B "1", C
				// "1"] becomes [B, C, A].
				for (int i = 0; i < noticesList.size(); i++) {
					if(noticesList.get(i).getCurrentState().equals("1")){
						noticesList.add(curIndex, noticesList.get(i));
						curIndex++;
						noticesList.remove(i+1);
					}
				}
			}
		}
	}
	/**公告更新请求*/
	private NoticesTasksRequest createNoticesTasksRequest(){
		// Request type 91 routes the reply to the notices branch of onSuccess.
		NoticesTasksRequest request=new NoticesTasksRequest(getActivity(),
				getMember().getUid(), "phone",
				CommonUtil.addPrefixStringByName(getActivity(), "efun_pf_platform", getParam("area")),
				"android", getMember().getGameCode(), "2.6.8.3",
				getParam("KEY_STRING_LANGUAGE"), getMember().getSign(), getMember().getTimestamp());
		request.setReqType(91);
		return request;
	}
	/**公告icon点击 统计网页打开次数*/
	private ActivityExtensionDownloadRequest createNoticesDownloadStatisticsRequest(String gameID){
		// Request type 92 routes the reply to the download branch of onSuccess.
		ActivityExtensionDownloadRequest request=new ActivityExtensionDownloadRequest(getActivity(),
				gameID,getMember().getUid(),"android",getMember().getGameCode(),
				getMember().getSign(), getMember().getTimestamp(), "2.6.8.3", getParam("KEY_STRING_LANGUAGE"));
		request.setReqType(92);
		return request;
	}
	/**公告礼包领取请求*/
	private ActivityExtensionGiftRequest createNoticesGetGiftRequest(String gameID){
		// Request type 93 routes the reply to the gift branch of onSuccess.
		ActivityExtensionGiftRequest request=new ActivityExtensionGiftRequest(getActivity(),
				getMember().getUid(), "phone", CommonUtil.addPrefixStringByName(getActivity(), "efun_pf_platform", getParam("area")),
                getMember().getGameCode(), gameID, "", "", getMember().getSign(), getMember().getTimestamp(),
                "2.6.8.3", getParam("KEY_STRING_LANGUAGE"));
		request.setReqType(93);
		return request;
	}

}
