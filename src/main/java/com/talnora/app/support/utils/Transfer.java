package com.talnora.app.support.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.talnora.app.FragmentContainerManager;

/** Page moves inside the support centre. */
public class Transfer {

	/** After a page is pushed: the keyboard of a form does not stay over the new page. */
	public static void replaceFragment(Activity activity) {
		// Outside a FragmentContainerManager both methods do nothing.
		if (activity instanceof FragmentContainerManager) {
			hideKeyboard(activity);
		}
	}

	/** A detail page's back button: returns to the page below. */
	public static void finishFragment(Activity activity) {
		if (activity instanceof FragmentContainerManager) {
			// The keyboard is hidden before the page is popped.
			hideKeyboard(activity);
			((FragmentContainerManager) activity).getCurrentStackFragment().goBack();
		}
	}

	private static void hideKeyboard(Activity activity) {
		View focus = activity.getCurrentFocus();
		// With no focused view nothing is hidden.
		if (focus != null) {
			((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}
}
