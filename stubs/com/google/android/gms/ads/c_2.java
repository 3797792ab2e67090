/* Stand-in for the AdMob SDK's ad listener, under the shrunk name the app calls. */
package com.google.android.gms.ads;

public abstract class c_2 {
    /** The ad was closed. */
    public void a() {
    }

    /** The ad failed to load. */
    public void b(int errorCode) {
    }
}
