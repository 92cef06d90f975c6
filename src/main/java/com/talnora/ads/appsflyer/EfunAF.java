/*
 * Reports app events to the AppsFlyer library through one shared instance, with guards kept in
 * preferences so that some events go out only once per device. Registration is sent under the
 * single event name "registration", at most once per registration type. Next-day login needs one
 * call to store a first timestamp before a later call can send it. actionB is sent once, after a
 * preference marks it. Every send goes through sendTrackingWithEvent with an empty event value,
 * and the once-only flags are read and written through AFUtil and AFSharedPreferencesUtil.
 */
package com.talnora.ads.appsflyer;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;

public class EfunAF {
    private static final String TAG = "efunAFLog";
    //注册的六种类型
    public static final String AF_EFUN_REGISTER = "af_efun_register";//efun注册
    public static final String AF_FB_REGISTER = "af_fb_register";//facebook注册
    public static final String AF_MC_REGISTER = "af_mc_register";//mycard注册
    public static final String AF_GOOGLE_REGISTER = "af_google_register";//google注册
    public static final String AF_TWITTER_REGISTER = "af_twitter_register";//tw注册
    public static final String AF_VK_REGISTER = "af_vk_register";//vk注册

    //注册事件
    public static final String EVENT_REGISTRATION = "registration";//注册

    //次日登录
    public static final String EVENT_NEXTDAYLOGIN = "next_day_login";//次日登录

    //触发actionB
    public static final String ACTION_B = "actionB";//上报actionB

    //R1事件
    public static final String EVENT_R1 = "rl";//上报R1

    public static final String EVENT_15M="15m";//15分钟在线参与
    public static final String EVENT_30M="30m";//30分钟在线参与
    public static final String EVENT_45M="45m";//45分钟在线参与

    public static final String EVENT_FINISH_GUIDE="newRole_finishguide";//新手教程完成

    private static EfunAF mInstance;

    /**
     * Lazily creates the single instance. It is synchronized so that two threads calling it for
     * the first time cannot each build one.
     */
    public synchronized static EfunAF getInstance() {
        if (mInstance == null) {
            mInstance = new EfunAF();
        }
        return mInstance;
    }


    /**
     * 注册事件--触发registration，每种类型只上报一次
     * @param mContext
     * @param type 上面定义的注册类型
     */
    public void addRegisterEvent(Context mContext,String type) {
        if(!TextUtils.isEmpty(type)) {
            // The flag is stored per type, so a first call with one type and a later call with
            // another each send "registration". That makes two events in all, however often either
            // call is repeated.
            boolean sent = AFUtil.getAddRegState(mContext, type);
            if (!sent) {
                sendTrackingWithEvent(mContext, EVENT_REGISTRATION, "");
                // The flag is set only after the send call returns, so if the send throws, the
                // flag stays unset and a later call tries again.
                AFUtil.setAddRegState(mContext, type, true);
                Log.i(TAG,"addRegisterEvent:add success--"+type);
            } else {
                Log.i(TAG, "addRegisterEvent:has been added--"+type);
            }
        }
    }

    /**
     * 次日登录
     */
    public void addNextDayLoginEvent(Context mContext) {
        boolean sent = AFUtil.getNextDayLoginState(mContext);
        if(!sent){
            long time = AFUtil.getNextDayLoginTime(mContext);
            // A zero stored time means no first visit has been recorded yet. This call only stores
            // the current time and sends nothing, so the event needs at least two calls.
            if(time == 0){
                AFUtil.setNextDayLoginTime(mContext,System.currentTimeMillis());
                Log.i(TAG,"addNextDayLoginEvent:first save time success");
            }else{
                Log.i(TAG,"addNextDayLoginEvent:time="+time);
                // AFUtil decides whether the stored time qualifies. The stored time is never
                // rewritten here, so every later call compares against the first recorded visit.
                boolean isNextDay = AFUtil.isTimeSatisfy(mContext, time);
                if(isNextDay){
                    sendTrackingWithEvent(mContext, EVENT_NEXTDAYLOGIN, "");
                    AFUtil.setNextDayLoginState(mContext,true);
                    Log.i(TAG,"addNextDayLoginEvent:add success");
                } else {
                    Log.i(TAG,"addNextDayLoginEvent:time not satisfy");
                }
            }
        } else {
            Log.i(TAG, "addNextDayLoginEvent:has been added");
        }
    }

    /**
     * 添加游戏内事件--事件值为空时只打印错误日志
     * @param event
     */
    public void addGameTrackingEvent(Context mContext,String event){
        if(!TextUtils.isEmpty(event)){
            sendTrackingWithEvent(mContext, event, "");
        }else{
            try{
                throw new NullPointerException();
            }catch(Exception e){
                Log.e(TAG,"event value is null");
            }
        }
    }

    private void sendTrackingWithEvent(Context mContext,String eventName,String eventValue){
        AppsFlyerLib.sendTrackingWithEvent(mContext, eventName,
                eventValue);
        Log.i(TAG, "sendTrackingWithEvent:has been complete");
    }

    public void addReTortTrackingEvent(Context mContext){
        // An empty stored string means actionB was never sent. The key is written before sending,
        // so it stays marked even if the send then throws.
        String actionB = AFSharedPreferencesUtil.getInstance(mContext).getStringSp(ACTION_B);
        if(TextUtils.isEmpty(actionB)){
            Log.i(TAG, "addReTortTrackingEvent");
            AFSharedPreferencesUtil.getInstance(mContext).setStringSp(ACTION_B,ACTION_B);
            sendTrackingWithEvent(mContext, ACTION_B, "");
        }
    }
}
