/* Stand-in for the AdMob SDK's unified native ad (shrunk names): a fixed test ad with no icon, price or store. */
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.s;

public class k {
    /** Headline. */
    public String e() {
        return "Test ad";
    }

    /** Body. */
    public String c() {
        return "A test native ad";
    }

    /** Call to action. */
    public String d() {
        return "Install";
    }

    /** Icon. */
    public b f() {
        return null;
    }

    /** Price. */
    public String i() {
        return null;
    }

    /** Store. */
    public String k() {
        return null;
    }

    /** Star rating. */
    public Double j() {
        return 4.5;
    }

    /** Advertiser. */
    public String b() {
        return "Test advertiser";
    }

    /** Video controller. */
    public s l() {
        return new s();
    }

    /** Destroys the ad. */
    public void a() {
    }

    /** Hears a loaded ad. */
    public interface a {
        void a(k unifiedNativeAd);
    }

    /** An image of the ad. */
    public abstract static class b {
        public abstract Drawable a();
    }
}
