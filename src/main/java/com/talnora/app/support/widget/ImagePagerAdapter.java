/*
 * Base for banner pager adapters: subclasses supply getCount and imageUrl. For each page this
 * class creates a centre-cropped ImageView, starts loading its image through ImageLoader and adds
 * it to the pager, then removes it when the pager discards the page.
 */
package com.talnora.app.support.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/** A banner pager's pages: one image per position, loaded from imageUrl(position). */
public abstract class ImagePagerAdapter extends PagerAdapter {
	private final Context context;

	protected ImagePagerAdapter(Context context) {
		this.context = context;
	}

	protected abstract String imageUrl(int position);

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView image = new ImageView(context);
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		ImageLoader.getInstance().displayImage(imageUrl(position), image);
		container.addView(image);
		// The page's view is itself the key object, which is why isViewFromObject compares by
		// identity and destroyItem casts it back to a View.
		return image;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
