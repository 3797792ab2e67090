/* Stand-in for the AdMob SDK's video controller, under the shrunk name the app calls: test ads have no video. */
package com.google.android.gms.ads;

public class s {
    /** Whether the ad has video. */
    public boolean a() {
        return false;
    }

    public void a(a callbacks) {
    }

    public abstract static class a {
        /** The video ended. */
        public void a() {
        }
    }
}
