/*
 * Gives the widget host a StackRemoteViewsFactory built from the binding intent, which carries the
 * widget id and sender.
 */
package com.selteno.keyboard.theme.fairyland.widget;

import android.content.Intent;
import android.widget.RemoteViewsService;

public class WallpapersWidgetService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new StackRemoteViewsFactory(getApplicationContext(), intent);
    }
}
