/*
 * Drives MainActivity against a stub server whose settings supply the dynamic button, promoted
 * themes, carousel covers and experiments. It checks what each store control opens and which
 * experiment events reach the server. setUp clears the Experiments singleton by reflection and
 * marks how long the server's request log is. launch installs the given packages, starts the
 * activity and waits until its settings are loaded and the loading dialog is gone. It then moves
 * the mark to this launch's settings request, so newRequests returns only what this test caused.
 * The later tests call newPrt, the themes adapter and the auto-scrolling pager directly.
 */
package com.selteno.keyboard.theme.fairyland;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selteno.keyboard.theme.fairyland.advertising.TMEAdvertising;
import com.selteno.keyboard.theme.fairyland.advertising.TMEInterstitial;
import com.selteno.keyboard.theme.fairyland.api.response.Experiment;
import com.selteno.keyboard.theme.fairyland.api.response.PromotedThemesResponse;
import com.selteno.keyboard.theme.fairyland.api.response.ServerResponse;
import com.selteno.keyboard.theme.fairyland.fragments.MainFragment;
import com.selteno.keyboard.theme.fairyland.store.AutoScrollViewPager;
import com.selteno.keyboard.theme.fairyland.store.CarouselAdapter;
import com.selteno.keyboard.theme.fairyland.store.FooterViewHolder;
import com.selteno.keyboard.theme.fairyland.store.ThemeAdHolder;
import com.selteno.keyboard.theme.fairyland.store.ThemesRecyclerAdapter;
import com.selteno.keyboard.theme.fairyland.store.TopThemesFragment;
import com.selteno.keyboard.theme.fairyland.store.TopThemesPreviewFragment;
import com.selteno.keyboard.theme.fairyland.util.Experiments;
import com.selteno.keyboard.theme.fairyland.util.Global;
import com.selteno.keyboard.theme.fairyland.util.Utils;
import com.selteno.keyboard.theme.fairyland.views.ShuffleCoverDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J4 dynamic button, J5 more themes, J8 top themes, J9 carousel, J10 gift through MainActivity and
 * the stub server's settings; then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplyPageStoreTest {

    /**
     * Set by launch. Each test launches at most once, and the last two use their own objects.
     */
    private MainActivity activity;
    /**
     * Index in the server's request log where this test's requests begin; newRequests slices from
     * here.
     */
    private int seen;

    @Before
    public void setUp() throws Exception {
        StubServerRule.server();
        StubServerRule.online();
        // Experiment events reported by earlier tests in this JVM would not be sent again.
        Field instance = Experiments.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // The fresh singleton needs a context before the activity's experiment code reaches it.
        Experiments.getInstance().setContext(RuntimeEnvironment.getApplication());
        // Everything logged before this index belongs to earlier tests.
        seen = StubServerRule.server().requests().size();
    }

    private void launch(String... installed) throws Exception {
        for (String name : installed) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            // Registers the package with Robolectric's package manager, so isPromotedAppInstalled
            // finds it and the lists leave it out.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Settings arrive through a network request. The test polls until the response is set, the
        // apply button exists and the loading dialog has closed.
        StubServerRule.waitFor(() -> activity.getServerResponse() != null
                && activity.findViewById(R.id.btn_apply_theme) != null && !activity.loadingScreenDialog.isShowing());
        // new requests start at this launch's settings: a report of the test before may land late
        List<String> all = StubServerRule.server().requests();
        // Scans back from the newest request. Setting seen ends the loop at the first match, so
        // the mark lands on the newest settings request after the old mark. Example: old mark 5
        // and log 6 = settings, 7 = event: i=7 does not match, i=6 sets seen to 6, and the loop
        // stops. With no match the mark stays.
        for (int i = all.size() - 1; i > seen; i--)
            if (all.get(i).startsWith("/api/theme/settings")) seen = i;
    }

    /**
     * Copies the slice, so requests the server logs later do not change a list the caller is
     * holding.
     */
    private List<String> newRequests() throws Exception {
        List<String> all = StubServerRule.server().requests();
        return new ArrayList<>(all.subList(seen, all.size()));
    }

    /**
     * Robolectric hands out each started intent once, so the next call sees the following intent
     * or null. The call fails unless the intent is a VIEW.
     */
    private String nextStarted() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    private void waitForScreen(Class<?> type) throws Exception {
        // The fragment must be the current one in the container and must have its view, or looking
        // up its widgets would fail.
        StubServerRule.waitFor(() -> type.isInstance(onScreen()) && onScreen().getView() != null);
    }

    private Fragment onScreen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    private static void idle(long millis) {
        // Advances Robolectric's main-looper clock and runs the tasks due in that span, so delayed
        // posts fire without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static <T> T json(String text, Class<T> type) {
        // Lets tests write JSON with single quotes. Any apostrophe inside a value would turn into
        // a double quote too.
        return new Gson().fromJson(text.replace('\'', '"'), type);
    }

    @Test
    public void dynamicButtonReportsTheClickAndOpensThePromotedAppsStorePage() throws Exception {
        launch();
        TextView dynamic = (TextView) activity.findViewById(R.id.btn_dynamic);
        // The text comes from the stub server's settings.
        assertEquals("Try Our #1 Keyboard", dynamic.getText().toString());
        dynamic.performClick();
        assertEquals("market://details?id=com.example.keyboard.promoted", nextStarted());
        // The click is reported over the network, so the test polls for it instead of checking at
        // once.
        StubServerRule.waitFor(() -> newRequests().contains("/experiments/event?a=click&v=203"));
    }

    @Test
    public void moreThemesOpensTheMoreAppsPageOnce() throws Exception {
        launch();
        activity.findViewById(R.id.btn_more_themes).performClick();
        assertEquals("market://search?q=pub:Selteno", nextStarted());
        // Exactly one activity per click: nothing else is started after the store page.
        assertNull(shadowOf(activity).getNextStartedActivity());
        Global.getInterstitialOnObject("btn_moreth").enabled = false; // no interstitial either way
        activity.findViewById(R.id.btn_more_themes).performClick();
        assertEquals("market://search?q=pub:Selteno", nextStarted());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void topThemesListLeavesOutInstalledThemesAndItsDeckOpensTheStorePage() throws Exception {
        // The rose theme is installed, so the top themes list must leave it out.
        launch("com.example.keyboard.theme.rose");
        // This broadcast takes the main screen on to the top themes list.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("apply_button_dismiss_ad"));
        waitForScreen(TopThemesFragment.class);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.black_and_white_recycler_view);
        assertEquals(3, list.getAdapter().getItemCount()); // indigo, teal, footer
        // Rows are bound on layout, which can come after the adapter is set, so the test waits for
        // the first holder.
        StubServerRule.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.loading_image_view).performClick();
        waitForScreen(TopThemesPreviewFragment.class);
        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.swipe_deck)).getChildCount());
        activity.findViewById(R.id.apply_btn).performClick();
        // For a theme that is not installed, the apply button opens that theme's store page.
        assertEquals("market://details?id=com.example.keyboard.theme.indigo", nextStarted());
    }

    @Test
    public void leavingTheTopThemesWhileTheBalloonsShowClosesThem() throws Exception {
        launch();
        // Set on the loaded response, so entering the top themes shows the shuffle cover.
        activity.getServerResponse().balloons = true;
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("apply_button_dismiss_ad"));
        waitForScreen(TopThemesFragment.class);
        StubServerRule.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShuffleCoverDialog);
        // Back is pressed while the cover shows. After three seconds of looper time the cover must
        // no longer be showing.
        activity.onBackPressed();
        idle(3000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void carouselShowsTheCoversAdvancesByItselfAndReportsTheCoverViewOnce() throws Exception {
        launch();
        ViewPager carousel = (ViewPager) activity.findViewById(R.id.viewPager);
        // The carousel starts on its first cover.
        assertEquals(0, carousel.getCurrentItem());
        List<String> covers = new ArrayList<>();
        // Collects the cover of each page fragment in the first main page, keeping only the file
        // name after the last slash.
        for (Fragment page : ((MainFragment) onScreen()).pages.get(0).getChildFragmentManager().getFragments())
            if (page instanceof CarouselAdapter.CarouselPageFragment)
                covers.add(page.getArguments().getString("carousel_image").replaceAll(".*/", ""));
        // The second page carries the experiment cover, whose view event is checked below.
        assertEquals(Arrays.asList("theme1.png", "carousel_cover.png", "theme3.png"), covers);

        // Five seconds of looper time move the carousel on by exactly one page.
        idle(5000);
        assertEquals(1, carousel.getCurrentItem());
        // Showing the experiment cover sends its view event.
        StubServerRule.waitFor(() -> newRequests().contains("/experiments/event?a=view&v=201"));
        // Waits through a full round and back to the cover page. Coming back to it must not report
        // the view again.
        for (int page : new int[]{2, 0, 1})
            StubServerRule.waitFor(() -> carousel.getCurrentItem() == page);
        // Gives a late duplicate time to reach the server before the count.
        Thread.sleep(500);
        assertEquals(1, Collections.frequency(newRequests(), "/experiments/event?a=view&v=201"));

        ((ViewGroup) carousel.getChildAt(0)).getChildAt(0).performClick();
        waitForScreen(TopThemesPreviewFragment.class);
        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.swipe_deck)).getChildCount());
        activity.onBackPressed(); // the carousel starts again on the main screen
        waitForScreen(MainFragment.class);
        ViewPager again = (ViewPager) activity.findViewById(R.id.viewPager);
        // The rebuilt main screen has a new carousel holding all three covers.
        assertEquals(3, again.getAdapter().getCount());
        ShadowLog.clear(); // the new carousel's pages are still followed for the cover view
        again.setCurrentItem((again.getCurrentItem() + 1) % 3);
        // One log line under the Experiment tag shows the new pages are still tracked.
        assertEquals(1, ShadowLog.getLogsForTag("Experiment").size());
    }

    @Test
    public void giftShowsTheCoverThenAsksForTheGiftInterstitial() throws Exception {
        launch();
        final List<String> asked = new ArrayList<>();
        // Wraps the advertising object so that each requested interstitial action is recorded
        // before the real call runs.
        activity.mTMEAdvertising = new TMEAdvertising(new AdvertisingCallback(activity), activity) {
            @Override
            public void showInterstitial(String provider, String action, TMEInterstitial.ShowCloseListener listener) {
                asked.add(action);
                super.showInterstitial(provider, action, listener);
            }
        };
        activity.findViewById(R.id.btn_gift).performClick();
        Dialog cover = ShadowDialog.getLatestDialog();
        assertTrue(cover instanceof ShuffleCoverDialog && cover.isShowing());
        // At 2.9 s the cover still shows and no interstitial has been requested. By 3.1 s the
        // cover is gone and exactly one gift request was made, so the delay falls between the two.
        idle(2900);
        assertTrue(cover.isShowing() && asked.isEmpty());
        idle(200);
        assertFalse(cover.isShowing());
        assertEquals(Collections.singletonList("click_button_gift"), asked);
    }

    @Test
    public void dynamicButtonIsTheFirstUsableOneElseTheButtonRatesThisApp() throws Exception {
        // The settings' promoted button package is installed, so no dynamic button is usable, and
        // the button falls back to this app's store page.
        launch("com.example.keyboard.promoted", "b.alternative", "d");
        assertNull(Global.getDynamicButton(activity));
        activity.findViewById(R.id.btn_dynamic).performClick();
        assertEquals("market://details?id=" + activity.getPackageName(), nextStarted());

        // The test expects c: the first id is installed, b is passed over because b.alternative
        // from its openWith is installed, and c comes before d.
        Global.setServerResponse(json("{'buttons': [{'id': 'com.example.keyboard.promoted', 'openWith': []},"
                + " {'id': 'b', 'openWith': ['x', 'b.alternative']}, {'id': 'c', 'openWith': ['x']},"
                + " {'id': 'd', 'openWith': []}]}", ServerResponse.class));
        assertEquals("c", Global.getDynamicButton(activity).id);
        // Puts the launched settings back into the static global state, so later tests in this JVM
        // do not see the four-button response.
        Global.setServerResponse(activity.getServerResponse());
    }

    @Test
    public void promotedListLeavesOutInstalledThemesAndTakesTheExperimentCover() throws Exception {
        launch("com.example.keyboard.theme.rose");
        List<PromotedThemesResponse> promoted = activity.getServerResponse().promoted;
        Experiment cover = json("{'variant_id': 7, 'value': 'cover.png',"
                + " 'attributes': [{'meta': 'package_name', 'value': 'com.example.keyboard.theme.teal'}]}", Experiment.class);

        // With rose installed, only indigo and teal remain, in that order. Teal is the
        // experiment's package, so its entry is a copy carrying cover.png and variant 7 that keeps
        // the original screenshots.
        List<PromotedThemesResponse> shown = Utils.newPrt(activity, promoted, cover);
        assertEquals(2, shown.size());
        assertEquals("com.example.keyboard.theme.indigo", shown.get(0).package_name);
        assertEquals("cover.png", shown.get(1).preview_image);
        assertEquals(7, shown.get(1).experiment_variant_id);
        assertEquals(promoted.get(2).screenshots, shown.get(1).screenshots);
        // The entry in the original list keeps its own image; only the copy changed.
        assertTrue(promoted.get(2).preview_image.endsWith("theme3.png"));
        // Without an experiment, teal keeps its own image.
        assertTrue(Utils.newPrt(activity, promoted, null).get(1).preview_image.endsWith("theme3.png"));
    }

    @Test
    public void topThemesListHasAnAdRowPerAdEntryAndEndsWithTheMoreAppsFooter() throws Exception {
        launch();
        ThemesRecyclerAdapter adapter = new ThemesRecyclerAdapter(activity, null, Arrays.asList(json(
                "[{'package_name': 'p.one', 'preview_image': 'one.png'}, {'preview_image': 'ad'},"
                        + " {'package_name': 'p.two', 'preview_image': 'two.png'}]", PromotedThemesResponse[].class)));
        // Three entries plus the footer. The test expects the entry whose preview_image is 'ad' to
        // become an ad row.
        assertEquals(4, adapter.getItemCount());
        assertEquals(Arrays.asList(ThemesRecyclerAdapter.VIEW_TYPE_CELL, ThemesRecyclerAdapter.VIEW_TYPE_AD,
                ThemesRecyclerAdapter.VIEW_TYPE_CELL, ThemesRecyclerAdapter.VIEW_TYPE_FOOTER), Arrays.asList(
                adapter.getItemViewType(0), adapter.getItemViewType(1), adapter.getItemViewType(2), adapter.getItemViewType(3)));
        FrameLayout parent = new FrameLayout(activity);
        assertTrue(adapter.onCreateViewHolder(parent, ThemesRecyclerAdapter.VIEW_TYPE_AD) instanceof ThemeAdHolder);
        RecyclerView.ViewHolder footer = adapter.onCreateViewHolder(parent, adapter.getItemViewType(3));
        assertTrue(footer instanceof FooterViewHolder);
        footer.itemView.findViewById(R.id.loading_image_view).performClick();
        // The footer opens the publisher search, the same page as the more-themes button.
        assertEquals("market://search?q=pub:Selteno", nextStarted());
    }

    @Test
    public void carouselAdvancesEveryIntervalWrapsAroundAndPausesWhileTouched() {
        // A plain activity keeps MainActivity and its own pager out of this test.
        Activity plain = Robolectric.setupActivity(Activity.class);
        AutoScrollViewPager pager = new AutoScrollViewPager(plain, null);
        pager.setAdapter(new PagerAdapter() {
            public int getCount() { return 3; }
            public boolean isViewFromObject(View view, Object object) { return view == object; }
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new FrameLayout(container.getContext());
                container.addView(page);
                return page;
            }
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        plain.setContentView(pager);
        // The interval is 1000 ms.
        pager.startAutoScroll(1000);
        // Page changes take no time here, so each move comes exactly one interval after the last.
        pager.setAutoScrollDurationFactor(0);
        // At 999 ms the previous page still shows, and at 1000 ms the next one does. (page + 2) %
        // 3 is the previous page, so for page 0 it is 2, which covers the wrap.
        for (int page : new int[]{1, 2, 0, 1}) {
            idle(999);
            assertEquals((page + 2) % 3, pager.getCurrentItem());
            idle(1);
            assertEquals(page, pager.getCurrentItem());
        }

        long now = SystemClock.uptimeMillis();
        // A held touch pauses scrolling: after 30 s the pager is still on page 1.
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        idle(30000);
        assertEquals(1, pager.getCurrentItem());
        // Release resumes scrolling, and one interval later page 2 shows.
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        idle(1000);
        assertEquals(2, pager.getCurrentItem());
    }
}
