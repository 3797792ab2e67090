/* Stand-in for Facebook Audience Network's interstitial ad: a test ad, shown as a toast. No network. */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class InterstitialAd implements Ad {
    private final Context context;
    private final String placementId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public LoadAdConfig<InterstitialAdListener> buildLoadAdConfig() {
        return new LoadAdConfig<>();
    }

    public void loadAd(LoadAdConfig<InterstitialAdListener> config) {
        listener = config.listener;
        // Always loads with no network and never calls onError; the real ad can fail.
        handler.post(() -> {
            loaded = true;
            listener.onAdLoaded(this);
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        Toast.makeText(context, "Test ad " + placementId, Toast.LENGTH_SHORT).show();
        listener.onInterstitialDisplayed(this);
        // Dismissed at once; the real ad waits for the user.
        handler.post(() -> listener.onInterstitialDismissed(this));
        return true;
    }
}
