/*
 * Feeds a pager one page fragment per promoted theme, built from that theme's preview image,
 * package name and screenshot list. Each fragment receives its data only through its arguments
 * Bundle, loads the cover with Picasso and, when tapped, asks the hosting MainActivity to swap to
 * TOP_THEMES_PREVIEW_FRAGMENT with the package name and screenshots.
 */
package com.selteno.keyboard.theme.fairyland.store;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.ads.NativeAdsManager;
import com.selteno.keyboard.theme.fairyland.MainActivity;
import com.selteno.keyboard.theme.fairyland.R;
import com.selteno.keyboard.theme.fairyland.api.response.PromotedThemesResponse;
import com.selteno.keyboard.theme.fairyland.fragments.BaseApplyThemePage;
import com.selteno.keyboard.theme.fairyland.util.BaseConstants;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * One carousel page per promoted theme, showing its cover; a tap opens the theme's screenshots.
 */
public class CarouselAdapter extends FragmentStatePagerAdapter {

    private List<PromotedThemesResponse> promotedThemesResponses;

    public CarouselAdapter(FragmentManager fm, List<PromotedThemesResponse> promotedThemesResponses) {
        super(fm);
        this.promotedThemesResponses = promotedThemesResponses;
    }

    /**
     * Replaces the list; the caller calls notifyDataSetChanged. The carousel has no ad pages, so
     * the ads manager is not used.
     */
    public void setPromotedThemesResponses(List<PromotedThemesResponse> promotedThemesResponses, NativeAdsManager nativeAdsManager) {
        this.promotedThemesResponses = promotedThemesResponses;
    }

    @Override
    public Fragment getItem(int position) {
        // Builds a new fragment each time the pager needs one for a position; nothing is cached
        // here.
        PromotedThemesResponse theme = promotedThemesResponses.get(position);
        return CarouselPageFragment.newInstance(theme.preview_image, theme.package_name, theme.screenshots);
    }

    @Override
    public int getCount() {
        // A null list, as after construction with null, counts as no pages.
        return promotedThemesResponses == null ? 0 : promotedThemesResponses.size();
    }

    /**
     * Every page is rebuilt after notifyDataSetChanged, so a reloaded list (for example a swapped
     * experiment cover) shows at once.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public static class CarouselPageFragment extends Fragment {
        private static final String ARG_IMAGE = "carousel_image";
        private static final String ARG_PACKAGE = "carousel_package";
        private static final String ARG_SCREENSHOTS = "carousel_screenshots";

        /**
         * The framework uses this empty public constructor to recreate the fragment after a
         * configuration change or process restore, which is why all data travels in the arguments
         * and not in fields.
         */
        public CarouselPageFragment() {
        }

        static CarouselPageFragment newInstance(String image, String packageName, ArrayList<String> screenshots) {
            CarouselPageFragment fragment = new CarouselPageFragment();
            Bundle args = new Bundle();
            args.putString(ARG_IMAGE, image);
            args.putString(ARG_PACKAGE, packageName);
            // The list goes into the Bundle as an ArrayList, which is why the screenshots are
            // carried in that type from the adapter to the click handler.
            args.putStringArrayList(ARG_SCREENSHOTS, screenshots);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.carousel_page, container, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            final String packageName = getArguments().getString(ARG_PACKAGE);
            final ArrayList<String> screenshots = getArguments().getStringArrayList(ARG_SCREENSHOTS);

            ImageView imageView = (ImageView) view.findViewById(R.id.carousel_image);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MainActivity) getActivity()).swapToFragment(BaseConstants.fragmentType.TOP_THEMES_PREVIEW_FRAGMENT, packageName, screenshots, -1, -1);
                    MainActivity.isCarouselFragmentLauncher = true;
                }
            });

            // RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha channel: a 1080 x 540
            // cover takes about 1.2 MB rather than 2.3 MB.
            RequestCreator request = Picasso.with(getActivity())
                    .load(getArguments().getString(ARG_IMAGE))
                    .config(Bitmap.Config.RGB_565);
            // Covers are twice as wide as high, sized from the screen by BaseApplyThemePage; on
            // screens too small for that the image fills the page.
            if (BaseApplyThemePage.imageWidth > 0 && BaseApplyThemePage.imageHeight > 0) {
                imageView.getLayoutParams().width = BaseApplyThemePage.imageWidth;
                imageView.getLayoutParams().height = BaseApplyThemePage.imageHeight;
                // Picasso accepts centerCrop only together with resize, so both stay inside this
                // check; the bitmap is decoded at the view's size and cropped around its centre.
                request.resize(BaseApplyThemePage.imageWidth, BaseApplyThemePage.imageHeight).centerCrop();
            }
            // Without the size check the image loads at its own size into the layout's own
            // dimensions.
            request.into(imageView);
        }
    }
}
