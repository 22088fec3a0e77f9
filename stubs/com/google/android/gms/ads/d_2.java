/*
 * Stand-in for the ad service (not rebuilt here): an ad request.
 */
package com.google.android.gms.ads;

public class d_2 {
    d_2() {
    }
}
