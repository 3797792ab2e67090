/* Stand-in for the AdMob SDK's native ad options and their builder, under the shrunk names the app calls. */
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.t;

public class d_2 {
    public static class a {
        public a a(t videoOptions) {
            return this;
        }

        public d_2 a() {
            return new d_2();
        }
    }
}
