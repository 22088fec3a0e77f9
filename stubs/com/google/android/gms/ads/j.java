/*
 * Stand-in for the ad service (not rebuilt here): an interstitial ad that never loads.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class j {
    private final AdListener[] listener = new AdListener[1];

    public j(Context context) {
    }

    /** Ad unit id. */
    public void a(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        listener[0] = adListener;
    }

    /** Loads an ad: none loads, and the listener is told. */
    public void a(d_2 request) {
        AdListener.failLater(listener);
    }

    /** Whether an ad has loaded. */
    public boolean a() {
        return false;
    }

    public boolean isLoaded() {
        return a();
    }

    /** Shows the ad; there is none to show. */
    public void b() {
    }

    public void show() {
        b();
    }
}
