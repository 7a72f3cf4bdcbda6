/*
 * Supplies the wallpaper tiles for both widget kinds from inside WallpapersWidgetService. onCreate
 * fills the list from the stored settings when offline with a cache. Otherwise it starts an
 * asynchronous settings request, whose callback appends the wallpapers and stores the response as
 * JSON, or falls back to the stored copy on failure. When a fetch ends, updateOnSuccess broadcasts
 * on_success_action to the widget class named by sender_information, which makes the host re-query
 * getCount and getViewAt. getViewAt downloads each thumbnail synchronously and attaches a fill-in
 * intent with the position and full-res url.
 */
package com.selteno.keyboard.theme.fairyland.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.google.gson.GsonBuilder;
import com.selteno.keyboard.theme.fairyland.R;
import com.selteno.keyboard.theme.fairyland.api.NetService;
import com.selteno.keyboard.theme.fairyland.api.request.SettingsRequest;
import com.selteno.keyboard.theme.fairyland.api.response.ServerResponse;
import com.selteno.keyboard.theme.fairyland.api.response.WallpaperResponse;
import com.selteno.keyboard.theme.fairyland.util.AnalyticsUtil;
import com.selteno.keyboard.theme.fairyland.util.Global;
import com.selteno.keyboard.theme.fairyland.util.Utils;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class StackRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {

    // Filled on the main thread and read on the host's binder thread.
    List<WallpaperResponse> wallpaperResponses = Collections.synchronizedList(new ArrayList<WallpaperResponse>());

    Callback<ServerResponse> mCallback = new Callback<ServerResponse>() {
        @Override
        public void success(ServerResponse serverResponse, Response response) {
            // Responses are appended without clearing the list, so the list keeps whatever was
            // added before; a widget removed meanwhile has no list.
            if (wallpaperResponses != null) {
                for (WallpaperResponse wallpaper : serverResponse.wallpapers) {
                    wallpaperResponses.add(wallpaper);
                }
            }
            GsonBuilder gsonBuilder = new GsonBuilder();
            String responseJSON = gsonBuilder.create().toJson(serverResponse);
            // The JSON is committed before the availability flag, so a later onCreate that sees
            // the flag finds the JSON already stored.
            sharedPreferences.edit().putString("settings_json", responseJSON).commit();
            sharedPreferences.edit().putBoolean("is_settings_json_available", true).commit();
            updateOnSuccess();
        }

        @Override
        public void failure(RetrofitError retrofitError) {
            // The stored settings stand in, as when offline.
            if (wallpaperResponses != null) {
                loadFromJson();
                updateOnSuccess();
            }
        }
    };

    SharedPreferences sharedPreferences;

    private Context mContext;

    /**
     * mSenderInformation selects the widget class that updateOnSuccess notifies: 1 for the flipper
     * widget, 2 for the stack widget.
     */
    private int mAppWidgetId,mSenderInformation;

    public StackRemoteViewsFactory(Context context, Intent intent) {
        mContext = context;

        mAppWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        // 101 matches neither case in updateOnSuccess, so an intent without this extra never
        // triggers a refresh broadcast.
        mSenderInformation = intent.getIntExtra("sender_information", 101);
    }

    public void onCreate() {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        boolean isJSONPresent = sharedPreferences.getBoolean("is_settings_json_available", false);
        Log.v("widget_log", "Wallpapers_Widget_Create");
        AnalyticsUtil.getInstance().sendEvent("Wallpapers_Widget_Create", "Show", "Widgets_Screen");

        // The cached JSON is used when offline, or when the fetch fails. Being online, or having no
        // cache, always triggers a network fetch.
        if (!Utils.haveNetworkConnection(mContext) && isJSONPresent) {
            loadFromJson();
        } else {
            loadSettingsConfig(mContext);
        }
    }

    /**
     * Left empty because the callback fills the list directly; the notification only makes the
     * host re-read count and views.
     */
    public void onDataSetChanged() {}

    public void onDestroy() {
        if (wallpaperResponses != null) {
            // Nulling the list is what the callback's null checks look for.
            wallpaperResponses = null;
        }
        Log.v("widget_log", "Wallpapers_Widget_Delete");
        AnalyticsUtil.getInstance().sendEvent("Wallpapers_Widget_Delete", "Show", "Widgets_Screen");
    }

    public int getCount() {
        return wallpaperResponses.size();
    }

    public RemoteViews getViewAt(int position) {
        RemoteViews rv;
        if (wallpaperResponses != null) {
            rv = new RemoteViews(mContext.getPackageName(), R.layout.flipper_wallpaper_item_widget);

            Bitmap b = null;
            try {
                // Picasso.get() blocks until the download finishes; the host calls getViewAt off
                // the main thread, where blocking is allowed.
                b = Picasso.with(mContext).load(wallpaperResponses.get(position).tmbUrl).get();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // On an IOException b stays null, and the tile shows no image but can still be tapped.
            rv.setImageViewBitmap(R.id.img_view, b);
            
            Bundle extras = new Bundle();
            // Position and full-res url are merged into the widget's template intent on tap;
            // customOnReceive needs both to open the preview.
            extras.putInt("wallpapers.widget.EXTRA_ITEM", position);
            extras.putString("wallpaper_full_res", wallpaperResponses.get(position).imgUrl);
            // Make Intent for each view tile
            Intent fillInIntent = new Intent();
            fillInIntent.putExtras(extras);
            // For configuring the intent
            rv.setOnClickFillInIntent(R.id.img_view, fillInIntent);

        } else {
            // Without a list, the item layout is returned bare, with no image and no click.
            rv = new RemoteViews(mContext.getPackageName(), R.layout.flipper_wallpaper_item_widget);
        }
        return rv;
    }

    public RemoteViews getLoadingView() {
        // Null lets the host show its default loading view.
        return null;
    }

    public int getViewTypeCount() {
        return 1;
    }

    public long getItemId(int position) {
        // Positions double as ids; they hold steady only while entries are appended at the end, as
        // both load paths do.
        return position;
    }

    public boolean hasStableIds() {
        return true;
    }

    private void loadSettingsConfig(Context context) {
        Global.initCoreConfig();
        SettingsRequest requestBody = Global.buildSettingsRequest(context);
        // The call returns at once; the result arrives through mCallback.
        NetService.getRestApi("cdn", context)
                .getSettings(requestBody.tv, requestBody.t, requestBody.l, requestBody.c, requestBody.cr, requestBody.e, requestBody.ds, requestBody.dst, requestBody.s, requestBody.p, requestBody.sv, mCallback);
    }

    private void loadFromJson() {
        ServerResponse response = Utils.readServerResponseFromSharedPref(mContext);
        // Leaves the list unchanged when nothing is stored or the stored response has no
        // wallpapers.
        if (response != null && response.wallpapers != null) {
            for (WallpaperResponse wallpaper : response.wallpapers) {
                wallpaperResponses.add(wallpaper);
            }
        }
    }

    final void updateOnSuccess() {
        switch (mSenderInformation) {
            case 1:
                Intent updateFlipperWidgetIntent = new Intent(mContext, FlipperWallpapersWidget.class);
                updateFlipperWidgetIntent.setAction("on_success_action");
                updateFlipperWidgetIntent.putExtra("wallpapers.widget.EXTRA_ITEM", mAppWidgetId);
                mContext.sendBroadcast(updateFlipperWidgetIntent);
                break;
            case 2:
                Intent updateStackWidgetIntent = new Intent(mContext, StackWallpapersWidget.class);
                updateStackWidgetIntent.setAction("on_success_action");
                updateStackWidgetIntent.putExtra("wallpapers.widget.EXTRA_ITEM", mAppWidgetId);
                mContext.sendBroadcast(updateStackWidgetIntent);
                break;
        }
    }
}
