/*
 * Shows one game's details from the Game passed to create under KEY_BEAN, filling the detail
 * container at once and then requesting more detail from the server. Download, website and
 * fan-page buttons each log a tracking event first; the two web buttons open a SimpleWebFragment
 * through the host activity cast to FragmentContainerManager. On success the response fills the
 * banner pager, choosing the image set by orientation, and the description text. As the scroll
 * view moves, onScrollChanged fades the title bar in across the banner's height and shows the game
 * name once content leaves the top.
 */
package com.talnora.app.support.module.game;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talnora.app.FragmentContainerManager;
import com.talnora.app.support.fragment.CoerciveDoorFragment;
import com.talnora.app.support.module.game.adapter.GameBannerAdapter;
import com.talnora.app.support.module.web.SimpleWebFragment;
import com.talnora.app.support.utils.CommonUtil;
import com.talnora.app.support.utils.Transfer;
import com.talnora.app.support.widget.GameBannerContainer;
import com.talnora.app.support.widget.GameDetailContainer;
import com.talnora.app.support.widget.gadget.button.ArrowButton;
import com.talnora.app.support.widget.observable.ObservableScrollView;
import com.talnora.app.support.widget.observable.ObservableScrollViewCallbacks;
import com.talnora.app.support.widget.observable.ScrollState;
import com.talnora.core.tools.EfunResourceUtil;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;

import librarys.entity.game.Game;
import librarys.entity.game.GameDetail;
import librarys.http.request.GameDetailRequest;
import librarys.http.response.BaseResponse;
import librarys.http.response.GameDetailResponse;
import librarys.utils.AppUtils;
import librarys.utils.Screen;
import librarys.utils.TrackingUtils;

/**
 * Implements the scroll callbacks so create can register this fragment directly with the
 * observable scroll view.
 */
public class GameDetailFragment extends CoerciveDoorFragment implements ObservableScrollViewCallbacks{

	private ObservableScrollView scrollView;
	private GameBannerContainer gameBannerContainer;
	private GameDetailContainer gameDetailContainer;
	private TextView titleView,descriptView;
	private View titleBarView;
	private ArrowButton backArrow;
	/**
	 * Created empty in create and filled only when the detail request succeeds.
	 */
	private GameBannerAdapter bannerAdapter;
	
	@Override
	public int LayoutId() {
		return EfunResourceUtil.findLayoutIdByName(getActivity(), "efun_pf_fragment_game_detail");
	}

	@Override
	public void create(View root, Bundle data) {
		// The bundle must hold a Game under KEY_BEAN; every button listener below captures this
		// final reference.
		final Game game = (Game)data.getSerializable("KEY_BEAN");
		
		backArrow = (ArrowButton) root.findViewById(EfunResourceUtil.findViewIdByName(
				getActivity(), "back"));
		
		scrollView = (ObservableScrollView) root.findViewById(EfunResourceUtil.findViewIdByName(
				getActivity(), "ob_scrollview"));
		
		gameBannerContainer = (GameBannerContainer)root.findViewById(EfunResourceUtil.findViewIdByName(
				getActivity(), "game_banner_container"));
		gameDetailContainer = (GameDetailContainer)root.findViewById(EfunResourceUtil.findViewIdByName(
				getActivity(), "game_detail_container"));
		
		titleBarView = root.findViewById(EfunResourceUtil.findViewIdByName(
				getActivity(), "title"));
		
		titleView = (TextView) root.findViewById(EfunResourceUtil.findViewIdByName(
				getActivity(), "title_text"));
		
		descriptView = (TextView) root.findViewById(EfunResourceUtil.findViewIdByName(
				getActivity(), "description"));
		
		//设置滑动监听
		scrollView.setScrollViewCallbacks(this);
		backArrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Transfer.finishFragment(getActivity());
			}
		});
		titleView.setText(game.getGameName());
		// The title starts invisible and is revealed in onScrollChanged once the content scrolls
		// away from the top.
		titleView.setTextColor(Color.TRANSPARENT);
		
		bannerAdapter = new GameBannerAdapter(getActivity());
		gameBannerContainer.getViewPager().setAdapter(bannerAdapter);
		gameBannerContainer.getViewPager().setCurrentItem(0);
		
		gameDetailContainer.setInfos(game);
		//下载按钮
		gameDetailContainer.getDownloadView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//应用统计
				TrackingUtils.track("游戏", game.getGameName()+"-游戏详情页-下载",getMember().getGameCode());
				// Opens the game's Android download link, passing the id of the string resource
				// named for the case where Google Play is not installed.
				AppUtils.download(getActivity(), game.getAndroidDownload(), 
						EfunResourceUtil.findStringIdByName(getActivity(), "efun_pf_uninstalled_google_play")); 
			}
		});
		//官网按钮
		gameDetailContainer.getWebsiteView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//应用统计
				TrackingUtils.track("游戏", game.getGameName()+"-游戏详情页-website",getMember().getGameCode());
				
				SimpleWebFragment mSimpleWebFragment = new SimpleWebFragment();
				Bundle bundle = new Bundle();
				bundle.putString("KEY_STRING_TITLE", EfunResourceUtil.findStringByName(
						getActivity(), "efun_pf_website"));
				bundle.putString("KEY_STRING_URL", game.getUrl());
				mSimpleWebFragment.setArguments(bundle);
				((FragmentContainerManager)getActivity()).addFragment(mSimpleWebFragment, "web_common");
			}
		});
		//官方Fb
		gameDetailContainer.getFansPageView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//应用统计
				TrackingUtils.track("游戏", game.getGameName()+"-游戏详情页-Facebook",getMember().getGameCode());
				
				SimpleWebFragment mSimpleWebFragment = new SimpleWebFragment();
				Bundle bundle = new Bundle();
				// The page title is the button's current label, which is "VK" in the "eru" area
				// because create relabels it before any tap.
				bundle.putString("KEY_STRING_TITLE", gameDetailContainer.getFansPageView().getText().toString());
				bundle.putString("KEY_STRING_URL", game.getFbUrl());
				mSimpleWebFragment.setArguments(bundle);
				((FragmentContainerManager)getActivity()).addFragment(mSimpleWebFragment, "web_common");
			}
		});
		// The platform argument is the efun_pf_platform string prefixed by the area parameter; the
		// client type and version are fixed literals.
		GameDetailRequest gameDetailRequest = new GameDetailRequest(getActivity(),
				game.getGameCode(), CommonUtil.addPrefixStringByName(getActivity(), "efun_pf_platform", getParam("area")),
				"android", "2.6.8.3", getParam("KEY_STRING_LANGUAGE"));
		// onSuccess casts any response to GameDetailResponse, which holds because this is the only
		// request the fragment issues.
		gameDetailRequest.setReqType(21);
		if(getParam("area").equals("eru")){
			gameDetailContainer.getFansPageView().setText("VK");
		}
		requestData(gameDetailRequest);
	}
	
	@Override
	public void onSuccess(int requestType, BaseResponse baseResponse) {
		// The base class handles the response first, before this fragment reads the data.
		super.onSuccess(requestType, baseResponse);
		String[] imgUrl;
		GameDetail gameDetail = ((GameDetailResponse)baseResponse).getData();
		// Portrait uses the big image group and landscape the small one, so the banner set follows
		// the orientation at the moment of the response.
		if(Screen.isPortrait(getActivity())){
			imgUrl = gameDetail.getBiggroup();
		}else{
			imgUrl = gameDetail.getSmallgroup();
		}
		
		ArrayList<String> banners = new ArrayList<String>();
		
		// Copies the URL array into a list because the banner adapter's refresh takes an
		// ArrayList.
		for(int i=0;i<imgUrl.length;i++){
			banners.add(imgUrl[i]);
		}
		bannerAdapter.refresh(banners);
		descriptView.setText(gameDetail.getDescription());
	}

	@Override
	public boolean loadImmediately() {
		return false;
	}

	@Override
	public boolean autoControlDoor() {
		return false;
	}
	
	@Override
	public void onScrollChanged(int scrollY, boolean firstScroll,
			boolean dragging) {
		// Any scroll below the top gives the bar its solid title colour and white text; back at
		// the top the bar turns transparent again with full alpha.
		if(scrollY > 0){
			titleView.setTextColor(Color.WHITE);
			titleBarView.setBackgroundColor(getResources().getColor(
					EfunResourceUtil.findColorIdByName(getActivity(), "efun_pf_person_title_bg")));
		}else{
			titleBarView.setBackgroundColor(Color.TRANSPARENT);
			titleView.setTextColor(Color.TRANSPARENT);
			ViewHelper.setAlpha(titleBarView, 1);
		}
		
		// Alpha is scroll distance over banner height, e.g. a 400 px banner at scrollY 100 gives
		// 0.25; past 400 the ratio exceeds 1, fails the check, and the bar keeps its last alpha.
		float alpha = (scrollY /(float)gameBannerContainer.getViewPagerHeight());
        // At scrollY 0 the ratio is 0 and is skipped, leaving the alpha of 1 set above; a
        // zero-height banner gives NaN or infinity, which this range check also rejects.
        if(0 < alpha && alpha <= 1) {
            ViewHelper.setAlpha(titleBarView, alpha);
        }
		
	}

	/**
	 * Required by the callback interface; touch-down events need no handling here.
	 */
	@Override
	public void onDownMotionEvent() {
	}

	/**
	 * Required by the callback interface; release events need no handling here.
	 */
	@Override
	public void onUpOrCancelMotionEvent(ScrollState scrollState) {
	}

}
