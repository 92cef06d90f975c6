/*
 * Builds choice dialogs in code and shows them at once. Each builder lays out a vertical list of
 * rows and passes it to show, which wraps it in a ScrollView inside a plain Dialog and returns the
 * dialog for the caller to dismiss. Selections go back through the two listener interfaces: a row
 * index from the single-choice list, or a copy of the checked keys from the multi-check list.
 */
package com.talnora.app.support.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talnora.core.tools.EfunResourceUtil;

import java.util.ArrayList;
import java.util.Arrays;

import librarys.entity.person.ItemInfo;

/** The profile form's choice dialogs; each is shown at once and the caller dismisses it. */
public class DialogUtil {

	/**
	 * Gets the tapped row's index into the items array; the dialog stays open.
	 */
	public interface OnDialogSelect {
		void onSelect(int position);
	}

	public interface OnMultiDialogSelect {
		void onSelect(ArrayList<String> keysList);
	}

	/** One row per item, in alternating colours; a tap selects it. */
	public static Dialog paramListDialog(String[] items, Context context, int titleColorResId, int lowColorResId,
			int textColor, final OnDialogSelect listener) {
		LinearLayout list = new LinearLayout(context);
		list.setOrientation(LinearLayout.VERTICAL);
		for (int i = 0; i < items.length; i++) {
			final int position = i;
			TextView row = new TextView(context);
			row.setText(items[i]);
			// textColor is a colour value, while the two background parameters are colour resource
			// ids resolved below.
			row.setTextColor(textColor);
			row.setPadding(30, 24, 30, 24);
			// Even indices take titleColorResId and odd ones lowColorResId, so rows 0, 1, 2 get
			// title, low, title colours.
			row.setBackgroundColor(context.getResources().getColor(i % 2 == 0 ? titleColorResId : lowColorResId));
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onSelect(position);
				}
			});
			list.addView(row);
		}
		return show(context, list);
	}

	/** One check row per item; confirm hands on the checked keys in the order they were checked. */
	public static Dialog paramListMultiCheckDialog(Context context, final ArrayList<ItemInfo> items, String[] checkedKeys,
			final OnMultiDialogSelect listener) {
		// Starts with the pre-checked keys in the items' order, not the order of checkedKeys;
		// later taps append.
		final ArrayList<String> keys = new ArrayList<String>();
		LinearLayout list = new LinearLayout(context);
		list.setOrientation(LinearLayout.VERTICAL);
		for (final ItemInfo item : items) {
			final CheckBox box = new CheckBox(context);
			box.setText(item.getValue());
			// A null checkedKeys starts everything unchecked, and entries that match no item's key
			// are ignored.
			if (checkedKeys != null && Arrays.asList(checkedKeys).contains(item.getKey())) {
				box.setChecked(true);
				keys.add(item.getKey());
			}
			box.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Removing before re-adding keeps each key at most once and moves a re-checked
					// key to the end, e.g. check A, check B, uncheck A, check A gives [B, A].
					keys.remove(item.getKey());
					if (box.isChecked()) {
						keys.add(item.getKey());
					}
				}
			});
			list.addView(box);
		}
		Button confirm = new Button(context);
		confirm.setText(EfunResourceUtil.findStringIdByName(context, "efun_pf_float_hint_confirm"));
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener gets a copy, so later taps in the still-open dialog don't change
				// the list it received.
				listener.onSelect(new ArrayList<String>(keys));
			}
		});
		list.addView(confirm);
		return show(context, list);
	}

	private static Dialog show(Context context, View content) {
		ScrollView scroll = new ScrollView(context);
		scroll.addView(content);
		Dialog dialog = new Dialog(context);
		dialog.setContentView(scroll);
		dialog.show();
		return dialog;
	}
}
