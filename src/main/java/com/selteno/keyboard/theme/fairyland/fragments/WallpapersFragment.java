/*
 * Shows a two-column wallpaper grid once native ads have loaded or failed. onCreateView inflates
 * the layout and starts loading two ads through NativeAdsManager with this fragment as the
 * listener. onViewCreated starts the ripple animation and binds the content layout, the progress
 * bar and the RecyclerView. Either ad callback, when a view exists, calls setRecyclerAdapter,
 * which swaps the spinner for the content and installs a RecyclerAdapter built on the ads manager,
 * with ad items spanning a full row. Tapping the info icon plays a burst animation and then opens
 * the widget tutorial dialog.
 */
package com.selteno.keyboard.theme.fairyland.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.GridLayoutManager.SpanSizeLookup;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.facebook.ads.NativeAdsManager;
import com.facebook.ads.NativeAdsManager.Listener;
import com.facebook.ads.AdError;
import com.selteno.keyboard.theme.fairyland.R;
import com.selteno.keyboard.theme.fairyland.util.AnalyticsUtil;
import com.selteno.keyboard.theme.fairyland.util.BaseConstants;
import com.selteno.keyboard.theme.fairyland.views.Dialogs;
import com.selteno.keyboard.theme.fairyland.views.RippleBackground;
import com.selteno.keyboard.theme.fairyland.views.SmallBang;
import com.selteno.keyboard.theme.fairyland.views.SmallBangListener;
import com.selteno.keyboard.theme.fairyland.wallpapers.RecyclerAdapter;

/**
 * A simple {@link Fragment} subclass.
 */
public class WallpapersFragment extends Fragment implements Listener {

    /**
     * Created in setRecyclerAdapter, and the span lookup reads its view types, so it must exist
     * before the grid lays out items.
     */
    RecyclerAdapter recyclerAdapter;
    private ImageView widgetInfo;
    private NativeAdsManager adsManager;
    private ProgressBar loadingWallpapersProgress;
    private RelativeLayout wallpapersContent;
    private RecyclerView recyclerView;
    private GridLayoutManager mGridLayoutManager;
    private SmallBang smallBang;


    public WallpapersFragment() {

    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        View fragmentView = inflater.inflate(R.layout.fragment_wallpapers, container, false);

        // The burst helper is attached once per view creation and reused by every later call to
        // like.
        smallBang = SmallBang.attach2Window(getActivity());
        widgetInfo = (ImageView)fragmentView.findViewById(R.id.widget_info);
        widgetInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                like(v);
            }
        });

        // load Facebook ads
        adsManager = new NativeAdsManager(getActivity(), "925463397483014_1416270511735631", 2);
        // The manager was created asking for two native ads, and its result reaches this fragment
        // through onAdsLoaded or onAdError.
        adsManager.setListener(this);
        adsManager.loadAds();

        return fragmentView;
    }

    public void like(View v) {

        // The icon switches to the liked heart before the burst plays, and the listener set
        // afterwards opens the widget tutorial when the animation ends.
        widgetInfo.setImageResource(R.drawable.heart_like);
        smallBang.bang(v);


        smallBang.setmListener(new SmallBangListener() {
            @Override
            public void onAnimationStart() {
            }

            @Override
            public void onAnimationEnd() {
                Dialogs.showWidgetTutorial(getActivity());
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //ripple animation
        RippleBackground rippleBackground=(RippleBackground)view.findViewById(R.id.content);
        rippleBackground.startRippleAnimation();

        wallpapersContent = (RelativeLayout)view.findViewById(R.id.wallpapers_content);
        loadingWallpapersProgress = (ProgressBar)view.findViewById(R.id.loading_wallpapers_progress);

        initRecyclerView(view);
    }

    private void initRecyclerView(View view){
        //***** Initialize *****//
        mGridLayoutManager = new GridLayoutManager(getContext(),2, GridLayoutManager.VERTICAL,false);

        // Initialize recycler view
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_list);
        // With a fixed size, changes to the adapter's contents do not resize the RecyclerView
        // itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mGridLayoutManager);
    }

    public void customOnPause() {

    }


    public void customOnResume() {


        // The screen is logged and reported only while the fragment is visible.
        if(isVisible())
        {
            Log.v("screen_log","Wallpaper_List_Screen");
            AnalyticsUtil.getInstance().sendScreen("Wallpaper_List_Screen");
        }
    }


    //Facebook ads listeners
    @Override
    public void onAdsLoaded() {
        //Set adapter when ads loaded, also while hidden or not yet in a window
        if(getView() != null)
            setRecyclerAdapter();
    }

    //On ad load error, show the wallpapers anyway
    @Override
    public void onAdError(AdError adError) {
        // An ad error still shows the wallpapers, with the same view check as a successful load.
        if(getView() != null)
            setRecyclerAdapter();
    }

    //set view-adapter
    public void setRecyclerAdapter(){
        // The ad callbacks call this only when getView() is non-null, so the views bound in
        // onViewCreated exist here; the content is shown and the spinner hidden.
        wallpapersContent.setVisibility(View.VISIBLE);
        loadingWallpapersProgress.setVisibility(View.GONE);

        // The adapter receives the ads manager so it can produce ad items of AD_VIEW_TYPE, and a
        // new adapter replaces the old one on each call.
        recyclerAdapter = new RecyclerAdapter(getActivity(),adsManager);
        recyclerView.setAdapter(recyclerAdapter);

        //Set span size for grid view items
        mGridLayoutManager.setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With two columns, an ad item takes span 2 and fills a whole row,
                // while every other item takes half a row.
                return (recyclerAdapter.getItemViewType(position) == BaseConstants.AD_VIEW_TYPE)? 2:1;
            }
        });
    }
}
