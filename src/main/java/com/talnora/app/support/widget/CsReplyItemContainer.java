/*
 * Builds a swipeable reply row in code, with a delete button at the end edge beneath the row
 * content. onInterceptTouchEvent watches horizontal drags and, past a threshold, reveals or hides
 * that button. A tap on the row hides a revealed button; otherwise it goes to the listener. Edit
 * mode turns the swipe off and hides the button. The getters let the caller wire the delete
 * button, the check box and the unread dot.
 */
package com.talnora.app.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnora.core.tools.EfunResourceUtil;

/**
 * A customer-service reply row: title, time and text, an unread dot, a check box for edit mode and
 * a delete button that a swipe to the left reveals (not in edit mode).
 */
public class CsReplyItemContainer extends FrameLayout {
	private final TextView title;
	private final TextView time;
	private final TextView description;
	private final View point;
	private final CheckBox checkBox;
	private final TextView deleteBtn;
	private CsReplyItemClick listener;
	/**
	 * True while the delete button shows; the row's tap handler reads it to decide between hiding
	 * the button and passing the tap on.
	 */
	private boolean revealed;
	private boolean editStatus;
	/**
	 * X of the latest down event, the point each drag is measured from.
	 */
	private float downX;

	public interface CsReplyItemClick {
		void onItemClick();
	}

	public CsReplyItemContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		deleteBtn = new TextView(context);
		deleteBtn.setText(EfunResourceUtil.findStringIdByName(context, "efun_pf_delete"));
		deleteBtn.setTextColor(0xFFFFFFFF);
		deleteBtn.setBackgroundColor(0xFFE53935);
		deleteBtn.setGravity(Gravity.CENTER);
		deleteBtn.setPadding(30, 0, 30, 0);
		deleteBtn.setVisibility(GONE);
		// Added first so it sits under the row until reveal brings it to the front; the button is
		// pinned to the end edge at full height.
		addView(deleteBtn, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
		LinearLayout row = new LinearLayout(context);
		row.setGravity(Gravity.CENTER_VERTICAL);
		checkBox = new CheckBox(context);
		row.addView(checkBox);
		point = new View(context);
		point.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(context, "efun_pf_corners_point_red"));
		row.addView(point, new LinearLayout.LayoutParams(16, 16));
		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(LinearLayout.VERTICAL);
		texts.setPadding(16, 12, 16, 12);
		title = new TextView(context);
		time = new TextView(context);
		description = new TextView(context);
		texts.addView(title);
		texts.addView(time);
		texts.addView(description);
		row.addView(texts);
		addView(row);
		// The tap goes to the row, so tapping a row with the button showing only hides the button.
		row.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (revealed) {
					reveal(false);
				} else if (listener != null) {
					listener.onItemClick();
				}
			}
		});
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !editStatus && Math.abs(ev.getX() - downX) > 40) {
			reveal(ev.getX() < downX);
			// Returning true sends the rest of the gesture here and cancels it for the children,
			// so the row's click does not fire after a swipe.
			return true;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Consumes every event that reaches this view, so an intercepted gesture is not handed
		// back up.
		return true;
	}

	private void reveal(boolean show) {
		revealed = show;
		deleteBtn.setVisibility(show ? VISIBLE : GONE);
		// Reorders the children so the button draws above the row content while it shows.
		deleteBtn.bringToFront();
	}

	public void setTitle(String text) {
		title.setText(text);
	}

	public void setTime(String text) {
		time.setText(text);
	}

	public void setDescription(String text) {
		description.setText(text);
	}

	public void setItemClickLinstener(CsReplyItemClick listener) {
		this.listener = listener;
	}

	public View getDeleteBtn() {
		return deleteBtn;
	}

	/** True while the delete button is revealed. */
	public boolean isDeleteRevealed() {
		return revealed;
	}

	public CheckBox getCheckBox() {
		return checkBox;
	}

	public View getPoint() {
		return point;
	}

	public void setIsEditStatus(boolean editStatus) {
		this.editStatus = editStatus;
		// Entering edit mode hides a revealed button; leaving edit mode doesn't bring it back.
		if (editStatus) {
			reveal(false);
		}
	}
}
