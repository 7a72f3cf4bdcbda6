/*
 * Wraps one fetched ServerResponse with a store key, a success flag and a fetch time. isValid
 * accepts the data only when the fetch succeeded, a response is set and fetchTs lies less than one
 * minute in the past. The constructor sets a store key only for the settings type; every other
 * type leaves it null.
 */
package com.selteno.keyboard.theme.fairyland.api;

import com.selteno.keyboard.theme.fairyland.api.response.ServerResponse;

public class ServerData {
    private String storeKey;
    private ServerResponse srvResp;
    private boolean fetchedOk;
    private long fetchTs;//fetch timestamp in millis

    public ServerData(TypeOfSettings what) {
        if (what == TypeOfSettings.settings) {
            this.storeKey = "SETTINGS_SETTINGS_KEY";
        }
        this.srvResp = null;
        this.fetchedOk = false;
        this.fetchTs = 0;
    }

    public boolean isValid() {
        // 1000 * 60 = 60,000 ms. A fetchTs 59 s old passes and one 61 s old fails. The
        // constructor's fetchTs of 0 fails until setFetchTs is called.
        return fetchedOk &&
                (System.currentTimeMillis() - fetchTs < 1000 * 60) &&
                (srvResp != null);
    }

    public String getStoreKey() {
        return storeKey;
    }

    public void setStoreKey(String storeKey) {
        this.storeKey = storeKey;
    }

    public ServerResponse getSrvResp() {
        return srvResp;
    }

    public void setSrvResp(ServerResponse srvResp) {
        this.srvResp = srvResp;
        this.normalizeServerData();
    }

    public boolean isFetchedOk() {
        return fetchedOk;
    }

    public void setFetchedOk(boolean fetched) {
        this.fetchedOk = fetched;
    }

    public long getFetchTs() {
        return fetchTs;
    }

    /**
     * Compared with System.currentTimeMillis(), so it must be set in epoch milliseconds.
     */
    public void setFetchTs(long fetchTs) {
        this.fetchTs = fetchTs;
    }

    private void normalizeServerData() {
    }

}
