/* Stand-in for the AdMob SDK's full-screen ad (shrunk names): a test ad, shown as a toast. No network. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class k {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private c_2 listener;
    private boolean loaded;

    public k(Context context) {
        this.context = context;
    }

    /** Sets the ad unit. */
    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Sets the listener that hears the ad close. */
    public void a(c_2 listener) {
        this.listener = listener;
    }

    /** Requests an ad. */
    public void a(e_2 request) {
        handler.post(() -> loaded = true);
    }

    /** Whether an ad is loaded. */
    public boolean b() {
        return loaded;
    }

    /** Shows the loaded ad, which is used up. */
    public void c() {
        if (!loaded) {
            return;
        }
        loaded = false;
        Toast.makeText(context, "Test ad " + adUnitId, Toast.LENGTH_SHORT).show();
        handler.post(() -> {
            if (listener != null) {
                listener.a();
            }
        });
    }
}
