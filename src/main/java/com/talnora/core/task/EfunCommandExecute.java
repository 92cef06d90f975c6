package com.talnora.core.task;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunLogUtil;

/**
 * Runs a command on a worker thread and hands it to its callback on the main thread. On an
 * Activity with a command message, a progress dialog shows while it runs; once that dialog is
 * cancelled, the callback is not called.
 */
public class EfunCommandExecute {

	private static EfunCommandExecute instance;

	public static synchronized EfunCommandExecute getInstance() {
		if (instance == null) {
			instance = new EfunCommandExecute();
		}
		return instance;
	}

	public void asynExecute(Context ctx, final EfunCommand cmd) {
		// An array, so the cancel listener and the posted runnable, both inner classes, share and
		// change one flag.
		final boolean[] cancelled = {false};
		// Only an Activity can host the dialog; an empty message runs the command without one.
		final ProgressDialog dialog = ctx instanceof Activity && !TextUtils.isEmpty(cmd.getCommandMsg())
				? new ProgressDialog(ctx) : null;
		if (dialog != null) {
			dialog.setMessage(cmd.getCommandMsg());
			dialog.setCancelable(cmd.isCancelable());
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface d) {
					// The command keeps running; only its callback is dropped.
					cancelled[0] = true;
					if (cmd.getCancelListener() != null) {
						cmd.getCancelListener().onCancel(d);
					}
				}
			});
			dialog.show();
		}
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					cmd.execute();
				} catch (Exception e) {
					// Logged and not rethrown, so the dialog still closes and the callback still
					// sees whatever the command had set.
					EfunLogUtil.logW("command " + cmd.getClass().getSimpleName() + " failed: " + e);
				}
				// Dismiss and callback run on the main thread, the only thread that may touch
				// views.
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (dialog != null) {
							dialog.dismiss();
						}
						if (!cancelled[0] && cmd.getCallback() != null) {
							cmd.getCallback().cmdCallBack(cmd);
						}
					}
				});
			}
		}).start();
	}
}
