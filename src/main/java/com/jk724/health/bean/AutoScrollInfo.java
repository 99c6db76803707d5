/*
 * Ad entry that resolves its image and link URLs from fields that may be empty.
 */
package com.jk724.health.bean;

import android.text.TextUtils;

import com.jk724.health.interf.GetUrlable;

public class AutoScrollInfo implements GetUrlable{
	public String LinkUrl;
	public String LinkURL;
	public String DispalyWords;
	public String UploadImgName;
	public String UploadBackImg;
	public String ADTitle;
	public String ID;
	public String ADPositonID;

	@Override
	public String getUrl() {
		// UploadImgName wins when it is non-empty; otherwise UploadBackImg is returned, even if
		// that is null.
		return TextUtils.isEmpty(UploadImgName) ? UploadBackImg : UploadImgName;
	}

	@Override
	public String getDetailUrl() {
		// Both spellings of the link field are kept; LinkURL wins when it is non-empty.
		return TextUtils.isEmpty(LinkURL) ? LinkUrl : LinkURL;
	}
}
