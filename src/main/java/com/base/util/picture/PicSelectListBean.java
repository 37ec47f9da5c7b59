/*
 * Holds one picture: its path, a main-picture flag (1 or 0) and, for album picks, a uri. An empty
 * path marks the add tile.
 */
package com.base.util.picture;

import android.net.Uri;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class PicSelectListBean implements Serializable {

	private static final long serialVersionUID = -936671966972150244L;
	@JSONField(name = "picPath")
	public String picPath;
	@JSONField(name = "isMainPic")
	public int isMainPic;  //是否是主图 1是 0否
	@JSONField(name = "uri")
	public Uri uri;

	public PicSelectListBean(String picture) {
		picPath = picture;
	}

	public PicSelectListBean() {
	}
}
