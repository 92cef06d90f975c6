package com.talnora.app.support.widget.gadget.loading;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talnora.core.tools.EfunResourceUtil;

import librarys.support.callback.OnCompleteListener;

/**
 * A loading cover over a page. Closed, it covers the content with a progress indicator (or a
 * notice to tap for a retry) and takes every touch; open, it is gone. It starts closed.
 */
public class DoorView extends FrameLayout {
	private static final int OPEN_MILLIS = 200;
	private final ProgressBar progress;
	private final TextView notice;
	private boolean open;
	private OnClickNotifyListener notifyListener;

	public interface OnClickNotifyListener {
		void clickNotify();
	}

	public DoorView(Context context) {
		super(context);
		setBackgroundColor(0xFFF2F2F2);
		progress = new ProgressBar(context);
		addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		notice = new TextView(context);
		notice.setGravity(Gravity.CENTER);
		notice.setPadding(40, 40, 40, 40);
		notice.setTextColor(getResources().getColorStateList(
				EfunResourceUtil.findColorIdByName(context, "efun_pf_door_notify_selector")));
		notice.setVisibility(GONE);
		notice.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap on the notice goes back to the progress state before the listener loads
				// again.
				close();
				if (notifyListener != null) {
					notifyListener.clickNotify();
				}
			}
		});
		addView(notice, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
	}

	/** 1 starts open (gone), 2 starts closed. */
	public void setMode(int mode) {
		// Any mode other than 1 starts closed.
		open = mode == 1;
		setVisibility(open ? GONE : VISIBLE);
	}

	public void close() {
		open = false;
		// Alpha is reset because open fades it to 0.
		setAlpha(1);
		setVisibility(VISIBLE);
		progress.setVisibility(VISIBLE);
		notice.setVisibility(GONE);
	}

	public void open() {
		open(null);
	}

	/** Fades out, then is gone and calls the listener. */
	public void open(final OnCompleteListener listener) {
		open = true;
		animate().alpha(0).setDuration(OPEN_MILLIS);
		// The delay equals the fade's duration, so the door is hidden as the fade ends.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				// A close during the fade sets open back to false, so the door stays visible. The
				// listener is called either way.
				if (open) {
					setVisibility(GONE);
				}
				if (listener != null) {
					listener.onComplete();
				}
			}
		}, OPEN_MILLIS);
	}

	public boolean isOpen() {
		return open;
	}

	/** Shows the text instead of the progress; a tap on it loads again. */
	public void showNotify(int stringResId) {
		progress.setVisibility(GONE);
		notice.setText(stringResId);
		notice.setVisibility(VISIBLE);
	}

	public void setOnClickNotifyListener(OnClickNotifyListener listener) {
		notifyListener = listener;
	}

	/** Later closes dim the page instead of hiding it. */
	public void removeDoorBackground() {
		// The half-transparent colour replaces the opaque grey.
		setBackgroundColor(getResources().getColor(EfunResourceUtil.findColorIdByName(getContext(), "efun_pf_half_transparent")));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Closed, the door takes every touch so the page below gets none; open, touches pass
		// through.
		return !open;
	}
}
