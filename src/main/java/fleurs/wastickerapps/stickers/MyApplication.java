/*
 * Runs once per process at startup, before any activity, and sets up OneSignal notifications, the
 * Mobile Ads SDK and an AppOpenManager.
 */
package fleurs.wastickerapps.stickers;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.onesignal.OneSignal;

import androidx.multidex.MultiDexApplication;

public class MyApplication extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();

        OneSignal.Builder notificationBuilder = OneSignal.startInit(this);
        // Notifications that arrive while the app is in the foreground are shown as system
        // notifications.
        notificationBuilder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        notificationBuilder.a(true);
        notificationBuilder.init();

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new  OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // The instance is not kept in a field here.
        new AppOpenManager(this);
    }
}
