/*
 * Plain data holder for one push entry in a response list, with public fields for content, timing,
 * target packages and ad settings.
 */
package com.selteno.keyboard.theme.fairyland.hyperpush;

import com.selteno.keyboard.theme.fairyland.api.response.BannersEnabledResponse;
import com.selteno.keyboard.theme.fairyland.api.response.BannersToggleResponse;
import com.selteno.keyboard.theme.fairyland.api.response.InterstitialToogleResponse;

import java.util.ArrayList;
import java.util.List;

public class HyperpushItem {
	public String id;
	public String type;
    public String banner;
    public String big_banner;
	public String title;
	public String text;
	public boolean vibrate;
	public boolean sound;
	/**
	 * Date text in yyyy-MM-dd form, read by DateUtils.hasExpired. A null value counts as expired.
	 */
	public String expiration;
	public ArrayList<HyperpushItemData> items;
	public int delay = -1;
	public int swype_freq;
	public String app_name;
	public String package_name;
	public int experiment_variant_id;
    /**
     * Packages checked for install-type items. getBestItem skips such an item when
     * arePackagesInstalled returns true for it.
     */
    public ArrayList<String> check_packages;

    public List<BannersEnabledResponse> banners_enabled;
    public List<BannersToggleResponse> banners_on;
    public List<InterstitialToogleResponse> interstitials_on;

    public String admob_banner_id;
    public String facebook_banner_id;
    public String admob_interstitial_id;
    public String facebook_interstitial_id;
    public String facebook_native_id;
	@Override
	public String toString() {
		// Omits the banners, package_name, check_packages and every ad field.
		return "HyperpushItem [id=" + id + ", type=" + type + ", title=" + title + ", text=" + text + ", vibrate=" + vibrate + ", sound=" + sound + ", expiration=" + expiration + ", items=" + items + ", delay=" + delay + ", swype_freq=" + swype_freq + ", app_name="+app_name + ", experiment_variant_id=" + experiment_variant_id +"]";
	}

}
