package com.obvifen.x3dgame.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * A see-through activity that opens the camera ("camera") or the photo library and hands the
 * result to ImagePickerHelper.
 */
public class ImagePicker extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A type other than "camera" (case ignored), or none, opens the photo library.
		boolean camera = "camera".equalsIgnoreCase(getIntent().getStringExtra("type"));
		startActivityForResult(ImagePickerHelper.buildPickIntent(camera),
				camera ? ImagePickerHelper.REQUEST_CAMERA : ImagePickerHelper.REQUEST_PHOTO_LIBRARY);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ImagePickerHelper.onPickFinish(requestCode, resultCode, data);
		// Finishes after every result, cancel included, so the see-through activity never stays on
		// top.
		finish();
	}
}
