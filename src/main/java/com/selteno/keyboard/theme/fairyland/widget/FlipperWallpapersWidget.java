/*
 * Drives a widget that shows wallpapers one at a time, with previous and next buttons.
 * customOnUpdate binds each widget's collection to WallpapersWidgetService, tagged as sender 1,
 * and wires three pending intents that broadcast back to this class. customOnReceive opens
 * MainActivity on a tile tap and turns a button press into a one-widget update that flips the
 * view. It also refreshes the collection when the data factory reports a finished load.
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

public class FlipperWallpapersWidget extends BaseWallpapersWidget {

    private RemoteViews rv;
    /**
     * Each flag is set in customOnReceive, consumed by the onUpdate it triggers on the same
     * instance, and cleared once used.
     */
    private boolean isUpVote,isDownVote;

    @Override
    protected void customOnReceive(Context context, Intent intent) {
        if (intent.getAction().equals("wallpapers.widget.TOUCH_ACTION")) {

            // Check if we are using the Intent sent by RemoteViewsFactory and if we've got a wallpaper response
            int viewIndex = intent.getIntExtra("wallpapers.widget.EXTRA_ITEM", -1);
            String imageURL = intent.getStringExtra("wallpaper_full_res");

            // Tile taps carry the fill-in extras set for each tile; a broadcast missing either
            // extra opens nothing.
            if (viewIndex != -1 && imageURL != null) {
                Intent launchIntent = new Intent(context, MainActivity.class);
                launchIntent.setAction("wallpapers.widget.TOUCH_ACTION");
                launchIntent.putExtra("wallpaper_full_res", imageURL);
                // NEW_TASK is needed to start an activity from a receiver's context; CLEAR_TOP
                // closes anything above an existing MainActivity in its task.
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launchIntent);
            }
        }

        final AppWidgetManager mgr = AppWidgetManager.getInstance(context);
        if (intent.getAction().equals("wallpapers.widget.UP_VOTE_ACTION")) {
            int appWidgetId = intent.getIntExtra("wallpapers.widget.EXTRA_ITEM", 0);
            isUpVote = true;

            // Routing through onUpdate lets the base hook rebuild just this widget with the flag
            // set.
            onUpdate(context, mgr, new int[] { appWidgetId});
        }
        if (intent.getAction().equals("wallpapers.widget.DOWN_VOTE_ACTION")) {
            int appWidgetId = intent.getIntExtra("wallpapers.widget.EXTRA_ITEM", 0);
            isDownVote = true;

            onUpdate(context, mgr, new int[] { appWidgetId });
        }
        if (intent.getAction().equals("on_success_action")) {
            int appWidgetID = intent.getIntExtra("wallpapers.widget.EXTRA_ITEM", 0);
            // Tells the host to call the factory's onDataSetChanged and re-read its count and
            // views.
            mgr.notifyAppWidgetViewDataChanged(appWidgetID, R.id.stack_view);
        }
    }

    @Override
    protected void customOnUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        for (int appWidgetId : appWidgetIds) {

            // The factory reads the widget id and sender value 1 from this intent, and uses them
            // to address its on_success_action broadcast back here.
            Intent intent = new Intent(context, WallpapersWidgetService.class);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            // Information related to the sender (Eg: Stack Widget or Flipper Widget?)
            intent.putExtra("sender_information", 1);
            // Make the intent's data unique per widget id
            intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
            // Built fresh for every widget; the helpers below write into this shared field, so
            // they must run after it is set.
            rv = new RemoteViews(context.getPackageName(), R.layout.flipper_wallpaper_widget);
            rv.setRemoteAdapter(R.id.stack_view, intent); // Our data
            // Down flips to the next item and up to the previous one; with neither flag set, the
            // widget is rebuilt without moving.
            if (isDownVote) {
                rv.showNext(R.id.stack_view);
                isDownVote = false;
            } else if (isUpVote) {
                rv.showPrevious(R.id.stack_view);
                isUpVote = false;
            }
            sendTouchIntent(context, appWidgetId);
            sendUpVoteIntent(context, appWidgetId);
            sendDownVoteIntent(context, appWidgetId);
            // Push the updated views to the widget
            appWidgetManager.updateAppWidget(appWidgetId, rv);
        }
    }

    private void sendTouchIntent(Context context, int appWidgetId) {
        Intent touchIntent = new Intent(context, FlipperWallpapersWidget.class);
        touchIntent.setAction("wallpapers.widget.TOUCH_ACTION");
        touchIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        PendingIntent touchPendingIntent = PendingIntent.getBroadcast(context, 0, touchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // All tiles share this template; the factory's per-tile fill-in intent adds the position
        // and full-res url at tap time.
        rv.setPendingIntentTemplate(R.id.stack_view, touchPendingIntent);
    }

    private void sendUpVoteIntent(Context context, int appWidgetId) {
        Intent upVoteIntent = new Intent(context, FlipperWallpapersWidget.class);
        upVoteIntent.setAction("wallpapers.widget.UP_VOTE_ACTION");
        upVoteIntent.putExtra("wallpapers.widget.EXTRA_ITEM", appWidgetId);
        // The intents differ only by extras, so the widget id as request code keeps one
        // PendingIntent per widget; a shared code would make every button flip the last widget.
        PendingIntent upVotePendingIntent = PendingIntent.getBroadcast(context, appWidgetId, upVoteIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        rv.setOnClickPendingIntent(R.id.prev_btn, upVotePendingIntent);
    }

    private void sendDownVoteIntent(Context context, int appWidgetId) {
        Intent downVoteIntent = new Intent(context, FlipperWallpapersWidget.class);
        downVoteIntent.setAction("wallpapers.widget.DOWN_VOTE_ACTION");
        downVoteIntent.putExtra("wallpapers.widget.EXTRA_ITEM", appWidgetId);
        // This uses the same per-widget request code as the up-vote intent; the different action
        // keeps the two apart.
        PendingIntent downVotePendingIntent = PendingIntent.getBroadcast(context, appWidgetId, downVoteIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        rv.setOnClickPendingIntent(R.id.next_btn, downVotePendingIntent);
    }

}
