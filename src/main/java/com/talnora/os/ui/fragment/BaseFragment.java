/*
 * Abstract base for the SDK's page fragments, each hosted by a PageContainer activity. onAttach
 * stores the context, and onCreateView reads the platform, version, package name, language,
 * SdkManager and event listener before asking the subclass for its view. onActivityCreated then
 * calls initViews, initDatas and initListeners in that order, so subclasses can rely on those
 * fields and on mView. Helpers cover decryption, localized toasts, navigation through the
 * container's stack, and one progress dialog held in a static field that all fragments share.
 */
package com.talnora.os.ui.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talnora.core.cipher.EfunCipher;
import com.talnora.core.db.EfunDatabase;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.os.control.AdsEventListener;
import com.talnora.os.control.Controls;
import com.talnora.os.control.SdkManager;
import com.talnora.os.ui.PageContainer;

public abstract class BaseFragment extends Fragment implements View.OnClickListener{

	/**
	 * Set from getActivity in onAttach, so it is null before the fragment is attached.
	 */
	public  Context mContext;
	
	protected View mView;
	protected String appPlatform;
	protected String version;
	protected String packageName;
	protected String language;
	protected SdkManager mManager;
	protected AdsEventListener mEvent;
	
	/**
	 * Static, so the dialog from the latest showDialog call in any fragment is the one that
	 * dismiss closes.
	 */
	public static ProgressDialog dialog=null;
    protected abstract View getContentView();
	
	protected abstract void initViews();
	
	protected abstract void initDatas();
	
	protected abstract void initListeners();

   
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mContext=getActivity();
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		 appPlatform = EfunResConfiguration.getAppPlatform(getActivity());
		 version = EfunLocalUtil.getVersionName(getActivity());
		 packageName = getActivity().getPackageName();
		 language = Controls.instance().getAssignLanguage().toLowerCase();
		 // The host must be a PageContainer; with any other activity these casts throw
		 // ClassCastException.
		 mManager=((PageContainer)getActivity()).getSdkManager();
		 mEvent = ((PageContainer)getActivity()).getEvent();
		// Called after the fields above are set, so a subclass's getContentView can read them.
		mView=getContentView();
		Log.i("devlog", "BaseFragment:"+"====== onCreateView ==========");
		return mView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The order matters: initViews casts mView into a typed field that initListeners then
		// dereferences.
		initViews();
		initDatas();
		initListeners();
		Log.i("devlog", "BaseFragment:"+"====== onActivityCreated ==========");
	}

	@Override
	public void onClick(View v) {
		
	}

	public void finishActivity(){
		if(getActivity()!=null){
			getActivity().finish();
		}
	}
	
	public Context getContext() {
		return mContext;
	}
	
	 String decryptEfunData(String str) {
		// Empty or null input gives ""; otherwise the container's isIC flag picks DES decryption
		// over the other Efun scheme.
		return TextUtils.isEmpty(str)?"":((PageContainer)getActivity()).isIC()?EfunCipher.decryptEfunDES(str):EfunCipher.decryptEfunData(str);
	}

	 /**
	  * Each element is decrypted on its own, with an empty element giving ""; a null array throws
	  * NullPointerException at values.length.
	  */
	 String[] decryptEfunData(String[] values) {
		String[] decrypted=new String[values.length];
		for (int i = 0; i < values.length; i++) {
			decrypted[i]=decryptEfunData(values[i]);
		}
		return decrypted;
	}
	
	 public void toast(String key) {
			if(!TextUtils.isEmpty(language)){
				// The key is built as language plus "_" plus key, so "en" and
				// "toast_empty_account" give "en_toast_empty_account". When no language is set,
				// nothing is shown.
				String languageKey = language+"_"+key;
				int msgId = EfunResourceUtil.findStringIdByName(mContext, languageKey);
				Toast.makeText(getActivity(), msgId, Toast.LENGTH_SHORT).show();
			}
	}
	

	 public void finishFragment(){
			Log.i("efun", "======BackPageContainerActivtiy:" +Controls.instance().isBackPageContainerActivtiy());
			// When the flag is set, the stored login type is cleared and the flag reset before the
			// login page opens, so the next close falls through to goBack.
			if(Controls.instance().isBackPageContainerActivtiy()){
				EfunDatabase.saveSimpleInfo(mContext, "Efun.db", "LOGIN_TYPE_KEY", "");
				Controls.instance().setBackPageContainerActivtiy(false);
				startFragment(new LoginFragment(), "LOGIN");
			}else{
				((PageContainer)getActivity()).getCurrentStackFragment().goBack();
			}
	 }
	
	 /**
	  * Both overloads hand the fragment and tag to the container, which owns the page stack.
	  */
	 public void startFragment(Fragment fragment,String tag){
		 ((PageContainer)getActivity()).addFragment(fragment, tag);
	 }
	 public void startFragment(Fragment fragment,String tag,String values){
		 ((PageContainer)getActivity()).addFragment(fragment, tag,values);
	 }
	 protected void showDialog(){
			dialog=new ProgressDialog(getActivity());
			 String msg = null;
			 // Unlike toast, this falls back to the unprefixed "progress_msg" key when no language
			 // is set.
			 if(!TextUtils.isEmpty(language)){
				 String key = language+"_"+"progress_msg";
				msg = EfunResourceUtil.findStringByName(mContext, key);
			 }else{
				 msg = EfunResourceUtil.findStringByName(mContext, "progress_msg");
			 }
			dialog.setMessage(msg);
			dialog.show();
		}
		 protected void dismiss(){
			// Closes whichever dialog showDialog created last; if showDialog has never run, dialog
			// is null and this throws NullPointerException.
			dialog.dismiss();
		}
}
