package com.obvifen.x3dgame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The start (see README): launches X3DGameActivity, then plays the engine's part, calling the
 * activity's public methods given in -Dcalls ("name arg arg|name ..."), and prints what each
 * returned and every activity, dialog, toast and web page that opened. The log goes to stdout.
 * Activities that the app starts are opened; the player's part on the front one is "type text
 * text ..." (fills its visible text fields in order), "tap text" (clicks the visible view so
 * labelled, tagged or showing that drawable, in a dialog in front first) and "back"; a permission
 * request is allowed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRun {
	private X3DGameActivity mActivity;
	private final List<Activity> mOpened = new ArrayList<Activity>();
	private final Set<String> mPages = new HashSet<String>();
	private int mDialogs, mToasts;

	@Test
	public void start() throws Exception {
		// Log output goes to stdout with the rest of the report.
		ShadowLog.stream = System.out;
		mActivity = GameHost.launch().get();
		System.out.println("== started " + mActivity.getClass().getName());
		report();
		// An empty or missing -Dcalls only launches and reports.
		for (String call : System.getProperty("calls", "").split("\\|")) {
			if (!call.trim().isEmpty()) {
				run(call.trim());
			}
		}
	}

	private void run(String call) throws Exception {
		List<String> words = new ArrayList<String>();
		// Single quotes keep spaces in one word, e.g. tap 'Log in' gives [tap, Log in]; the quotes
		// are dropped.
		Matcher m = Pattern.compile("'([^']*)'|(\\S+)").matcher(call);
		while (m.find()) {
			words.add(m.group(1) != null ? m.group(1) : m.group(2));
		}
		System.out.println("== " + call);
		// Player actions work on the front activity, not the game.
		if (words.get(0).equals("type") || words.get(0).equals("tap") || words.get(0).equals("back")) {
			if (words.get(0).equals("back")) {
				GameHost.front(mOpened, mActivity).onBackPressed();
			} else if (words.get(0).equals("type")) {
				GameHost.type(GameHost.front(mOpened, mActivity), words.subList(1, words.size()).toArray(new String[0]));
			} else {
				GameHost.tap(GameHost.front(mOpened, mActivity), words.get(1));
			}
			settle();
			return;
		}
		for (Method method : X3DGameActivity.class.getMethods()) {
			// Matched by name and argument count only; the first such method found is called.
			if (method.getName().equals(words.get(0)) && method.getParameterCount() == words.size() - 1) {
				Class<?>[] types = method.getParameterTypes();
				Object[] args = new Object[types.length];
				for (int i = 0; i < types.length; i++) {
					args[i] = convert(types[i], words.get(i + 1));
				}
				Object result = method.invoke(mActivity, args);
				if (method.getReturnType() != void.class) {
					// A byte[] is printed as its length rather than its content.
					System.out.println("-> " + (result instanceof byte[] ? "byte[" + ((byte[]) result).length + "]" : result));
				}
				settle();
				return;
			}
		}
		System.out.println("-> no public method " + words.get(0) + " with " + (words.size() - 1) + " arguments");
	}

	private static Object convert(Class<?> type, String s) {
		// Bad numbers throw NumberFormatException; boolean is true only for "true" in any case;
		// other types get the raw text.
		if (type == int.class) return Integer.parseInt(s);
		if (type == long.class) return Long.parseLong(s);
		if (type == float.class) return Float.parseFloat(s);
		if (type == double.class) return Double.parseDouble(s);
		if (type == boolean.class) return Boolean.parseBoolean(s);
		return s;
	}

	/** Gives the SDK's requests time to answer, then reports. */
	private void settle() throws Exception {
		// Five rounds of 200 ms, one second in all, reporting after each.
		for (int i = 0; i < 5; i++) {
			Thread.sleep(200);
			report();
		}
	}

	private void report() throws Exception {
		GameHost.idle();
		for (List<Intent> batch; !(batch = GameHost.started(mActivity)).isEmpty();) {
			for (Intent started : batch) {
				System.out.println("activity opened: " + started);
				if (started.getComponent() != null) {
					mOpened.add(GameHost.open(started));
				} else if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(started.getAction())) {
					// The player allows what the front activity asks for.
					Activity asking = GameHost.front(mOpened, mActivity);
					// Permission requests arrive as implicit intents; the front activity is taken
					// as the one asking.
					ShadowActivity.PermissionsRequest request = shadowOf(asking).getLastRequestedPermission();
					shadowOf(asking.getApplication()).grantPermissions(request.requestedPermissions);
					// An all-zero result array is PERMISSION_GRANTED for every permission.
					asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
				}
			}
		}
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		// mDialogs counts dialogs already printed, so each is printed once.
		for (; mDialogs < dialogs.size(); mDialogs++) {
			Dialog d = dialogs.get(mDialogs);
			System.out.println("dialog opened: " + (d instanceof AlertDialog
					? shadowOf((AlertDialog) d).getTitle() + " / " + shadowOf((AlertDialog) d).getMessage()
					: d.getClass().getSimpleName()));
		}
		List<Toast> toasts = shadowOf(mActivity.getApplication()).getShownToasts();
		// mToasts counts toasts already printed.
		for (; mToasts < toasts.size(); mToasts++) {
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		}
		for (View v : GameHost.visible(GameHost.front(mOpened, mActivity).getWindow().getDecorView(), new ArrayList<View>())) {
			String url = v instanceof WebView ? shadowOf((WebView) v).getLastLoadedUrl() : null;
			// mPages prints each URL once across the whole run.
			if (url != null && mPages.add(url)) {
				System.out.println("web page shown: " + url);
			}
		}
	}
}
