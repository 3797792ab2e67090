/* Stand-in for the AdMob SDK's native ad loader and its builder (shrunk names). No network. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Each request hands the listener a fixed test ad on the main thread; AdMob's loader fetches one
 * over the network.
 */
public class d_2 {
    private final com.google.android.gms.ads.formats.k.a nativeAdListener;

    private d_2(com.google.android.gms.ads.formats.k.a nativeAdListener) {
        this.nativeAdListener = nativeAdListener;
    }

    /** Requests a native ad. */
    public void a(e_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> nativeAdListener.a(new com.google.android.gms.ads.formats.k()));
    }

    public static class a {
        private com.google.android.gms.ads.formats.k.a nativeAdListener;

        public a(Context context, String adUnitId) {
        }

        public a a(com.google.android.gms.ads.formats.k.a nativeAdListener) {
            this.nativeAdListener = nativeAdListener;
            return this;
        }

        public a a(com.google.android.gms.ads.formats.d_2 options) {
            return this;
        }

        public a a(c_2 listener) {
            return this;
        }

        public d_2 a() {
            return new d_2(nativeAdListener);
        }
    }
}
