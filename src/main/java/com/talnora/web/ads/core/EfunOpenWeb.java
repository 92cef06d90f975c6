/*
 * Opens a wall of web pages in KRADSWebView for the current user. A caller first runs the static
 * ininUrlBean, whose URLBean is shared by all instances, and then efunStartNoticeWall, which asks
 * the switch service for the "notice" switch. The answer fills the page fields, and each non-empty
 * page address is rebuilt with the user's signed parameters. The wall is then either started or
 * closeCallBack is told at once, and every path of the answer ends in exactly one of those two.
 */
package com.talnora.web.ads.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.platform.login.comm.bean.SwitchNoticeBean;
import com.talnora.platform.login.comm.bean.SwitchParameters;
import com.talnora.platform.login.comm.callback.OnEfunSwitchCallBack;
import com.talnora.platform.login.comm.utils.EfunSwitchHelper;
import com.talnora.web.ads.bean.URLBean;
import com.talnora.web.ads.inter.EfunAdsWeb;
import com.talnora.web.ads.view.KRADSWebView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class EfunOpenWeb extends EfunAdsWeb {

    /**
     * Set on each efunStartNoticeWall call; the switch answer later starts the wall from this
     * Activity.
     */
    Activity context;

    SwitchNoticeBean noticeBean;
    String payUrl;
    String snsUrl;
    String consultUrl;
    String noticeUrl;
    String serviceUrl;

    ArrayList<String> listUrl = new ArrayList<String> ();

    int index = -1;
    /**
     * Scratch field written by splitUrl and read right after by getSplicedUrl, so those two steps
     * must stay in that order.
     */
    String url_final = null;
    String text = "";
    /**
     * Static, so it is set once by ininUrlBean and read by every instance; it stays null until
     * then.
     */
    static URLBean url_bean;

    // 關閉視窗回調接口
    static CloseCallBack closeCallBack;
    static public CloseCallBack getCloseCallBack(){
        return closeCallBack;
    }

    @Override
    public void efunStartNoticeWall(Activity context, CloseCallBack closeCallBack, String text) {
        Log.e("efun","***********************广告墙版本号:4.8統一開關接口**************************");
        this.context = context;
        this.text = text;
        EfunOpenWeb.closeCallBack = closeCallBack;

        // Without the URLBean no address can be signed, so the caller is told to init first and
        // the wall closes at once.
        if(url_bean==null) {
            Toast.makeText(context,"请先调用EfunOpenWeb.ininUrlBean(Context context).setAppPlatform(\"e000X\")",Toast.LENGTH_LONG).show();
            closeCallBack.webViewClosed();
        }else {
        // The result arrives later through switch_callBack, not from this call.
        EfunSwitchHelper.switchInitByTypeNames(this.context, "notice", switch_callBack);
        }
    }

    /**
     * listUrl is emptied before each switch answer fills it, so a second wall of the same instance
     * lists each page once.
     */
    private OnEfunSwitchCallBack switch_callBack = new OnEfunSwitchCallBack() {

        @Override
        public void switchCallBack(SwitchParameters parameters) {
            noticeBean = parameters.getSwitchNoticeBean();

            if(noticeBean!=null && (!"".equals(noticeBean))){
                // Only code "1000" opens a wall; any other code closes it and logs the code.
                if("1000".equals(noticeBean.getCode())){
                    // Must run first, because the checks below read the fields it fills.
                    initGetGameNoticeBean(noticeBean);
                    listUrl.clear();
                    // Pages are listed in the order pay, sns, consult, service; the game notice
                    // address stays apart in noticeUrl and is passed on without the added
                    // parameters.
                    if(EfunStringUtil.isNotEmpty(payUrl))
                        listUrl.add(getSplicedUrl(payUrl));
                    if(EfunStringUtil.isNotEmpty(snsUrl))
                        listUrl.add(getSplicedUrl(snsUrl));
                    if(EfunStringUtil.isNotEmpty(consultUrl))
                        listUrl.add(getSplicedUrl(consultUrl));
                    if(EfunStringUtil.isNotEmpty(serviceUrl))
                        listUrl.add(getSplicedUrl(serviceUrl));

                    KRADSWebView.getParams(context);
                    // When the stored isSystemNotice flag is set, only noticeUrl decides;
                    // otherwise jurdgeShow must hold and the list must be non-empty.
                    if(!KRADSWebView.sharedata.getBoolean("isSystemNotice", false)){
                        if(KRADSWebView.jurdgeShow()){
                            if(!listUrl.isEmpty()){
                                startActivity(context);
                            }else{
                                closeCallBack.webViewClosed();
                            }
                        }else
                            closeCallBack.webViewClosed();
                    }else{
                        if(EfunStringUtil.isNotEmpty(noticeUrl)){
                            startActivity(context);
                        }else{
                            closeCallBack.webViewClosed();
                        }
                    }
                }else{
                    closeCallBack.webViewClosed();
                    Log.e("efun","SwitchNoticeBean.code:"+noticeBean.getCode());
                }
            }else{
                closeCallBack.webViewClosed();
                Log.e("efun","SwitchNoticeBean為空.");
            }
        }
    };
    public SwitchNoticeBean getSwitchNoticeBean() {
        return noticeBean;
    }

    private void startActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity,KRADSWebView.class);
        // These extra keys are what the wall activity receives; "chekboxText" carries the text
        // given to efunStartNoticeWall.
        intent.putStringArrayListExtra("URLLIST",listUrl);
        intent.putExtra("noticeUrl",noticeUrl);
        intent.putExtra("chekboxText",text);
        activity.startActivity(intent);
    }

    /**
     * Must be called before efunStartNoticeWall and replaces any earlier bean; the game code comes
     * from the string resource "efunGameCode".
     */
    public static URLBean ininUrlBean(Context context, String uid, String time, String sign) {
        url_bean = new URLBean();
        url_bean.setGameCode(EfunResourceUtil.findStringByName(context, "efunGameCode"));
        url_bean.setUserid(uid);
        url_bean.setTimestamp(time);
        url_bean.setSign(sign);
        return url_bean;
    }
    /**
     * Fixed order userid, timestamp, sign, gamecode; values are appended as given, with no
     * escaping.
     */
    private List<NameValuePair> getUrlParams(){
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("userid",url_bean.getUserid().toString()));
        params.add(new BasicNameValuePair("timestamp",url_bean.getTimestamp()));
        params.add(new BasicNameValuePair("sign",url_bean.getSign()));
        params.add(new BasicNameValuePair("gamecode",url_bean.getGameCode()));
        return params;
    }
    private void initGetGameNoticeBean(SwitchNoticeBean gncbean){
        payUrl = gncbean.getPayUrl();
        snsUrl = gncbean.getSnsUrl();
        consultUrl = gncbean.getConsultUrl();
        serviceUrl = gncbean.getServiceUrl();
        noticeUrl = gncbean.getGameUrl();

        Log.e("efun", "**[SwitchNoticeBean]**:"+gncbean.toString());
    }
    /**
     * Example: "/page?a=1" with uid U, time T, sign S and code G gives
     * "/page?userid=U&timestamp=T&sign=S&gamecode=G", so any old query is dropped. There are
     * always four pairs, so a trailing "&" always exists and is cut.
     */
    private String getSplicedUrl(String url){
        StringBuilder stringBuilder = new StringBuilder();
        splitUrl(url);
        for(NameValuePair pair:getUrlParams()){
            stringBuilder.append(pair.getName()).append("=").append(pair.getValue()).append("&");
        }
        String params = stringBuilder.substring(0,stringBuilder.lastIndexOf("&"));
        Log.i("efun", "拼接完后的推广墙连接地址:"+url_final+"?"+params);
        return url_final+"?"+params;
    }

    /**
     * "?" is a regex metacharacter, hence "[?]"; everything from the first "?" on is discarded,
     * and the result is also kept in url_final.
     */
    private String splitUrl(String url){
        url_final = url;
        if(url.contains("?")){
            String[] split = url.split("[?]");
            url_final = split[0];
            Log.i("efun", "截取后:"+url_final);
        }
        return url_final;
    }
}
