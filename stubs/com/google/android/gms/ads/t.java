/* Stand-in for the AdMob SDK's video options and their builder, under the shrunk names the app calls. */
package com.google.android.gms.ads;

public class t {
    public static class a {
        public a a(boolean startMuted) {
            return this;
        }

        public t a() {
            return new t();
        }
    }
}
