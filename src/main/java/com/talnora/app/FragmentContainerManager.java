/*
 * Hosts a stack of pages inside an activity. A centred frame, sized to the available screen, holds
 * the container for one StackFragment tagged "stack" and a close image in its top-right corner
 * that finishes the activity. Launch extras become that fragment's arguments, and their
 * "KEY_COLLECTION" map is kept in a field and saved with instance state, so getMap still works
 * after recreation. addFragment pushes pages onto the stack fragment's child manager,
 * onBackPressed pops through them or finishes, and onActivityResult forwards selected results to
 * the child page tagged "cs_ask".
 */
package com.talnora.app;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talnora.app.support.fragment.StackFragment;
import com.talnora.app.support.utils.Transfer;
import com.talnora.app.support.widget.gadget.web.NoticeWebView;
import com.talnora.core.tools.EfunResourceUtil;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.HashMap;

import librarys.utils.Screen;
import librarys.utils.TrackingUtils;

@SuppressLint("NewApi")
public class FragmentContainerManager extends FragmentActivity {
	/**
	 * Set in onCreate. Each later method uses it to find the "stack" fragment, so none of them can
	 * work before onCreate has run.
	 */
	private FragmentManager manager;
	private LinearLayout rootLayout;
	private FrameLayout container;
	private LinearLayout noticeLayout;
	private FrameLayout noticeContainer;
	private ImageView crossImageView;
	private String from;
	/**
	 * Read from "KEY_COLLECTION". It is null when neither the extras nor the saved state supply
	 * it.
	 */
	private HashMap<String, Object> map;
	private NoticeWebView webView;
	/**
	 * While false, onBackPressed ignores the back key entirely. It is changed through
	 * setCanOnBack.
	 */
	private boolean isCanOnBack = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("efun", "======FragmentContainer:onCreate");
		// Initialises the global ImageLoader each time the activity is created. It uses a 50 MB
		// disk cache (50 * 1024 * 1024 = 52,428,800 bytes), MD5-named cache files and
		// last-in-first-out task order.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				this)
		.threadPriority(Thread.NORM_PRIORITY - 2)
		.denyCacheImageMultipleSizesInMemory()
		.diskCacheFileNameGenerator(new Md5FileNameGenerator())
		.diskCacheSize(50 * 1024 * 1024)
		.tasksProcessingOrder(QueueProcessingType.LIFO)
		.writeDebugLogs() // Remove for release app
		.build();
		ImageLoader.getInstance().init(config);
		setContentView(EfunResourceUtil.findLayoutIdByName(this, "efun_pf_fragment_container"));
		rootLayout = (LinearLayout) findViewById(EfunResourceUtil.findViewIdByName(this,"rootLayout"));
		noticeLayout = (LinearLayout) findViewById(EfunResourceUtil.findViewIdByName(this,"rootLayout_notice"));
		Drawable crossDrawable = getResources().getDrawable(EfunResourceUtil.findDrawableIdByName(this,"efun_pf_close"));
		crossImageView = new ImageView(this);
		crossImageView.setImageDrawable(crossDrawable);
		crossImageView.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
			}});
		// Half the close icon's width becomes the container's margin on all four sides, so the
		// icon sits over the container's top-right corner. For example, a 40 px icon gives 20 px
		// margins.
		int crossWidth = crossImageView.getDrawable().getIntrinsicWidth();

		RelativeLayout frame = new RelativeLayout(this);
		container = new FrameLayout(this);
		// Both the transaction below and addFragment target this same resource id.
		container.setId(EfunResourceUtil.findViewIdByName(this,"child_fragment"));
		int[] screen = Screen.getAvailableScreen(this);
		// The frame is sized to the available screen from Screen, not to the parent, then
		// centered.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screen[0], screen[1]);
		params.gravity = Gravity.CENTER;
		rootLayout.addView(frame, params);
		RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		containerParams.setMargins(crossWidth / 2, crossWidth / 2, crossWidth / 2, crossWidth / 2);
		frame.addView(container, containerParams);
		RelativeLayout.LayoutParams crossParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		crossParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		frame.addView(crossImageView, crossParams);
		TrackingUtils.init(this);
		Bundle bundle = null;
		if(getIntent() != null){
			bundle = getIntent().getExtras();
		}
		
		// Saved state is read first, then extras override it whenever extras exist. This holds
		// even when the extras lack the key, in which case the map becomes null.
		if(savedInstanceState != null){
			map = (HashMap<String, Object>) savedInstanceState.getSerializable(
					"KEY_COLLECTION");
		}
		StackFragment stack = new StackFragment();
		if (bundle != null) {
			stack.setArguments(bundle);
			map = (HashMap<String, Object>) bundle.getSerializable(
					"KEY_COLLECTION");
		}
		
			
			manager = getSupportFragmentManager();
		// On recreation the fragment manager restores the stack fragment and its pages itself; it
		// is looked up later only by the tag "stack".
		if(savedInstanceState == null){
			FragmentTransaction transaction = manager.beginTransaction();
			transaction.replace(EfunResourceUtil.findViewIdByName(FragmentContainerManager.this,"child_fragment"), stack, "stack");
			transaction.commit();
		}
		
		// from is taken from the map's "KEY_TO_FRAGMENT" entry and stays null when there is no
		// map.
		if(map != null)
			from = (String) map.get(
					"KEY_TO_FRAGMENT");
		Log.e("efun","position:"+getResources().getDimension(EfunResourceUtil.getResourcesIdByName(this, "dimen", "e_index")));
	}
	
	public StackFragment getCurrentStackFragment(){
		return ((StackFragment)manager.findFragmentByTag("stack"));
	}
	
	/**
	 * Replaces the current page inside the stack fragment's child manager. One animation pair is
	 * used for going forward and the reverse pair for popping. addToBackStack(null) lets a pop
	 * restore the previous page, and Transfer.replaceFragment is told only after the commit.
	 */
	public void addFragment(Fragment fragment, String tag){
		FragmentManager childManager = ((StackFragment)manager.findFragmentByTag("stack")).getChildFragmentManager();
		FragmentTransaction transaction = childManager.beginTransaction();
                transaction.setCustomAnimations(EfunResourceUtil.findAnimIdByName(FragmentContainerManager.this, "efun_pf_fragment_enter_go"), EfunResourceUtil.findAnimIdByName(FragmentContainerManager.this, "efun_pf_fragment_exit_go"),
				EfunResourceUtil.findAnimIdByName(FragmentContainerManager.this, "efun_pf_fragment_enter_back"), EfunResourceUtil.findAnimIdByName(FragmentContainerManager.this, "efun_pf_fragment_exit_back"));
		transaction.replace(EfunResourceUtil.findViewIdByName(FragmentContainerManager.this,"child_fragment"), fragment, tag);
		transaction.addToBackStack(null);
		transaction.commit();
		Transfer.replaceFragment(FragmentContainerManager.this);
	}

	// true when a child fragment with this tag exists but is not visible
	private boolean isHidden(String tag){
		// Returns false when no child fragment has this tag, and true when
		// one exists but is hidden, which is what onBackPressed treats as a deeper page.
		return ((StackFragment)manager.findFragmentByTag("stack")).getChildFragmentManager().findFragmentByTag(tag) == null ? false : !((StackFragment)manager.findFragmentByTag("stack")).getChildFragmentManager().findFragmentByTag(tag).isVisible();
	}
	@Override 
	public void onBackPressed() {
		if(isCanOnBack){
			// Any of these tagged pages that exists but is not visible counts as a page beneath
			// the current one, so the stack goes back one step. When none of these tags is
			// present, or all that are present are visible, the activity finishes.
			if(isHidden("summary") || isHidden("game") || isHidden("cs") || isHidden("pay")|| isHidden("u_info")){
				getCurrentStackFragment().goBack();
			}else{
				this.finish();
			}
		}
	}

	public boolean isCanOnBack() {
		return isCanOnBack;
	}

	public void setCanOnBack(boolean isCanOnBack) {
		this.isCanOnBack = isCanOnBack;
	}

	public HashMap<String, Object> getMap() {
		return map;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The super call runs first. The "cs_ask" lookup is part of the condition, so a result is
		// dropped here when that page is not attached.
		super.onActivityResult(requestCode, resultCode, data);
		Log.i("efun", "======FragmentContainer:onActivity");
		// These request codes, or result code 724 with any request, are forwarded to the child
		// fragment tagged "cs_ask" when it is attached.
		if((requestCode == 711 || requestCode == 712 || 
				requestCode == 714 ||  requestCode == 715 
				|| requestCode == 716 || requestCode == 717 || requestCode == 718
				|| resultCode == 724)
				&& ((StackFragment)manager.findFragmentByTag("stack")).getChildFragmentManager().findFragmentByTag("cs_ask") != null
			)
		    ((StackFragment)manager.findFragmentByTag("stack")).getChildFragmentManager().findFragmentByTag("cs_ask").onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		// Tracking cleanup runs before super.onDestroy and pairs with TrackingUtils.init in
		// onCreate.
		TrackingUtils.destory();
		Log.i("efun", "======FragmentContainer:onDestory");
		super.onDestroy();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Only the superclass handles the change. The frame size computed in onCreate is not
		// recalculated here.
		super.onConfigurationChanged(newConfig);
		
	}
	 
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Log.i("efun", "======FragmentContainer:onSaveInstanceState");
		// Stores the map, which may be null, under the same key that onCreate reads back after
		// recreation.
		outState.putSerializable(
				"KEY_COLLECTION", map);
	}
	
}
