/*
 * Runs the gift centre screen. create finds the two lists, wires the back button and both tab
 * buttons, then sends the gift-list request. Responses arrive in onSuccess, which tells them apart
 * by the request type each builder set. A list response fills both adapters. A claim response
 * either shows the serial and asks for the list again, or shows the server's message. A claim
 * starts from a tap in the gift adapter and sends a request for that row's gift.
 */
package com.talnora.app.support.module.person.gift;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.talnora.app.support.fragment.BaseFragment;
import com.talnora.app.support.module.person.gift.adapter.GameGiftAdapter;
import com.talnora.app.support.module.person.gift.adapter.OwnedGiftAdapter;
import com.talnora.app.support.utils.CommonUtil;
import com.talnora.app.support.utils.Transfer;
import com.talnora.core.tools.EfunResourceUtil;

import librarys.entity.person.Gift;
import librarys.http.request.GiftListRequest;
import librarys.http.request.MemberGetGiftRequest;
import librarys.http.response.BaseResponse;
import librarys.http.response.GiftListResponse;
import librarys.http.response.MemberGetGiftResponse;
import librarys.utils.ToastUtils;

/** The gift centre: the gifts on offer (each claimable) and the gifts the player owns, in two tabs. */
public class GiftCenterContainerFragment extends BaseFragment {
	private ListView giftList;
	private ListView ownedList;
	/**
	 * Kept as a field so the claim callback reads the gift from whichever adapter is current; each
	 * list response replaces it.
	 */
	private GameGiftAdapter giftAdapter;

	@Override
	protected int LayoutId() {
		return EfunResourceUtil.findLayoutIdByName(getActivity(), "efun_pf_fragment_gift_center_container");
	}

	@Override
	protected void create(View root, Bundle bundle) {
		giftList = (ListView) root.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "gift_list"));
		ownedList = (ListView) root.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "owned_list"));
		root.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "back")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Transfer.finishFragment(getActivity());
			}
		});
		// Each tab button shows its own list and hides the other; which list is visible first is
		// left to the layout.
		tab(root, "tab_game", giftList, ownedList);
		tab(root, "tab_owned", ownedList, giftList);
		requestData(createListRequest());
	}

	private void tab(View root, String id, final View show, final View hide) {
		root.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), id)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				show.setVisibility(View.VISIBLE);
				hide.setVisibility(View.GONE);
			}
		});
	}

	@Override
	public void onSuccess(int requestType, BaseResponse<?> baseResponse) {
		// 65 is the type createListRequest sets and 63 is the type createClaimRequest sets;
		// responses of any other type are ignored.
		if (requestType == 65) {
			GiftListResponse.Data data = ((GiftListResponse) baseResponse).getData();
			// A fresh adapter pair is built on every list response, so the reload after a claim
			// rebuilds both tabs from the new data instead of editing rows in place.
			giftAdapter = new GameGiftAdapter(getActivity(), new GameGiftAdapter.giftGetNowOnClick() {
				@Override
				public void onClickItem(int position) {
					requestData(createClaimRequest((Gift) giftAdapter.getItem(position)));
				}
			});
			giftAdapter.appendGifts(data.getGifts());
			giftList.setAdapter(giftAdapter);
			OwnedGiftAdapter ownedAdapter = new OwnedGiftAdapter(getActivity());
			ownedAdapter.appendGifts(data.getOwnedGifts());
			ownedList.setAdapter(ownedAdapter);
		} else if (requestType == 63) {
			MemberGetGiftResponse.Data data = ((MemberGetGiftResponse) baseResponse).getData();
			// "1000" is the only code treated as a successful claim; any other code shows the
			// server's message and leaves the lists unchanged.
			if ("1000".equals(data.getCode())) {
				ToastUtils.toast(getActivity(), EfunResourceUtil.findStringByName(getActivity(), "efun_pf_serial") + ":" + data.getSerial());
				requestData(createListRequest());
			} else {
				ToastUtils.toast(getActivity(), data.getMessage());
			}
		}
	}

	private String platform() {
		// The "area" parameter is the prefix: the region's platform string is used if it exists,
		// else the unprefixed one (see CommonUtil).
		return CommonUtil.addPrefixStringByName(getActivity(), "efun_pf_platform", getParam("area"));
	}

	private GiftListRequest createListRequest() {
		GiftListRequest request = new GiftListRequest(getActivity(), getMember().getUid(), platform(), getMember().getSign(),
				getMember().getTimestamp(), getMember().getGameCode(), "2.6.8.3", getParam("KEY_STRING_LANGUAGE"), "android");
		// This value is what onSuccess tests for, so the two must stay equal.
		request.setReqType(65);
		return request;
	}

	private MemberGetGiftRequest createClaimRequest(Gift gift) {
		MemberGetGiftRequest request = new MemberGetGiftRequest(getActivity(), getMember().getUid(), platform(),
				getMember().getSign(), getMember().getTimestamp(), getMember().getGameCode(), "app", "2.6.8.3", "reward_gift",
				gift.getActivityCode(), getParam("KEY_STRING_LANGUAGE"), "android");
		request.setReqType(63);
		return request;
	}
}
