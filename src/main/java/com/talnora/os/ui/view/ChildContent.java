package com.talnora.os.ui.view;

import android.content.Context;
import android.widget.FrameLayout;

/** The container that page fragments are placed in, under a fixed view id. */
public class ChildContent extends FrameLayout {
	private final int layoutId;

	public ChildContent(Context context, int id) {
		super(context);
		layoutId = id;
		// The id is also set on the view, so fragment transactions that use this id find this
		// container.
		setId(id);
	}

	public int getLayoutId() {
		return layoutId;
	}
}
