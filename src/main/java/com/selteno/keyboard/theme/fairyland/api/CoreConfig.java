/*
 * Mutable holder of app-wide settings: activity classes, integer identifiers, URLs, ad unit
 * strings, the store name, a JSON string and an Activity reference. Each field has a plain getter
 * and setter pair that stores or returns the value as given, with no validation, copying or
 * conversion. Core creates one instance and exposes it through getCoreConfig, so values set on it
 * are seen by every later reader of that instance. No field is volatile and nothing is
 * synchronized, so a write on one thread has no visibility guarantee for reads on another without
 * outside synchronization.
 */
package com.selteno.keyboard.theme.fairyland.api;

import android.app.Activity;

public class CoreConfig {
    /**
     * getTemplateVersion returns this value unchanged; it is 0 until setTemplateVersion runs, as
     * for every int field here except googlePlusOneId.
     */
    private int templateVersion;
    /**
     * The activity-class fields are typed Class<?>, so their setters accept any class or null;
     * nothing here checks for an Activity subclass.
     */
    private Class<?> themesActivityClass;
    private Class<?> fontsActivityClass;
    private Class<?> wallpapersActivityClass;
    /**
     * Stored verbatim, with no URL parsing or format check, as are cdnUrl and directUrl.
     */
    private String directNewsLetterUrl;
    private int defaultFontPrevId;
    private int defaultBackgroundPrevId;
    /**
     * Raw JSON text that is never parsed here, so malformed content shows up only where a caller
     * parses the value returned by getThemeCustomizeJson.
     */
    private String themeCustomizeJson;
    /**
     * The four dialog ints are held independently; setting one leaves the other three at their
     * previous values, which are 0 by default.
     */
    private int newVersionDialogTitle;
    private int newVersionDialogMessage;
    private int newVersionDialogGet;
    private int newVersionDialogCancel;
    private int mobilecoreId;
    private int mobilecoreStickeeId;
    private int doubleBackToExitId;
    /**
     * Starts at -1 from the constructor, unlike every other int field, which starts at 0.
     */
    private int googlePlusOneId;
    /**
     * Null until setDynamicButtonIds runs; getDynamicButtonIds then returns the very array that
     * was stored.
     */
    private int[] dynamicButtonIds;
    private int stikeeSpacerId;
    private int notificationTitleId, notificationBodyId, appNameId;
    /**
     * Five loader identifiers declared together. Each has its own getter and setter, whose names
     * capitalize the leading b, as in getBLoaderTv0Id.
     */
    private int bLoaderBgId,bLoaderTv0Id,bLoaderTv1Id,bLoaderTv2Id,bLoaderTv3Id;
    private int layoutID;
    private Class<?> updateActivityClass;
    /**
     * Strong reference to an Activity. The Activity stays reachable as long as this config is,
     * until setAct replaces the reference or sets it to null.
     */
    private Activity act;
    /**
     * Stored as given; this class enforces no unit, range or sign.
     */
    private int loadingTimeout;
    private String cdnUrl;
    private int devId;
    private int themeId;
    private String directUrl;
    private int iconId;
    private int exportId;
    private int remoteBannerId;
    private int interstitialImageId;
    /**
     * Unlike the String ad unit identifiers below, this one is an int, so it reads 0 rather than
     * null until set.
     */
    private int admobId;
    private String adMobBannerId;

    /**
     * Free-form store string; this class checks it against no set of allowed values.
     */
    private String store;
    private String gcmSenderId;
    /**
     * Both Facebook identifiers are declared on one line, and each has its own accessor pair near
     * the end of the class.
     */
    private String facebookInterstitialId, facebookBannerId;

    private String mopubBannerId, mopubInterstitialId;
    
    /**
     * Sets only googlePlusOneId; every other field keeps its Java default of 0 or null.
     */
    public CoreConfig(){
        googlePlusOneId = -1;
    }

    public int getTemplateVersion() {
        return templateVersion;
    }

    public void setTemplateVersion(int templateVersion) {
        this.templateVersion = templateVersion;
    }

    public String getCdnUrl() {
        return cdnUrl;
    }

    public void setCdnUrl(String cdnUrl) {
        this.cdnUrl = cdnUrl;
    }

    public int getDevId() {
        return devId;
    }

    public void setDevId(int devId) {
        this.devId = devId;
    }

    public String getDirectUrl() {
        return directUrl;
    }

    public void setDirectUrl(String directUrl) {
        this.directUrl = directUrl;
    }

    public String getGcmSenderId() {
        return gcmSenderId;
    }

    public void setGcmSenderId(String gcmSenderId) {
        this.gcmSenderId = gcmSenderId;
    }

    public int getExportId() {
        return exportId;
    }

    public void setExportId(int exportId) {
        this.exportId = exportId;
    }

    public String getStore() {
        return store;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public int getLoadingTimeout() {
        return loadingTimeout;
    }

    /**
     * Example: setLoadingTimeout(-5) stores -5, and getLoadingTimeout then returns -5, with no
     * clamping.
     */
    public void setLoadingTimeout(int loadingTimeout) {
        this.loadingTimeout = loadingTimeout;
    }

    public int getThemeId() {
        return themeId;
    }

    public void setThemeId(int themeId) {
        this.themeId = themeId;
    }

    public Class<?> getUpdateActivityClass() {
        return updateActivityClass;
    }

    public void setUpdateActivityClass(Class<?> updateActivityClass) {
        this.updateActivityClass = updateActivityClass;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public int[] getDynamicButtonIds() {
        return dynamicButtonIds;
    }

    /**
     * Stores the caller's array reference without copying, so later writes to that array change
     * what getDynamicButtonIds returns.
     */
    public void setDynamicButtonIds(int[] dynamicButtonIds) {
        this.dynamicButtonIds = dynamicButtonIds;
    }

    public int getRemoteBannerId() {
        return remoteBannerId;
    }

    public void setRemoteBannerId(int remoteBannerId) {
        this.remoteBannerId = remoteBannerId;
    }

    public int getInterstitialImageId() {
        return interstitialImageId;
    }

    public void setInterstitialImageId(int interstitialImageId) {
        this.interstitialImageId = interstitialImageId;
    }

    public int getAdmobId() {
        return admobId;
    }

    public void setAdmobId(int admobId) {
        this.admobId = admobId;
    }

    public String getAdMobBannerId() {
        return adMobBannerId;
    }

    public void setAdMobBannerId(String adMobBannerId) {
        this.adMobBannerId = adMobBannerId;
    }

    public int getMobilecoreId() {
        return mobilecoreId;
    }

    public void setMobilecoreId(int mobilecoreId) {
        this.mobilecoreId = mobilecoreId;
    }

    public Activity getAct() {
        return act;
    }

    /**
     * Replaces any earlier Activity reference; passing null releases it.
     */
    public void setAct(Activity act) {
        this.act = act;
    }

    public int getLayoutID() {
        return layoutID;
    }

    public void setLayoutID(int layoutID) {
        this.layoutID = layoutID;
    }

    public int getStikeeSpacerId() {
        return stikeeSpacerId;
    }

    public void setStikeeSpacerId(int stikeeSpacerId) {
        this.stikeeSpacerId = stikeeSpacerId;
    }

    public int getNotificationTitleId() {
        return notificationTitleId;
    }

    public void setNotificationTitleId(int notificationTitleId) {
        this.notificationTitleId = notificationTitleId;
    }

    public int getNotificationBodyId() {
        return notificationBodyId;
    }

    public void setNotificationBodyId(int notificationBodyId) {
        this.notificationBodyId = notificationBodyId;
    }

    public int getAppNameId() {
        return appNameId;
    }

    public void setAppNameId(int appNameId) {
        this.appNameId = appNameId;
    }

    public int getBLoaderBgId() {
        return bLoaderBgId;
    }

    public void setBLoaderBgId(int bLoaderBgId) {
        this.bLoaderBgId = bLoaderBgId;
    }

    public int getBLoaderTv0Id() {
        return bLoaderTv0Id;
    }

    public void setBLoaderTv0Id(int bLoaderTv0Id) {
        this.bLoaderTv0Id = bLoaderTv0Id;
    }

    public int getBLoaderTv1Id() {
        return bLoaderTv1Id;
    }

    public void setBLoaderTv1Id(int bLoaderTv1Id) {
        this.bLoaderTv1Id = bLoaderTv1Id;
    }

    public int getBLoaderTv2Id() {
        return bLoaderTv2Id;
    }

    public void setBLoaderTv2Id(int bLoaderTv2Id) {
        this.bLoaderTv2Id = bLoaderTv2Id;
    }

    public int getBLoaderTv3Id() {
        return bLoaderTv3Id;
    }

    public void setBLoaderTv3Id(int bLoaderTv3Id) {
        this.bLoaderTv3Id = bLoaderTv3Id;
    }

    public int getMobilecoreStickeeId() {
        return mobilecoreStickeeId;
    }

    public void setMobilecoreStickeeId(int mobilecoreStickeeId) {
        this.mobilecoreStickeeId = mobilecoreStickeeId;
    }

    public int getDoubleBackToExitId() {
        return doubleBackToExitId;
    }

    public void setDoubleBackToExitId(int doubleBackToExitId) {
        this.doubleBackToExitId = doubleBackToExitId;
    }

    public int getGooglePlusOneId() {
        return googlePlusOneId;
    }

    /**
     * Overwrites the -1 start value. Passing -1 again leaves the getter's result the same as if
     * this setter had never been called.
     */
    public void setGooglePlusOneId(int googlePlusOneId) {
        this.googlePlusOneId = googlePlusOneId;
    }

    public int getNewVersionDialogTitle() {
        return newVersionDialogTitle;
    }

    public void setNewVersionDialogTitle(int newVersionDialogTitle) {
        this.newVersionDialogTitle = newVersionDialogTitle;
    }

    public int getNewVersionDialogMessage() {
        return newVersionDialogMessage;
    }

    public void setNewVersionDialogMessage(int newVersionDialogMessage) {
        this.newVersionDialogMessage = newVersionDialogMessage;
    }

    public int getNewVersionDialogGet() {
        return newVersionDialogGet;
    }

    public void setNewVersionDialogGet(int newVersionDialogGet) {
        this.newVersionDialogGet = newVersionDialogGet;
    }

    public int getNewVersionDialogCancel() {
        return newVersionDialogCancel;
    }

    public void setNewVersionDialogCancel(int newVersionDialogCancel) {
        this.newVersionDialogCancel = newVersionDialogCancel;
    }

    public String getThemeCustomizeJson() {
        return themeCustomizeJson;
    }

    /**
     * Accepts null or any text, and null makes getThemeCustomizeJson return null again.
     */
    public void setThemeCustomizeJson(String themeCustomizeJson) {
        this.themeCustomizeJson = themeCustomizeJson;
    }

    public int getDefaultFontPrevId() {
        return defaultFontPrevId;
    }

    public void setDefaultFontPrevId(int defaultFontPrevId) {
        this.defaultFontPrevId = defaultFontPrevId;
    }

    public int getDefaultBackgroundPrevId() {
        return defaultBackgroundPrevId;
    }

    public void setDefaultBackgroundPrevId(int defaultBackgroundPrevId) {
        this.defaultBackgroundPrevId = defaultBackgroundPrevId;
    }

    public Class<?> getWallpapersActivityClass() {
        return wallpapersActivityClass;
    }

    public void setWallpapersActivityClass(Class<?> wallpapersActivityClass) {
        this.wallpapersActivityClass = wallpapersActivityClass;
    }

    public Class<?> getFontsActivityClass() {
        return fontsActivityClass;
    }

    public void setFontsActivityClass(Class<?> fontsActivityClass) {
        this.fontsActivityClass = fontsActivityClass;
    }

    public Class<?> getThemesActivityClass() {
        return themesActivityClass;
    }

    /**
     * Any Class object is accepted, including null.
     */
    public void setThemesActivityClass(Class<?> themesActivityClass) {
        this.themesActivityClass = themesActivityClass;
    }

    public String getMopubBannerId() {
        return mopubBannerId;
    }

    public void setMopubBannerId(String mopubBannerId) {
        this.mopubBannerId = mopubBannerId;
    }

    public String getMopubInterstitialId() {
        return mopubInterstitialId;
    }

    /**
     * Stored as given; null or an empty string is kept, not replaced by a default.
     */
    public void setMopubInterstitialId(String mopubInterstitialId) {
        this.mopubInterstitialId = mopubInterstitialId;
    }

    public String getDirectNewsLetterUrl() {
        return directNewsLetterUrl;
    }

    public void setDirectNewsLetterUrl(String directNewsLetterUrl) {
        this.directNewsLetterUrl = directNewsLetterUrl;
    }

    public String getFacebookInterstitialId() {
        return facebookInterstitialId;
    }

    public void setFacebookInterstitialId(String facebookInterstitialId) {
        this.facebookInterstitialId = facebookInterstitialId;
    }

    public String getFacebookBannerId() {
        return facebookBannerId;
    }

    /**
     * Like every setter here, this only assigns the field, so calling it twice keeps just the last
     * value.
     */
    public void setFacebookBannerId(String facebookBannerId) {
        this.facebookBannerId = facebookBannerId;
    }
}
