/*
 * Stand-in for the Unity engine's UnityPlayerActivity: a plain activity whose only view, an empty
 * FrameLayout, stands for the engine's view.
 */
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class UnityPlayerActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Unity's activity shows a UnityPlayer view here; this view stays empty.
		setContentView(new FrameLayout(this));
	}
}
