// Stand-in for Facebook Audience Network's com.facebook.ads.Ad, not the real library: a marker for
// the ads handed back to listeners.
package com.facebook.ads;

public interface Ad {
}
