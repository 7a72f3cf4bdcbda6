/*
 * Opens the wallpapers screen from MainActivity and checks the thumbnail grid and the widget
 * tutorial dialog. It also checks the full-size preview that sets the system wallpaper, and where
 * ad rows fall once ads report loaded. startOnWallpapers waits for the settings and the wallpapers
 * button, clicks it, then waits until the RecyclerView has at least one child, so each test begins
 * with cells laid out. Images come from the stub server through the proxy, and its request log
 * shows which image sizes were fetched.
 */
package com.selteno.keyboard.theme.fairyland;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.NativeAdsManager;
import com.selteno.keyboard.theme.fairyland.api.response.WallpaperResponse;
import com.selteno.keyboard.theme.fairyland.fragments.WallpaperPreviewFragment;
import com.selteno.keyboard.theme.fairyland.fragments.WallpapersFragment;
import com.selteno.keyboard.theme.fairyland.util.BaseConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J6 wallpapers list, J7 wallpaper preview, and the grid's ad-row rules. */
@RunWith(RobolectricTestRunner.class)
public class WallpapersTest {

    @Before
    public void setUp() throws Exception {
        StubServerRule.server();
        StubServerRule.online();
    }

    private static MainActivity startOnWallpapers() throws Exception {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StubServerRule.waitFor(() -> activity.getServerResponse() != null
                && activity.findViewById(R.id.btn_wallpapers) != null);
        activity.findViewById(R.id.btn_wallpapers).performClick();
        StubServerRule.waitFor(() -> activity.findViewById(R.id.rv_list) != null
                && ((RecyclerView) activity.findViewById(R.id.rv_list)).getChildCount() > 0);
        return activity;
    }

    @Test
    public void wallpapersButtonShowsThumbnailGridAndHeartOpensWidgetTutorial() throws Exception {
        final MainActivity activity = startOnWallpapers();
        final RecyclerView rv = (RecyclerView) activity.findViewById(R.id.rv_list);
        // nine wallpapers in the settings, no ad row (the ads stand-in answers "no fill")
        assertEquals(9, rv.getAdapter().getItemCount());
        // Picasso sets a PicassoDrawable on the cell once the downloaded image is in place, so
        // waitFor checks the drawable's class name rather than just any drawable.
        final ImageView cell = (ImageView) rv.getChildAt(0);
        StubServerRule.waitFor(() -> cell.getDrawable() != null
                && cell.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));
        // Grid cells are square: width equals height.
        assertEquals(cell.getWidth(), cell.getHeight());
        // The grid loads thumbnails, so a path containing _thumb.png must appear in the log.
        assertTrue(StubServerRule.server().requests().toString().contains("_thumb.png"));

        // widget_info opens a dialog, and its message must contain the app name.
        activity.findViewById(R.id.widget_info).performClick();
        StubServerRule.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog tutorial = ShadowDialog.getLatestDialog();
        String message = ((TextView) tutorial.findViewById(android.R.id.message)).getText().toString();
        assertTrue(message, message.contains(activity.getString(R.string.app_name)));
    }

    @Test
    public void tapOpensFullResolutionPreviewThatSetsTheWallpaper() throws Exception {
        final MainActivity activity = startOnWallpapers();
        ((RecyclerView) activity.findViewById(R.id.rv_list)).getChildAt(0).performClick();
        // The preview hides its progress view once the full image is loaded. The first cell's
        // full-resolution path must then be in the log.
        StubServerRule.waitFor(() -> activity.findViewById(R.id.wallpaper_preview_progress) != null
                && activity.findViewById(R.id.wallpaper_preview_progress).getVisibility() == View.GONE);
        assertTrue(StubServerRule.server().requests().contains("/images/wallpaper1.png"));

        final WallpaperManager wallpaperManager = WallpaperManager.getInstance(activity);
        // No system bitmap exists before the set button is tapped, so a non-null bitmap later
        // shows that the tap set it.
        assertNull(shadowOf(wallpaperManager).getBitmap(WallpaperManager.FLAG_SYSTEM));
        activity.findViewById(R.id.wallpaper_preview_set_button).performClick();
        // Waits until both the bitmap and a toast exist, then requires the toast text to be the
        // success string.
        StubServerRule.waitFor(() -> shadowOf(wallpaperManager).getBitmap(WallpaperManager.FLAG_SYSTEM) != null
                && ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.wallpaper_preview_set_success), ShadowToast.getTextOfLatestToast());

        // Back leaves the preview, and WallpapersFragment must return to frame_container.
        activity.onBackPressed();
        StubServerRule.waitFor(() -> activity.getSupportFragmentManager()
                .findFragmentById(R.id.frame_container) instanceof WallpapersFragment);
    }

    @Test
    public void loadedAdsTakeEveryNinthPlaceAndSpanBothColumns() throws Exception {
        final MainActivity activity = startOnWallpapers();
        WallpapersFragment fragment = (WallpapersFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.frame_container);
        // 18 wallpapers, and the native ads manager reports loaded ads
        activity.getServerResponse().wallpapers.addAll(new ArrayList<WallpaperResponse>(activity.getServerResponse().wallpapers));
        // The wallpaper list was doubled in place from a copy taken first. adsManager is private,
        // so reflection swaps in a NativeAdsManager whose isLoaded always returns true.
        Field adsManager = WallpapersFragment.class.getDeclaredField("adsManager");
        adsManager.setAccessible(true);
        adsManager.set(fragment, new NativeAdsManager(activity, "test", 2) {
            @Override
            public boolean isLoaded() {
                return true;
            }
        });
        // onAdsLoaded is called directly, so the grid applies its ad-row rules with the swapped
        // manager.
        fragment.onAdsLoaded();

        RecyclerView rv = (RecyclerView) activity.findViewById(R.id.rv_list);
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) rv.getLayoutManager()).getSpanSizeLookup();
        // 18 wallpapers plus 2 ad rows gives 20 items.
        assertEquals(20, rv.getAdapter().getItemCount());
        for (int position = 0; position < 20; position++) {
            // Traced: positions 0 to 7 are wallpapers 1 to 8 and position 8 is an ad. Positions 9
            // to 16 are wallpapers 9 to 16, position 17 is an ad, and positions 18 and 19 are
            // wallpapers 17 and 18. Ads span 2 columns and wallpapers span 1.
            boolean ad = position == 8 || position == 17;
            assertEquals("view type at " + position, ad, rv.getAdapter().getItemViewType(position) == BaseConstants.AD_VIEW_TYPE);
            assertEquals("span at " + position, ad ? 2 : 1, spans.getSpanSize(position));
        }
    }
}
