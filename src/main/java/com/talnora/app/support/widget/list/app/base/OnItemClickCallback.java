/*
 * Told which adapter, row view and index a SummaryList click hit.
 */
package com.talnora.app.support.widget.list.app.base;

import android.view.View;

public interface OnItemClickCallback {
	void onItemClick(BasePlatformAdater adapter, View view, int position);
}
