/*
 * Builds the main screen pager and its swipe hint. onViewCreated puts the apply page first in the
 * page list, lets subclasses add pages through the hook methods, then binds the list to the pager
 * and the dot indicator. initMovingHand runs at view creation and on every page change, showing
 * and animating the hand only on the apply page when there is another page to swipe to. The empty
 * hooks and the false result of applyTheme are defaults that subclasses override.
 */
package com.selteno.keyboard.theme.fairyland.fragments;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.selteno.keyboard.theme.fairyland.R;
import com.selteno.keyboard.theme.fairyland.util.Global;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

/**
 * Main screen: a pager whose first page is the apply page, followed by the customization pages the
 * subclass adds.
 */
public class BaseMainFragment extends Fragment {

    public List<Fragment> pages;
    public ViewPager viewPager;
    protected ViewPagerAdapter viewPagerAdapter;
    protected CircleIndicator awesomeIndicator;
    protected InputMethodManager imeManager;
    private View movingHand;
    private ObjectAnimator movingHandAnimator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        imeManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Runs before the page list is created, so an override cannot read pages here.
        initializeObserver();

        // The apply page is added before the subclass pages, which puts it at index 0.
        pages = new ArrayList<>();
        pages.add(new ApplyThemePage());
        addCustomFragments();

        viewPager = (ViewPager) view.findViewById(R.id.main_view_pager);
        // The adapter keeps this same list object, so pages added to it through the adapter show
        // up in the pager; the child manager is used because the pages live inside this fragment.
        viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), pages);
        viewPager.setAdapter(viewPagerAdapter);
        awesomeIndicator = (CircleIndicator) view.findViewById(R.id.indicator);
        awesomeIndicator.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                initMovingHand();
            }
        });

        movingHand = view.findViewById(R.id.moving_hand);
        // The first call decides the hint for the page shown at start; later calls come from page
        // changes.
        initMovingHand();
    }

    public void initializeObserver() {
    }

    public void addCustomFragments() {
    }

    public boolean applyTheme(String templateApk) {
        return false;
    }

    public void customOnPause() {
        if (movingHandAnimator != null)
            movingHandAnimator.cancel();
    }

    public boolean isApplyThemePage() {
        // Example: with pages apply then font, item 0 gives true and item 1 gives false; before
        // the view exists viewPager is null and the result is false.
        return viewPager != null && pages.get(viewPager.getCurrentItem()) instanceof BaseApplyThemePage;
    }

    /**
     * Swipe-hand hint, shown on the apply page while there are pages to swipe to and the settings
     * enable it.
     */
    public void initMovingHand() {
        if (movingHand == null)
            return;
        // Example: with only the apply page, size 1 hides the hand even when the settings enable
        // it.
        if (Global.isMovingHandEnabled() && pages.size() > 1 && isApplyThemePage()) {
            movingHand.setVisibility(View.VISIBLE);
            if (movingHandAnimator == null) {
                // Created once and reused: it slides the hand from 0 to minus
                // moving_hand_distance, to the left, over 1200 ms, restarting from 0 until
                // cancelled.
                movingHandAnimator = ObjectAnimator.ofFloat(movingHand, View.TRANSLATION_X, 0,
                        -getResources().getDimension(R.dimen.moving_hand_distance));
                movingHandAnimator.setDuration(1200);
                movingHandAnimator.setRepeatCount(ValueAnimator.INFINITE);
                movingHandAnimator.setRepeatMode(ValueAnimator.RESTART);
            }
            // The isStarted check keeps a return to the apply page from restarting a loop that is
            // still running.
            if (!movingHandAnimator.isStarted())
                movingHandAnimator.start();
        } else {
            if (movingHandAnimator != null)
                movingHandAnimator.cancel();
            movingHand.setVisibility(View.GONE);
        }
    }
}
