/*
 * Keeps a priority-sorted list of AdMob and Facebook interstitials, loads them group by group, and
 * picks which one to show for an action. Setup stores the advertising data first, then calls the
 * add methods, then onResume. Each add sorts the list by the provider's current priority taken
 * from the shared AdvertisingResponse. Load results return through one internal callback object,
 * which reloads invalid members of the sender's group and forwards events to the outer
 * TMEAdvertisingCallback. Showing an ad raises its provider's current priority and re-sorts, so
 * later shows rotate to other providers; every query walks the list in that order.
 */
package com.selteno.keyboard.theme.fairyland.advertising;

import static com.selteno.keyboard.theme.fairyland.advertising.AdvertisingConsts.ADS_ADMOB_NAME;
import static com.selteno.keyboard.theme.fairyland.advertising.AdvertisingConsts.ADS_ANY_NAME;
import static com.selteno.keyboard.theme.fairyland.advertising.AdvertisingConsts.ADS_FACEBOOK_NAME;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.selteno.keyboard.theme.fairyland.MainActivity;
import com.selteno.keyboard.theme.fairyland.advertising.admob.TMEInterstitialAdmob;
import com.selteno.keyboard.theme.fairyland.advertising.facebook.TMECustomInterstitialFacebook;
import com.selteno.keyboard.theme.fairyland.advertising.facebook.TMEInterstitialFacebook;
import com.selteno.keyboard.theme.fairyland.api.response.AdvertisingResponse;
import com.selteno.keyboard.theme.fairyland.api.response.InterstitialToogleResponse;
import com.selteno.keyboard.theme.fairyland.api.response.ProviderResponse;
import com.selteno.keyboard.theme.fairyland.util.Global;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TMEAdvertising {

    private static final String GROUP_ADMOB = "admob";
    private static final String GROUP_FACEBOOK = "facebook";


    /**
     * Provider list whose priority.current values this class changes in place. The comparator
     * reads it, so without it every entry compares equal and the list keeps insertion order.
     */
    private AdvertisingResponse mAdvertisingData;


    /**
     * Bound to the main looper, so posted close listeners run on the UI thread and only after the
     * current call returns.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private Activity mAct;

    /**
     * Outer listener, set by the constructor and onResume and cleared to null by onPause.
     */
    TMEAdvertisingCallback mTMEAC;
    //array of all Intertitials
    ArrayList<TMEInterstitial> mTMEInterstitials;
    /**
     * When true, only the first interstitial of each group loads on add; the rest wait for
     * startEntireGroup.
     */
    private boolean groupByProvider = true;
    private boolean onlyOneInterstitialPerAction = false;

    /**
     * Actions that already showed an interstitial while onlyOneInterstitialPerAction is on.
     * Nothing here removes entries, so each action shows at most once per instance.
     */
    private ArrayList<String> displayed;

    public void setOnlyOneInterstitialPerAction(boolean onlyOneInterstitialPerAction) {
        this.onlyOneInterstitialPerAction = onlyOneInterstitialPerAction;
    }

    // utilities
    private final Comparator<TMEInterstitial> mInterstitialsPriorityComparator = new Comparator<TMEInterstitial>() {
        @Override
        public int compare(TMEInterstitial lhs, TMEInterstitial rhs) {
            ProviderResponse lhsResp = getProviderRespWithName(lhs.getName());
            ProviderResponse rhsResp = getProviderRespWithName(rhs.getName());
            // The same response object, including both null, gives 0; a missing response sorts
            // last; otherwise the order is ascending current priority, so 10 against 15 gives -5
            // and lhs goes first. Fill and cpm entries share the facebook or admob name and thus
            // one response, so they tie, and the stable Collections.sort keeps their add order.
            return lhsResp == rhsResp ?  0 :
                    lhsResp == null ? 1 :
                            rhsResp == null ? -1 :
                                    lhsResp.priority.current - rhsResp.priority.current;
        }
    };

    /**
     * One listener is handed to every interstitial. Ready and failed events both wake the rest of
     * the sender's group before mTMEAC is notified.
     */
    private TMEInterstitialCallbacks mTMEInterstitialCallbacks = new TMEInterstitialCallbacks() {
        @Override
        public void onReady(String network) {
            startEntireGroup(network);
            mTMEAC.oneReady(network);
        }

        @Override
        public void onShow(String network, String action) {
            mTMEAC.onShow(network, action);
        }

        @Override
        public void onFailed(String network, String action) {
            startEntireGroup(network);
            mTMEAC.oneFailed(network);
        }

        @Override
        public void onClosed(String network, String action) {
            mTMEAC.oneClosed(action);
        }

        // reloads the invalid interstitials that share a group with the given network
        private void startEntireGroup(String network) {
            // The first list entry with this name is taken as the sender, even though several
            // entries can share a name, such as the facebook fill, cpm and custom ones.
            TMEInterstitial tmeInt = null;
            for(TMEInterstitial tmeInterstitial : mTMEInterstitials) {
                if(tmeInterstitial.getName().equals(network)){
                    tmeInt = tmeInterstitial;
                    break;
                }
            }
            if (tmeInt != null && tmeInt.getGroupName() != null) {
                for(TMEInterstitial tmeInterstitial : mTMEInterstitials) {
                    // Skips the sender and reloads only members that report invalid, so ready or
                    // loading ones are not restarted.
                    if (tmeInterstitial != tmeInt && tmeInt.getGroupName().equals(tmeInterstitial.getGroupName())) {
                        if (tmeInterstitial.isInvalid()) tmeInterstitial.load();
                    }
                }
            }
        }
    };

    public TMEAdvertising(TMEAdvertisingCallback tmeEvent, Activity act){
        mAct = act;
        mTMEAC = tmeEvent;
        mTMEInterstitials = new ArrayList<>();
        displayed = new ArrayList<>();
    }

    private void addInterstitial(TMEInterstitial tmeInterstitial) {


        boolean startWaterfall = true;

        // A null group, or a group no listed entry has yet, leaves startWaterfall true.
        if (tmeInterstitial.getGroupName() != null) {
            for (TMEInterstitial i : mTMEInterstitials) {
                if (tmeInterstitial.getGroupName().equals(i.getGroupName())) {
                    startWaterfall = false;
                    break;
                }
            }
        }
        mTMEInterstitials.add(tmeInterstitial);
        // Sorting after every add keeps the list order following current priority.
        sortInterstitialsByPriority();

        // Loads at once if the entry opened a new group or grouping is off. Otherwise it waits
        // until its group's first member reports ready or failed; with grouping on, a second entry
        // in the admob group is added but not loaded.
        if (startWaterfall || !groupByProvider) {
            tmeInterstitial.load();
        }
    }


    public void setGroupByProvider(boolean groupByProvider) {
        this.groupByProvider = groupByProvider;
    }

    /*adds Facebook's interstitial to Interstitial Array
    * @param facebookInterstitialPlacementID your FacebookInterstitial Placement ID, set in Constants class
    *
    */
    public void addInterstitialFacebook(String facebookInterstitialPlacementID){

        // Skips ids that are null or the literal text "null", and skips all Facebook ads when
        // MainActivity.withFacebook is false.
        if(facebookInterstitialPlacementID != null && !facebookInterstitialPlacementID.equals("null") && MainActivity.withFacebook)
            addInterstitial(TMEInterstitialFacebook.newFillInterstitial(ADS_FACEBOOK_NAME, mTMEInterstitialCallbacks, mAct, facebookInterstitialPlacementID));
    }

    /*adds Facebook's interstitial to Interstitial Array
    * @param facebookInterstitialPlacementID your FacebookInterstitial Placement ID, set in Constants class
    *
    */
    public void addInterstitialFacebookCpm(String facebookInterstitialPlacementID){
        if(facebookInterstitialPlacementID != null && !facebookInterstitialPlacementID.equals("null") && MainActivity.withFacebook)
            addInterstitial(TMEInterstitialFacebook.newCpmInterstitial(ADS_FACEBOOK_NAME, mTMEInterstitialCallbacks, mAct, facebookInterstitialPlacementID));
    }

    /*adds Facebook's interstitial to Interstitial Array
    * @param facebookInterstitialPlacementID your FacebookInterstitial Placement ID, set in Constants class
    *
    */
    public void addCustomInterstitialFacebook(String facebookInterstitialPlacementID){
        // Defaults are preload on, media view on and at most 5 loads.
        addCustomInterstitialFacebook(facebookInterstitialPlacementID, true, true, 5);
    }

    public void addCustomInterstitialFacebook(String facebookInterstitialPlacementID, boolean preload, boolean enableMediaView, int maxLoadCount){
        if(facebookInterstitialPlacementID != null && !facebookInterstitialPlacementID.equals("null") && MainActivity.withFacebook)
            addInterstitial(new TMECustomInterstitialFacebook(ADS_FACEBOOK_NAME, mTMEInterstitialCallbacks, mAct, facebookInterstitialPlacementID, preload, enableMediaView, maxLoadCount));
    }

    /*adds AdMob's interstitial to Interstitial Array
    * @param admobInterstitialUnitID your AdMob Interstitial Unit ID, set in Constants class
    *
    */
    public void addInterstitialAdmobCpm(String admobInterstitialUnitID){
        // Same null and "null" checks as the Facebook adds, but without the withFacebook switch.
        if(admobInterstitialUnitID != null && !admobInterstitialUnitID.equals("null"))
            addInterstitial(TMEInterstitialAdmob.newCpmInterstitial(ADS_ADMOB_NAME, mTMEInterstitialCallbacks, mAct, admobInterstitialUnitID));
    }

    /*adds AdMob's interstitial to Interstitial Array
    * @param admobInterstitialUnitID your AdMob Interstitial Unit ID, set in Constants class
    *
    */
    public void addInterstitialAdmob(String admobInterstitialUnitID){
        if(admobInterstitialUnitID != null && !admobInterstitialUnitID.equals("null"))
            addInterstitial(TMEInterstitialAdmob.newFillInterstitial(ADS_ADMOB_NAME, mTMEInterstitialCallbacks, mAct, admobInterstitialUnitID));
    }

    /**
     * tries to show interstitial, closeBeforeShowing is called if interstitial does not appear
     */
    public void showInterstitial(String action, TMEInterstitial.ShowCloseListener closeBeforeShowing){
        TMEInterstitial decidedToShow = decideWhichInterstitialToShow(action);
        if (decidedToShow != null) {
            showThisInterstitial(decidedToShow, action, closeBeforeShowing);
        } else {
            // No eligible entry is ready, so the caller's close listener is posted to run later as
            // if an ad had closed.
            postInterstitialOnClosed(closeBeforeShowing);
        }
    }

    private TMEInterstitial decideWhichInterstitialToShow(String action) {
        boolean restrictEnabled;
        List<String> restrictedLine = null;

        // Per-action settings from Global. A non-null restrict list limits the choice to names it
        // contains, so restrict [admob] skips a ready facebook entry.
        InterstitialToogleResponse respObject = Global.getInterstitialOnObject(action);
        if (respObject != null) {
            restrictedLine = respObject.restrict;
            restrictEnabled = restrictedLine != null;
        } else {
            restrictEnabled = false;
        }

        // Walks in priority order and returns the first ready, eligible entry, or null.
        for(TMEInterstitial currentInt : mTMEInterstitials){
            if(currentInt.isReady() && (!restrictEnabled || restrictedLine.contains(currentInt.getName()))) {
                return currentInt;
            }
        }
        return null;
    }

    public void showInterstitial(String providerName, String action, TMEInterstitial.ShowCloseListener closeBeforeShow){
        if(providerName.equals(ADS_ANY_NAME))
            showInterstitial(action, closeBeforeShow);
        else {
                // Shows the first ready entry with this name, reloading invalid same-name entries
                // along the way. If none is ready it falls back to the general choice, which may
                // pick another provider.
                for (TMEInterstitial currentInt : mTMEInterstitials) {
                    if (currentInt.getName().equals(providerName)) {
                        if (currentInt.isReady()) {
                            showThisInterstitial(currentInt, action, closeBeforeShow);
                            return;
                        } else if(currentInt.isInvalid()) {
                            currentInt.load();
                        }
                    }
                }
            showInterstitial(action, closeBeforeShow);
        }
    }

    private void showThisInterstitial(TMEInterstitial tmeInterstitial, String action, TMEInterstitial.ShowCloseListener closeBeforeShow) {
        // With the per-action limit on, a repeated action gets the close listener instead of an
        // ad; the first show records the action before showing.
        if (onlyOneInterstitialPerAction) {
            if (this.displayed.contains(action)) {
                postInterstitialOnClosed(closeBeforeShow);
                return;
            } else {
                this.displayed.add(action);
            }
        }

        tmeInterstitial.show(action, closeBeforeShow);
        // Raises this provider's current priority by its change value, e.g. 10 plus change 5 gives
        // 15, and re-sorts, which pushes it behind others.
        changePriorityFor(tmeInterstitial.getName());
    }

    private void changePriorityFor(String name) {
        ProviderResponse respObj = getProviderRespWithName(name);
        if(respObj != null){
            logPriorities();

            // The response object is shared with mAdvertisingData, so the raised value lasts until
            // setAdvertisingData resets current to start.
            respObj.priority.current =
                    respObj.priority.current +
                            respObj.priority.change;
            sortInterstitialsByPriority();

            logPriorities();

        } else {
            // Names without a provider entry keep their priority, but the list is still re-sorted.
            sortInterstitialsByPriority();
        }
    }

    private void sortInterstitialsByPriority() {
        Collections.sort(mTMEInterstitials, mInterstitialsPriorityComparator);
    }

    /**
     * Linear scan that returns the first provider with this name, or null when the data or its
     * list is absent.
     */
    final ProviderResponse getProviderRespWithName(String name){
        if (mAdvertisingData != null && mAdvertisingData.providers != null) {
            for (ProviderResponse pResp : mAdvertisingData.providers) {
                if (pResp.name.equals(name)) return pResp;
            }
        }
        return null;
    }

    private void logPriorities(){

    }

    /**
     * Rebinds the activity and listener, resumes every interstitial with the shared callbacks, and
     * only then restores each one.
     */
    public void onResume(TMEAdvertisingCallback tmeEvent, Activity act) {
        mAct = act;
        mTMEAC = tmeEvent;

        for(TMEInterstitial tmeInterstitial : mTMEInterstitials) tmeInterstitial.resume(mTMEInterstitialCallbacks, mAct);

        for(TMEInterstitial tmeInterstitial : mTMEInterstitials) tmeInterstitial.restore();

    }

    public void onPause(){
        for(TMEInterstitial tmeInterstitial : mTMEInterstitials){
            tmeInterstitial.pause();
        }

        // onResume must set these again before callbacks can reach a listener.
        mTMEAC = null;
        mAct = null;
    }

    public void onDestroy(){
        for(TMEInterstitial tmeInterstitial : mTMEInterstitials)
            tmeInterstitial.destroy();
        // After clearing, allFailed and noneShown return true and named lookups find nothing.
        mTMEInterstitials.clear();
    }

    public boolean noneShown() {
        for(TMEInterstitial tmeInterstitial: mTMEInterstitials)
            if(tmeInterstitial.isShown()) return false;
        return true;
    }

    /**
     * Besides answering, loads every invalid entry met before the first ready one; entries after
     * it are not touched.
     */
    public boolean oneReady() {
        for(TMEInterstitial tmeInterstitial : mTMEInterstitials){
            if(tmeInterstitial.isReady()) return true;
            else if (tmeInterstitial.isInvalid()) {
                tmeInterstitial.load();
            }
        }
        return false;
    }

    public boolean oneLoading() {
        for(TMEInterstitial tmeInterstitial : mTMEInterstitials)
            if(tmeInterstitial.isLoading()) return true;
        return false;
    }

    /**
     * Also true for an empty list, since no entry disproves it.
     */
    public boolean allFailed() {
        for(TMEInterstitial tmeInterstitial: mTMEInterstitials)
            if(!tmeInterstitial.isInvalid()) return false;
        return true;
    }

    public boolean oneInterstitialLoaded() {
        for(TMEInterstitial tmeInterstitial : mTMEInterstitials)
            if (tmeInterstitial.isLoaded()) return true;

        return false;
    }

    public boolean hasProvider(String name){
        for(TMEInterstitial i : mTMEInterstitials){
            // Only a valid entry whose retries field is zero counts, so any retry history hides
            // the provider.
            if(i.getName().equals(name) && !i.isInvalid() && i.retries == 0)
                return true;
        }
        return false;
    }

    /**
     * With any, true if at least one entry is invalid. For a name, it returns the first matching
     * entry's state, and true when no entry has that name.
     */
    public boolean isProviderInvalid(String name){
        if(name.equals(ADS_ANY_NAME)){
            for(TMEInterstitial tmeInterstitial : mTMEInterstitials)
                if(tmeInterstitial.isInvalid()) return true;
            return false;
        } else {
            for(TMEInterstitial tmeInterstitial : mTMEInterstitials)
                if (tmeInterstitial.getName().equals(name)) return tmeInterstitial.isInvalid();
            return true;
        }
    }

    public boolean isProviderReady(String name){
        if(!name.equals(ADS_ANY_NAME)){
            for(TMEInterstitial tmeInterstitial : mTMEInterstitials)
                if(tmeInterstitial.getName().equals(name) && tmeInterstitial.isReady()) return true;
            return false;
        } else {

            // Delegating to oneReady means this check can start loads.
            return oneReady();
        }
    }

    public boolean isProviderLoading(String name){
        if(!name.equals(ADS_ANY_NAME)){
            for(TMEInterstitial tmeInterstitial : mTMEInterstitials)
                if(tmeInterstitial.getName().equals(name) && tmeInterstitial.isLoading()) return true;
            return false;
        } else {

            return oneLoading();
        }
    }

    public boolean isProviderInterstitialLoaded(String name){
        if(!name.equals(ADS_ANY_NAME)){
            for(TMEInterstitial tmeInterstitial : mTMEInterstitials)
                if(tmeInterstitial.getName().equals(name) && tmeInterstitial.isLoaded()) return true;
            return false;
        } else {

            return oneInterstitialLoaded();
        }
    }

    public int getInterstitalsCount() {
        return mTMEInterstitials.size();
    }

    /**
     * Indexes the priority-sorted list, whose order changes after every show.
     */
    public TMEInterstitial getInterstitial(int index) {
        return mTMEInterstitials.get(index);
    }

    public void setAdvertisingData(AdvertisingResponse data) {
        mAdvertisingData = data;
        // Resets each provider's current priority to its start value. A null data object or
        // provider list throws here, which initAdvertising catches to abort setup.
        for (ProviderResponse resp : mAdvertisingData.providers) {
            resp.priority.current =
                    resp.priority.start;
        }
    }

    private void postInterstitialOnClosed(final TMEInterstitial.ShowCloseListener onClose) {
        // A null listener is ignored; otherwise onClose runs later on the main thread.
        if (onClose != null) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onClose.onClose();
                }
            });
        }
    }

}
