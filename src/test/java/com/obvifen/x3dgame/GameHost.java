package com.obvifen.x3dgame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.SdkServer;

/**
 * Plays Android's part: starts the SDK's server stand-in, creates PushService for binding,
 * launches X3DGameActivity from its launcher intent and opens the activities that the app starts.
 */
public class GameHost {
	public static ActivityController<X3DGameActivity> launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Server and certificate must exist before setup(), which runs onCreate through onResume.
		SdkServer.start(app);
		installCertificate(app);
		// Robolectric does not bind by itself; registering the service's own binder lets the
		// activity's bindService reach it.
		PushService service = Robolectric.buildService(PushService.class).create().get();
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PushService.class),
				service.onBind(new Intent(app, PushService.class)));
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The launcher intent makes the activity start as it would from the home screen.
		ActivityController<X3DGameActivity> controller = Robolectric.buildActivity(X3DGameActivity.class, launch).setup();
		// Runs posted main-thread work so the first screen has settled before the caller looks.
		idle();
		return controller;
	}

	/** Gives the app a signing certificate, as an install does (Robolectric's package has none). */
	public static void installCertificate(Application app) {
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
				new Signature[] {new Signature("x3dgame stand-in certificate".getBytes())};
	}

	/** The activities started since the last call, in the order started (the shadow gives the last first). */
	public static List<Intent> started(Activity activity) {
		List<Intent> intents = new ArrayList<Intent>();
		// Draining empties the shadow's list, so the next call returns only newer starts.
		for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null;) {
			intents.add(0, intent);
		}
		return intents;
	}

	/** Creates and shows the activity that an explicit intent names, as Android would. */
	public static Activity open(Intent intent) {
		try {
			// Only explicit intents: a null component throws NullPointerException.
			Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class), intent).setup().get();
			idle();
			return activity;
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The activity in front: the last opened one not finishing, else the game. */
	public static Activity front(List<Activity> opened, Activity game) {
		// Newest first; finishing activities are leaving and are skipped.
		for (int i = opened.size() - 1; i >= 0; i--) {
			if (!opened.get(i).isFinishing()) {
				return opened.get(i);
			}
		}
		return game;
	}

	/** The player's part: fills the activity's visible text fields in order. */
	public static void type(Activity activity, String... texts) {
		int field = 0;
		for (View v : visible(activity.getWindow().getDecorView(), new ArrayList<View>())) {
			// Texts beyond the field count are ignored; fields beyond the texts keep their
			// content.
			if (v instanceof EditText && field < texts.length) {
				((EditText) v).setText(texts[field++]);
			}
		}
	}

	/**
	 * The player's part: clicks the front-most visible view that shows the label (or what holds it),
	 * or an icon tagged with it, in the dialog in front if it has one, else in the activity.
	 */
	public static void tap(Activity activity, String label) {
		View target = null;
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			// The last showing dialog decides; if it lacks the label, the match is cleared and the
			// activity is searched.
			target = dialog.isShowing() ? find(dialog.getWindow().getDecorView(), label) : target;
		}
		if (target == null) {
			target = find(activity.getWindow().getDecorView(), label);
		}
		// Climbs to the nearest clickable ancestor; no match at all throws NullPointerException.
		while (!target.isClickable() && target.getParent() instanceof View) {
			target = (View) target.getParent();
		}
		target.performClick();
		// Lets the click's posted work run before the caller checks the result.
		idle();
	}

	/** The last visible view that shows the label, is tagged with it or shows the image of the drawable so named. */
	private static View find(View root, String label) {
		View target = null;
		// 0 when no drawable has that name, which turns the image test off.
		int image = root.getResources().getIdentifier(label, "drawable", root.getContext().getPackageName());
		for (View v : visible(root, new ArrayList<View>())) {
			// Drawables loaded from one resource share a ConstantState, so this compares the
			// image, not the object.
			if (v instanceof TextView && label.equals(((TextView) v).getText().toString()) || label.equals(v.getTag()) || image != 0 && v instanceof ImageView
					&& ((ImageView) v).getDrawable() != null
					&& ((ImageView) v).getDrawable().getConstantState() == root.getContext().getDrawable(image).getConstantState()) {
				target = v;
			}
		}
		return target;
	}

	static List<View> visible(View view, List<View> out) {
		// A hidden view hides its whole subtree; the list is depth-first, parents before children,
		// so later means drawn later.
		if (view.getVisibility() == View.VISIBLE) {
			out.add(view);
			for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
				visible(((ViewGroup) view).getChildAt(i), out);
			}
		}
		return out;
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
