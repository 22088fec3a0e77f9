/*
 * Stand-in for the ad service (not rebuilt here): the listener of an ad's loading.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    /** No ad ever loads: the listener, if any when the main thread gets to it, hears so. */
    static void failLater(final AdListener[] listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener[0] != null) {
                    listener[0].onAdFailedToLoad(3);
                }
            }
        });
    }
}
