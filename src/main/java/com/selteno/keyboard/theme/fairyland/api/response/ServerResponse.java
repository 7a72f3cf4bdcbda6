/*
 * Top-level settings payload from the server, mixing promotion data, apply targets, buttons,
 * metadata, setup images, advertising, wallpapers and experiments with many feature flags and
 * counters. Unannotated fields match a JSON key of the same name. Primitive flags and counts read
 * as false or 0 when their key is absent.
 */
package com.selteno.keyboard.theme.fairyland.api.response;

import java.util.List;

public class ServerResponse {

	public int hyperpush_frequency;
	public List<PromotedThemesResponse> promoted;
	public int marketVersion;
    public String apply_to_package;
    public String apply_to_package_install_url;
    public String apply_to_name;
    public boolean isCrossPromo;
    public List<String> apply_support_packages;
	public List<ButtonResponse> buttons;
	public List<ApiMetaDataItem> metadata;
	public MatchingThemeResponse matching_theme;
	public List<SetupImages> package_setup_images;
	public boolean balloons;
	public AdvertisingResponse advertising;
	public boolean onlyOneInterstitialPerAction;
	public boolean disableNativeInterstitialPreload;
    public boolean disableMainNativeFullClick;
    public boolean groupInterstitialsByProvider;
	/**
	 * Boxed Boolean, so a missing key stays null and can be told apart from an explicit false.
	 */
	public Boolean newsletterButton;
	public Boolean newsletterFromApply;
	public List<WallpaperResponse> wallpapers;
	public boolean isCarouselInCustomInterstitial;
	public boolean isDismissButtonInCustomInterstitial;
	public String full_metadata;
	public boolean enableNativeInterstitialMediaView;
	public int maxLoadCountNativeInterstitial;
	public boolean rateThemeButton;
	public boolean batteryBooster;
	public boolean showAdvertisingInfo;
	public boolean moreThemesButton;
	public boolean entrySwypeHand;
	public boolean disableFacebookAdsIfMissing;
	public boolean mobileCoreStickee;
	public boolean disableCustomInterstitialFullClick;
	public int carouselNrAds;
    public int loadingTopThemes;
    public int zombie_frequency;
    public int zombie_customize_time;
	public List<Experiment> experiments;
}
