/*
 * A wallpaper as an image address and a thumbnail address.
 */
package com.selteno.keyboard.theme.fairyland.api.response;

import com.google.gson.annotations.SerializedName;

public class WallpaperResponse {

	@SerializedName("img_url")
	public String imgUrl;
	@SerializedName("tmb_url")
	public String tmbUrl;
	
	/**
	 * Two wallpapers are equal when both their img_url and tmb_url strings match; any other
	 * argument, null included, falls back to Object identity and so yields false.
	 */
	@Override
	public boolean equals(Object o) {
		boolean ret = false;
		
		if (o instanceof WallpaperResponse) {
			WallpaperResponse other = (WallpaperResponse)o;
			ret = this.imgUrl.equals(other.imgUrl) && this.tmbUrl.equals(other.tmbUrl); 
		} else {
			ret = super.equals(o);
		}
		
		return ret;
		
	}
}
