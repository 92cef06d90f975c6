/*
 * Shows a ShowRoleView as an overlay window pinned to the top-left corner through the
 * WindowManager. The overlay spans the full width, and its height comes from Controls, chosen by
 * the current orientation. It is removed by whichever comes first: a tap on the logout image
 * (which also opens PageContainer), a 5-second delayed task, or onDestroy. Every removal path sets
 * wm and roleView to null, so a later path sees null and does nothing. The one shared instance
 * from getInstances holds this state, and createView must run before onDestroy has anything to
 * remove.
 */
package com.talnora.os.ui.view.widow;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.LinearLayout;

import com.talnora.os.control.Controls;
import com.talnora.os.ui.PageContainer;
import com.talnora.os.ui.view.ShowRoleView;

import java.util.Timer;

public class EfunWindowView {
	private Timer timer;
	private Context mContext;
	Handler handler = null;
	private  LinearLayout layout = null; 
	private  WindowManager wm = null;
	private  Context context = null;
	private  LayoutParams wmParams = null;
	private WindowManager mWindowManager;
	private ShowRoleView roleView = null;
	public static EfunWindowView efunWindowView;
	
	private EfunWindowView(){
		
	}
	
	/**
	 * Creates the shared instance on the first call and returns that same object on every later
	 * call.
	 */
	public static EfunWindowView getInstances(){
		if (efunWindowView==null) {
			efunWindowView = new EfunWindowView();
		}
		return efunWindowView;
	}
	
  public void createView() {
     wm = (WindowManager) Controls.instance().getContext().getSystemService(Context.WINDOW_SERVICE);  
		wmParams = new LayoutParams();
		// The window type is given as a raw number, not a named constant.
		wmParams.type = 1999;
		wmParams.format = PixelFormat.RGBA_8888;
		wmParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_NOT_TOUCH_MODAL;
		wmParams.gravity = Gravity.LEFT | Gravity.TOP;
		wmParams.x = 0;
		wmParams.y = 0;
	    roleView = new ShowRoleView(Controls.instance().getContext());
	  // Width is always MATCH_PARENT; only the height differs between the portrait and landscape
	  // values from Controls.
	  if (Controls.instance().isPortrait()) {
		  wmParams.width =LayoutParams.MATCH_PARENT;
	      wmParams.height = Controls.instance().getPortraitHeight();
	} else {
		wmParams.width =LayoutParams.MATCH_PARENT;
	      wmParams.height = Controls.instance().getLandscapeHeight();
	}
	  
	  // The view is added only if the window service was obtained; the flag and format changes
	  // after addView are made on the params object only.
	  if(wm !=null){
			wm.addView(roleView, wmParams);
			wmParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE |  
					LayoutParams.FLAG_NOT_TOUCHABLE;
			wmParams.format = PixelFormat.TRANSLUCENT;
		}
	  
	  
	  //转切按钮
	  roleView.getLogoutImageView().setOnClickListener(new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Removing the view and nulling both fields stops the timed task and onDestroy from
			// removing it a second time.
			if(wm !=null){
				wm.removeViewImmediate(roleView);
				wm =null;
				roleView = null;
			}
			Intent intent = new Intent(Controls.instance().getContext(), PageContainer.class);
			Controls.instance().getContext().startActivity(intent); 
		}
	});
	  
	  //时间设置 5秒移除
	  handler = new Handler();
	  Runnable removeOverlay = new Runnable(){  
	      public void run() {  
	    	  // Both fields are checked because a logout tap may already have removed the view and
	    	  // cleared them.
	    	  if(wm !=null &&roleView!=null){
					wm.removeViewImmediate(roleView);
					wm =null;
					roleView = null;
				}
	      }  
	  };
	  // 5000 ms, so the overlay closes itself 5 seconds after createView unless it was removed
	  // earlier.
	  handler.postDelayed(removeOverlay, 5000);
}  
  
  public void onDestroy(){
		// Removal runs only while Controls still has a context; otherwise it just logs and leaves
		// the fields as they are.
		if (Controls.instance().getContext() != null) {
			Log.i("yang", "context is not null"); 
			if(wm !=null &&roleView!=null){
				wm.removeViewImmediate(roleView);
				wm =null;
				roleView = null;
			}
		}else{
			Log.i("yang", "context is null");  
		}
	} 
}
