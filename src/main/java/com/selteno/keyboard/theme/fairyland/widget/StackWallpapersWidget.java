/*
 * Drives a widget that shows wallpapers as a stack view. customOnUpdate binds each widget's stack
 * to WallpapersWidgetService, tagged as sender 2, and sets a tap template that broadcasts back
 * here. customOnReceive opens MainActivity with the tapped tile's full-res url. On
 * on_success_action from the factory, it tells the host to reload that widget's stack.
 */
package com.selteno.keyboard.theme.fairyland.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;

import com.selteno.keyboard.theme.fairyland.MainActivity;
import com.selteno.keyboard.theme.fairyland.R;

public class StackWallpapersWidget extends BaseWallpapersWidget {

    private RemoteViews rv;

    @Override
    protected void customOnReceive(Context context, Intent intent) {
        if (intent.getAction().equals("wallpapers.widget.TOUCH_ACTION")) {

            // Check if we are using the Intent sent by RemoteViewsFactory and if we've got a wallpaper response
            int viewIndex = intent.getIntExtra("wallpapers.widget.EXTRA_ITEM", -1);
            String imageURL = intent.getStringExtra("wallpaper_full_res");
            // Both extras come from the tile's fill-in intent; if either is missing, nothing
            // opens.
            if (viewIndex != -1 && imageURL != null) {
                Intent launchIntent = new Intent(context, MainActivity.class);
                launchIntent.setAction("wallpapers.widget.TOUCH_ACTION");
                launchIntent.putExtra("wallpaper_full_res", imageURL);
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // A receiver's context has no task of its own, so NEW_TASK is required to start
                // the activity.
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launchIntent);
            }
        }
        if (intent.getAction().equals("on_success_action")) {
            // Here EXTRA_ITEM is the widget id set by the factory's broadcast, not a tile
            // position.
            int appWidgetID = intent.getIntExtra("wallpapers.widget.EXTRA_ITEM", 0);
            AppWidgetManager mgr = AppWidgetManager.getInstance(context);
            mgr.notifyAppWidgetViewDataChanged(appWidgetID, R.id.stack_view_stack_widget);
        }

    }

    @Override
    protected void customOnUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        for (int appWidgetId : appWidgetIds) {

            Intent intent = new Intent(context, WallpapersWidgetService.class);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            intent.putExtra("sender_information", 2);
            // Intents that differ only in extras count as equal when binding the service, so the
            // encoded data gives each widget its own factory.
            intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));

            rv = new RemoteViews(context.getPackageName(), R.layout.stack_wallpaper_widget);
            rv.setRemoteAdapter(R.id.stack_view_stack_widget, intent); // Our data
            sendTouchIntent(context, appWidgetId);
            // Push the updated views to the widget
            appWidgetManager.updateAppWidget(appWidgetId, rv);
        }
    }

    private void sendTouchIntent(Context context, int appWidgetId) {
        Intent touchIntent = new Intent(context, StackWallpapersWidget.class);
        touchIntent.setAction("wallpapers.widget.TOUCH_ACTION");
        touchIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // Taps are handled from the per-tile fill-in extras, so customOnReceive never reads the
        // widget id placed here.
        PendingIntent touchPendingIntent = PendingIntent.getBroadcast(context, 0, touchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        rv.setPendingIntentTemplate(R.id.stack_view_stack_widget, touchPendingIntent);
    }

}
