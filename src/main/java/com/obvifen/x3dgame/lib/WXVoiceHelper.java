/*
 * Wraps the singleton WX voice recognizer for a Unity game. It reads the SDK key from manifest
 * meta-data or a setter, then starts, stops and cancels recognition on the activity's UI thread. A
 * shared integer state tracks the session and gates what each call and callback may do. Listener
 * callbacks update that state and send volume levels and the final text to the Unity object
 * "GameMain". init must run before any Voice* call, since each one uses the stored context.
 */
package com.obvifen.x3dgame.lib;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.obvifen.x3dgame.X3DGameActivity;
import com.qq.wx.voice.recognizer.VoiceRecognizer;
import com.qq.wx.voice.recognizer.VoiceRecognizerListener;
import com.qq.wx.voice.recognizer.VoiceRecognizerResult;
import com.qq.wx.voice.recognizer.VoiceRecordState;
import com.unity3d.player.UnityPlayer;

public class WXVoiceHelper {
    // 提示Log
    protected static final String TAG = "WXVoice";

    // WX SDK
    private static Context sContext = null; // Java环境上下文
    /**
     * Holds the return value of the SDK's init, where 0 means success. It is only used for
     * logging.
     */
    private static int mInitSucc = 0; // WX SDK 是否初始化成功
    public static String screKey = ""; // WX SDK KEY

    /**
     * Written both by the UI-thread runnables and by the listener callbacks below.
     */
    private static int mRecoState = 0; // 识别状态 | 0:未开始, 1:录制中, 2:识别中, 3:取消中
    /**
     * Eight levels, so volume indices are clamped to the range 0..7.
     */
    private static final int mMicNum = 8; // 输出最大音量级别音量
    private static String mRecognizerResult; // 识别结果

    /**
     * 读取 WX SDK KEY
     * @param context 上下文
     * @return 无
     * */
    public static void init(Context context){
    	// Every Voice* method casts this context to X3DGameActivity, so passing any other Context
    	// type makes those calls throw ClassCastException.
    	sContext = context;
    	
    	ApplicationInfo ai;
		try {
			// GET_META_DATA is required, or metaData comes back unpopulated.
			ai = sContext.getPackageManager().getApplicationInfo(sContext.getPackageName(), PackageManager.GET_META_DATA);			
			// Without a meta-data block in the manifest the key stays as it is, for setWXKey.
			if (ai.metaData != null) {
				// If the meta-data has no WX_KEY entry, Bundle.getString returns null and that
				// null is stored.
				screKey = ai.metaData.getString("WX_KEY");
			}
		} catch (PackageManager.NameNotFoundException e) {
			  Log.e(TAG, "Can't Read the wx key from mainfest");
			  e.printStackTrace();
		}
	}
    
    /**
     * 设置 WX SDK KEY
     * @param   key    KEY
     * @return 无
     * */
    public static void setWXKey(String key) {
    	// An empty string is ignored, so it cannot clear a key that is already set.
    	if (!"".equals(key)) {
    		screKey = key;
    	}
    }
    
    
    // 初始化微信
    public static void preInitVoiceRecognizer() {
        // 设置自动停止录音所需的静音时间长度（毫秒）
        VoiceRecognizer.shareInstance().setSilentTime(1000);
        // The listener is registered before init, on every call, because VoiceStart re-runs this
        // method each time.
        VoiceRecognizer.shareInstance().setListener(voiceListener);
        
        // 依次传入actvity和在微信popen看到的信息，成功返回0
        mInitSucc = VoiceRecognizer.shareInstance().init(sContext, screKey);
        Log.d(TAG, "初始化成功");
        
        if (mInitSucc != 0) {
        	Log.d(TAG, "初始化失败");
        }
    }
    
	public static void VoiceStart() {
	  ((X3DGameActivity)sContext).runOnUiThread(new Runnable(){
		  public void run()
	      {
	        try
	        {
	          // Starts only from idle, so a second start while recording or recognizing is
	          // ignored.
	          if (mRecoState == 0)
	          {
	        	  
	          // Re-initializes before each start; onGetResult and onGetError destroy the
	          // recognizer at the end of every session.
	          preInitVoiceRecognizer();
	        	
	              if (startRecognizer() == 0) {
	                // If start fails, the state stays 0, so the next VoiceStart tries again.
	                mRecoState = 1;
	              }
	          }
	        }
	        catch (Exception e)
	        {
	        	Log.d(TAG, "wxvoice exception at start");
	        	mRecoState = 0;
	        }
	      }
     });
	}
	
	public static void VoiceStop() {
	  ((X3DGameActivity)sContext).runOnUiThread(new Runnable(){
		  public void run()
	      {
	        // Stops only while recording. The state stays 1 until the listener reports Complete
	        // and sets it to 2.
	        if (1 == mRecoState)
	        {        	
	        	try {
	        		VoiceRecognizer.shareInstance().stop();
				} catch (Exception e) {
					Log.d(TAG, "wxvoice exception at stop");
				}
	        }
	      }
     });
	}
    
	/**
	 * Runs on the UI thread, like start and stop, and forces state to 0 even if cancel throws.
	 */
	public static void VoiceCancel() {
	  ((X3DGameActivity)sContext).runOnUiThread(new Runnable(){
		  public void run()
	      {
	        try {
	        	VoiceRecognizer.shareInstance().cancel();
	        } catch (Exception e) {
	        	Log.d(TAG, "wxvoice exception at cancel");
	        }
	        // Goes back to idle right away, without waiting for the Canceled callback.
	        mRecoState = 0;
	      }
     });
	}
	
    /**
     * 开始语音识别
     *
     * @return 成功返回0，失败返回-1
     */
    private static int startRecognizer() {
        if (VoiceRecognizer.shareInstance().start() == 0) {
        	Log.d(TAG, "语音已开启， 请说话");
        	return 0;
        } else {
        	Log.d(TAG, "语音启动失败");
        	return -1;
        }
    }

    /*************************************************************************
     * 微信回调函数
     *************************************************************************/
    private static VoiceRecognizerListener voiceListener = new VoiceRecognizerListener() {
        // Last level seen, starting at 0. It lives in the listener and is shared across sessions,
        // so an opening level of 0 is never sent.
        int pre_index = 0;

        // 录音状态回调通知
        public void onGetVoiceRecordState(VoiceRecordState voiceRecordState) {
            if (voiceRecordState == VoiceRecordState.Start) {
            	Log.d(TAG, "语音已开启，请说话…");
            } else if (voiceRecordState == VoiceRecordState.Complete) {
            	Log.d(TAG, "识别中...");
                mRecoState = 2;
            } else if (voiceRecordState == VoiceRecordState.Canceling) {
            	mRecoState = 3;
            	Log.d(TAG, "正在取消");
            } else if (voiceRecordState == VoiceRecordState.Canceled) {
            	Log.d(TAG, "点击开始说话");
            	mRecoState = 0;
            }
        }

        // 语音音量回调通知
        public void onVolumeChanged(int volume) {
            int index = volume;
            // Clamps the volume, for example 12 becomes 7 and -3 becomes 0.
            if (index < 0) {
                index = 0;
            } else if (index >= mMicNum) {
                index = mMicNum - 1;
            }

            // Only sends changes: readings 5, 5, 3 send 5 then 3. pre_index is updated even when
            // nothing is sent because the state is not 1.
            if (pre_index != index) {
                pre_index = index;
                if (1 == mRecoState) {
                	// Sends the level clamped to 0..7.
                	UnityPlayer.UnitySendMessage("GameMain", "WXVoiceHelper_OnVolumeChange", String.valueOf(index));
                }
            }
        }

        // 识别结果通知接口
        public void onGetResult(VoiceRecognizerResult voiceRecognizerResult) {
            // Reset first, so a null result or null word list gives an empty string.
            mRecognizerResult = "";
            if (null != voiceRecognizerResult && null != voiceRecognizerResult.words) {
                int wordCount = voiceRecognizerResult.words.size();
                StringBuilder words = new StringBuilder();
                for (int i = 0; i < wordCount; i++) {
                    VoiceRecognizerResult.Word word = voiceRecognizerResult.words.get(i);
                    if (null != word) {
                        if (null != word.text) {
                            // Removes the spaces inside each word before joining, so "a b" and "c"
                            // become "abc".
                            String str = word.text.replace(" ", "");
                            words.append(str);
                        }
                    }
                }
                mRecognizerResult = words.toString();
            }

            // Returns to idle before destroy, so a new start can run whether or not destroy
            // throws.
            mRecoState = 0;
            String wxVoiceReponse = mRecognizerResult;
            Log.d(TAG, "识别结果:" + mRecognizerResult);
            try {
            	VoiceRecognizer.shareInstance().destroy();
			} catch (Exception e) {
				Log.d(TAG, "wxvoice exception at destroy");
			}
            // An empty string is also sent for the error path, so Unity gets the same message for
            // "no words" and for a failure.
            UnityPlayer.UnitySendMessage("GameMain", "WXVoiceHelper_OnVoiceFinish", wxVoiceReponse);
        }

        // 识别错误回调通知
        public void onGetError(int errorCode) {
            Log.d(TAG, "错误代码: " + errorCode);
            try {
				VoiceRecognizer.shareInstance().destroy();
			} catch (Exception e) {
				Log.d(TAG, "wxvoice exception at destroy");
			}
            UnityPlayer.UnitySendMessage("GameMain", "WXVoiceHelper_OnVoiceFinish", "");

            mRecoState = 0;
        }
    };
}
