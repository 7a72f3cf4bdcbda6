/*
 * Tracks the lifecycle of one interstitial ad slot. A subclass's load() requests an ad, and ad
 * events arrive through adLoaded, adFailed and adClosed, which update mState, the ready flag and
 * the TMEInterstitialCallbacks. While paused, the callbacks and activity are detached; subclasses
 * record the latest event in mStateInPause so restore() can replay it after resume(). show()
 * stamps the show time and posts the ShowCloseListener's onShow; setClosed() later posts onClose
 * once. Each close triggers a fresh load() so the next ad is requested.
 */
package com.selteno.keyboard.theme.fairyland.advertising;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class TMEInterstitial {

    public enum StateInPause {none, ad_loaded, ad_closed, ad_failed}
    public enum States {loading, loaded, invalid, closed}
    public enum Interactions {loading, loaded, invalid, closed}

    /**
     * Bound to the main looper, so listener callbacks run on the UI thread whichever thread calls
     * show or setClosed.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public interface ShowCloseListener {
    	abstract void onShow();
    	abstract void onClose();
    }
    
    protected Context mContext = null;
    protected TMEInterstitialCallbacks mIRC;
    protected Activity mDelegate;

    protected String mName;
    protected String mGroupName;
    protected boolean mIsShown;
    protected boolean mIsReady;
    public boolean mPaused;
    public StateInPause mStateInPause;
    protected States mState;
    public AdvertisingError lastError;

    protected String mAction;
    protected long showTimestamp;
    protected long clickTimestamp;

    /**
     * Shared retry budget: load() and handleAdFailedErrorCode() each proceed only while this is
     * below 1, and setReady() resets it to 0 (AdMob's slot also on a failure).
     */
    protected int retries = 0;

    /**
     * The slot starts paused, invalid and not ready, so a subclass that defers events while paused
     * holds them until resume().
     */
    public TMEInterstitial(String name, String groupName, TMEInterstitialCallbacks irc, Activity activity) {
        mName = name;
        mGroupName = groupName;
        mIRC = irc;
        mDelegate = activity;
        mPaused = true;
        mState = States.invalid;
        mStateInPause = StateInPause.none;
        mIsReady = false;
    }
    
    public Context getContext(){
    	return mContext;    	
    }
    
    public void setContext(Context context)
    {
    	mContext=context;
    }

    public void show(String action, ShowCloseListener showCloseListener){
        mIsShown = true;
        if(mIRC!=null)
        	mIRC.onShow(getName(), action);
    	// Timestamps are whole seconds since the epoch; a clickTimestamp of 0 means no click since
    	// this show, which setClosed checks.
    	showTimestamp = System.currentTimeMillis() / 1000L;
        clickTimestamp = 0;
        mAction = action;
        trackEvent("show");
        postOnShowInterstitial(showCloseListener);
    }

    /**
     * Reattaches the callbacks and activity and leaves the paused state.
     *
     * @param irc (Interstitial Callbacks)
     * @param activity the current activity
     */
    public void resume(TMEInterstitialCallbacks irc, Activity activity) {
        mIRC = irc;
        mDelegate = activity;
        mPaused = false;
    }

    /**
     * Clears any event already recorded, so only events arriving after this pause can be replayed
     * by restore().
     */
    public void pause() {
        mIRC = null;
        mDelegate = null;
        mPaused = true;
        mStateInPause = StateInPause.none;
    }

    public void destroy(){}

    /**
     * Replays only the single recorded event; a failure is replayed only if the state is not
     * already invalid and an error is stored.
     */
    public void restore(){
        if (mStateInPause == StateInPause.ad_loaded)
            adLoaded();
        else if (mStateInPause == StateInPause.ad_closed)
            adClosed();
        else if (mStateInPause == StateInPause.ad_failed && mState != States.invalid && lastError != null)
            adFailed(lastError);
    }

    public void adLoaded(){
        mState = States.loaded;
        setReady();
    }

    /**
     * setClosed clears the flags and notifies before load() starts the next request.
     */
    public void adClosed(){
        setClosed();
        load();
    }

    /**
     * onFailed reports mState after the retry path ran, so it may carry a state set by load()
     * rather than invalid.
     */
    public void adFailed(AdvertisingError e){
        mState = States.invalid;
        handleAdFailedErrorCode(e.getErrorCode());

        if(mIRC!=null)
        	mIRC.onFailed(getName(), mState.toString());
    }

    /**
     * With retries at 0 the first failure reloads once and raises it to 1; a further failure
     * before setReady does nothing.
     */
    public void handleAdFailedErrorCode(int errorCode) {
        if (retries < 1) {
            retries++;
            load();
        }
    }

    /**
     * Only marks the slot invalid: no retry and no callback.
     */
    protected void adFailed(String errorReason){
        mState = States.invalid;
    }

    public void adClicked(){
        trackEvent("click");
        // A non-zero click time suppresses the "close" event in setClosed.
        clickTimestamp = System.currentTimeMillis() / 1000L;
    }

    public abstract void load();

    public boolean isReady() { return mIsReady; }

    public boolean isInvalid() { return mState == States.invalid; }

    public boolean isLoading() { return mState == States.loading; }

    public boolean isLoaded() { return mState == States.loaded; }

    public String getState() { return mState.toString(); }

    public boolean isShown() { return mIsShown; }

    /**
     * Success clears the budget and the stored error, so the next failure gets a fresh retry.
     */
    public void setReady() {
        mIsReady = true;
        retries = 0;
        lastError = null;

        if(mIRC!=null)
        	mIRC.onReady(mName);
    }
    
    public void setClosed() {
        mIsShown = false;
        mIsReady = false;

        if(mIRC!=null)
        	mIRC.onClosed(mName, mAction);

        // Counts a close only when no click was recorded since the last show.
        if (clickTimestamp == 0)
            trackEvent("close");

        postOnCloseInterstitial();
    }

    /**
     * Empty hook that subclasses may override to record events.
     */
    protected void trackEvent(String action) {
    }

    public String getName() { return mName; }

    public String getGroupName() { return mGroupName; }

    /**
     * With a null listener nothing is posted and any listener stored by an earlier show stays in
     * place.
     */
    private void postOnShowInterstitial(final ShowCloseListener showCloseListener) {
        if (showCloseListener != null) {
            mShowCloseListener = showCloseListener;
            // onShow fires 200 ms after show, on the main thread.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showCloseListener.onShow();
                }
            }, 200);
        }
    }

    private ShowCloseListener mShowCloseListener;

    private void postOnCloseInterstitial() {
        if (mShowCloseListener != null) {
            // Copied to a final local before the field is nulled, so the posted task still has it
            // and onClose fires at most once per show.
            final ShowCloseListener closeListener = mShowCloseListener;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                	closeListener.onClose();
                }
            });
            mShowCloseListener = null;
        }
    }

}
