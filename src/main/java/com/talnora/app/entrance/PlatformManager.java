/*
 * Keeps one shared PlatformManager that holds the player's Member and the parameter map the
 * support pages read, and puts a floating button on the game's activity. startPlatform rebuilds
 * the map, requests the platform config, and rebuilds the button when the activity changes. Menu
 * items copy the map into an intent for FragmentContainerManager, naming the chosen section.
 * pauseAndStop, resume and destory detach, reattach or drop the button, hidden records the
 * player's choice to hide it, and setMember keeps the map in step with a replaced Member.
 */
package com.talnora.app.entrance;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnora.app.FragmentContainerManager;
import com.talnora.app.support.utils.CommonUtil;
import com.talnora.app.support.utils.ProcessDatasUtils;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.os.login.entrance.EfunLoginPlatform;

import java.util.HashMap;
import java.util.Observable;

import librarys.entity.member.Member;
import librarys.http.HttpController;
import librarys.http.RequestProxy;
import librarys.http.ResponseProxy;
import librarys.http.request.ConfigRequest;
import librarys.http.response.ConfigResponse;
import librarys.http.web.StoreAddress;
import librarys.utils.StatusObserver;

/**
 * Starts the support centre: a floating button on the game's window whose menu opens
 * FragmentContainerManager on a section. It translates the SDK's params (uid, sign, timestamp,
 * gameCode, language, area and the store params) into the centre's map, and loads the platform
 * configuration (the sign-in entry) into ProcessDatasUtils.
 */
public class PlatformManager {
	/**
	 * SECTIONS and ICONS run in parallel: entry i gives a section key and its icon's resource
	 * suffix, so both must keep the same length and order.
	 */
	private static final String[] SECTIONS = {"summary", "game", "cs", "pay", "u_info", "hide"};
	private static final String[] ICONS = {"summary", "game", "cs", "recharge", "person", "hide"};
	private static PlatformManager instance;
	/**
	 * Null before startPlatform and after destory.
	 */
	private HashMap<String, Object> map;
	private Member member;
	private LinearLayout floating;
	/**
	 * Set once the player confirms hiding; resume then leaves the button off until the next
	 * startPlatform clears it.
	 */
	private boolean hidden;

	public static synchronized PlatformManager getInstance() {
		if (instance == null) {
			instance = new PlatformManager();
		}
		return instance;
	}

	/** Keeps the params as the centre's map and shows the button (once, however often it runs). */
	public void startPlatform(Context context, HashMap<String, Object> params) {
		String uid = text(params, "uid");
		// The existing Member is reused when the uid matches, so fields set on it elsewhere
		// survive; a different or null uid starts a fresh Member.
		if (member == null || uid == null || !uid.equals(member.getUid())) {
			member = new Member();
			member.setUid(uid);
		}
		member.setSign(text(params, "sign"));
		member.setTimestamp(text(params, "timestamp"));
		member.setGameCode(text(params, "gameCode"));
		member.setAccountName(EfunLoginPlatform.plat_userName);
		map = new HashMap<String, Object>();
		// String.valueOf turns a missing value into the text "null" rather than null.
		map.put("KEY_STRING_LANGUAGE", String.valueOf(text(params, "language")));
		map.put("area", String.valueOf(text(params, "area")));
		map.put("KEY_BEAN_MEMBER", member);
		map.put("KEY_BEAN_PAY", new StoreAddress(params));
		// The config request reads the member and map filled above, so it must come after them.
		loadConfig(context);
		hidden = false;
		// A button is built only for an Activity context; a different activity gets a new one,
		// after the old one leaves its window, while the same activity keeps its button.
		if (context instanceof Activity && (floating == null || floating.getContext() != context)) {
			remove();
			floating = createButton((Activity) context);
		}
		show();
	}

	private void loadConfig(Context context) {
		// Clears the previous sign-in entry first, so it stays null unless this response succeeds.
		ProcessDatasUtils.setPersonSignBean(null);
		ConfigRequest request = new ConfigRequest(context, member.getUid(),
				CommonUtil.addPrefixStringByName(context, "efun_pf_platform", (String) map.get("area")), member.getSign(),
				member.getTimestamp(), member.getGameCode(), "2.6.8.3", (String) map.get("KEY_STRING_LANGUAGE"), "android");
		new HttpController(context, new StatusObserver() {
			@Override
			public void update(Observable observable, Object data) {
				ConfigResponse response = (ConfigResponse) ((ResponseProxy) observable).getBaseResponseBean();
				// Only efunCode 1 with data code "1000" stores the entry; any other response
				// leaves it null.
				if (response.getEfunCode() == 1 && "1000".equals(response.getData().getCode())) {
					ProcessDatasUtils.setPersonSignBean(response.getData().getPersonSign());
				}
			}
		}).executeAll(new RequestProxy[] {new RequestProxy(context).setRequestBean(request)});
	}

	private static String text(HashMap<String, Object> params, String key) {
		Object value = params.get(key);
		// Any value type becomes text through toString, e.g. a numeric gameCode 12 gives "12"; a
		// missing key gives null.
		return value == null ? null : value.toString();
	}

	private LinearLayout createButton(final Activity activity) {
		final LinearLayout button = new LinearLayout(activity);
		button.setGravity(Gravity.CENTER_VERTICAL);
		final LinearLayout menu = new LinearLayout(activity);
		menu.setVisibility(View.GONE);
		menu.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(activity, "epd_floating_oval_bg"));
		// 48 dp in pixels: at density 3.0 the logo and each menu item are 144 px wide.
		int size = (int) (48 * activity.getResources().getDisplayMetrics().density);
		ImageView logo = new ImageView(activity);
		logo.setTag("platform");
		logo.setImageResource(EfunResourceUtil.findDrawableIdByName(activity, "epd_floating_logo_icon"));
		logo.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(activity, "epd_floating_oval_bg"));
		logo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the logo toggles the menu between shown and gone.
				menu.setVisibility(menu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			}
		});
		button.addView(logo, new LinearLayout.LayoutParams(size, size));
		for (int i = 0; i < SECTIONS.length; i++) {
			final String section = SECTIONS[i];
			TextView item = new TextView(activity);
			item.setTag(section);
			item.setGravity(Gravity.CENTER);
			item.setText(EfunResourceUtil.findStringIdByName(activity, "efun_pf_float_" + section));
			item.setCompoundDrawablesWithIntrinsicBounds(0, EfunResourceUtil.findDrawableIdByName(activity, "epd_floating_ico_" + ICONS[i]), 0, 0);
			item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The menu closes before acting; the hide item asks for confirmation, and
					// every other item opens its section.
					menu.setVisibility(View.GONE);
					if ("hide".equals(section)) {
						askHide(activity);
					} else {
						open(activity, section);
					}
				}
			});
			menu.addView(item, new LinearLayout.LayoutParams(size, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		button.addView(menu);
		return button;
	}

	private void open(Context context, String section) {
		// A copy, so this page's KEY_TO_FRAGMENT never lands in the shared map; the copy is
		// shallow, so both maps share the same Member and StoreAddress objects.
		HashMap<String, Object> copy = new HashMap<String, Object>(map);
		copy.put("KEY_TO_FRAGMENT", section);
		Intent intent = new Intent(context, FragmentContainerManager.class);
		intent.putExtra("KEY_COLLECTION", copy);
		if (!(context instanceof Activity)) {
			// Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	private void askHide(Activity activity) {
		new AlertDialog.Builder(activity)
				.setMessage(EfunResourceUtil.findStringIdByName(activity, "efun_pf_float_hint_hide"))
				.setPositiveButton(EfunResourceUtil.findStringIdByName(activity, "efun_pf_float_hint_confirm"),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Only this confirmation sets hidden, which stops resume from
								// reattaching the button.
								hidden = true;
								remove();
							}
						})
				.setNegativeButton(EfunResourceUtil.findStringIdByName(activity, "efun_pf_float_hint_cancel"), null)
				.show();
	}

	private void show() {
		// Attaches only while detached, so repeated calls never add the view twice; it goes into
		// the activity's content FrameLayout at the start edge, vertically centred.
		if (floating != null && floating.getParent() == null) {
			((FrameLayout) ((Activity) floating.getContext()).findViewById(android.R.id.content)).addView(floating,
					new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
							Gravity.START | Gravity.CENTER_VERTICAL));
		}
	}

	private void remove() {
		// Detaching keeps floating, so show can reattach the same view later.
		if (floating != null && floating.getParent() != null) {
			((ViewGroup) floating.getParent()).removeView(floating);
		}
	}

	/** The game paused: the button goes until resume. */
	public void pauseAndStop(Context context) {
		remove();
	}

	/** Shows the button again (if the platform was started) unless the player hid it. */
	public void resume(Context context) {
		// Does nothing while hidden is set or while no button exists.
		if (!hidden) {
			show();
		}
	}

	/** Logout or the game's end: the button goes and the params are dropped. */
	public void destory(Context context) {
		remove();
		// With floating null the next startPlatform builds a new button; member is kept.
		floating = null;
		map = null;
	}

	public Member getMember() {
		return member;
	}

	/** Keeps the member (e.g. after gold was granted) for the pages opened later too. */
	public void setMember(Member member) {
		this.member = member;
		// The map is updated only if it exists; a later startPlatform also keeps this member when
		// the uid matches.
		if (map != null) {
			map.put("KEY_BEAN_MEMBER", member);
		}
	}
}
