/*
 * Runs a Google+ sign-in through PlusClient for a FragmentActivity and reports the person's id and
 * display name, or a failure, to a GoogleSignInCallBack. startSignIn shows a cancelable progress
 * dialog and connects. GoogleCallBack then handles the connect outcome. A failed connect launches
 * the ConnectionResult's resolution activity, whose result the host must pass to
 * handleActivityResult, which reconnects on RESULT_OK. The shared isCancel flag stops a cancel
 * from the dialog being followed by a second report. handleActivityDestroy disconnects the client
 * when the host goes away.
 */
package com.talnora.google;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.Scopes;
import com.google.android.gms.plus.PlusClient;

public class GoogleSignIn {
	private static final String TAG = "EFUN-GoogleSignIn";
	private PlusClient mPlusClient;
	private ConnectionResult mConnectionResult;
	/**
	 * Passed to startResolutionForResult; handleActivityResult matches it to tell that a result
	 * belongs to this sign-in.
	 */
	private final static int REQUEST_CODE_SIGN_IN = 1;
	private final static int DIALOG_GET_GOOGLE_PLAY_SERVICES = 1;
	private final static int REQUEST_CODE_GET_GOOGLE_PLAY_SERVICES = 2;
	private ProgressDialog mConnectionProgressDialog;
	private FragmentActivity context;
	public GoogleSignIn(FragmentActivity context) {
		this.context=context;
	}
	
	/**
	 * Null until startSignIn runs, so every report below checks it first.
	 */
	GoogleSignInCallBack googleSignInCallBack;
	public interface GoogleSignInCallBack
	{
		void success(String uid, String google_name, String type);
		void failure();
	}

	
	
	public void startSignIn(GoogleSignInCallBack googleSignInCallBack)
	{
		 initDialog();
		 mConnectionProgressDialog.show();
		 isCancel = false;
		 this.googleSignInCallBack = googleSignInCallBack;
		 // Each call builds a fresh client with the same callback object for connection and
		 // failure events. The disconnect below drops any connection left from a previous attempt
		 // before the new one starts.
		 //上一次沒disconnect
		 if (mPlusClient != null)
			 mPlusClient.disconnect();
		 mPlusClient = new PlusClient.Builder(context, callBack, callBack).setActions(MomentUtil.ACTIONS)
					 .setScopes(Scopes.PLUS_LOGIN).build();
	     mPlusClient.connect();
	}
	
	 /**
	  * Builds a new dialog on each call and replaces the old reference. Cancelling it with the
	  * back key sets isCancel and reports failure at once, but leaves the client connecting.
	  */
	 private ProgressDialog initDialog(){
			 mConnectionProgressDialog = new ProgressDialog(context);
			 mConnectionProgressDialog.setMessage("Loading...");
			 mConnectionProgressDialog.setCancelable(true);
			 mConnectionProgressDialog.setCanceledOnTouchOutside(false);
			 mConnectionProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				
				@Override
				public void onCancel(DialogInterface dialog) {
					isCancel = true;
					if(googleSignInCallBack!=null)
						googleSignInCallBack.failure();
				}
			});
			 return mConnectionProgressDialog;
			
	 }
	 private void dismissDialog(){
		 if(mConnectionProgressDialog!=null)
			 mConnectionProgressDialog.dismiss();
	 }
	 
	 
	 /**
	  * Reset to false by each startSignIn and set only by the dialog's cancel listener. Once it is
	  * true, onConnected and startResolution send no further report.
	  */
	 protected boolean isCancel=false;
	/**
	* Starts the resolution of the ConnectionResult from the failed connect() call,
	* or reports failure if Google Play services is not available (a cancelled sign-in has reported it already).
	*/
	private void startResolution() {
		// 0 is the success code, so any other value, or a prior cancel, takes the else branch.
		int errorCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
		
			// 查詢 google Play service 是否能用
			if (!isCancel&&errorCode==0) {
				try {
					if (mConnectionResult != null) {
						// The dialog stays shown while the resolution activity runs; it is
						// dismissed later by onConnected or handleActivityResult.
						mConnectionResult.startResolutionForResult(context, GoogleSignIn.REQUEST_CODE_SIGN_IN); }
					} catch (IntentSender.SendIntentException e) {
						e.printStackTrace();
						dismissDialog();
						if(googleSignInCallBack!=null)
							googleSignInCallBack.failure();
					}
			} else {
				Toast.makeText(context,"Google play services is not available", Toast.LENGTH_SHORT).show();
				Log.i(GoogleSignIn.TAG,  "PlusClient is null, return from GoogleSignIn.onConnected.");
				dismissDialog();
				if(googleSignInCallBack!=null&&!isCancel)
					googleSignInCallBack.failure();
			}	
	}
	
	public class GoogleCallBack implements GooglePlayServicesClient.ConnectionCallbacks,GooglePlayServicesClient.OnConnectionFailedListener,PlusClient.OnAccessRevokedListener
	{

		@Override
		public void onConnectionFailed(ConnectionResult result) {
			Log.i(TAG,"onConnectionFailed");
			// 連線失敗時返回結果
			mConnectionResult = result;
			// Every failed connect goes through resolution, so a user-fixable problem such as
			// choosing an account leads to another activity rather than a failure report.
			startResolution();
		}

		@Override
		public void onConnected(Bundle bundle) {
			Log.d("efun","onConnected");
			dismissDialog();
			// A cancel through the progress dialog has already reported failure, so a late
			// connection reports neither success nor failure again.
			if (!isCancel&&mPlusClient != null){
				 // 取用戶名稱和用戶id
				String currentPersonName = mPlusClient.getCurrentPerson()!=null?mPlusClient.getCurrentPerson().getDisplayName():"";
				// When no current person is available, both values become empty, so the empty-id
				// check below treats this as failure.
				String userId = mPlusClient.getCurrentPerson()!=null?mPlusClient.getCurrentPerson().getId(): "";
				Log.i(GoogleSignIn.TAG,"currentPersonName:"+currentPersonName+" userId:"+userId);
				if(!TextUtils.isEmpty(userId)){
					Account[] account=AccountManager.get(context).getAccounts();
					Log.d("efun","account:"+account.length);
					// With more than one account on the device, the default account is cleared, so
					// this connection does not fix the choice for later sign-ins.
					if(account.length>1){
						mPlusClient.clearDefaultAccount();
					}
					if(googleSignInCallBack!=null)
						googleSignInCallBack.success(userId, currentPersonName, "");
					return;
				}
			}
			// Reached when sign-in was cancelled, the client is null, or the id is empty.
			Log.i(GoogleSignIn.TAG, "PlusClient is null, return from GoogleSignIn.onConnected.");
			if(googleSignInCallBack!=null&&!isCancel)
				googleSignInCallBack.failure();
			
		}

		@Override
		public void onDisconnected() {
			Log.i(TAG,"onDisconnected");
		}

		@Override
		public void onAccessRevoked(ConnectionResult status) {
			Log.d("efun","onAccessRevoked");
		if(mPlusClient!=null)
			mPlusClient.disconnect();
		}
	}
	
	GoogleCallBack callBack=new GoogleCallBack();

	/**
	 * The host must call this from its onActivityResult. RESULT_OK on an idle client reconnects
	 * and returns; the outcome then arrives through GoogleCallBack. RESULT_OK (-1) on a client
	 * that is still connecting falls to the last branch and shows "error code : -1".
	 */
	public void handleActivityResult(Context context, int requestCode, int resultCode, Intent data) {
		if(mPlusClient!=null)
			if (requestCode == REQUEST_CODE_SIGN_IN || requestCode == REQUEST_CODE_GET_GOOGLE_PLAY_SERVICES) {
 				if (resultCode == Activity.RESULT_OK
				&& !mPlusClient.isConnected() && !mPlusClient.isConnecting()) {
					mPlusClient.connect(); 
					return;
				}else if(resultCode==Activity.RESULT_CANCELED) { // 如果有抱錯時且決定取消登入了
					Log.i(TAG, "用戶取消G+登入");
					dismissDialog();
				}else{
					  Toast.makeText(context,"error code : "+resultCode, Toast.LENGTH_SHORT).show();
					  dismissDialog();
				}
				
			}
			// Any path that does not return above reports failure, including other request codes
			// and a null client.
			if(googleSignInCallBack!=null)
				googleSignInCallBack.failure();

	}


	/**
	 * Meant for the host's onDestroy. It does nothing unless the client is connected.
	 */
	public void handleActivityDestroy(Context context) {
		if(mPlusClient!=null&&mPlusClient.isConnected()){

			Account[] account=AccountManager.get(context).getAccounts();
			Log.d("efun","account:"+account.length);
			if(account.length>1){
				mPlusClient.clearDefaultAccount();
			}
			mPlusClient.disconnect();
		}
	}

	
}
