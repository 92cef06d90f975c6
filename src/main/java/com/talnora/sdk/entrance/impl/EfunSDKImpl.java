/*
 * Implements the game SDK's entry calls on top of EfunSDKData: overrides call the superclass first
 * and then route to login, the platform panel, payment, sharing, invitations, web pages or
 * tracking. efunAds reads string resources to set flags for the blue-pay, VK, Twitter and THPlus
 * modules. The Activity lifecycle methods check those flags before forwarding pause, resume,
 * destroy and activity results, so efunAds should run before the lifecycle events it is meant to
 * cover. efunPay picks one branch by EfunPayType and turns provider completions into onPaySuccess
 * or onPayFailure on the caller's EfunPayCallBack. Provider parameter reports go to
 * SDKDataManager. The static login fields of EfunLoginPlatform supply the uid, sign and timestamp
 * used by the platform panel and the ads wall.
 */
package com.talnora.sdk.entrance.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.talnora.ads.appsflyer.EfunAF;
import com.talnora.ads.call.EfunAdsPlatform;
import com.talnora.app.entrance.PlatformManager;
import com.talnora.core.callback.EfunCallBack;
import com.talnora.core.callback.EfunPayCallBack;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.easy2pay.contants.OnEfunCallBackEasy2pay;
import com.talnora.easy2pay.payPlatfrom.EfunOrEasy2PayPlatfrom;
import com.talnora.googlepay.bean.EfunBaseWalletBean;
import com.talnora.googlepay.bean.EfunWalletBean;
import com.talnora.googlepay.bean.WebOrderBean;
import com.talnora.googlepay.callback.EfunWalletListener;
import com.talnora.googlepay.callback.EfunWalletService;
import com.talnora.googlepay.efuntask.EfunPayUtil;
import com.talnora.invite.entry.EfunFBInviteEntry;
import com.talnora.invite.listener.FbInviteFeedCallback;
import com.talnora.os.constant.AppUiConfiguration;
import com.talnora.os.control.Controls;
import com.talnora.os.login.entrance.EfunLoginPlatform;
import com.talnora.os.sdk.callback.GuanWangFinishCallback;
import com.talnora.os.sdk.google.BillingActivity;
import com.talnora.os.sdk.google.EfunWebClient;
import com.talnora.os.sdk.google.WebClient;
import com.talnora.os.sdk.util.EAppUtils;
import com.talnora.os.sdk.util.RedPersonHelper;
import com.talnora.os.uicallback.EfunUICallBack;
import com.talnora.pay.bluepay.EfunBluePayEntrance;
import com.talnora.pay.bluepay.utils.BluePayConstants;
import com.talnora.pay.fortumo.EfunFortumoEntrance;
import com.talnora.pay.mimopay.EfunMimopayEntrance;
import com.talnora.pay.mimopay.callback.EfunPayParamCallback;
import com.talnora.pay.mimopay.utils.MimopayConstants;
import com.talnora.pay.molseaplus.EfunMOLSEAPlusEntrance;
import com.talnora.pay.molseaplus.callback.PaymentCompleteCallback;
import com.talnora.pay.molseaplus.utils.Constant;
import com.talnora.platform.login.comm.callback.OnEfunLoginListener;
import com.talnora.sdk.callback.EfunInviteCallBack;
import com.talnora.sdk.callback.EfunShareCallback;
import com.talnora.sdk.entrance.constant.EfunChannelType;
import com.talnora.sdk.entrance.constant.EfunInvitationType;
import com.talnora.sdk.entrance.constant.EfunPayType;
import com.talnora.sdk.entrance.constant.EfunShareType;
import com.talnora.sdk.entrance.entity.EfunAdsWallEntity;
import com.talnora.sdk.entrance.entity.EfunCustomerServiceEntity;
import com.talnora.sdk.entrance.entity.EfunFormEntity;
import com.talnora.sdk.entrance.entity.EfunGetUserEntity;
import com.talnora.sdk.entrance.entity.EfunInvitationEntity;
import com.talnora.sdk.entrance.entity.EfunLoginEntity;
import com.talnora.sdk.entrance.entity.EfunLogoutEntity;
import com.talnora.sdk.entrance.entity.EfunPayEntity;
import com.talnora.sdk.entrance.entity.EfunPlatformEntity;
import com.talnora.sdk.entrance.entity.EfunProtocolEntity;
import com.talnora.sdk.entrance.entity.EfunRankingEntity;
import com.talnora.sdk.entrance.entity.EfunSettingEntity;
import com.talnora.sdk.entrance.entity.EfunShareEntity;
import com.talnora.sdk.entrance.entity.EfunTrackingEventEntity;
import com.talnora.sdk.entrance.entity.EfunUser;
import com.talnora.sdk.entrance.entity.EfunWebPageEntity;
import com.talnora.sdkdata.entrance.EfunSDKData;
import com.talnora.sdkdata.entrance.SDKDataManager;
import com.talnora.vk.callback.VKShareCallback;
import com.talnora.vk.util.VKManager;
import com.talnora.web.ads.core.EfunOpenWeb;
import com.talnora.web.ads.inter.EfunAdsWeb;
import com.facebook.efun.EfunFacebookProxy;
import com.from.twitter.efun.share.EfunTwitterShare;

import java.util.HashMap;

public class EfunSDKImpl extends EfunSDKData {

	/**
	 * Ignores act and returns the proxy created by the most recent Facebook share in efunShare. It
	 * is null if no Facebook share has run on this instance, which is why onActivityResult and
	 * onDestroy check it before forwarding.
	 */
	private EfunFacebookProxy getEfunFacebookProxy(Activity act) {
		return efunFacebookProxy;
	}

	/**
	 * A new EfunFacebookProxy replaces this on each Facebook share, and the lifecycle forwarding
	 * reaches only the current one.
	 */
	private EfunFacebookProxy efunFacebookProxy;
	
	/**
	 * VK
	 * 默认是false
	 */
	private boolean isVk = false;

	/**
	 * Set by efunAds from the efuntwittershare resource and read only in onActivityResult. The
	 * Twitter case of efunShare runs without consulting it.
	 */
	private boolean isTwitterShare = false;

	/**
	 * Set by efunAds from the efunthplus resource. Only onPause and onResume read it, to decide
	 * whether to forward to EfunMOLSEAPlusEntrance.
	 */
	private boolean isTHPlus = false;

	/**
	 * 广告初始化
	 */
	@Override
	public void efunAds(Activity act) {
		super.efunAds(act);
		EfunAdsPlatform.initEfunAdsS2S(act);//第一步,先初始化广告服；
		
		//判断是否集成蓝mobile支付
        String bluepay = EfunResourceUtil.findStringByName(act, "efunbluepay");
        // Only the exact string "Y" turns blue-pay on. Any other value, such as "y" or "N", leaves
        // the module uninitialised and isBluemobile false, so onDestroy later skips blueExit.
        if (bluepay.equals("Y")) {
            EfunBluePayEntrance.getInstance().init(act);
            isBluemobile = true;
        } else {
            isBluemobile = false;
        }
        
        //VK
  			String vk=EfunResourceUtil.findStringByName(act, "efunvkshare");
  			// An empty or missing value is tested first and simply turns VK off. VKManager is
  			// initialised only when the flag is "Y", and isVk then enables its lifecycle
  			// forwarding.
  			if(!TextUtils.isEmpty(vk) && vk.equals("Y")){
  				//VK分享
  				VKManager.getInstance().init(act);
  				isVk=true;
  			}else{
  				isVk=false;
  			}
  			
  		        //twitter
  			String twitterShare=EfunResourceUtil.findStringByName(act, "efuntwittershare");
  			// This only records the flag; no Twitter component is initialised here.
  			if(!TextUtils.isEmpty(twitterShare) && twitterShare.equals("Y")){
  				isTwitterShare=true;
  			}else{
  				isTwitterShare=false;
  			}

  			//THPlus
  			String thplus=EfunResourceUtil.findStringByName(act, "efunthplus");
  			// This only records the flag; EfunMOLSEAPlusEntrance is not initialised here.
  			if(!TextUtils.isEmpty(thplus) && thplus.equals("Y")){
  				isTHPlus=true;
  			}else{
  				isTHPlus=false;
  			}

	}

	/**
	 * Language
	 */
	@Override
	public void efunSetLanguage(final Context context, String language) {
		// Pure delegation to EfunSDKData, like the channel, customer service, destroy, forum and
		// hide overrides that follow.
		super.efunSetLanguage(context, language);
	}

	@Override
    public void efunChannelType(Context c, EfunChannelType chaType) {
	    super.efunChannelType(c, chaType);
    }
	
	@Override
	public void efunCustomerService(final Context context,
	        EfunCustomerServiceEntity customerServiceEntity) {
	    super.efunCustomerService(context, customerServiceEntity);
	}

	@Override
	public void efunDestoryPlatform(Context context) {
		super.efunDestoryPlatform(context);
	}

	@Override
	public void efunForum(Context context, EfunFormEntity formEntity) {
		super.efunForum(context, formEntity);

	}

	@Override
	public void efunHiddenPlatform(Context context) {
		super.efunHiddenPlatform(context);
	}

	@Override
	public void efunInvitation(final Context context,
	        final EfunInvitationEntity entity) {
		super.efunInvitation(context, entity);
		
		// The entity must carry an invitation type, because the switch dispatches on it. A type
		// with no case does nothing after the superclass call.
		EfunInvitationType efunInvitationType=entity.getInvitationType();
		switch (efunInvitationType) {
		//facebook
		case EFUN_INVITE_FACEBOOK:
			// The Facebook invite gets the user id, SDK language, role data, server code and
			// EfunLoginPlatform.plat_userName. When it closes, the entity's callback, which must
			// be an EfunInviteCallBack, receives onCloseInvite(null).
			EfunFBInviteEntry.startFbInvite(context,
					entity.getUserId(),
			        EfunResConfiguration.getSDKLanguage(context),
			        entity.getRoleId(),
			        entity.getRoleName(), entity.getServerCode(),
			        EfunLoginPlatform.plat_userName,
			        new FbInviteFeedCallback.EfunFBCallBack() {
				        @Override
				        public void closeFbInvite() {
					        ((EfunInviteCallBack) entity.getEfunCallBack()).onCloseInvite(null);
				        }
			        });
			break;
			//VK
		case EFUN_INVITE_VK:
			// Uses the fully qualified EfunFBInviteEntry from the vk package and passes the same
			// data as the Facebook case, but no close callback, so the caller's EfunInviteCallBack
			// is not called on this path.
			com.talnora.invite.vk.entry.EfunFBInviteEntry.startVKInvite(context,
					entity.getUserId(),
			        EfunResConfiguration.getSDKLanguage(context),
			        entity.getRoleId(),
			        entity.getRoleName(), entity.getServerCode(),
			        EfunLoginPlatform.plat_userName);
			break;
		default:
			break;
		}
	}

	@Override
	public void efunLogin(final Context context, final EfunLoginEntity entity) {
		super.efunLogin(context, entity);
		//是否展示GooglePlus推荐 ( 默认为不展示)
        String googleRecommend = EfunResourceUtil.findStringByName(context,
                "efunGoogleRecommend");
        // Only the exact value "Y" turns the recommendation on. Otherwise the Controls setting is
        // left as it was rather than reset to false.
        if (googleRecommend.equals("Y")){
            Controls.instance().setShowGoogleRecommend(true);
        }
        //实现应用指定语言
        Controls.instance().setAssignLanguage(
                EfunResConfiguration.getSDKLanguage(context));
		// efunPay treats an empty Controls assigned language as "not logged in", and in this class
		// setAssignLanguage is called only in this method, so login must run before any payment.
		// The entity's callback must be an OnEfunLoginListener.
		EfunLoginPlatform.getInstance().login(context,
		        (OnEfunLoginListener) entity.getEfunCallBack());
	}

	@Override
	public void efunLogout(final Context context, final EfunLogoutEntity entity) {
		super.efunLogout(context, entity);
		// The completion first tears down the platform panel through PlatformManager and then
		// calls the caller's callback. That callback is optional here, but when present it must be
		// an EfunUiLogoutCallBack.
		EfunLoginPlatform.getInstance().logout(context,
		        new EfunUICallBack.EfunUiLogoutCallBack() {
			        @Override
			        public void callback() {
				        PlatformManager.getInstance().destory(context);
				        if (entity.getEfunCallBack() != null) {
					        ((EfunUICallBack.EfunUiLogoutCallBack) entity.getEfunCallBack())
					                .callback();
				        }
			        }
		        });

	}
	
	/**
	 * Set by efunAds from the efunbluepay resource; onDestroy calls blueExit only when it is true.
	 */
	private boolean isBluemobile = false;

	/**
	 * 支付
	 */
	@Override
	public void efunPay(final Context context, final EfunPayEntity entity) {
		super.efunPay(context, entity);
		/** 未登录无法支付 */
		if (EfunStringUtil.isEmpty(Controls.instance().getAssignLanguage())) {
			Log.i("efun", "请先进行登录操作");
			return;
		}

		// Each branch compares getPayType() with one or more EfunPayType values, and a type
		// matching no branch does nothing. The success and failure callbacks below cast
		// entity.getEfunCallBack() to EfunPayCallBack, so the entity must carry a non-null
		// callback of that type.
		if (entity.getPayType().equals(EfunPayType.PAY_GOOGLE)) {
			// A new listener is added on every Google purchase. EfunWalletService hands a result
			// only to the listeners waiting for it and then drops them, so each purchase's
			// listener hears that purchase alone.
			EfunWalletService.getInstance().addWalletListeners(
			        new EfunWalletListener() {
				        @Override
				        public void efunWallet(EfunBaseWalletBean walletBean) {

					        // A purchase state of exactly 100000 counts as success and any other
					        // value reports failure. Either way, the wallet result is then
					        // submitted through SDKDataManager.
					        if (walletBean.getPurchaseState() == 100000) {
						        ((EfunPayCallBack) entity.getEfunCallBack())
						                .onPaySuccess(null);
					        } else {
						        ((EfunPayCallBack) entity.getEfunCallBack())
						                .onPayFailure(null);
					        }
					        // The listener receives the base type and casts it, so only an
					        // EfunWalletBean may arrive here. Any other subtype would throw
					        // ClassCastException after the pay callback has already fired.
					        EfunWalletBean bean = (EfunWalletBean) walletBean;
					        SDKDataManager.getInstance().submitPay(context,
					                entity, bean);
				        }

			        });
			// The purchase details travel to BillingActivity only as these string extras: paramSku
			// carries the product id, paramWing the pay stone amount and paramMoney the price.
			Intent paypage = new Intent(context, BillingActivity.class);
			Bundle b = new Bundle();
			b.putString("userId", entity.getUserId());
			b.putString("creditId", entity.getCreditId());
			b.putString("serverCode", entity.getServerCode());
			b.putString("paramSku", entity.getProductId());
			b.putString("paramWing", entity.getPayStone());
			b.putString("paramMoney", entity.getPayMoney());
			b.putString("efunLevel", entity.getRoleLevel());
			b.putString("efunRole", entity.getRoleName());
			b.putString("remark", entity.getRemark());
			paypage.putExtras(b);
			context.startActivity(paypage);
		} else if (entity.getPayType().equals(EfunPayType.PAY_THIRD_PLATFORM)) {
			Intent paypage = new Intent(context, EfunWebClient.class);
			// payfrom takes the channel's pay source only when channels are enabled and that
			// source is non-empty. For example, channels enabled with an empty source still yield
			// "efun".
			String payfrom = "efun";
			if( AppUiConfiguration.getChannelEnable(context) ){
			    payfrom = AppUiConfiguration.getChannelPayFrom(context);
			    if( EfunStringUtil.isEmpty(payfrom) ){
			        payfrom = "efun";
			    }
			}else{
			    payfrom = "efun";
			}
			
			// This path reports only success, when the web flow signals its finish; no failure
			// callback is wired for it.
			GuanWangFinishCallback.getInstance().setGuanWangFinishListener(new GuanWangFinishCallback.GuanWangFinishListener(){

                @Override
                public void onFinish() {
                    ((EfunPayCallBack) entity.getEfunCallBack()).onPaySuccess(null);
                }});
			
			// Unlike the Google path, the order carries no product id, money or stone amount, only
			// identity, role, remark, pay source and language.
			WebOrderBean orderBean = new WebOrderBean();
			orderBean.setUserId(entity.getUserId());
			orderBean.setCreditId(entity.getCreditId());
			orderBean.setServerCode(entity.getServerCode());
			
			orderBean.setEfunRole(entity.getRoleName());
			orderBean.setEfunLevel(entity.getRoleLevel());
			orderBean.setPayFrom(payfrom);
			orderBean.setRemark(entity.getRemark());
			orderBean.setLanguage(EfunResConfiguration.getSDKLanguage(context));
			EfunPayUtil.startGWWallet(context, orderBean, paypage);
		}else if(entity.getPayType().equals(EfunPayType.PAY_MIMOPAY_ATM_BCA)){
			//马来印尼支付--ATM_BCA
			EfunMimopayEntrance.getInstance().mimopay2((Activity)context, MimopayConstants.PayType.ATM_BCA, entity.getUserId(), EfunResConfiguration.getGameCode(context), entity.getServerCode(), entity.getCreditId(), entity.getRoleLevel(), entity.getRemark(), "efun", EfunResourceUtil.findStringByName(context, "e_mimo_moneytype"), entity.getPayMoney(), entity.getPayStone(), new EfunPayParamCallback(){

                // The four EfunMimopayEntrance branches differ only in their PayType. Each passes
                // "efun" as the pay source and the e_mimo_moneytype resource as the currency, and
                // both a failed finish and onError report failure.
                @Override
                public void onfinishfailPay() {
                    ((EfunPayCallBack) entity.getEfunCallBack()).onPayFailure(null);
                }

                @Override
                public void onfinishSuccessPay(String params) {
                    ((EfunPayCallBack) entity.getEfunCallBack()).onPaySuccess(null);
                }

                @Override
                public void onError() {
                    ((EfunPayCallBack) entity.getEfunCallBack()).onPayFailure(null);
                }

                // The provider's code, message and platform go to SDKDataManager as a third-party
                // pay record, separately from the success or failure callback the game receives.
                @Override
                public void payParamCallback(String code, String msg,
                        String platform) {
                    SDKDataManager.getInstance().submitThirdPay(context, entity, code, msg, platform);
                }});
		} else if(entity.getPayType().equals(EfunPayType.PAY_MIMOPAY_ATM_BERSAMA)){
			//马来印尼支付--ATM_Bersama
			EfunMimopayEntrance.getInstance().mimopay2((Activity)context, MimopayConstants.PayType.ATM_BERSAMA,entity.getUserId(), EfunResConfiguration.getGameCode(context), entity.getServerCode(), entity.getCreditId(), entity.getRoleLevel(), entity.getRemark(), "efun", EfunResourceUtil.findStringByName(context, "e_mimo_moneytype"), entity.getPayMoney(), entity.getPayStone(), new EfunPayParamCallback(){

                @Override
                public void onfinishfailPay() {
                    ((EfunPayCallBack) entity.getEfunCallBack()).onPayFailure(null);
                }

                @Override
                public void onfinishSuccessPay(String params) {
                    ((EfunPayCallBack) entity.getEfunCallBack()).onPaySuccess(null);
                }

                @Override
                public void onError() {
                    ((EfunPayCallBack) entity.getEfunCallBack()).onPayFailure(null);
                }

                @Override
                public void payParamCallback(String code, String msg,
                        String platform) {
                    SDKDataManager.getInstance().submitThirdPay(context, entity, code, msg, platform);
                }});
		} else if(entity.getPayType().equals(EfunPayType.PAY_MIMOPAY_UPOINT)){
			//马来印尼支付--UPOINT
			EfunMimopayEntrance.getInstance().mimopay2((Activity)context, MimopayConstants.PayType.UPOINT, entity.getUserId(), EfunResConfiguration.getGameCode(context), entity.getServerCode(), entity.getCreditId(), entity.getRoleLevel(), entity.getRemark(), "efun", EfunResourceUtil.findStringByName(context, "e_mimo_moneytype"), entity.getPayMoney(), entity.getPayStone(), new EfunPayParamCallback(){

                @Override
                public void onfinishfailPay() {
                    ((EfunPayCallBack) entity.getEfunCallBack()).onPayFailure(null);
                }

                @Override
                public void onfinishSuccessPay(String params) {
                    ((EfunPayCallBack) entity.getEfunCallBack()).onPaySuccess(null);
                }

                @Override
                public void onError() {
                    ((EfunPayCallBack) entity.getEfunCallBack()).onPayFailure(null);
                }

                @Override
                public void payParamCallback(String code, String msg,
                        String platform) {
                    SDKDataManager.getInstance().submitThirdPay(context, entity, code, msg, platform);
                }});
		} else if(entity.getPayType().equals(EfunPayType.PAY_MIMOPAY_XL_AIRTIME)){
			//马来印尼支付--XL AIRTIME
			EfunMimopayEntrance.getInstance().mimopay2((Activity)context, MimopayConstants.PayType.XLAIRTIME, entity.getUserId(), EfunResConfiguration.getGameCode(context), entity.getServerCode(), entity.getCreditId(), entity.getRoleLevel(), entity.getRemark(), "efun", EfunResourceUtil.findStringByName(context, "e_mimo_moneytype"), entity.getPayMoney(), entity.getPayStone(), new EfunPayParamCallback(){

                @Override
                public void onfinishfailPay() {
                    ((EfunPayCallBack) entity.getEfunCallBack()).onPayFailure(null);
                }

                @Override
                public void onfinishSuccessPay(String params) {
                    ((EfunPayCallBack) entity.getEfunCallBack()).onPaySuccess(null);
                }

                @Override
                public void onError() {
                    ((EfunPayCallBack) entity.getEfunCallBack()).onPayFailure(null);
                }

                @Override
                public void payParamCallback(String code, String msg,
                        String platform) {
                    SDKDataManager.getInstance().submitThirdPay(context, entity, code, msg, platform);
                }});
		}  else if(entity.getPayType().equals(EfunPayType.PAY_FORTUMO)){
            //Fortumo
            String moneyType = EfunResourceUtil.findStringByName(context, "e_fortumo_moneytype");
            // This branch reads its own currency and area resources. Unlike the Mimopay branches,
            // it is identified by the product id rather than by payMoney and payStone.
            String fortumoArea = EfunResourceUtil.findStringByName(context, "e_fortumo_area");
            EfunFortumoEntrance.getInstance().fortumoPayWithQuiet((Activity) context, entity.getUserId(), 
                    EfunResConfiguration.getGameCode(context), entity.getServerCode(), entity.getCreditId(), 
                    entity.getRemark(), entity.getRoleName(), entity.getRoleLevel(), 
                    "efun", moneyType, entity.getProductId(), 
                    fortumoArea, new com.talnora.pay.fortumo.callback.EfunPayParamCallback() {
                
                // This callback type comes from the fortumo package and has no onError, so failure
                // arrives only through onfinishfailPay.
                @Override
                public void payParamCallback(String code, String msg, String platform) {
                    SDKDataManager.getInstance().submitThirdPay(context, entity, code, msg, platform);
                }
                
                @Override
                public void onfinishfailPay() {
                    Log.d("efun", "==============onfinishfailPay==================");
                    ((EfunPayCallBack) entity.getEfunCallBack()).onPayFailure(null);
                }
                
                @Override
                public void onfinishSuccessPay(String params) {
                    Log.d("efun", "==============onfinishSuccessPay==================");
                    ((EfunPayCallBack) entity.getEfunCallBack()).onPaySuccess(null);
                }
            });
        }else if (entity.getPayType().equals(EfunPayType.PAY_EASY_2_PAY)) {
			// onFinish reports success only for a RESULT_OK resultCode, failure otherwise.
			EfunOrEasy2PayPlatfrom.getInstance().Easy2Pay(context, entity.getUserId(),
					entity.getCreditId(), entity.getServerCode(), 
					entity.getRoleLevel(), entity.getRemark(), 
					entity.getPayMoney(), 
					entity.getPayStone(),
					new OnEfunCallBackEasy2pay() {

						@Override
						public void onFinish(int resultCode) {
							if (resultCode == Activity.RESULT_OK) {
								((EfunPayCallBack) entity.getEfunCallBack())
										.onPaySuccess(null);
							} else {
								((EfunPayCallBack) entity.getEfunCallBack()).onPayFailure(null);
							}
						}

						@Override
						public void onEasy2payFinshCallBack(String code, String info) {
							// Easy2pay results are always recorded with the fixed platform "efun",
							// whereas the other branches pass the platform the provider supplies.
							SDKDataManager.getInstance().submitThirdPay(context,
									entity, code, info, "efun");
						}
					});

		} else if (entity.getPayType().equals(EfunPayType.PAY_BLUE_MOBILE_12CALL)
				|| entity.getPayType().equals(EfunPayType.PAY_BLUE_MOBILE_TRUEMONEY)
				|| entity.getPayType().equals(EfunPayType.PAY_BLUE_MOBILE_SMS)
				|| entity.getPayType().equals(EfunPayType.PAY_BLUE_MOBILE_HAPPY)
				|| entity.getPayType().equals(EfunPayType.PAY_BLUE_SMS_XL)
				|| entity.getPayType().equals(EfunPayType.PAY_BLUE_SMS_TELKOMSEL)
				|| entity.getPayType().equals(EfunPayType.PAY_BLUE_CARD_MOGPLAY)
				|| entity.getPayType().equals(EfunPayType.PAY_BLUE_CARD_TELKOMSEL)
				|| entity.getPayType().equals(EfunPayType.PAY_BLUE_OFFLINE_ATM)
				|| entity.getPayType().equals(EfunPayType.PAY_BLUE_OFFLINE_OTC)
                || entity.getPayType().equals(EfunPayType.PAY_BLUE_SMS_VN)
				|| entity.getPayType().equals(EfunPayType.PAY_BLUE_CARD_HOPE)
				|| entity.getPayType().equals(EfunPayType.PAY_BLUE_CARD_MOBIFONE)
				|| entity.getPayType().equals(EfunPayType.PAY_BLUE_CARD_VIETTEL)
				|| entity.getPayType().equals(EfunPayType.PAY_BLUE_CARD_VINAFONE)
				|| entity.getPayType().equals(EfunPayType.PAY_BLUE_CARD_VTC)) {
			// Sixteen pay types share this branch and map one-to-one onto
			// BluePayConstants.PayType. Each of them has a case below, so type is set whenever
			// this branch runs.
			EfunLogUtil.logD("paytype:"+entity.getPayType().toString());
			// 印尼支付
			BluePayConstants.PayType type = null;
			switch (entity.getPayType()) {
			case PAY_BLUE_MOBILE_SMS:
				type = BluePayConstants.PayType.BLUE_SMS;
				break;
			case PAY_BLUE_MOBILE_12CALL:
				type = BluePayConstants.PayType.BLUE_12Call;
				break;
			case PAY_BLUE_MOBILE_TRUEMONEY:
				type = BluePayConstants.PayType.BLUE_TrueMoney;
				break;
			case PAY_BLUE_MOBILE_HAPPY:
				type = BluePayConstants.PayType.BLUE_HAPPY;
				break;
			case PAY_BLUE_SMS_XL:
			    type = BluePayConstants.PayType.BLUE_SMS_XL;
			    break;
			case PAY_BLUE_SMS_TELKOMSEL:
			    type = BluePayConstants.PayType.BLUE_SMS_TELKOMSEL;
			    break;
            case PAY_BLUE_CARD_MOGPLAY:
                type = BluePayConstants.PayType.BLUE_CARD_MOGPLAY;
                break;
            case PAY_BLUE_CARD_TELKOMSEL:
                type = BluePayConstants.PayType.BLUE_CARD_TELKOMSEL;
                break;
            case PAY_BLUE_OFFLINE_ATM:
                type = BluePayConstants.PayType.BLUE_OFFLINE_ATM;
                break;
            case PAY_BLUE_OFFLINE_OTC:
                type = BluePayConstants.PayType.BLUE_OFFLINE_OTC;
                break;
                
                //越南支付
            case PAY_BLUE_SMS_VN:
                type = BluePayConstants.PayType.BLUE_SMS_VN;
                break;
            case PAY_BLUE_CARD_HOPE:
                type = BluePayConstants.PayType.BLUE_CARD_HOPE;
                break;
            case PAY_BLUE_CARD_MOBIFONE:
                type = BluePayConstants.PayType.BLUE_CARD_MOBIFONE;
                break;
            case PAY_BLUE_CARD_VIETTEL:
                type = BluePayConstants.PayType.BLUE_CARD_VIETTEL;
                break;
            case PAY_BLUE_CARD_VINAFONE:
                type = BluePayConstants.PayType.BLUE_CARD_VINAFONE;
                break;
            case PAY_BLUE_CARD_VTC:
                type = BluePayConstants.PayType.BLUE_CARD_VTC;
                break;
            default:
                break;
			}
			if (null != type) {
				Log.i("efun", "type===" + type.toString());
				// payMoney must be a plain integer string such as "30". A decimal such as "30.00",
				// or an empty value, makes parseInt throw NumberFormatException before any
				// callback runs.
				int price = Integer.parseInt(entity.getPayMoney());
				String gameName = EfunResourceUtil.findStringByName(context,
						"gameCurrency");
				String moneyType =EfunResourceUtil.findStringByName(context, "e_bluep_moneytype");
				// The product label is payStone followed directly by the gameCurrency resource;
				// for example, "100" and "Gems" give "100Gems". payStone is also passed on its own
				// as an earlier argument.
				EfunBluePayEntrance.getInstance().bluePay((Activity) context,
						type, entity.getUserId(),
						EfunResConfiguration.getGameCode(context), entity.getServerCode(), 
						entity.getCreditId(),entity.getRoleLevel(), entity.getRemark(), entity.getPayStone(), moneyType,
						price, entity.getPayStone() + gameName,
						new com.talnora.pay.bluepay.callback.EfunPayParamCallback() {

							@Override
							public void payParamCallback(String code,
									String msg, String platform) {
								SDKDataManager.getInstance().submitThirdPay(context, entity, code, msg, platform);
							}

							@Override
							public void onfinishfailPay() {
								((EfunPayCallBack) entity.getEfunCallBack()).onPayFailure(null);
							}

							@Override
							public void onfinishSuccessPay(String paramString) {
								((EfunPayCallBack) entity.getEfunCallBack()).onPaySuccess(null);
							}

							// A cancel is reported to the game as a failure, the same as
							// onfinishfailPay.
							@Override
							public void onCancel() {
								((EfunPayCallBack) entity.getEfunCallBack()).onPayFailure(null);
							}
					
				});
			}
		} else if(entity.getPayType().equals(EfunPayType.PAY_THPLUS_SMS)){
			// SMS payment passes payMoney, whereas the card branch below passes no amount.
			EfunMOLSEAPlusEntrance.getInstance().payBySMS(context, entity.getUserId(), entity.getCreditId(), entity.getPayMoney(), 
					entity.getServerCode(), entity.getRoleLevel(), entity.getRemark(), new PaymentCompleteCallback.PaymentCompleteListener() {
				
				@Override
				public void onPaySuccess() {
					((EfunPayCallBack) entity.getEfunCallBack())
                    .onPaySuccess(null);
				}
				
				@Override
				public void onPayFail() {
					((EfunPayCallBack) entity.getEfunCallBack())
					.onPayFailure(null);
					
				}
			});
		}else if(entity.getPayType().equals(EfunPayType.PAY_THPLUS_CARD_12CALL)
		        || entity.getPayType().equals(EfunPayType.PAY_THPLUS_CARD_HAPPY)
		        || entity.getPayType().equals(EfunPayType.PAY_THPLUS_CARD_MOLPOINTS)
		        || entity.getPayType().equals(EfunPayType.PAY_THPLUS_CARD_TRUEMONEY)
                || entity.getPayType().equals(EfunPayType.PAY_THPLUS_CARDS)){
			// Each of the five card types admitted above has a case, so payType is set whenever
			// this branch runs. PAY_THPLUS_CARDS selects the general MSP_CARDS value rather than
			// one card brand.
			Constant.PayType payType=null;
			switch (entity.getPayType()) {
			case PAY_THPLUS_CARDS:
				payType=com.talnora.pay.molseaplus.utils.Constant.PayType.MSP_CARDS;
				break;

			case PAY_THPLUS_CARD_12CALL:
				//12 call Card
				payType=com.talnora.pay.molseaplus.utils.Constant.PayType.MSP_CARD_ONETWOCALL;
				break;
			case PAY_THPLUS_CARD_TRUEMONEY:
				//truemoney card
				payType=com.talnora.pay.molseaplus.utils.Constant.PayType.MSP_CARD_TRUEMONEY;
				break;
			case PAY_THPLUS_CARD_HAPPY:
				//happy card
				payType=com.talnora.pay.molseaplus.utils.Constant.PayType.MSP_CARD_HAPPY;
				break;
			case PAY_THPLUS_CARD_MOLPOINTS:
				//molpoints cards
				payType=com.talnora.pay.molseaplus.utils.Constant.PayType.MSP_CARD_MOLPOINTS;
				break;
			default:
				break;
			}
			if (payType!=null) {
				EfunMOLSEAPlusEntrance.getInstance().payByCard(context, payType, entity.getUserId(), 
					entity.getCreditId(), entity.getServerCode(), entity.getRoleLevel(), entity.getRemark(),new PaymentCompleteCallback.PaymentCompleteListener() {
					
					@Override
					public void onPaySuccess() {
						((EfunPayCallBack) entity.getEfunCallBack())
	                    .onPaySuccess(null);										
					}
					
					@Override
					public void onPayFail() {
						((EfunPayCallBack) entity.getEfunCallBack())
						.onPayFailure(null);
					}
				});
			  }
			}

		}

	@Override
	public void efunPlatformByStatu(Context context,
	        EfunPlatformEntity statuEntity) {
		super.efunPlatformByStatu(context, statuEntity);

		// Statuses 1, 7 and 8 show the platform panel, 2, 3 and 6 destroy it, 4 pauses it and 5
		// resumes it. Any other value is only logged as unknown.
		int statu = statuEntity.getPlatformStatu();
		switch (statu) {
		case 1:
			EfunLogUtil.logW("[efunPlatformByStatu LoginSuccess]");
			break;
		case 2:
			EfunLogUtil.logW("[efunPlatformByStatu LogoutChangeServer]");
			break;
		case 3:
			EfunLogUtil.logW("[efunPlatformByStatu LogoutChangeRole]");
			break;
		case 4:
			EfunLogUtil.logW("[efunPlatformByStatu ToBackgroundByHome]");
			break;
		case 5:
			EfunLogUtil.logW("[efunPlatformByStatu ToGameFromBackground]");
			break;
		case 6:
			EfunLogUtil.logW("[efunPlatformByStatu ExitGameApp]");
			break;
		case 7:
			EfunLogUtil.logW("[efunPlatformByStatu LoginSuccessChangeServer]");
			break;
		case 8:
			EfunLogUtil.logW("[efunPlatformByStatu LoginSuccessChangeRole]");
			break;
		default:
			EfunLogUtil.logW("[efunPlatformByStatu unknown]");
			break;
		}

		// 1 8 7 显示
		if (statu == 1
		        || statu == 8
		        || statu == 7) {
			// efunShowPlatform is overridden below and calls its own superclass method, so for
			// statuses 1, 7 and 8 the superclass sees both the status call and the show call.
			efunShowPlatform(context, statuEntity);
		}

		// 3 2 6 退
		else if (statu == 3
		        || statu == 2
		        || statu == 6) {
			PlatformManager.getInstance().destory(context);
		}

		// 4 暂停
		else if (statu == 4) {
			// Status 4 makes the same PlatformManager call as onPause, and status 5 below the same
			// one as onResume.
			PlatformManager.getInstance().pauseAndStop(context);
		}

		// 5 恢复
		else if (statu == 5) {
			PlatformManager.getInstance().resume(context);
		}

	}

	@Override
	public void efunProtocol(Context context, EfunProtocolEntity protocolEntity) {
		super.efunProtocol(context, protocolEntity);
	}

	@Override
	public void efunRanking(Context context, EfunRankingEntity rankingEntity) {
		super.efunRanking(context, rankingEntity);
	}

	@Override
	public void efunResumePlatform(Context context) {
		super.efunResumePlatform(context);

	}

	@Override
	public void efunShare(final Context context, final EfunShareEntity entity) {
		super.efunShare(context, entity);
		// The entity must carry a share type. Types without a case do nothing, and the callbacks
		// below cast the entity's callback to EfunShareCallback.
		EfunShareType efunShareType=entity.getShareType();
		switch (efunShareType) {
			case EFUN_SHARE_FACEBOOK:
				// A fresh proxy replaces the previous one on each Facebook share, so only the
				// latest share receives forwarded activity results and onDestroy.
				efunFacebookProxy = new EfunFacebookProxy(context);
				// Local pictures take the photo path and break out early. Otherwise the link share
				// below runs with the caption, description, link, picture URL and link name.
				if (entity.isLocalPicture()) {
					efunFacebookProxy.shareLocalPhotos((Activity) context,
							new EfunFacebookProxy.EfunFbShareCallBack() {
								@Override
								public void onSuccess() {
									((EfunShareCallback) entity.getEfunCallBack()).onShareSuccess(null);
								}

								@Override
								public void onError(String error) {
									((EfunShareCallback) entity.getEfunCallBack()).onShareFail(null);
								}

								// Cancel and error both map to onShareFail(null), so the caller
								// cannot tell them apart.
								@Override
								public void onCancel() {
									((EfunShareCallback) entity.getEfunCallBack()).onShareFail(null);
								}
							}, entity.getLocalPictureBitmaps());
					break;
				}
				efunFacebookProxy.fbShare(
						(Activity) context, new EfunFacebookProxy.EfunFbShareCallBack() {
							@Override
							public void onSuccess() {
								((EfunShareCallback) entity
										.getEfunCallBack()).onShareSuccess(null);
							}

							@Override
							public void onError(String message) {
								((EfunShareCallback) entity
										.getEfunCallBack()).onShareFail(null);

							}

							@Override
							public void onCancel() {
								((EfunShareCallback) entity
										.getEfunCallBack()).onShareFail(null);

							}
						}, 
						entity.getShareCaption(),
						entity.getShareDescrition(),
						entity.getShareLinkUrl(),
						entity.getSharePictureUrl(),
						entity.getShareLinkName());
				
				
				break;
			// The Twitter share receives the caller's callback directly and uses the local picture
			// URL rather than sharePictureUrl. It runs whether or not isTwitterShare was set.
			case EFUN_SHARE_TWITTER:
				//start twitter
				
				EfunTwitterShare.getIntsance().startTwitterShare(context,
						entity.getShareDescrition(),entity.getShareLocalPictureUrl(),
						entity.getShareLinkUrl(),(EfunShareCallback) entity.getEfunCallBack());
				break;
			// VK completion maps to onShareSuccess and cancel to onShareFail. This call does not
			// check isVk, although VKManager is initialised only in efunAds.
			case EFUN_SHARE_VK:
				//VK分享
				VKManager.getInstance().share(context, entity.getShareDescrition(),
						entity.getSharePictureUrl(), entity.getShareCaption(),
						entity.getShareLinkUrl(), false, new VKShareCallback.VKShareListener() {
						@Override
						public void onComplete() {
							((EfunShareCallback) entity.getEfunCallBack()).onShareSuccess(null);
						}
						
						@Override
						public void onCancel() {
							((EfunShareCallback) entity.getEfunCallBack()).onShareFail(null);
						}
					});
				break;
			case EFUN_SHARE_LINE:
				// The link is appended directly to the share URI. If EAppUtils finds LINE
				// installed, its own scheme is used; otherwise an http URL is viewed instead.
				if (EAppUtils.isLineExits(context)) {
					context.startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("line://msg/image/" + entity.getShareLinkUrl())));
				} else {
					context.startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("http://line.naver.jp/R/image/" + entity.getShareLinkUrl())));
				}
				break;
		default:
			break;
		}
		
	}

	@Override
	public void efunShowPlatform(Context context, EfunPlatformEntity pEntity) {
		super.efunShowPlatform(context, pEntity);

		// The panel's pay source comes from the efunChannelPayForm resource, not from the channel
		// settings used by the third-platform payment in efunPay. An empty value falls back to
		// "efun".
		String payfrom=EfunResourceUtil.findStringByName(context, "efunChannelPayForm");
		//如果对应的支付方式为空,默认设为"efun"
		if(TextUtils.isEmpty(payfrom)){
			payfrom = "efun";
		}
		// The role name and EfunLoginPlatform.plat_uid are handed to the login platform before the
		// panel starts.
		EfunLoginPlatform.getInstance().setShowRoldeParams(context, 
		        EfunLoginPlatform.plat_uid,
		        pEntity.getRoleName());
		String platformArea = EfunResourceUtil.findStringByName(context, "Efun_Platform_Region");
		// The fifteen entries below go to PlatformManager.startPlatform as one map. sign,
		// timestamp and loginType are read from EfunLoginPlatform's static fields at the moment of
		// this call.
		HashMap<String, Object> paramsMap = new HashMap<String, Object>();

		paramsMap.put("creditId", pEntity.getCreditId());
		paramsMap.put("efunLevel", pEntity.getRoleLevel());
		paramsMap.put("gameCode",EfunResConfiguration.getGameCode(context));
		paramsMap.put("language", EfunResConfiguration.getSDKLanguage(context));
		paramsMap.put("payFrom", payfrom);
		paramsMap.put("remark", pEntity.getRemark());
		paramsMap.put("roleId", pEntity.getRoleId());
		paramsMap.put("serverCode", pEntity.getServerCode());
		paramsMap.put("sign", EfunLoginPlatform.plat_sign);
		paramsMap.put("timestamp", EfunLoginPlatform.plat_timeStamp);
		// uid comes from the entity here, whereas setShowRoldeParams above used
		// EfunLoginPlatform.plat_uid.
		paramsMap.put("uid", pEntity.getUserId());
		
		paramsMap.put("appKey", EfunResConfiguration.getAppKey(context));
		paramsMap.put("loginType", EfunLoginPlatform.plat_loginType);
		paramsMap.put("platformType", EfunResConfiguration.getAppPlatform(context));
        paramsMap.put("area", platformArea);
		PlatformManager.getInstance().startPlatform(context, paramsMap);

	}

	@Override
	public void efunSystemSetting(final Context context,
	        final EfunSettingEntity settingEntity) {
		super.efunSystemSetting(context, settingEntity);
		// Same completion as efunLogout: the platform panel is destroyed first, then the optional
		// EfunUiLogoutCallBack is called.
		EfunLoginPlatform.getInstance().accountSetting(context,
		        new EfunUICallBack.EfunUiLogoutCallBack() {
			        @Override
			        public void callback() {
				        PlatformManager.getInstance().destory(context);
				        if (settingEntity.getEfunCallBack() != null) {
					        ((EfunUICallBack.EfunUiLogoutCallBack) settingEntity
					                .getEfunCallBack()).callback();
				        }
			        }
		        });
	}

	@Override
	public EfunUser getEfunUser(final Context context) {

		// User lookup, both synchronous and asynchronous, is left entirely to EfunSDKData.
		return super.getEfunUser(context);
	}

	@Override
	public void getEfunUserAsync(Context context, EfunGetUserEntity userEntity) {
		super.getEfunUserAsync(context, userEntity);
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode,
	        int resultCode, Intent data) {
		// The result goes first to the superclass, then to the Facebook proxy if a share created
		// one, then to VK and Twitter when efunAds enabled them. Each receiver gets the same
		// request code, result code and data.
		super.onActivityResult(activity, requestCode, resultCode, data);
		EfunLogUtil.logD("onActivityResult");
		if (getEfunFacebookProxy(activity) != null) {
			getEfunFacebookProxy(activity).onActivityResult(activity,
			        requestCode, resultCode, data);
		}
		
		//VK
		if(isVk){
			VKManager.getInstance().onActivityResult(activity, requestCode, resultCode, data);
		}
		
		if(isTwitterShare) {
			//twitter
			EfunTwitterShare.getIntsance().onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onCreate(Activity activity, Bundle savedInstanceState) {
		super.onCreate(activity, savedInstanceState);
		EfunLogUtil.logD("onCreate");
	}

	@Override
	public void onDestroy(Activity activity) {
		super.onDestroy(activity);
		EfunLogUtil.logD("onDestroy");

		if (getEfunFacebookProxy(activity) != null) {
			getEfunFacebookProxy(activity).onDestroy(activity);
		}
		// The platform panel is destroyed on every activity destroy, regardless of flags; VK and
		// blue-pay teardown below depend on the flags set in efunAds.
		PlatformManager.getInstance().destory(activity);
		
		//VK
		if(isVk){
			VKManager.getInstance().onDestroy(activity);
		}
		
		if (isBluemobile) {
			EfunBluePayEntrance.getInstance().blueExit();
		}
	}

	@Override
	public void onPause(Activity activity) {
		super.onPause(activity);
		EfunLogUtil.logD("onPause");
		// The platform panel is paused unconditionally; the THPlus module is told only when
		// efunAds enabled it.
		PlatformManager.getInstance().pauseAndStop(activity);
		if(isTHPlus){
			EfunMOLSEAPlusEntrance.getInstance().onPause();
		}
	}

	@Override
	public void onRestart(Activity activity) {
		super.onRestart(activity);
		EfunLogUtil.logD("onRestart");
	}

	@Override
	public void onResume(Activity activity) {
		super.onResume(activity);
		EfunLogUtil.logD("onResume");
		// Mirrors onPause: the panel always resumes, while VK and THPlus resume only when their
		// flags are set.
		PlatformManager.getInstance().resume(activity);
        
		//VK
		if(isVk){
			VKManager.getInstance().onResume(activity);
		}			
		if(isTHPlus){
			EfunMOLSEAPlusEntrance.getInstance().onResume();
		}
	}

	@Override
	public void onStart(Activity activity) {
		super.onStart(activity);
		EfunLogUtil.logD("onStart");
	}

	@Override
	public void onStop(Activity activity) {
		super.onStop(activity);
		EfunLogUtil.logD("onStop");
	}

	/**
	 * The Google game service overrides from here through unlockGoogleGameAchievementYesStep only
	 * delegate to EfunSDKData.
	 */
	@Override
	public void showGoogleGameAchievement(Activity act) {
		super.showGoogleGameAchievement(act);
	}

	@Override
	public void showGoogleGameAllLeaderboaders(Activity act) {
		super.showGoogleGameAllLeaderboaders(act);
	}

	@Override
	public void showGoogleGameLeaderboader(Activity act, String leaderboaderId) {
		super.showGoogleGameLeaderboader(act, leaderboaderId);
	}

	@Override
	public void submitGoogleGameScore(Activity act, String leaderboaderId,
	        long score) {
		super.submitGoogleGameScore(act, leaderboaderId, score);
	}

	@Override
	public void unlockGoogleGameAchievementNoStep(Activity act,
	        String achievementId) {
		super.unlockGoogleGameAchievementNoStep(act, achievementId);
	}

	@Override
	public void unlockGoogleGameAchievementYesStep(Activity act,
	        String achievementId) {
		super.unlockGoogleGameAchievementYesStep(act, achievementId);
	}
	
	@Override
	public void efunFuc(Context context, EfunCallBack callBack, String... args) {
		// The variable string arguments and the callback are passed unchanged to the superclass.
		super.efunFuc(context, callBack, args);
	}

    @Override
    public void efunOpenWebPage(Context context,
            EfunWebPageEntity efunWebPageEntity) {
        super.efunOpenWebPage(context, efunWebPageEntity);
        EfunLogUtil.logD("webUrl:"+efunWebPageEntity.getWebUrl());
        // A null or empty URL skips the page with no callback. Otherwise WebClient receives the
        // URL under the activityUrl extra.
        if(!TextUtils.isEmpty(efunWebPageEntity.getWebUrl())){
            Intent webPage = new Intent(context, WebClient.class);
            webPage.putExtra("activityUrl", efunWebPageEntity.getWebUrl());
            context.startActivity(webPage);
        }
       
    }

    @Override
    public void efunTrackingEvent(Context context,
            EfunTrackingEventEntity trackingEventEntity) {
        super.efunTrackingEvent(context, trackingEventEntity);
        //实现红人数据同步
        if("RedPeople_Event".equals(trackingEventEntity.getEvent())){
            String userID = trackingEventEntity.getUserId();
            String serverCode = trackingEventEntity.getServerCode();
            RedPersonHelper.synchronizeRole(context, userID, serverCode);
        } else {
            // Every other event name, null included, is forwarded to EfunAF as a game tracking
            // event.
            EfunAF.getInstance().addGameTrackingEvent(context,trackingEventEntity.getEvent());
            String fbEvent = EfunResourceUtil.findStringByName(context, "efunFbEvent");
            if(!TextUtils.isEmpty(fbEvent)){
                fbEvent.equals("Y");
            }
        }
    }
    
    @Override
    public void efunAdsWall(Context context, EfunAdsWallEntity adsWallEntity) {
    	super.efunAdsWall(context, adsWallEntity);
		// The isCallBeforeLogin flag is stored under isSystemNotice in the Efun.web.show
		// preferences. commit writes synchronously, so the value is stored before the notice wall
		// starts.
		SharedPreferences sp = context.getSharedPreferences("Efun.web.show", Context.MODE_PRIVATE);
		SharedPreferences.Editor sharedata = sp.edit();
		sharedata.putBoolean("isSystemNotice", adsWallEntity.isCallBeforeLogin());
		sharedata.commit();
    	
    	EfunAdsWeb adsWeb = new EfunOpenWeb();
    	String userId="";
    	String timestamp="";
    	String sign="";
    	// The static login fields are read inside a try that catches both exceptions and errors.
    	// If reading fails, the empty-string defaults above are used.
    	try {
    		userId=EfunLoginPlatform.plat_uid;
    		timestamp=EfunLoginPlatform.plat_timeStamp;
    		sign=EfunLoginPlatform.plat_sign;
		} catch (Exception e) {
			e.printStackTrace();
		}catch (Error e) {
			e.printStackTrace();
		}
    	
        // The wall's URL data is prepared from the user id, timestamp and sign before
        // efunStartNoticeWall runs.
        EfunOpenWeb.ininUrlBean(context, userId, timestamp, sign); 
    	
        String language= EfunResConfiguration.getSDKLanguage(context);
    	Log.i("msj", "aaa:"+language);
    	// The context must be an Activity and the entity's callback an EfunAdsWeb.CloseCallBack,
    	// since both are cast here.
    	adsWeb.efunStartNoticeWall((Activity)context,(EfunAdsWeb.CloseCallBack) adsWallEntity.getEfunCallBack(), language);
    }

}
