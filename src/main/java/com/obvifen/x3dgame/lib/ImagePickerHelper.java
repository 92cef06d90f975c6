/*
 * Picks start on the UI thread of the activity given to init. The result reaches onPickFinish,
 * which ImagePicker calls from its own onActivityResult. Each pick ends in one
 * ImagePickerHelper_OnPickFinish message. resizeJpegImage stands apart and works on files only.
 */
package com.obvifen.x3dgame.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks a photo from the library or the camera into one file and tells the game its path ("" on
 * cancel or failure); also shrinks JPEG files for upload.
 */
public class ImagePickerHelper {
	private static final String TAG = "ImagePickerHelper";
	/**
	 * Shared with ImagePicker so that onPickFinish can tell a library pick from a camera shot.
	 */
	public static final int REQUEST_PHOTO_LIBRARY = 1001, REQUEST_CAMERA = 1002;
	private static Activity sActivity;

	public static void init(Activity activity) {
		sActivity = activity;
	}

	static Intent buildPickIntent(boolean camera) {
		return camera ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
				: new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
	}

	public static void openPhotoLibrary() {
		startPick(false);
	}

	public static void openCamera() {
		startPick(true);
	}

	private static void startPick(final boolean camera) {
		sActivity.runOnUiThread(new Runnable() {
			public void run() {
				try {
					// When no app handles the intent, the game still gets its callback, with an
					// empty path.
					sActivity.startActivityForResult(buildPickIntent(camera), camera ? REQUEST_CAMERA : REQUEST_PHOTO_LIBRARY);
				} catch (ActivityNotFoundException e) {
					Log.e(TAG, "no picker: " + e);
					UnityPlayer.UnitySendMessage("GameMain", "ImagePickerHelper_OnPickFinish", "");
				}
			}
		});
	}

	public static void onPickFinish(int requestCode, int resultCode, Intent data) {
		String path = "";
		if (resultCode == Activity.RESULT_OK && data != null) {
			// One fixed file, overwritten by each pick.
			File out = new File(Unity3DHelper.filesRoot(sActivity), "x3dgame_pick.jpg");
			try {
				if (requestCode == REQUEST_PHOTO_LIBRARY) {
					try (InputStream in = sActivity.getContentResolver().openInputStream(data.getData());
							OutputStream os = new FileOutputStream(out)) {
						// The library pick's bytes are copied unchanged, whatever their format.
						Unity3DHelper.copy(in, os);
					}
				} else {
					// Without an output target the camera returns only a small bitmap in the
					// "data" extra, which is saved here as JPEG at quality 90.
					Bitmap bitmap = (Bitmap) data.getExtras().get("data");
					try (OutputStream os = new FileOutputStream(out)) {
						bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
					}
				}
				path = out.getAbsolutePath();
			} catch (IOException | RuntimeException e) {
				Log.e(TAG, "pick failed: " + e);
			}
		}
		UnityPlayer.UnitySendMessage("GameMain", "ImagePickerHelper_OnPickFinish", path);
	}

	/**
	 * Scales src so that its longer side is at most maxPixel (no limit when maxPixel is 0 or less)
	 * and writes it as JPEG, starting at quality scale (90 outside 1..100) and lowering it by 10
	 * until the file fits in maxKb or quality reaches 10.
	 */
	public static boolean resizeJpegImage(String srcPath, String destPath, int maxPixel, int maxKb, int scale) {
		if (!new File(srcPath).exists()) {
			return false;
		}
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		// A bounds-only decode fills outWidth and outHeight without allocating pixels; an
		// unreadable file then fails at the full decode below.
		BitmapFactory.decodeFile(srcPath, opts);
		int longer = Math.max(opts.outWidth, opts.outHeight);
		opts.inJustDecodeBounds = false;
		opts.inSampleSize = 1;
		// The sample size doubles while the halved image would still reach maxPixel: with a longer
		// side of 4032 and maxPixel 1000 it stops at 4, which gives a 1008-pixel side.
		while (maxPixel > 0 && longer / (opts.inSampleSize * 2) >= maxPixel) {
			opts.inSampleSize *= 2;
		}
		Bitmap bitmap = BitmapFactory.decodeFile(srcPath, opts);
		if (bitmap == null) {
			return false;
		}
		int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
		// Scales to the exact size: 1008 by 756 becomes 1000 by 750.
		if (maxPixel > 0 && side > maxPixel) {
			bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * maxPixel / side,
					bitmap.getHeight() * maxPixel / side, true);
		}
		int quality = scale >= 1 && scale <= 100 ? scale : 90;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
		// From quality 95 the loop tries 85, 75 and so on down to 15, then 10, and stops there; a
		// maxKb of 0 or less always ends at 10.
		while (bytes.size() > maxKb * 1024 && quality > 10) {
			quality = Math.max(10, quality - 10);
			bytes.reset();
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
		}
		File dest = new File(destPath);
		if (dest.getParentFile() != null) {
			// Creates missing folders so that the write does not fail on a new destination path.
			dest.getParentFile().mkdirs();
		}
		try (OutputStream os = new FileOutputStream(dest)) {
			bytes.writeTo(os);
			return true;
		} catch (IOException e) {
			Log.e(TAG, "resizeJpegImage " + e);
			return false;
		}
	}
}
