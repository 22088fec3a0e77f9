/*
 * Stand-in for the ad service (not rebuilt here): the ad request builder.
 */
package com.google.android.gms.ads;

public class f {
    /** Builds the request. */
    public d_2 a() {
        return new d_2();
    }
}
