/*
 * Shows the promoted themes list together with an activation banner. When the view is created, the
 * banner shows a loading indicator. After a delay taken from the server response, it switches to
 * the success state, may cover the screen with a balloon dialog followed by an interstitial, and
 * notifies ApplyUtils. The delayed step goes through one handler and runnable pair kept in fields,
 * so a repeated start replaces the pending run instead of adding a second.
 */
package com.selteno.keyboard.theme.fairyland.store;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAdsManager;
import com.selteno.keyboard.theme.fairyland.MainActivity;
import com.selteno.keyboard.theme.fairyland.R;
import com.selteno.keyboard.theme.fairyland.api.response.PromotedThemesResponse;
import com.selteno.keyboard.theme.fairyland.api.response.ServerResponse;
import com.selteno.keyboard.theme.fairyland.util.AnalyticsUtil;
import com.selteno.keyboard.theme.fairyland.util.ApplyUtils;
import com.selteno.keyboard.theme.fairyland.util.Global;
import com.selteno.keyboard.theme.fairyland.views.ShuffleCoverDialog;

import java.util.List;

public class TopThemesFragment extends Fragment {
    RecyclerView recyclerView;
    ThemesRecyclerAdapter recyclerThemesAdapter;
    LinearLayoutManager mLinearLayoutManager;
    SwipeRefreshLayout mSwipeRefreshLayout;
    NativeAdsManager nativeAdsManager;
    ShuffleCoverDialog balloonCoverDialog;
    List<PromotedThemesResponse> promotedThemes;
    RelativeLayout relativeLayout;
    TextView activateText, activatedText;
    ImageView successImageView;
    AVLoadingIndicatorView avLoadingIndicatorView;
    /**
     * Created on the first addCustomLayout call and kept, so later calls can cancel the run that
     * is still pending.
     */
    Handler applyThemeHandler;
    Runnable applyThemeRunnable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_top_themes_list, container, false);
        initRecyclerView(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        relativeLayout = (RelativeLayout) view.findViewById(R.id.relativeLayout);
        activateText = (TextView) view.findViewById(R.id.activate_text);
        activatedText = (TextView) view.findViewById(R.id.activated_text);
        successImageView = (ImageView) view.findViewById(R.id.success_image_view);
        avLoadingIndicatorView = (AVLoadingIndicatorView) view.findViewById(R.id.avloadingIndicatorView);

        // Runs after the banner views are looked up, since addCustomLayout changes their
        // visibility at once.
        addCustomLayout();
    }

    /**
     * The runnable fires three seconds later and asks for the interstitial only if the fragment is
     * still attached then.
     */
    public void loadBalloons() {
        // With no activity or no server response, nothing is shown.
        ServerResponse serverResponse = getActivity() != null ? ((MainActivity) getActivity()).getServerResponse() : null;
        if (serverResponse != null && serverResponse.balloons) {
            // Kept in a field so the delayed runnable can dismiss it.
            balloonCoverDialog = new ShuffleCoverDialog(getActivity());
            balloonCoverDialog.show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    // Dismissal happens even when the activity is gone; only the interstitial
                    // needs the activity.
                    balloonCoverDialog.dismiss();
                    if (getActivity() != null)
                        ((MainActivity) getActivity()).displayInterstitial("open");
                }
            }, 3000);
        }
    }

    public void addCustomLayout() {
        reloadView();
        // Seconds from the server become milliseconds: 5 gives 5000, and 0 falls back to 2000.
        long time = Global.getServerResponse().loadingTopThemes * 1000;
        relativeLayout.setVisibility(View.VISIBLE);
        // Handler() binds to the calling thread's looper, so showApplied runs on the thread that
        // called this method.
        if (applyThemeHandler == null) {
            applyThemeHandler = new Handler();
            applyThemeRunnable = new Runnable() {
                @Override
                public void run() {
                    showApplied();
                }
            };
            applyThemeHandler.postDelayed(applyThemeRunnable, time == 0 ? 2000 : time);

        } else {
            // Cancelling before reposting restarts the wait, so two quick calls produce one
            // showApplied.
            applyThemeHandler.removeCallbacks(applyThemeRunnable);
            applyThemeHandler.postDelayed(applyThemeRunnable, time == 0 ? 2000 : time);
        }
    }

    final void showApplied() {
        // If the fragment has been detached or hidden by the time the delay ends, the banner stays
        // in its loading state and no balloons or notification follow.
        if (getActivity() != null && isVisible()) {
            avLoadingIndicatorView.setVisibility(View.INVISIBLE);
            successImageView.setVisibility(View.VISIBLE);
            activateText.setVisibility(View.INVISIBLE);
            activatedText.setVisibility(View.VISIBLE);
            loadBalloons();
            ApplyUtils.notifyIsApplied(getActivity());
        }
    }

    private void reloadView() {
        // The reverse of showApplied, so every run of addCustomLayout begins from the loading
        // state.
        avLoadingIndicatorView.setVisibility(View.VISIBLE);
        successImageView.setVisibility(View.INVISIBLE);
        activateText.setVisibility(View.VISIBLE);
        activatedText.setVisibility(View.INVISIBLE);
    }

    private void initRecyclerView(View rootView) {

        mLinearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.black_and_white_recycler_view);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip a full
        // relayout.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLinearLayoutManager);

        // promotedThemes and nativeAdsManager are read here, so loadResources must run before
        // onCreateView.
        recyclerThemesAdapter = new ThemesRecyclerAdapter((MainActivity) getActivity(), nativeAdsManager, promotedThemes);
        recyclerView.setAdapter(recyclerThemesAdapter);
    }

    void onItemsLoadComplete() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    public void customOnPause() {

    }

    public void customOnResume() {
        // A hidden fragment reports nothing, so only the shown screen is sent to analytics.
        if (isVisible()) {
            Log.v("screen_log", "Top_Themes_List_Screen");
            AnalyticsUtil.getInstance().sendScreen("Top_Themes_List_Screen");
        }
    }

    /**
     * Only stores the references; the adapter built in initRecyclerView reads them.
     */
    public void loadResources(List<PromotedThemesResponse> promotedThemes, NativeAdsManager nativeAdsManager) {
        this.promotedThemes = promotedThemes;
        this.nativeAdsManager = nativeAdsManager;
    }
}
