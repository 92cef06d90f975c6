package com.obvifen.x3dgame.lib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * Keeps the battery percent from the last ACTION_BATTERY_CHANGED broadcast; -1 before the first.
 */
public class BatteryReceiver extends BroadcastReceiver {
	static volatile int sLevel = -1;

	@Override
	public void onReceive(Context context, Intent intent) {
		int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
		int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
		// Percent of scale. Level 45 of scale 50 gives 90, and a scale of 0 or less counts as 100.
		sLevel = level * 100 / (scale <= 0 ? 100 : scale);
	}
}
