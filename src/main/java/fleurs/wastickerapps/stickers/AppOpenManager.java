/*
 * Ties one ads-library object of type k to the process lifecycle, so that onStart runs each time
 * the app as a whole comes back to the foreground, not each time a screen starts. The object is
 * built once, from the application, and receives the admob_app_open string before any start can
 * reach onStart.
 */
package fleurs.wastickerapps.stickers;

import android.app.Application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

/**
 * Shows an app-open ad each time the app comes to the foreground. The process lifecycle reaches
 * onStart through AppOpenManager_LifecycleAdapter.
 */
public class AppOpenManager implements LifecycleObserver {

    private final com.google.android.gms.ads.k appOpenAd;

    public AppOpenManager(Application application) {
        appOpenAd = new com.google.android.gms.ads.k(application);
        appOpenAd.a(application.getString(R.string.admob_app_open));
        // Registering comes last, so onStart only ever runs on an appOpenAd that has already been
        // built and given the string.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Shows the loaded ad, then requests the next one; without one loaded it only requests.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (appOpenAd.b()) {
            appOpenAd.c();
        }
        appOpenAd.a(new com.google.android.gms.ads.e_2.a().a());
    }
}
