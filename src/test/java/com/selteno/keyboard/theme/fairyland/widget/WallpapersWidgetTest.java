/*
 * Robolectric tests for the flipper and stack wallpaper widgets and their remote adapter. Widgets
 * are created through the shadow AppWidgetManager, and the RemoteViews last pushed to each widget
 * are read by reflection. The intent found in those views builds WallpapersWidgetService, whose
 * factory onCreate is then called by hand, as the launcher would. The tests check the items loaded
 * from the server, the refresh broadcast, a tile tap that opens a preview in MainActivity, the
 * offline path through stored settings, storage after the widget is removed, and the prev/next
 * buttons.
 */
package com.selteno.keyboard.theme.fairyland.widget;

import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.selteno.keyboard.theme.fairyland.MainActivity;
import com.selteno.keyboard.theme.fairyland.R;
import com.selteno.keyboard.theme.fairyland.StubServerRule;
import com.selteno.keyboard.theme.fairyland.fragments.WallpaperPreviewFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.FutureTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J16: the flipper and stack widgets, their factory and the flipper's prev/next buttons. */
@RunWith(RobolectricTestRunner.class)
public class WallpapersWidgetTest {

    /**
     * This is the full-resolution image expected for the tapped tile, and it is also the one
     * wallpaper in the stored offline settings.
     */
    private static final String WALLPAPER_2 = "http://themecdn.keyboardthemes.example/images/wallpaper2.png";

    private Application app;
    private AppWidgetManager mgr;

    @Before
    public void setUp() throws Exception {
        StubServerRule.server();
        StubServerRule.online();
        app = RuntimeEnvironment.getApplication();
        mgr = AppWidgetManager.getInstance(app);
    }

    /** A private field (RemoteViews keeps its actions, Robolectric the launcher's views, hidden). */
    private static Object field(Object o, String name) throws Exception {
        // getDeclaredField sees only the fields a class declares itself, so the search climbs the
        // superclasses and returns null if none has the field.
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // declared higher up
            }
        }
        return null;
    }

    /** The first action of the views holding the named field, or null. */
    private static Object action(RemoteViews views, String fieldName) throws Exception {
        // The action classes are hidden, so an action is matched by a field it carries rather than
        // by its type.
        for (Object action : (List<?>) field(views, "mActions"))
            if (field(action, fieldName) != null)
                return action;
        return null;
    }

    /** The views last pushed to the widget. */
    private RemoteViews pushed(int widgetId) throws Exception {
        // The shadow keeps per-widget records keyed by widget id; each record holds the views last
        // pushed.
        return (RemoteViews) field(((Map<?, ?>) field(shadowOf(mgr), "widgetInfos")).get(widgetId), "lastRemoteViews");
    }

    /** The factory the launcher gets for the widget's remote adapter. */
    private RemoteViewsService.RemoteViewsFactory factoryOf(int widgetId) throws Exception {
        // The first action carrying an mIntent is the remote-adapter one, and its intent is the
        // one the service is bound with.
        Intent intent = (Intent) field(action(pushed(widgetId), "mIntent"), "mIntent");
        RemoteViewsService.RemoteViewsFactory factory = Robolectric.buildService(WallpapersWidgetService.class, intent)
                .create().get().onGetViewFactory(intent);
        factory.onCreate();
        return factory;
    }

    @Test
    public void flipperShowsServerWallpapersAndATileTapOpensItsPreview() throws Exception {
        int id = shadowOf(mgr).createWidget(FlipperWallpapersWidget.class, R.layout.flipper_wallpaper_widget);
        final RemoteViewsService.RemoteViewsFactory factory = factoryOf(id);
        // The factory fills in the background: polling waits for items, and the server's data
        // yields 9.
        StubServerRule.waitFor(() -> factory.getCount() > 0);
        assertEquals(9, factory.getCount());
        // Once loaded, the factory broadcasts "on_success_action" to the owning widget class, with
        // the widget id in EXTRA_ITEM.
        Intent refresh = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("on_success_action", refresh.getAction());
        assertEquals(FlipperWallpapersWidget.class.getName(), refresh.getComponent().getClassName());
        assertEquals(id, refresh.getIntExtra("wallpapers.widget.EXTRA_ITEM", -1));

        // the launcher builds tiles off the main thread; the thumbnail is on the tile
        FutureTask<RemoteViews> build = new FutureTask<>(() -> factory.getViewAt(1));
        // getViewAt runs on a separate thread, and the main thread blocks on the result.
        new Thread(build).start();
        RemoteViews tile = build.get();
        // The thumbnail is set on the tile as a bitmap action.
        assertNotNull(action(tile, "mBitmap"));
        Intent fillIn = (Intent) field(field(action(tile, "mResponse"), "mResponse"), "mFillIntent");
        // The template pending intent is taken from the stack view's tag and sent with the tile's
        // fill-in intent, as a launcher combines them.
        PendingIntent template = (PendingIntent) shadowOf(mgr).getViewFor(id).findViewById(R.id.stack_view).getTag();
        template.send(app, 0, fillIn);
        shadowOf(Looper.getMainLooper()).idle();

        Intent launch = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // The launch intent opens MainActivity on the preview of the second wallpaper and marks it
        // as coming from the wallpaper source.
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        StubServerRule.waitFor(() -> activity.getSupportFragmentManager()
                .findFragmentById(R.id.frame_container) instanceof WallpaperPreviewFragment);
        Fragment preview = activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        assertEquals(WALLPAPER_2, preview.getArguments().getString("wallpaper_full_res"));
        assertTrue(activity.comingFromWallpaperSource());
    }

    @Test
    public void factoryReadsStoredSettingsOnlyWhenOffline() throws Exception {
        // The stored settings hold one wallpaper, with the flag saying they are available.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("settings_json", "{\"wallpapers\":[{\"img_url\":\"" + WALLPAPER_2 + "\",\"tmb_url\":\"t\"}]}")
                .putBoolean("is_settings_json_available", true).commit();
        int stack = shadowOf(mgr).createWidget(StackWallpapersWidget.class, R.layout.stack_wallpaper_widget);

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // A null active network makes the app see itself offline. An unchanged request count
        // proves the factory read the one stored wallpaper without a fetch.
        shadowOf(cm).setActiveNetworkInfo(null);
        int requests = StubServerRule.server().requests().size();
        RemoteViewsService.RemoteViewsFactory offline = factoryOf(stack);
        assertEquals(1, offline.getCount());
        assertEquals(requests, StubServerRule.server().requests().size());

        // Restoring the saved network info brings the app back online, so a new factory fetches
        // and reaches 9 items.
        shadowOf(cm).setActiveNetworkInfo(network);
        final RemoteViewsService.RemoteViewsFactory online = factoryOf(stack);
        StubServerRule.waitFor(() -> online.getCount() > 0);
        assertEquals(9, online.getCount());
        Intent refresh = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(StackWallpapersWidget.class.getName(), refresh.getComponent().getClassName());
        assertEquals(stack, refresh.getIntExtra("wallpapers.widget.EXTRA_ITEM", -1));
    }

    @Test
    public void settingsArrivingAfterTheWidgetIsRemovedAreStillStored() throws Exception {
        int id = shadowOf(mgr).createWidget(FlipperWallpapersWidget.class, R.layout.flipper_wallpaper_widget);
        // The factory is destroyed at once, yet the fetched settings must still reach
        // settings_json.
        factoryOf(id).onDestroy();
        StubServerRule.waitFor(() -> PreferenceManager.getDefaultSharedPreferences(app).contains("settings_json"));
    }

    @Test
    public void prevAndNextFlipTheirOwnWidgetTheRightWay() throws Exception {
        int first = shadowOf(mgr).createWidget(FlipperWallpapersWidget.class, R.layout.flipper_wallpaper_widget);
        int second = shadowOf(mgr).createWidget(FlipperWallpapersWidget.class, R.layout.flipper_wallpaper_widget);

        // Idling delivers the click's broadcast. The first widget's new views gain a flip action
        // with mNext true, and the second widget gets none.
        shadowOf(mgr).getViewFor(first).findViewById(R.id.next_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Object next = action(pushed(first), "mNext");
        assertNotNull("next flips the widget it belongs to", next);
        assertEquals(true, field(next, "mNext"));
        assertNull(action(pushed(second), "mNext"));

        shadowOf(mgr).getViewFor(first).findViewById(R.id.prev_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Prev pushes the same kind of action with mNext false, again only to the first widget.
        assertEquals(false, field(action(pushed(first), "mNext"), "mNext"));
        assertNull(action(pushed(second), "mNext"));
    }
}
