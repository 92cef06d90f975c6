/*
 * Hosts the Unity game as its Android activity and bridges the game's script calls to native
 * services. onCreate initialises the static helpers with this activity, starts and binds the push
 * service, registers a battery receiver and numbered platform functions, and in debuggable builds
 * checks the push meta-data. Most public methods are one-line calls the game makes into these
 * helpers. The lifecycle callbacks forward each event to the Unity object GameMain and then to
 * PlatformHelper. Dialogs are Runnables that run at once on the UI thread captured in onCreate, or
 * are posted with runOnUiThread from any other thread.
 */
package com.obvifen.x3dgame;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.obvifen.x3dgame.lib.BatteryReceiver;
import com.obvifen.x3dgame.lib.DoNetRequest;
import com.obvifen.x3dgame.lib.IflytekSoundRecorderHelper;
import com.obvifen.x3dgame.lib.ImagePicker;
import com.obvifen.x3dgame.lib.ImagePickerHelper;
import com.obvifen.x3dgame.lib.JpushHelper;
import com.obvifen.x3dgame.lib.LocationHelper;
import com.obvifen.x3dgame.lib.MiPushHelper;
import com.obvifen.x3dgame.lib.NotificationHelper;
import com.obvifen.x3dgame.lib.PlatformHelper;
import com.obvifen.x3dgame.lib.PlatformInterface;
import com.obvifen.x3dgame.lib.PlatformInterfaceManager;
import com.obvifen.x3dgame.lib.SoundRecorderHelper;
import com.obvifen.x3dgame.lib.Unity3DHelper;
import com.obvifen.x3dgame.lib.WXVoiceHelper;
import com.obvifen.x3dgame.lib.WebViewHelper;
import com.tencent.bugly.crashreport.CrashReport;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class X3DGameActivity extends UnityPlayerActivity 
{
	/**
	 * Static, so it is shared by every instance of this activity; onDestroy unregisters it only
	 * while non-null and then clears it.
	 */
	private static BatteryReceiver batteryReceiver = null;
    /**
     * Binding to PushService made in onCreate; its callbacks hand the binder to
     * NotificationHelper. Static as well, and cleared in onDestroy after unbinding.
     */
    private static ServiceConnection mPushServiceConnection;

    private static String TAG = "x3dgame";
    
    /**
     * Set to this activity in onCreate; the dialogs, clipboard and package lookups use it, so none
     * of them may run before onCreate.
     */
    private Context mContext = null;
    /**
     * Text shown by checkPushParamHandler. isPushParamValid appends one sentence per problem it
     * finds, while the two registration-ID getters replace the whole text with a single message.
     */
    private String checkPushParamLog = "";
    /**
     * Thread that ran onCreate, i.e. the main thread; isInUIThread compares against it to choose
     * between running a dialog Runnable directly and posting it.
     */
    private Thread m_uiThread;
    
    @Override protected void onCreate (Bundle savedInstanceState)
	{
	    Log.v(TAG, "onCreate");
		super.onCreate(savedInstanceState); 
		
		mContext = this;
		m_uiThread = Thread.currentThread();
		
		// Each helper receives this activity before any registered platform function or bridge
		// method below can call into it.
		ImagePickerHelper.init(this);
		Unity3DHelper.init(this);
		WXVoiceHelper.init(this);
		SoundRecorderHelper.init(this);
		LocationHelper.init(this);
		JpushHelper.init(this);
		MiPushHelper.init(this);
		DoNetRequest.init(this);
		IflytekSoundRecorderHelper.init(this);
        
        try
         { 
	       // Crash reporting starts only when the manifest meta-data sets openBugly to true;
	       // Bundle.getBoolean returns false for an absent key, and a null metaData bundle skips
	       // the check entirely.
	       ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(),PackageManager.GET_META_DATA);
	       if(appInfo.metaData != null && appInfo.metaData.getBoolean("openBugly"))
	       {
	           CrashReport.initCrashReport(getApplicationContext(), "900002169", false);  
	       }    
		 }
		 catch (PackageManager.NameNotFoundException e) 
		 {
		     e.printStackTrace();   
		 }    
        
        // The same intent first starts the service, so it stays running after an unbind, and is
        // then used to bind to it below.
        Intent startPushServiceIntent = new Intent(this, com.obvifen.x3dgame.PushService.class);
        // The Name extra carries this class's package name, com.obvifen.x3dgame.
        startPushServiceIntent.putExtra("Name", com.obvifen.x3dgame.X3DGameActivity.class.getPackage().getName());
        startService(startPushServiceIntent);
        
    	mPushServiceConnection = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
            	// Passing null on disconnect leaves NotificationHelper without a service until
            	// onServiceConnected runs again.
            	NotificationHelper.setNotificationService(name, null);
            }
            
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
            	NotificationHelper.setNotificationService(name, service);
            	NotificationHelper.setForgroundProcName(getPackageName());
            	
            }
        };
        // BIND_AUTO_CREATE creates the service if needed; the connection callbacks above arrive
        // later on the main thread, not during this call.
        bindService(startPushServiceIntent, mPushServiceConnection, Context.BIND_AUTO_CREATE);
        
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current battery
        // state right after registration and then each change.
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);  
        batteryReceiver = new BatteryReceiver();
        registerReceiver(batteryReceiver, intentFilter);

        // Handlers are keyed by integer and run when the game calls CallPlatformFunc with that
        // key; data is the game's argument string and the returned string goes back to the game.
        // Key 1 returns the network type.
        PlatformInterfaceManager.Instance().RegistPlatformFunc(1, new PlatformInterface() {
            public String PlatformFunc(String data, int call_id) {
            	return Unity3DHelper.GetNetWorkType();
            }
        });
        
        PlatformInterfaceManager.Instance().RegistPlatformFunc(2, new PlatformInterface() {
            public String PlatformFunc(String data, int call_id) 
            {
        	     // Key 2 returns the app's versionName, or null when the manifest has none or the
        	     // package lookup fails.
        	     PackageManager pm = mContext.getPackageManager();
        	     try 
        		 {
        		     PackageInfo info = pm.getPackageInfo(mContext.getPackageName(), 0);
        		     String version = info.versionName;

        		     if(version != null)
        		     {
        		         return version;   
        		     }
        	     } 
        		 catch (PackageManager.NameNotFoundException e) 
        		 {
        	         e.printStackTrace();
        	     }
        			
        	     return null;
            }
        });
        
        PlatformInterfaceManager.Instance().RegistPlatformFunc(3, new PlatformInterface() {
            public String PlatformFunc(String data, int call_id) 
            {
            	// Key 3 returns the same channel id as getChannelId.
            	return PlatformHelper.getChannelId();
            }
        });
        
        PlatformInterfaceManager.Instance().RegistPlatformFunc(5, new PlatformInterface() {
            public String PlatformFunc(String data, int call_id) 
            {
                try  
                {  
                    // Key 5 expects JSON such as
                    // {"startHour":9,"startMin":0,"endHour":22,"endMin":30}; if any of the four
                    // integers is missing or not a number, the JSONException is caught and no
                    // accept time is set. It returns null either way.
                    JSONObject jo = new JSONObject(data);  
                    int startHour = jo.getInt("startHour");  
                    int startMin = jo.getInt("startMin");  
                    int endHour  = jo.getInt("endHour");  
                    int endMin = jo.getInt("endMin");  
                    Log.e("Mipush SetTime","startHour: " +startHour + "startMin: " +startMin +"endHour: " +endHour + "endMin: " +endMin);
                    MiPushHelper.SetAcceptTime(startHour,startMin,endHour,endMin);
                }  
                catch (JSONException e)   
                {  
                    e.printStackTrace();  
                }  
            	return null;
            }
        });
        
        PlatformInterfaceManager.Instance().RegistPlatformFunc(16, new PlatformInterface() {
            public String PlatformFunc(String data, int call_id) 
            {
            	// Key 16 takes a colon-separated list of process-name fragments; when any of them
            	// is found running, it shows a non-cancellable dialog whose only button exits the
            	// process. It returns null either way.
            	boolean hasIllegalApp = isRunningIllegalApp(data);
                if(hasIllegalApp)
                {
                    if(isInUIThread())
                    {
                        FindIllegalAppHandler.run();
                    }
                    else
                    {
                        runOnUiThread(FindIllegalAppHandler);
                    }
                }
                
            	return null;
            }
        });
        
        PlatformInterfaceManager.Instance().RegistPlatformFunc(16, new PlatformInterface() {
            public String PlatformFunc(String data, int call_id) 
            {
            	boolean hasIllegalApp = isRunningIllegalApp(data);
                if(hasIllegalApp)
                {
                    if(isInUIThread())
                    {
                        FindIllegalAppHandler.run();
                    }
                    else
                    {
                        runOnUiThread(FindIllegalAppHandler);
                    }
                }
                
            	return null;
            }
        });
        // PlatformHelper is initialised after the platform functions are registered and before the
        // debug-only push check.
        PlatformHelper.init(new com.obvifen.platform.PlatformSdk(this));
        
        // The meta-data check runs only in debuggable builds; when it fails, the message it built
        // in checkPushParamLog is shown in a dialog that exits the app on confirm.
        if(isApkDebugable(mContext))
        {
            Log.e(TAG, "running debug mode, try to check push params");
            if(!isPushParamValid())
            {
                if(isInUIThread())
                {    
                    checkPushParamHandler.run();
                }
                else
                {
                    runOnUiThread(checkPushParamHandler);
                }
            }
            
        }
        else
        {
            Log.e(TAG, "running release mode");
        }
	}
	
	public boolean isInUIThread()
	{
	    // Identity comparison with the thread saved in onCreate; returns false before onCreate has
	    // run, because the field is still null then.
	    return m_uiThread == Thread.currentThread();
	}
	
	public String getOsType()
	{
		// Returns the device id from Unity3DHelper.
		return Unity3DHelper.getDeviceId();
	}
	
	public String getDeviceModel()
	{
		return Unity3DHelper.getDeviceModelWithManu();
	}
	
	public void DoGetRequest(String url){
		Log.e("x3dgame", "DoGetRequest url = " + url);
		DoNetRequest.DoGetRequest(url);
	}
	
	public void OpenLogin() {
		PlatformHelper.openLogin();
	}
	
	public void OpenYYBLogin(int callbackFailed) {
        PlatformHelper.openYYBLogin(callbackFailed);
    }
	
	public void Logout(String extend){
		PlatformHelper.logout(extend);
	}
	
	public void SendStatistic(int type, String msg) {
		PlatformHelper.sendSDKStatistic(type, msg);  
	}
	
	public void OpenUserPanel() {
		PlatformHelper.openUserPanel();
	}

	public void OpenPay(final int chargeId, final int amount, final int rate, final int server_index,
			final int productId, final int role_index, final String platformToken, 
			final String platformUserId, final String platformUserName, final String currencyName,
			final float currencyRate, final String ioid, final String extraInfo, final String productName, 
			final String productDesc, final String serverName) 
	{
		PlatformHelper.openPay(chargeId, amount, rate, server_index, productId, 
			role_index, platformToken, platformUserId, platformUserName, currencyName, 
			currencyRate, ioid, extraInfo, productName, productDesc, serverName);
	}

	public void setUserInfo(final int role_created, final int level, final int amount, 
			final String role_index, final String role_name, final String server_index, 
			final String server_name, final int reason, final String ioid) 
	{
		PlatformHelper.setUserInfo(role_created, level, amount, role_index, 
			role_name, server_index, server_name, reason, ioid);
	}
	
	public String getChannelId() 
	{
		// The same value that platform function key 3 returns through CallPlatformFunc.
		return PlatformHelper.getChannelId();
	}
	
	public void RebootApplication()
	{
	    // startActivity is issued before System.exit(0) ends the current process, so the launch
	    // request is already with the system when this process terminates; CLEAR_TOP keeps the
	    // relaunch from stacking a second copy of the activity.
	    Intent launchIntent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(launchIntent);
        System.exit(0);
	}
	
	public void exitDialog(){  
		Log.d("Jave diaoyong","exitdialog");
		
		// When the platform SDK has its own exit flow, it replaces the local dialog, and its
		// callback sends QuitGame to GameMain; the confirmation dialog below is then never shown.
		if (PlatformHelper.isSdkExit())
		{
			PlatformHelper.doSdkQuit(new Runnable() {
				
				@Override
				public void run() {
					UnityPlayer.UnitySendMessage("GameMain", "QuitGame", "quit");

				}
			});
			return;
		}

		
		// Dialogs must be built on the UI thread, and the game may call this from its own thread,
		// so the handler is posted in that case.
		if(isInUIThread())
		{
			exitDialogHandler.run();
		}
		else
		{	
			runOnUiThread(exitDialogHandler);
		}
    }
	/**
	 * Confirming sends QuitGame to GameMain and leaves the shutdown to the game itself; cancelling
	 * only dismisses the dialog.
	 */
	private Runnable exitDialogHandler = new Runnable() {
		@Override
		public void run() {
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			builder.setMessage("是否确认退出游戏？");
			builder.setTitle("提示");
			
			builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					Log.e("x3dgame", "GameMain -- > QuitGame");
					UnityPlayer.UnitySendMessage("GameMain", "QuitGame", "quit");
				}
			});

			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				    dialog.dismiss();
				}
			});
			
			builder.create().show();
		}
	};
	
	/**
	 * idx names a scheduled notification so unscheduleNotification can later cancel that same one.
	 */
	public void scheduleNotification(int idx, int delay, String msgTitle, String msgBody, int repeate)
	{
		NotificationHelper.scheduleNotification(idx, delay, msgTitle, msgBody, repeate);
	}
	
	public void unscheduleNotification(int idx)
	{
		NotificationHelper.unscheduleNotification(idx);
	}
	
	public void unscheduleAllNotifications()
	{
		NotificationHelper.unscheduleAllNotifications();
	}
	
	public void readyForNotificationService()
	{
		NotificationHelper.readyForNotificationService();
	}
	
	public void TakePhoto(String str)
	{
		Log.e("x3dgame", "takePhoto begin and type = " + str);
		// Starts the ImagePicker activity with the caller's string in the type extra; because it
		// uses startActivity, not startActivityForResult, no result comes back to onActivityResult
		// here.
		Intent intent = new Intent(mContext, ImagePicker.class);  
		intent.putExtra("type", str);
		startActivity(intent); 
	} 

	public void openPhotoLibrary()
	{
		Log.d("_________", "HELLO -> openPhotoLibrary");
		// Results for ImagePickerHelper's request codes are routed back to it by onActivityResult
		// below.
		ImagePickerHelper.openPhotoLibrary();
	}

	public void openCamera()
	{
		Log.d("_________", "HELLO -> openCamera");
		ImagePickerHelper.openCamera();
	}

	public boolean resizeJpegImage(String src_jpeg_file_path, String dest_jpeg_file_path, int maxPixel, int maxKb, int scale)
	{
		Log.d("_________", "HELLO -> resizeJpegImage");
		Log.d("____", "HELLO ->" + src_jpeg_file_path + "   " + dest_jpeg_file_path);
		return ImagePickerHelper.resizeJpegImage(src_jpeg_file_path, dest_jpeg_file_path, maxPixel, maxKb, scale); 
	}
	
	public void setWXKey( String aKey )
	{
		WXVoiceHelper.setWXKey( aKey );
	}
	
	public void VoiceSetPath( String path )
	{
	    // The Voice* methods drive IflytekSoundRecorderHelper, while startRecord and the methods
	    // after it use SoundRecorderHelper; the two recorders are separate.
	    IflytekSoundRecorderHelper.SetPath( path );
	}
	
	public void VoiceStart()
	{
	    IflytekSoundRecorderHelper.VoiceStart();
	}
	
	public void VoiceStop()
	{
	    IflytekSoundRecorderHelper.VoiceStop();
	}
	
	public void VoiceCancel()
	{
	    IflytekSoundRecorderHelper.VoiceCancel();
	}

	public void startRecord( String path)
	{
		SoundRecorderHelper.startRecord(path);
	}
	
	public void stopRecord()
	{
		SoundRecorderHelper.stopRecord();
	}
	
	public void playRecord(String path, String url)
	{
		SoundRecorderHelper.playRecord(path, url);
	}
	
	public void endRecord()
	{
		SoundRecorderHelper.endRecord();
	}
	
	public void startUpdatingLocation()
	{
	    LocationHelper.startUpdatingLocation();
	}
	
	public void stopUpdatingLocation()
	{
	    LocationHelper.stopUpdatingLocation();
	}
	
	public double getLatitude()
	{
	    return LocationHelper.getLatitude();
	}
	
	public double getLongitude()
	{
	    return LocationHelper.getLongitude();
	}
	
	public boolean isPendingUpdate()
	{
	    return LocationHelper.isPendingUpdate();
	}
	
	public void setPendingUpdate(boolean p)
	{
	    LocationHelper.setPendingUpdate(p);
	}
	
	public double calcGPSDistance(float laa, float loa, float lab, float lob)
	{
	    return LocationHelper.calcGPSDistance(laa, loa, lab, lob);
	}
	
	/**
	 * Non-cancellable, so back or outside taps cannot dismiss it; its only button exits the
	 * process with System.exit(0).
	 */
	private Runnable FindIllegalAppHandler = new Runnable() {
        @Override
        public void run() {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setMessage("检测到您的手机上正在运行外挂程序，请关闭后再运行游戏？");
            builder.setCancelable(false);
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    System.exit(0);
                }
            });
            
            
            builder.create().show();
        }
    };
    
    /**
     * Reads checkPushParamLog when the Runnable runs, not when it is posted; like the illegal-app
     * dialog, it can only be closed by exiting the process.
     */
    private Runnable checkPushParamHandler = new Runnable() {
        @Override
        public void run() {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setMessage(checkPushParamLog);
            builder.setCancelable(false);
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    System.exit(0);
                }
            });
            
            
            builder.create().show();
        }
    };
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		
		// The image picker's request codes go back to it. Every other code goes to the platform SDK.
		switch (requestCode) 
		{
			case ImagePickerHelper.REQUEST_PHOTO_LIBRARY:
			case ImagePickerHelper.REQUEST_CAMERA:
			{
				Log.d( String.valueOf(requestCode)  + " " + String.valueOf(resultCode), ">>>>> onActivityResult");
				ImagePickerHelper.onPickFinish(requestCode, resultCode, data);
				break;
			}
			
			default:
			{
				PlatformHelper.onActivityResult(requestCode, resultCode, data);
				break;
			}
		}
	}
	
	public int getNumberOfCPUCores()
	{
		return Unity3DHelper.getNumberOfCPUCores();
	}
	
	public int getCPUMaxFreqKHz()
	{
		return Unity3DHelper.getCPUMaxFreqKHz();
	}
	
	public long getNativeHeapAllocateSize()
	{
		return Unity3DHelper.getNativeHeapAllocateSize();
	}
	
	public long getNativeHeapSize()
	{
		return Unity3DHelper.getNativeHeapSize();
	}

	public long getNativeHeapFreeSize()
	{
		return Unity3DHelper.getNativeHeapFreeSize();
	}
	
	public String getSdcardRootPath()
	{
		return Unity3DHelper.getSdcardRootPath();
	}
	
	public byte[] readBytesFromAssets(String srcFilePath)
	{
		return Unity3DHelper.readBytesFromAssets(srcFilePath);
	}
	
	public long getSDCardAvailaleSize()
	{
		return Unity3DHelper.getSDCardAvailaleSize();
	}
	
	public boolean checkSDCardUsable()
	{
		return Unity3DHelper.checkSDCardUsable();
	}
	
	public long getVailMemory()
	{
		return Unity3DHelper.getVailMemory();
	}
	
	public boolean exportResourceFile2OtherPath(String srcFilePath, String destFilePath, boolean forceWrite)
	{
		return Unity3DHelper.exportResourceFile2OtherPath(srcFilePath, destFilePath, forceWrite);
	}

	public boolean exportResourceFile(String srcFilePath, boolean forceWrite)
	{
		return Unity3DHelper.exportResourceFile(srcFilePath, forceWrite);
	}

	public boolean exportResourceDirectory(String resFilePath, boolean forceWrite)
	{
		return Unity3DHelper.exportResourceDirectory(resFilePath, forceWrite);
	}
	
	public float getScreenWidth()
	{
		return Unity3DHelper.getScreenWidth();
	}
	
	public float getScreenHeight()
	{
		return Unity3DHelper.getScreenHeight();
	}
	
	public float getScreenMetricsWidth()
	{
		return Unity3DHelper.getScreenMetricsWidth();
	}
	
	public float getScreenMetricsHeight()
	{
		return Unity3DHelper.getScreenMetricsHeight();
	}		
	
	public float getScreenInches()
	{
		return Unity3DHelper.getScreenInches();
	}

	public int getDPI()
	{
		return Unity3DHelper.getDPI();
	}
	
	public String getLocalIpAddress()
	{
		return Unity3DHelper.getLocalIpAddress();
	}
	
	public String getMacAddress()
	{
		return Unity3DHelper.getMacAddress();
	}
	
	public void openLink(String strUrl)
	{
		Unity3DHelper.openLink(strUrl);
	}
	
	public boolean isWifiConnected()
	{
		return Unity3DHelper.isWifiConnected();
	}
	
	public boolean is3GConnected()
	{
		return Unity3DHelper.is3GConnected();
	}
	
	public boolean is2GConnected()
	{
		return Unity3DHelper.is2GConnected();
	}
	
	public boolean is4GConnected()
	{
		return Unity3DHelper.is4GConnected();
	}
	
	public boolean isInternetConnected()
	{
		return Unity3DHelper.isInternetConnected();
	}
	
	public String getSdkVersion()
	{
		return Unity3DHelper.getSdkVersion();
	}
	
	public String getAndroidVersion()
	{
		return Unity3DHelper.getAndroidVersion();
	}
	
	/**
	 * Returns true for any existing path, directory as well as file; an exception, such as a null
	 * path in the File constructor, yields false.
	 */
	public boolean IsFileExist(String strFile)
	{
	     try
         {
	     	 File sdFile = new File(strFile);
             if (sdFile.exists())
	     	{
	     		return true;
	     	}
	     }
	     catch(Exception ex)
	     {

	     }
	     
	     return false;
	}
	
    public String CallPlatformFunc(final int key, final String jsonDataString, final int callid)
    {
    	// Dispatches to the handler registered under key in onCreate and returns its string; the
    	// ByString variant looks handlers up by a string key.
    	return PlatformInterfaceManager.Instance().CallPlatformFunc(key, jsonDataString, callid);
    }
    
    public String CallPlatformFuncByString(final String key, final String jsonDataString, final int callid)
    {
    	return PlatformInterfaceManager.Instance().CallPlatformFuncByString(key, jsonDataString, callid);
    }
    
    public void Jpush_Init()
    {
    	JpushHelper.initJpush();
    }
    
    public void Jpush_Stop()
    {
    	JpushHelper.stopJpush();
    }
    
    public void Jpush_Resume()
    {
    	JpushHelper.resumeJpush();
    }
    
    public String Jpush_GetRegistationID()
    {  
    	// The ID goes back to the game even when empty; in a debuggable build, an empty or null ID
    	// also replaces checkPushParamLog and shows the exit dialog.
    	String id = JpushHelper.getRegistationID();
    	
    	if(isApkDebugable(mContext))
        {
            Log.e(TAG, "running debug mode, try to check push params");
            if(id == null || id.isEmpty())
            {
                checkPushParamLog = "Jpush初始化失败，请检查对应的权限和参数是否正确";
                
                if(isInUIThread())
                {    
                    checkPushParamHandler.run();
                }
                else
                {
                    runOnUiThread(checkPushParamHandler);
                }
            }
        }
        else
        {
            Log.e(TAG, "running release mode");
        }
    	return id;
    }
    
    public void Jpush_SetTag(String mTag)
    {
    	JpushHelper.setTag(mTag);
    }
    
    public void Jpush_SetAlias(String mAlias)
    {
    	JpushHelper.setAlias(mAlias);
    }
    
    public void Jpush_SetPushTime(String m_days, String m_startTime, String m_endTime)
    {
    	JpushHelper.setPushTime(m_days, m_startTime, m_endTime);
    }
    
    public void CreateJPushLocalNotification(long style,String content,String title,long id_handler, long number)
    {
    	JpushHelper.CreateJPushLocalNotification(style, content, title, id_handler, number);
    }
    
    public void RemoveLocalNotificationById(long id_handler)
    {
    	JpushHelper.RemoveLocalNotificationById(id_handler);
    }
    
    public void ClearLocalNotification()
    {
    	JpushHelper.ClearLocalNotification();
    }

    //小米推送相关的函数
    public void MiPush_Init()
    {
        MiPushHelper.initMipush();
    }
    
    public void MiPush_Close()
    {
    	MiPushHelper.closeMipush();
    }
    
    public void MiPush_Pause()
    {
    	MiPushHelper.pauseMipush();
    }
    
    public void MiPush_Resume()
    {
    	MiPushHelper.resumeMipush();
    }
    
    public void MiPush_SetAlias(String alias)
    {
    	MiPushHelper.setAlias(alias);
    }
    
    public void MiPush_UnSetAlias(String alias)
    {
    	MiPushHelper.unSetAlias(alias);
    }

    public void MiPush_SetUserAccount(String userAccount)
    {
    	MiPushHelper.setUserAccount(userAccount);
    }

    public void MiPush_UnSetUserAccount(String userAccount)
    {
    	MiPushHelper.unSetUserAccount(userAccount);
    }
    
    public String MiPush_GetRegID()
    {
    	// Same debug check as Jpush_GetRegistationID, with its own message.
    	String id =  MiPushHelper.getRegID();
    	if(isApkDebugable(mContext))
        {
            Log.e(TAG, "running debug mode, try to check push params");
            if(id == null || id.isEmpty())
            {
                checkPushParamLog = "Mipush初始化失败，请检查对应的权限和参数是否正确";
                
                if(isInUIThread())
                {
                    
                    checkPushParamHandler.run();
                }
                else
                {
                    runOnUiThread(checkPushParamHandler);
                }
            }
        }
        else
        {
            Log.e(TAG, "running release mode");
        }
    	return id;
    }
    
    public String getPkgName()
    {
    	 // Reads this app's own PackageInfo and returns its package name, or null if the lookup
    	 // throws.
    	 PackageManager pm = mContext.getPackageManager();
    	 try {
    	      PackageInfo info = pm.getPackageInfo(mContext.getPackageName(), 0);
    	     return info.packageName;
    	     } catch (PackageManager.NameNotFoundException e) {
    	     e.printStackTrace();
    	     }
					
		return null;
    }
    
    public void showProgress(String msg) {
    	Unity3DHelper.showProgress(msg);
    }
    public void closeProgress() {
    	Unity3DHelper.closeProgress();
    }
    
    public String getManufacturer()
    {
        return Build.MANUFACTURER;
    }
    
    @Override protected void onStart()
	{
	    Log.v(TAG, "OnStart");
	    super.onStart();
	    // Each lifecycle callback calls the base class first, then sends the Unity object GameMain
	    // a message of the same name, then notifies PlatformHelper.
	    UnityPlayer.UnitySendMessage("GameMain", "OnStart", "");
		PlatformHelper.onStart();
	}
	
    @Override protected void onPause()
	{
	    Log.v(TAG, "OnPause");
		super.onPause();
		// Push pause and resume are forwarded only once JpushHelper reports that it has been
		// initialised.
		if(JpushHelper.HasInit())
		{
			JpushHelper.jpush_onPause();
		}
		
		UnityPlayer.UnitySendMessage("GameMain", "OnPause", "");
		
		PlatformHelper.onPause();
	}
	
    @Override protected void onStop()
	{
	    Log.v(TAG, "OnStop");
	    super.onStop();
	    UnityPlayer.UnitySendMessage("GameMain", "OnStop", "");
		PlatformHelper.onStop();
	}
	
    @Override protected void onRestart()
	{
	    Log.v(TAG, "OnRestart");
		super.onRestart();
		UnityPlayer.UnitySendMessage("GameMain", "OnRestart", "");
		PlatformHelper.onRestart();
	}
	
    private boolean m_hasFocus = false;
    @Override 
    public void onWindowFocusChanged( boolean aHasFocus )  
    {  
        super.onWindowFocusChanged( aHasFocus );  
        
        // Stored so onResume can tell whether the window currently has focus.
        m_hasFocus = aHasFocus;
    }
    
    @Override protected void 
    onResume()  
    {  
        Log.v(TAG, "OnResume");
        super.onResume();
        if(JpushHelper.HasInit())
        {
            JpushHelper.jpush_onResume();
        }
        UnityPlayer.UnitySendMessage("GameMain", "OnResume", "");
        // When the window is unfocused on resume, the base class receives a focus gain followed by
        // the stored loss, so the value it is left with still matches m_hasFocus.
        if(!m_hasFocus)
        {  
            super.onWindowFocusChanged(true);  
            super.onWindowFocusChanged(m_hasFocus);  
        }
        PlatformHelper.onResume();
    }
    
    public void copyToClipBoard(String str)
    {
    	Log.d("x3dgame", "copyToClipBoard text = " + str);
    	// The set runs on the UI thread so the game can call from any thread; setText replaces the
    	// current clipboard content with plain text.
    	runOnUiThread(new Runnable()
    	{
            public void run() 
            {
				android.content.ClipboardManager  c = (android.content.ClipboardManager)X3DGameActivity.this.mContext.getSystemService(Context.CLIPBOARD_SERVICE);
				c.setText(str);
            }
    	});
    }
    
    public String getTextFormClipBoard()
    {
    	Log.d("x3dgame", "getTextFormClipBoard");
    	ClipboardManager clipBoard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
		String resultString = "";
   	
		// No primary clip returns null, not an empty string, so callers must check for null.
		if (!(clipBoard.hasPrimaryClip()))
        {
            // The game may call from its own thread, so the toast is posted to the UI thread.
            runOnUiThread(new Runnable()
            {
                public void run()
                {
                    Toast.makeText(mContext, "剪贴板为空", Toast.LENGTH_SHORT).show();
                }
            });
            return null;
        }
        else
        {
	        // Each item is coerced to text and appended in order; items "ab" and "cd" return
	        // "abcd", and a clip with no items returns an empty string.
	        ClipData clipData = clipBoard.getPrimaryClip();
			int count = clipData.getItemCount();
			for (int i = 0; i < count; ++i)
			{
				ClipData.Item item = clipData.getItemAt(i);
	  			CharSequence str = item.coerceToText(mContext);
	  			resultString += str;

			}
        }
   	return resultString;
    }
    
    public int GetBatteryLevel()
    {
        return Unity3DHelper.getLevel();
    }

    public void openCrashReport()
    {
    }
    
    public void popUpdateAlertView(final String title, final String message, final String okString, final String cancelString, final String url)
    {
        // Runs the alert directly when already on the UI thread, otherwise posts it; the final
        // parameters let the Runnable capture them.
        if(isInUIThread())
        {
        	Unity3DHelper.popUpdateAlertView(title, message, okString, cancelString, url);
        }
        else
        {
        	runOnUiThread(new Runnable()
        	{
                public void run() 
                {
                	Unity3DHelper.popUpdateAlertView(title, message, okString, cancelString, url);
                }
        	});
        }
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		boolean bReturn=true;
		// Returning true consumes the back key, so the base activity never finishes on back;
		// exitDialog decides what happens instead.
		if(KeyEvent.KEYCODE_BACK == keyCode)
		{
			exitDialog();
		}
		else 
		{
			// Other keys keep the base handling and its return value.
			bReturn = super.onKeyDown(keyCode, event);
		}
		
		return bReturn;
	}
    
    @Override protected void onDestroy()
	{
	    Log.v(TAG, "onDestroy");
        
	    // unregisterReceiver throws for a receiver that is not registered, hence the null check
	    // paired with clearing the static field.
	    if(batteryReceiver != null)
	    {
	    	unregisterReceiver(batteryReceiver);
	    	batteryReceiver = null;
	    }
	    
	    NotificationHelper.unbindService();
	    if (mPushServiceConnection != null) 
	    {
            unbindService(mPushServiceConnection);
            mPushServiceConnection = null;
        }

	    // PlatformHelper.exit runs before super.onDestroy, while the activity is still valid.
	    PlatformHelper.exit();
	    
		super.onDestroy();
	}

    @Override public void onConfigurationChanged(Configuration newConfig)
	{
        Log.v(TAG, "onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
    }
        
    @Override protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		// Intents delivered to the already running activity are forwarded to PlatformHelper.
		PlatformHelper.onNewIntent(intent);
	}
    
    /**
     * The screenshot file is decoded and then deleted (see getDiskBitmap) before it is inserted
     * into the gallery. When decoding returns null or the gallery insert fails, nothing is saved
     * and no toast is shown.
     */
    public void updatePhoto(final String fileName)
    {
    	Log.e("x3dgame", "updatephoto : " + fileName);
    	runOnUiThread(new Runnable(){
            public void run() {
            	Bitmap bitmap = getDiskBitmap(fileName);
            	if(bitmap != null)
            	{
            		// insertImage stores the bitmap as a new gallery image titled myPhoto and
            		// returns its content URI as a string, or null on failure.
            		String imgUrl = MediaStore.Images.Media.insertImage(mContext.getContentResolver(),bitmap, "myPhoto", "");
            		Log.e("x3dgame","save to library url : " + imgUrl); 
            		if(imgUrl == null)
            		{
            			return; // not saved (e.g. no storage permission)
            		}

            		// The scan broadcast carries the content URI returned by insertImage.
            		Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri contentUri = Uri.parse(imgUrl);
                    mediaScanIntent.setData(contentUri);
            		mContext.sendBroadcast(mediaScanIntent);
            		
            		Toast.makeText(mContext, "截图已保存到相册中", Toast.LENGTH_SHORT).show();
            	}
            }
        });
    }

    /**
     * Queries the URI and reads the DATA column of its single row; a null URI, zero rows or
     * several rows give null, and a null cursor raises IllegalArgumentException. The cursor is
     * closed in every case through finally.
     */
    private String getFilePathByContentResolver(Context context, Uri uri) {

        if (null == uri) {
            return null;
        }
        String filePath  = null;
        Cursor c = context.getContentResolver().query(uri, null,null, null, null);
        if (null == c) {
            throw new IllegalArgumentException(
                    "Query on " + uri + " returns null result.");
        }
        try {
            if ((c.getCount() != 1) || !c.moveToFirst()) {
            } else {
                filePath = c.getString(
                c.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } finally {
            c.close();
        }
        return filePath;
    }

    /**
     * Returns null when the path does not exist or decoding fails. An existing file is deleted
     * after decoding whether or not a bitmap came out, and a null path throws inside the try and
     * also yields null.
     */
    private Bitmap getDiskBitmap(String pathString)  
    {  
      Bitmap bitmap = null;  
      try 
      {  
    	File file = new File(pathString);  
        if(file.exists())  
        {  
          bitmap = BitmapFactory.decodeFile(pathString);  
          file.delete(); // 删除文件  
        }
      } catch (Exception e) {  
        e.printStackTrace();  
      }   
      return bitmap;  
    }
    public void OpenBowser(String url)
    {
    	Log.e("openBrowser", "url = " + url);
    	// Opens the WebViewHelper activity with the URL in a url extra; only startActivity itself
    	// is posted to the UI thread.
    	Intent intent = new Intent(this,WebViewHelper.class);
    	Bundle bundle = new Bundle();
		bundle.putString("url", url);
		intent.putExtras(bundle);
    	runOnUiThread(new Runnable(){
            public void run() {
            	X3DGameActivity.this.startActivity(intent);
            }
        });
    	
    }
	public boolean isRunningIllegalApp(String str)
	{
		boolean result = false;
		// "cheat:speed" splits into two fragments, while an empty string gives one empty fragment,
		// which the loop below skips, so the result is false.
		String[]illegalNames = str.split(":");
		try
		{
			if(illegalNames.length > 0)//若外挂列表为空则直接返回false
			{
				ArrayList<String> runningPackages = new ArrayList<String>();
				ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
				
				// getRunningAppProcesses may return null, so the null check keeps the loop from
				// failing; process names from both lists are gathered into runningPackages.
				List<ActivityManager.RunningAppProcessInfo> runningProcesses = activityManager.getRunningAppProcesses();
				if(runningProcesses != null)
				{
					for (int i = 0; i < runningProcesses.size(); i++) 
					{
						String runningProcess = runningProcesses.get(i).processName;
						runningPackages.add(runningProcess);
						Log.d(TAG, "runningProcess : " + runningProcess);
					}
				}
				 
				// Requests at most 64 running services; the process of each is added to the same
				// list as the process names.
				List<ActivityManager.RunningServiceInfo> runningServices = activityManager.getRunningServices(64);
				if(runningServices != null)
				{
					for (int i = 0; i < runningServices.size(); i++)
					{
						String runningService = runningServices.get(i).process;
				
						runningPackages.add(runningService);
						Log.d(TAG, "runningService : " + runningService);
					}
				}
				
				for( int i =0;i<illegalNames.length;i++)
				{
					String illegalProcess = illegalNames[i];
					// an empty entry would match every process
					if(illegalProcess.isEmpty())
					{
						continue;
					}
					for(int j = 0; j < runningPackages.size(); j++)
					{
						String runningPackage = runningPackages.get(j);
						// Substring match, so the fragment "speed" matches "com.x.speedtool". The
						// break only stops scanning processes for this fragment; the outer loop
						// still checks the rest, and result never returns to false.
						if(runningPackage.contains(illegalProcess))
						{
							result = true;
							break;
						}
					}
				}
			}
			else
			{//若外挂列表为空则直接返回false
				result = false;
			}
		}
		catch(Exception e)
		{
			result = false;
			Log.e(TAG, "error : " + e.getStackTrace());
		}
		
		return result;
	}
	
	public boolean isApkDebugable(Context context) 
	{
	    try 
	    {
	        ApplicationInfo info = context.getApplicationInfo();
	        // True when the FLAG_DEBUGGABLE bit is set in the application flags.
	        return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	    } catch (Exception e) {
	        
	    }
	    return false;
	}
    
	public boolean isPushParamValid()
	{
	    // Both try blocks always run, so every problem is appended to checkPushParamLog. A missing
	    // metaData bundle or key raises a NullPointerException, which the catch reports as not
	    // configured in the manifest.
	    boolean isValid = true;
	    
	    try
        { 
           ApplicationInfo appInfo = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(),PackageManager.GET_META_DATA);
           String MiPush_AppID = appInfo.metaData.getString("MIPUSH_APPID");
           String MiPush_Token = appInfo.metaData.getString("MIPUSH_TOKEN");
           
           // A value equal to these fixed strings is reported as incorrect; when both MIPUSH
           // values match, two sentences are appended and the JPUSH check still runs.
           if(MiPush_AppID.equals("Obvifen_AAA"))
           {
               isValid = false;
               checkPushParamLog += "mipush_appid参数不正确. ";
           }
           
           if(MiPush_Token.equals("Obvifen_BBB"))
           {
               isValid = false;
               checkPushParamLog += "mipush_token参数不正确. ";
               
           }
           
        } 
       	catch (Exception e) 
       	{
       	    isValid = false;
       	    checkPushParamLog += "mipush参数未配置到AndroidMainfest.xml. ";
       	    Log.e(TAG, "isPushParamValid error : " + e.getStackTrace());
       	}
	    
	    try
        { 
           // The manifest is read again here so a failure in the first block cannot skip this
           // check.
           ApplicationInfo appInfo = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(),PackageManager.GET_META_DATA);
           String Jpush_AppID = appInfo.metaData.getString("JPUSH_APPKEY");
           
          if(Jpush_AppID.equals("XXX"))
           {
               isValid = false;
               checkPushParamLog += "jpush_appid参数不正确. ";
           }   
        } 
        catch (Exception e) 
        {
            isValid = false;
            checkPushParamLog += "jpush_appid参数未配置到AndroidMainfest.xml. ";
            Log.e(TAG, "isPushParamValid error : " + e.getStackTrace());
        }
	    
        return isValid;
	}
}
