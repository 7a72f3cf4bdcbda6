/*
 * Declares the server calls as a Retrofit 1 interface: one form-encoded POST and eight GETs. Each
 * method returns void and delivers its outcome asynchronously through its final Callback. The
 * Callback's type argument is the type the response body is converted into, and Object leaves the
 * body unmapped. Parameters are sent as form fields or query parameters under short keys, and the
 * same key can carry different values in different calls. For example, t is the API version in
 * register, the package ID in getSettings and the theme ID in getRealTimeDownloads.
 */
package com.selteno.keyboard.theme.fairyland.api;

import com.selteno.keyboard.theme.fairyland.api.response.HyperpushResponse;
import com.selteno.keyboard.theme.fairyland.api.response.MultiKeyboardResponse;
import com.selteno.keyboard.theme.fairyland.api.response.ServerResponse;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Query;

public interface Api {
    /**
     * Sent as an application/x-www-form-urlencoded body; in this call d is the package ID and r
     * the affiliate ID.
     */
    @FormUrlEncoded
    @POST("/api/theme/register")
    public void register(@Field("t") int apiVersion, @Field("d") int packageID, @Field("r") String affiliateID, @Field("u") String uuid,
                         @Field("l") String language, @Field("c") String adLanguage, @Field("cr") String country,
                         @Field("ds") String manufacturer, @Field("e") int adTestMode, @Field("s") String carrier, Callback<Object> callback);

    /**
     * The no-store, no-cache header asks that this response not be served from, or kept in, an
     * HTTP cache. Values are converted with String.valueOf, so a density of 2.0f is sent as
     * dst=2.0.
     */
    @GET("/api/theme/settings")
    @Headers("Cache-Control: no-store, no-cache")
    public void getSettings(@Query("tv") int apiVersion,
                            @Query("t") int packageID,
                            @Query("l") String language,
                            @Query("c") String country,
                            @Query("cr") String carrier,
                            @Query("e") int adTestMode,
                            @Query("ds") String resolution,
                            @Query("dst") float screenDensity,
                            @Query("s") String store,
                            @Query("p") String purchase,
                            @Query("sv") int sdkVersion,
                            Callback<ServerResponse> callback);

    /**
     * Takes no parameters; the path is fixed, and the same no-cache header applies.
     */
    @GET("/beta-api/multikeyboards.json")
    @Headers("Cache-Control: no-store, no-cache")
    public void getMultiKeyboard(Callback<MultiKeyboardResponse> callback);

    /**
     * Uses the same query keys as getSettings except p and sv, and has no no-cache header.
     */
    @GET("/api/theme/updates")
    public void getUpdates(@Query("tv") int apiVersion, @Query("t") int packageID, @Query("l") String language,
                           @Query("c") String country,
                           @Query("cr") String carrier, @Query("e") int adTestMode, @Query("ds") String resolution,
                           @Query("dst") float screenDensity, @Query("s") String store, Callback<ServerResponse> callback);

    @GET("/download")
    public void getRealTimeDownloads(@Query("c") String country,
                                     @Query("l") String language,
                                     @Query("t") int themeID,
                                     @Query("bv") int buildVersion, @Query("ds") String resolution,
                                     @Query("aid") String advertisingId,
                                     Callback<Object> callback);

    /**
     * The memory figures are sent as raw long values, with no unit conversion here.
     */
    @GET("/uninstall")
    void trackUninstall(@Query("c") String country, @Query("m") long freeMemory, @Query("t") long totalMemory, @Query("d") String deviceName, Callback<Object> callback);

    @GET("/referrer")
    public void logReferrer(@Query("id") String installID, @Query("r") String referrer, Callback<Object> callback);

    @GET("/experiments/event")
    public void trackEvent(@Query("a") String action, @Query("v") int variantId, Callback<Object> cb);

    /**
     * Uses the same keys as getUpdates plus z for the version code, adds the no-cache header, and
     * converts the body to HyperpushResponse.
     */
    @GET("/api/theme/hyperpush")
    @Headers("Cache-Control: no-store, no-cache")
    void getHyperpush(
            @Query("tv") int apiVersion,
            @Query("t") int packageID,
            @Query("l") String uiLanguage,
            @Query("c") String country,
            @Query("cr") String carrier,
            @Query("e") int adTestMode,
            @Query("ds") String resolution,
            @Query("dst") float screenDensity,
            @Query("s") String store,
            @Query("z") int versionCode,
            Callback<HyperpushResponse> callback
    );
}
