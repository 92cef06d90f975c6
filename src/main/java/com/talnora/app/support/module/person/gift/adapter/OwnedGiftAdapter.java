/*
 * A list adapter for gifts the user already owns. getView shows each GiftOwned's game name, gift
 * name, serial code, an optional secret code and the reward date. Tapping or long-pressing the
 * code or the secret calls copy. copy records a tracking event with the current member's game
 * code, puts the text on the system clipboard and shows a toast. Rows are recycled through a
 * ViewHolder kept in each view's tag.
 */
package com.talnora.app.support.module.person.gift.adapter;

import android.content.Context;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnora.app.entrance.PlatformManager;
import com.talnora.core.tools.EfunResourceUtil;

import java.util.ArrayList;

import librarys.entity.person.GiftOwned;
import librarys.utils.Screen;
import librarys.utils.TimeFormat;
import librarys.utils.ToastUtils;
import librarys.utils.TrackingUtils;

public class OwnedGiftAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<GiftOwned> gifts = null;
	private boolean isProtrait;

	public OwnedGiftAdapter(Context context) {
		this.context = context;
		gifts = new ArrayList<GiftOwned>();
		isProtrait = Screen.isPortrait(context);
	}

	@Override
	public int getCount() {
		return gifts.size();
	}

	@Override
	public Object getItem(int position) {
		return gifts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Appends rather than replaces, then redraws the list; a null argument makes addAll throw.
	 */
	public void appendGifts(ArrayList<GiftOwned> gifts) {
		this.gifts.addAll(gifts);
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Only a new row is inflated and looked up; a recycled one reuses the holder from its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context)
					.inflate(EfunResourceUtil.findLayoutIdByName(context, "efun_pf_gift_owned_item"), null);
			holder.giftName = (TextView) convertView
					.findViewById(EfunResourceUtil.findViewIdByName(context, "gift_name"));
			holder.gameName = (TextView) convertView
					.findViewById(EfunResourceUtil.findViewIdByName(context, "game_name"));
			holder.giftCode = (TextView) convertView
					.findViewById(EfunResourceUtil.findViewIdByName(context, "gift_code"));
			holder.giftSecret = (TextView) convertView
					.findViewById(EfunResourceUtil.findViewIdByName(context, "gift_secret"));
			holder.gotGiftTime = (TextView) convertView
					.findViewById(EfunResourceUtil.findViewIdByName(context, "time"));
			holder.codeLayout=(LinearLayout) convertView.findViewById(EfunResourceUtil.findViewIdByName(context, "code_layout"));
			holder.secretLayout=(LinearLayout) convertView.findViewById(EfunResourceUtil.findViewIdByName(context, "secret_layout"));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		GiftOwned gift = gifts.get(position);
		holder.gameName.setText(gift.getGameName());
		holder.giftName.setText(gift.getGoodsName());
		// Declared final so the listeners below capture this gift's code. The listeners are
		// replaced on every bind, so a recycled row copies its current gift's code.
		final String code = gift.getSerial();
		holder.giftCode.setText(code);
		holder.giftCode.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				copy(code);
			}
		});
		holder.giftCode.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				copy(code);
				// Returning true consumes the long press, so a click is not also performed and
				// copy runs only once.
				return true;
			}
		});
		final String secret = gift.getSecretCode();
		// TextUtils.isEmpty treats both null and "" as no secret, which hides the section. The
		// else branch sets VISIBLE explicitly because a recycled row may have been hidden for an
		// earlier gift.
		if (TextUtils.isEmpty(secret)) {
			if(isProtrait){
				holder.secretLayout.setVisibility(View.GONE);
			}else{
				holder.secretLayout.setVisibility(View.GONE);
			}
		} else {
			holder.secretLayout.setVisibility(View.VISIBLE);
			holder.giftSecret.setText(secret);
			
			holder.giftSecret.setOnLongClickListener(new View.OnLongClickListener() {

				@Override
				public boolean onLongClick(View v) {
					copy(secret);
					return true;
				}
			});
			holder.giftSecret.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					copy(secret);
				}
			});
		}
		// Starts with the raw value as decimal text. If long2Date throws, that raw text is shown;
		// otherwise the reward time appears as yyyy-MM-dd. The finally block sets the text either
		// way.
		String endTime = gift.getRewardTime() + "";
		try {
			endTime = TimeFormat.long2Date(gift.getRewardTime(), "yyyy-MM-dd");
		} catch (Exception e) {
			endTime = gift.getRewardTime() + "";
		}finally{
			holder.gotGiftTime.setText(endTime);
		}
		return convertView;
	}

	/**
	 * Called by the click and long-click listeners on both the code and the secret. The tracking
	 * call runs first and reads the member from PlatformManager, then the clipboard write and the
	 * toast follow.
	 */
	private void copy(String content) {
		TrackingUtils.track("礼包中心", "序列号复制", PlatformManager.getInstance().getMember().getGameCode());
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		// 将文本内容放到系统剪贴板里。
		clipboard.setText(content);
		ToastUtils.toast(context, EfunResourceUtil.findStringIdByName(context, "efun_pf_copy_successfully"));
	}

	public static class ViewHolder {
		private TextView gameName;// gameName//
		private LinearLayout codeLayout;
		private LinearLayout secretLayout;
		private TextView giftName;// giftName//
		private TextView giftCode;// giftCode//
		private TextView giftSecret;// giftSecret//
		private TextView gotGiftTime;// gotGiftTime//
	}
}
