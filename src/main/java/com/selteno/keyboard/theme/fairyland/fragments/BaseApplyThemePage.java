/*
 * Manages the auto-scrolling carousel of promoted themes shared by the apply-theme pages.
 * onViewCreated sizes the carousel images and finds the pager. startCarousel builds the adapter
 * once, from the server response saved in shared preferences, and configures the pager.
 * reloadCarouselAdapter later swaps in a fresh list and native ads, but only after startCarousel
 * has created the adapter. A page-change listener tracks views of the carousel_cover experiment.
 * onDestroyView resets the list, adapter, pager and listener so the next view starts over.
 */
package com.selteno.keyboard.theme.fairyland.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.NativeAdsManager;
import com.selteno.keyboard.theme.fairyland.MainActivity;
import com.selteno.keyboard.theme.fairyland.R;
import com.selteno.keyboard.theme.fairyland.api.response.Experiment;
import com.selteno.keyboard.theme.fairyland.api.response.PromotedThemesResponse;
import com.selteno.keyboard.theme.fairyland.api.response.ServerResponse;
import com.selteno.keyboard.theme.fairyland.store.AutoScrollViewPager;
import com.selteno.keyboard.theme.fairyland.store.CarouselAdapter;
import com.selteno.keyboard.theme.fairyland.util.Experiments;
import com.selteno.keyboard.theme.fairyland.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Base page showing the promoted themes carousel.
 */
public class BaseApplyThemePage extends Fragment implements View.OnClickListener {
    /**
     * Static, so the latest computed size is shared by every carousel user, not just one instance.
     */
    public static int imageHeight;
    public static int imageWidth;
    /**
     * Replaced wholesale by loadPromotedThemesResponse, so any adapter still holding the old list
     * does not see the new one until setPromotedThemesResponses is called.
     */
    List<PromotedThemesResponse> promotedThemesResponses = new ArrayList<PromotedThemesResponse>();
    private AutoScrollViewPager pager;
    private CarouselAdapter carouselAdapter;
    /**
     * Created once per view so repeated startCarousel calls never add a second listener.
     */
    private OnPageChangeListener onCarouselPageChangeListener = null;

    public BaseApplyThemePage() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_apply_theme_page, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        generateCarouselImageSize();

        // Looked up only when null; onDestroyView clears it so a recreated view binds its own
        // pager.
        if (pager == null)
            pager = (AutoScrollViewPager) view.findViewById(R.id.viewPager);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        MainActivity mainActivity = (MainActivity) getActivity();
        // The carousel starts here only when arriving from the wallpaper source; otherwise it
        // waits for an outside call to startCarousel.
        if (mainActivity.comingFromWallpaperSource()) {
            startCarousel(mainActivity);
        }
    }

    @Override
    public void onClick(View v) {
        //void method - will be overridden
    }

    private void generateCarouselImageSize() {
        DisplayMetrics displayMetrics = getActivity().getResources().getDisplayMetrics();
        // Half the screen height minus 160 dp in pixels, with the width twice that; for example,
        // 1920 px at density 3 gives 960 − 480 = 480 px high and 960 px wide.
        imageHeight = (int) ((displayMetrics.heightPixels / 2) - 160 * displayMetrics.density);
        imageWidth = imageHeight * 2;
    }

    public void reloadCarouselAdapter(List<PromotedThemesResponse> promotedList, NativeAdsManager nativeAd) {
        // Without an adapter nothing is loaded, so calls before startCarousel are dropped rather
        // than queued.
        if (carouselAdapter != null) {
            loadPromotedThemesResponse(promotedList);
            carouselAdapter.setPromotedThemesResponses(promotedThemesResponses, nativeAd);
            carouselAdapter.notifyDataSetChanged();
        }
    }

    public void startCarousel(FragmentActivity activity) {
        if (pager != null) {

            // themesAvailable loads the list as a side effect, so the adapter starts with the
            // stored themes. If nothing is stored, the adapter stays null and setCarouselAdapter
            // still runs, leaving the pager without one.
            if (carouselAdapter == null && themesAvailable(activity)) {
                carouselAdapter = new CarouselAdapter(getChildFragmentManager(), promotedThemesResponses);
            }

            setCarouselAdapter(activity);
        }
    }

    private void loadPromotedThemesResponse(List<PromotedThemesResponse> promotedThemesResponses) {
        // The carousel_cover experiment, possibly null, is passed to Utils.newPrt, which builds
        // the list that replaces the field.
        Experiment experiment = Experiments.getInstance().getExperiment("carousel_cover");
        if (experiment != null) {
            Log.d("Experiments", experiment.value);
        }
        this.promotedThemesResponses = Utils.newPrt((MainActivity) getActivity(), promotedThemesResponses, experiment);
    }

    public void resetViewPagerOrder() {
        if (pager != null)
            pager.setCurrentItem(0, false);
    }

    private void setCarouselAdapter(FragmentActivity activity) {
        pager.setAdapter(carouselAdapter);
        // Pages advance every 5000 ms; automatic moves are animated 20 times slower than swipes,
        // which keep factor 1.
        pager.startAutoScroll(5000);
        pager.setAutoScrollDurationFactor(20);
        pager.setSwipeScrollDurationFactor(1);
        pager.setBorderAnimation(true);
        pager.setSlideBorderMode(AutoScrollViewPager.SLIDE_BORDER_MODE_NONE);

        if (onCarouselPageChangeListener == null) {
            onCarouselPageChangeListener = new OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Views count only while the parent reports the apply-theme page is showing,
                    // and the size check guards against a position beyond a list that has since
                    // shrunk.
                    if (((BaseMainFragment) getParentFragment()).isApplyThemePage() && promotedThemesResponses.size() > position) {
                        PromotedThemesResponse promotedThemesResponse = promotedThemesResponses.get(position);
                        Experiment experiment = Experiments.getInstance().getExperiment("carousel_cover");
                        // Counts a view only when the selected theme's package matches the
                        // package_name attribute of the experiment.
                        if (experiment != null && experiment.getAttribute("package_name").equals(promotedThemesResponse.package_name))
                            Experiments.getInstance().trackView("carousel_cover");

                        Log.d("Experiment", "Scrolled to " + promotedThemesResponse.package_name);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            };
            pager.addOnPageChangeListener(onCarouselPageChangeListener);
        }

        if (promotedThemesResponses != null && promotedThemesResponses.size() > 0) {
            pager.setCurrentItem(0);
            // Keeping every page offscreen keeps all carousel pages alive, so scrolling never
            // recreates them.
            pager.setOffscreenPageLimit(promotedThemesResponses.size());
        }

        // Spacing between pages comes from the shadow_view_pager_spacing dimension.
        pager.setPageMargin((int) activity.getResources().getDimension(R.dimen.shadow_view_pager_spacing));
    }

    private boolean themesAvailable(Context context) {
        boolean result = false;
        // Returns true whenever the saved response has a promoted list, even an empty one; a
        // missing response or a missing list gives false and loads nothing.
        ServerResponse response = Utils.readServerResponseFromSharedPref(context);
        if (response != null && response.promoted != null) {
            loadPromotedThemesResponse(response.promoted);
            result = true;
        }
        return result;
    }

    @SuppressWarnings("unused")
    private void insertAds(ServerResponse response) {
        PromotedThemesResponse promotedThemesResponse = new PromotedThemesResponse();
        promotedThemesResponse.preview_image = "ad";
        List<Integer> positions = Utils.generateRandomPositionsAds(1, response.promoted.size() - 1, 2);
        promotedThemesResponses.add(positions.get(0), promotedThemesResponse);
        promotedThemesResponses.add(positions.get(1), promotedThemesResponse);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the list and drops the adapter, pager and listener so a recreated view builds them
        // fresh.
        promotedThemesResponses.clear();
        carouselAdapter = null;
        pager = null;
        onCarouselPageChangeListener = null;
    }
}
