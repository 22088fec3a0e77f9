/*
 * Stand-in for the ad service (not rebuilt here): a banner in which no ad ever loads.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private final AdListener[] listener = new AdListener[1];

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        listener[0] = adListener;
    }

    /** Loads an ad: none loads, and the listener is told. */
    public void a(d_2 request) {
        AdListener.failLater(listener);
    }

    /** Resume. */
    public void a() {
    }

    /** Pause. */
    public void b() {
    }

    /** Destroy. */
    public void c() {
    }
}
