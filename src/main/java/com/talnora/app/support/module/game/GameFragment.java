/*
 * Shows a paged grid of games, with the column count and page size chosen by device type and
 * orientation. create resets the page counter and requests the first page; each paging event
 * requests currentPage again. onSuccess replaces the list for page 0 or appends later pages, then
 * advances the counter and turns paging off once the last page arrives. Timeouts and failures only
 * end the paging state, leaving the counter unchanged so the next paging event retries the same
 * page. A tapped item opens GameDetailFragment with that Game under KEY_BEAN.
 */
package com.talnora.app.support.module.game;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.talnora.app.FragmentContainerManager;
import com.talnora.app.support.fragment.CoerciveDoorFragment;
import com.talnora.app.support.module.game.adapter.GameAdapter;
import com.talnora.app.support.utils.CommonUtil;
import com.talnora.app.support.widget.list.app.GridListView;
import com.talnora.core.tools.EfunResourceUtil;

import librarys.entity.game.Game;
import librarys.http.request.BaseRequest;
import librarys.http.request.GameRequest;
import librarys.http.response.BaseResponse;
import librarys.http.response.GameResponse;
import librarys.support.callback.OnPagingListener;
import librarys.utils.Screen;
import librarys.utils.TrackingUtils;

/**
 * 游戏fragment,展示游戏列表
 */
public class GameFragment extends CoerciveDoorFragment{

	private GridListView gridView;
	private GameAdapter adapter;
	//当前请求页
	private int currentPage = 0;
	//每页显示数量
	private String pageSize = "6";
	
	@Override
	public int LayoutId() {
		return EfunResourceUtil.findLayoutIdByName(getActivity(), "efun_pf_fragment_game");
	}

	@Override
	public void create(View root, Bundle data) {
		// Reset here so a re-created view starts from the first page and its response replaces the
		// list rather than appending.
		currentPage = 0;
		gridView = (GridListView)root.findViewById(EfunResourceUtil.findViewIdByName(
				getActivity(), "gridview"));
		adapter = new GameAdapter(getActivity());
		gridView.setEnable(true);
		
		//根据设备判断显示的列数
		if(Screen.isTablet(getActivity())){
			if(Screen.isPortrait(getActivity())){
				gridView.setNumColumns(3);
				pageSize = "9";
			}else{
				gridView.setNumColumns(3);
			}
		}else{
			if(Screen.isPortrait(getActivity())){
				gridView.setNumColumns(1);
			}
		}
		gridView.setAdapter(adapter);
		//分页监听
		gridView.setOnPagingListener(new OnPagingListener() {
			@Override
			public void onPaging() {
				requestData(createRequest(currentPage));
			}
		});
		//列表条目点击监听
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Game game = (Game)parent.getAdapter().getItem(position);
				//应用统计
				TrackingUtils.track("游戏", game.getGameName()+"-游戏详情",getMember().getGameCode());
				GameDetailFragment gameDetailFragment = new GameDetailFragment();
				Bundle bundle = new Bundle();
				bundle.putSerializable("KEY_BEAN", game);
				gameDetailFragment.setArguments(bundle);
				
				((FragmentContainerManager)getActivity()).addFragment(gameDetailFragment, 
						"game_detail");
			}
		});
		requestData(createRequest(currentPage));
	}

	/**
	 * 创建请求
	 */
	private GameRequest createRequest(int page){
		// The counter is zero-based but the server page is one-based: currentPage 0 sends "1",
		// currentPage 2 sends "3".
		GameRequest request = new GameRequest(getActivity(), page+1+"", pageSize, 
				CommonUtil.addPrefixStringByName(getActivity(), "efun_pf_platform", getParam("area")),
				getMember().getGameCode(),"2.6.8.3",getParam("KEY_STRING_LANGUAGE"),  "android");
		request.setReqType(2);
		return request;
	}
	
	@Override
	public void onSuccess(int requestType, BaseResponse baseResponse) {
		super.onSuccess(requestType, baseResponse);
		GameResponse response = (GameResponse)baseResponse;
		//刷新列表
		if(currentPage == 0){
			adapter.refreshGames(response.getData());
		}else if(currentPage > 0){
			adapter.appendGames(response.getData());
		}
		
		gridView.completePaging();
		currentPage++;
		
		// Paging stops only when the index equals the total, e.g. with 3 total pages it is
		// disabled after page 3 arrives.
		if(response.getPageInfo().getPageIndex() == 
				response.getPageInfo().getTotalPage()){
			gridView.setEnable(false);
		}
	}
	
	@Override
	public void onTimeout(int requestType, BaseRequest baseRequest) {
		super.onTimeout(requestType, baseRequest);
		// Clears the paging state without advancing currentPage, so the next paging event requests
		// the same page again.
		gridView.completePaging();
	}
	
	@Override
	public void onFailure(int requestType, BaseRequest baseRequest) {
		super.onFailure(requestType, baseRequest);
		gridView.completePaging();
	}
	
	@Override
	public boolean loadImmediately() {
		return true;
	}
	
	@Override
	public boolean autoControlDoor() {
		return true;
	}

}
