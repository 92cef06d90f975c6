/*
 * Describes content to share: a link with its name, a caption, a description, a picture address
 * and an EfunShareType, plus a local-picture flag with a local address or bitmaps.
 * EfunSDKData.efunShare takes it as its argument. All fields start null or false.
 */
package com.talnora.sdk.entrance.entity;

import android.graphics.Bitmap;

import com.talnora.sdk.entrance.constant.EfunShareType;

import java.util.ArrayList;

public class EfunShareEntity extends EfunCallBackEntity {

	private String shareLinkUrl;
	private String shareCaption;
	private String shareDescrition;
	private String shareLinkName;
	private String sharePictureUrl;
	private EfunShareType shareType;
	private boolean localPicture;
	private String shareLocalPictureUrl;
	/**
	 * getLocalPictureBitmaps returns this same mutable list, so any change a caller makes to it
	 * shows up here too.
	 */
	private ArrayList<Bitmap> localPictureBitmaps;

	public String getShareLinkUrl() {
		return shareLinkUrl;
	}

	public void setShareLinkUrl(String shareLinkUrl) {
		this.shareLinkUrl = shareLinkUrl;
	}

	public String getShareCaption() {
		return shareCaption;
	}

	public void setShareCaption(String shareCaption) {
		this.shareCaption = shareCaption;
	}

	public String getShareDescrition() {
		return shareDescrition;
	}

	public void setShareDescrition(String shareDescrition) {
		this.shareDescrition = shareDescrition;
	}

	public String getShareLinkName() {
		return shareLinkName;
	}

	public void setShareLinkName(String shareLinkName) {
		this.shareLinkName = shareLinkName;
	}

	public String getSharePictureUrl() {
		return sharePictureUrl;
	}

	public void setSharePictureUrl(String sharePictureUrl) {
		this.sharePictureUrl = sharePictureUrl;
	}

	public EfunShareType getShareType() {
		return shareType;
	}

	public void setShareType(EfunShareType shareType) {
		this.shareType = shareType;
	}

	public boolean isLocalPicture() {
		return localPicture;
	}

	public String getShareLocalPictureUrl() {
		return shareLocalPictureUrl;
	}

	public ArrayList<Bitmap> getLocalPictureBitmaps() {
		return localPictureBitmaps;
	}
}
