package com.obvifen.x3dgame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.SdkServer;

/**
 * Plays Android's part: starts the SDK's server stand-in, creates PushService for binding,
 * launches X3DGameActivity from its launcher intent and opens the activities that the app starts.
 */
public class GameHost {
	public static ActivityController<X3DGameActivity> launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		SdkServer.start(app);
		installCertificate(app);
		PushService service = Robolectric.buildService(PushService.class).create().get();
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PushService.class),
				service.onBind(new Intent(app, PushService.class)));
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		ActivityController<X3DGameActivity> controller = Robolectric.buildActivity(X3DGameActivity.class, launch).setup();
		idle();
		return controller;
	}

	/** Gives the app a signing certificate, as an install does (Robolectric's package has none). */
	public static void installCertificate(Application app) {
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
				new Signature[] {new Signature("x3dgame stand-in certificate".getBytes())};
	}

	/** Creates and shows the activity that an explicit intent names, as Android would. */
	public static Activity open(Intent intent) throws Exception {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
