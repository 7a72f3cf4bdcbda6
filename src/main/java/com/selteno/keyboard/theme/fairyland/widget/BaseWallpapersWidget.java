/*
 * Lets a widget provider run its own hooks before AppWidgetProvider's standard handling. Every
 * broadcast reaches customOnReceive first and then super.onReceive. That call sends update
 * broadcasts to onUpdate, where customOnUpdate runs before the default update.
 */
package com.selteno.keyboard.theme.fairyland.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

public abstract class BaseWallpapersWidget extends AppWidgetProvider {

    @Override
    public void onReceive(Context context, Intent intent) {
        customOnReceive(context, intent);
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        customOnUpdate(context, appWidgetManager, appWidgetIds);
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    protected abstract void customOnReceive(Context context, Intent intent);

    protected abstract void customOnUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds);

}
