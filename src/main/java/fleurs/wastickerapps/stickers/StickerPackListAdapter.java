/*
 * Feeds a RecyclerView with a list in which a null entry becomes an AdMob native ad row, an entry
 * with identifier "fb" becomes a Facebook native ad row, and every other entry becomes a sticker
 * pack row with previews, a premium badge and an add button. Taps on a row or its add button are
 * counted in AppPreferences. Once the count reaches the interstitial_clicks threshold, the adapter
 * shows an interstitial from the network named by AD_INTERSTITIAL_SHOW_TYPE, resets the count and
 * hands the next turn to the other network, so the two networks alternate. On the AdMob path the
 * follow-up action goes to a listener object. On the Facebook path the action is parked in
 * pendingAction, pendingPack and clickedView until onAdFlowFinished runs it on dismissal. If the
 * chosen interstitial is not ready, the action runs at once.
 */
package fleurs.wastickerapps.stickers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.format.Formatter;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pack rows use StickerPackViewHolder, and the two ad row kinds use the inner holder classes
 * below. All rows share the interstitial objects and the pending-action fields.
 */
public class StickerPackListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives the pack whose add button was tapped, either immediately or after the interstitial
     * flow finishes.
     */
    final StickerPackAddListener onAddListener;
    /**
     * Number of preview slots per row; it stays 0 until setPreviewCount is called. It caps how
     * many previews are shown and drives the spacing math in onBindViewHolder.
     */
    private int previewCount;
    /**
     * Starts as an empty list and is only replaced wholesale through setStickerPacks; entries may
     * be null to mark AdMob ad rows.
     */
    private List<StickerPack> stickerPacks = new ArrayList<>();
    private final Activity activity;
    /**
     * Created lazily on the first tap by ensureAdmobInterstitial, so it is null before any click.
     */
    private com.google.android.gms.ads.k admobInterstitialAd;
    /**
     * Created lazily by loadFacebookInterstitial and reused across taps and rows.
     */
    private InterstitialAd facebookInterstitialAd;


    /**
     * clickedView and pendingPack are captured when the Facebook interstitial is shown, and are
     * read back by onAdFlowFinished after dismissal.
     */
    private View clickedView = null;
    private StickerPack pendingPack = null;

    // Action to run once the Facebook interstitial is dismissed: 1 = open details, 2 = add pack
    private int pendingAction = 0;

    /**
     * The activity supplies preferences, resources, ad objects and inflaters throughout the
     * adapter.
     */
    StickerPackListAdapter(List<StickerPack> stickerPacks, StickerPackAddListener onAddListener, Activity activity) {
        this.onAddListener = onAddListener;
        this.activity = activity;
    }


    /**
     * Uses setBackground on API 16 and above and the older setBackgroundDrawable below it; passing
     * null clears the background.
     */
    @SuppressWarnings("deprecation")
    private void setViewBackground(View view, Drawable drawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

    /**
     * Holders are recycled, so both branches reset the image and the listener. In the added state
     * the listener and the ripple background are removed, leaving the icon inert.
     */
    private void bindAddButton(ImageView addButton, StickerPack stickerPack) {
        if (stickerPack.isAdded()) {
            addButton.setImageResource(R.drawable.sticker_3rdparty_added);
            addButton.setClickable(false);
            addButton.setOnClickListener(null);
            setViewBackground(addButton, null);
        } else {
            addButton.setImageResource(R.drawable.sticker_3rdparty_add);
            addButton.setOnClickListener(v -> {

                // Preferences are read on each tap, so the count includes taps from every row and
                // from row clicks, which share the same key.
                final AppPreferences appPreferences = new AppPreferences(activity);

                // Both interstitials are requested before the check, so a later threshold tap is
                // likely to find one ready. The network chosen for this tap is shown only if its
                // ad is already ready.
                ensureAdmobInterstitial();
                loadFacebookInterstitial();
                // Example with interstitial_clicks set to 3: taps with counts 0, 1 and 2 add the
                // pack directly and raise the count to 3, so the fourth tap is the first to reach
                // the ad branch.
                if (Integer.parseInt(activity.getResources().getString(R.string.interstitial_clicks)) <= appPreferences.getInt("ADMOB_INTERSTITIAL_COUNT_CLICKS")) {
                    Log.v("ADSMY", appPreferences.getString("AD_INTERSTITIAL_SHOW_TYPE"));
                    // The stored type names whose turn it is; any value other than "ADMOB" takes
                    // the Facebook branch.
                    if (appPreferences.getString("AD_INTERSTITIAL_SHOW_TYPE").equals("ADMOB")) {

                        Log.v("ADSMY", appPreferences.getString("AD_INTERSTITIAL_SHOW_TYPE"));
                        // The ad is shown only when b() returns true. Otherwise control falls
                        // through to the direct add below with the count unchanged, so the next
                        // tap tries again.
                        if (admobInterstitialAd.b()) {
                            // The count is reset and the turn is handed to Facebook before
                            // showing, so the rotation advances even if the user leaves during the
                            // ad.
                            appPreferences.putInt("ADMOB_INTERSTITIAL_COUNT_CLICKS", 0);
                            appPreferences.putString("AD_INTERSTITIAL_SHOW_TYPE", "FACEBOOK");
                            admobInterstitialAd.c();
                            // The add is deferred to RemovePackListener, which is handed this
                            // adapter and the pack.
                            admobInterstitialAd.a(new RemovePackListener(this, stickerPack));
                            return;
                        }
                    } else {


                        // The pending fields are set before show(), so onInterstitialDismissed can
                        // call onAdFlowFinished with action 2 for this pack.
                        if (facebookInterstitialAd.isAdLoaded()) {

                            pendingPack = stickerPack;
                            pendingAction = 2;

                            appPreferences.putInt("ADMOB_INTERSTITIAL_COUNT_CLICKS", 0);
                            appPreferences.putString("AD_INTERSTITIAL_SHOW_TYPE", "ADMOB");
                            facebookInterstitialAd.show();
                            pendingPack = stickerPack;
                            return;
                        }

                    }
                    // Fallback when the chosen network has no ready ad: the pack is added now and
                    // a Facebook load is requested again, while the count stays at or above the
                    // threshold.
                    onAddListener.onStickerPackSelected(stickerPack);
                    loadFacebookInterstitial();
                } else {
                    // Below the threshold the pack is added at once and the shared click count
                    // rises by one.
                    onAddListener.onStickerPackSelected(stickerPack);
                    appPreferences.putInt("ADMOB_INTERSTITIAL_COUNT_CLICKS", appPreferences.getInt("ADMOB_INTERSTITIAL_COUNT_CLICKS") + 1);
                }

            });

            // Restores the theme's selectable background, because a recycled holder may still
            // carry the null background set by the added branch.
            TypedValue typedValue = new TypedValue();
            addButton.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
            addButton.setBackgroundResource(typedValue.resourceId);
        }
    }

    // Remplit la vue de l'annonce native AdMob
    private void populateNativeAdView(com.google.android.gms.ads.formats.k unifiedNativeAd, com.google.android.gms.ads.formats.UnifiedNativeAdView adView) {

        // Registers each child of the ad layout with the ad view under its role, then fills each
        // one from the ad or hides it. Registration comes before setNativeAd below.
        com.google.android.gms.ads.formats.MediaView mediaView = adView.findViewById(R.id.ad_media);
        // Whenever the media view gains an ImageView child, that image is stretched with FIT_XY
        // and bounds adjustment so it fills the media area.
        mediaView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                if (child instanceof ImageView) {
                    ImageView imageView = (ImageView) child;
                    imageView.setAdjustViewBounds(true);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {

            }
        });
        // These ids must exist in the ad_unified layout with the view types that the casts below
        // expect.
        adView.setMediaView(mediaView);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        // Le titre est toujours affiché
        ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.e());

        // Cette partie est conditionnée -> elle n'est pas affichée si elle est vide
        if (unifiedNativeAd.c() == null) {
            // Optional parts become INVISIBLE when their accessor returns null, so they keep their
            // space in the layout. The icon below is the exception.
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(unifiedNativeAd.c());
        }

        if (unifiedNativeAd.d() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.d());
        }

        // A missing icon uses GONE, which collapses its space instead of leaving a gap.
        if (unifiedNativeAd.f() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(unifiedNativeAd.f().a());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (unifiedNativeAd.i() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(unifiedNativeAd.i());
        }

        if (unifiedNativeAd.k() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(unifiedNativeAd.k());
        }

        if (unifiedNativeAd.j() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(unifiedNativeAd.j().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (unifiedNativeAd.b() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(unifiedNativeAd.b());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Called after every view is filled and registered, so the ad is attached to a fully
        // populated layout.
        adView.setNativeAd(unifiedNativeAd);

        // A callback is attached only when a() on this object returns true; that callback only
        // defers to the base class.
        com.google.android.gms.ads.s videoController = unifiedNativeAd.l();

        if (videoController.a()) {
            videoController.a(new com.google.android.gms.ads.s.a() {
                @Override
                public void a() {
                    super.a();
                }
            });
        }
    }

    /**
     * Creates the AdMob interstitial once with the application context and the ad unit string,
     * then issues a new request whenever b() returns false. Repeated taps while b() is false
     * therefore send repeated requests.
     */
    private void ensureAdmobInterstitial() {


        if (admobInterstitialAd == null) {
            admobInterstitialAd = new com.google.android.gms.ads.k(activity.getApplicationContext());
            admobInterstitialAd.a(activity.getResources().getString(R.string.admob_interstitial_acceuil));
        }
        if (!admobInterstitialAd.b()) {
            com.google.android.gms.ads.e_2 adRequest = new com.google.android.gms.ads.e_2.a()
                    .a();
            admobInterstitialAd.a(adRequest);
        }


    }

    final void loadFacebookInterstitial() {

        // Built once with the activity and the placement id resource, then kept for later taps.
        if (facebookInterstitialAd == null) {
            facebookInterstitialAd = new InterstitialAd(activity, activity.getResources().getString(R.string.facebook_interstitial_acceuil));
        }

        // A new listener and load are issued only when no ad is loaded, so calling this after a
        // ready ad has no effect.
        if (!facebookInterstitialAd.isAdLoaded()) {
            InterstitialAdListener adListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial displayed callback
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {

                    // Dismissal is what drives the deferred action parked by the click handlers.
                    onAdFlowFinished();
                    // Interstitial dismissed callback


                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Load errors only surface as a toast. Pending fields are set only after a
                    // successful show, so they are not touched here.
                    Toast.makeText(activity, adError.getErrorMessage(), Toast.LENGTH_SHORT).show();
                    // Ad error callback
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Interstitial ad is loaded and ready to be displayed
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            };

            // The listener travels inside the load config built for this request.
            facebookInterstitialAd.loadAd(
                    facebookInterstitialAd.buildLoadAdConfig()
                            .withAdListener(adListener)
                            .build());


        }


    }

    /**
     * The count includes ad placeholder entries as well as real packs.
     */
    @Override
    public int getItemCount() {
        return stickerPacks.size();
    }

    /**
     * Replaces the list reference only and does not notify the RecyclerView itself.
     */
    public void setStickerPacks(List<StickerPack> stickerPacks) {
        this.stickerPacks = stickerPacks;
    }

    /**
     * The null check must come first, so that .identifier is never read on a null entry.
     */
    @Override
    public int getItemViewType(int position) {
        // null -> annonce native AdMob, "fb" -> annonce native Facebook, sinon pack de stickers
        if (stickerPacks.get(position) == null) {
            return 2;
        } else if (stickerPacks.get(position).identifier.equals("fb"))
            return 3;
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder = null;
        // The cases must match the values from getItemViewType; any other value leaves the holder
        // null.
        switch (viewType) {
            case 1:
                holder = new StickerPackViewHolder(inflater.inflate(R.layout.sticker_packs_list_item, parent, false));
                break;
            case 2:
                // Both ad holders start loading in their constructors, so an ad is requested per
                // created holder, not per bind.
                holder = new AdmobAdViewHolder(inflater.inflate(R.layout.item_admob_native_ads, parent, false));
                break;
            case 3:
                holder = new FacebookAdViewHolder(inflater.inflate(R.layout.item_facebook_ads, parent, false));
                break;
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Only pack rows are bound here; ad rows keep whatever their holder loaded.
        if (getItemViewType(position) == 1) {

            final StickerPackViewHolder holder = (StickerPackViewHolder) viewHolder;
            final StickerPack stickerPack = stickerPacks.get(position);
            final Context context = holder.publisherView.getContext();
            holder.publisherView.setText(stickerPack.publisher);
            // The size is shown in a short, locale-aware form such as "1.2 MB".
            holder.fileSizeView.setText(Formatter.formatShortFileSize(context, stickerPack.getTotalSize()));
            final AppPreferences appPreferences = new AppPreferences(activity);
            // Both the identifier and premuim_pack must parse as integers. With premuim_pack set
            // to 5, packs 5 and 10 show the badge and pack 7 does not.
            if ((Integer.parseInt(stickerPack.identifier) % Integer.parseInt(activity.getString(R.string.premuim_pack))) == 0) {
                holder.premiumBadge.setVisibility(View.VISIBLE);
            } else {
                holder.premiumBadge.setVisibility(View.GONE);
            }


            holder.titleView.setText(stickerPack.name);
            // Uses the same click-count rotation as the add button, but the action is opening
            // StickerPackDetailsActivity with the pack and show_up_button set.
            holder.rootView.setOnClickListener(view -> {

                ensureAdmobInterstitial();
                loadFacebookInterstitial();
                if (Integer.parseInt(activity.getResources().getString(R.string.interstitial_clicks)) <= appPreferences.getInt("ADMOB_INTERSTITIAL_COUNT_CLICKS")) {
                    if (appPreferences.getString("AD_INTERSTITIAL_SHOW_TYPE").equals("ADMOB")) {

                        if (admobInterstitialAd.b()) {
                            appPreferences.putInt("ADMOB_INTERSTITIAL_COUNT_CLICKS", 0);
                            appPreferences.putString("AD_INTERSTITIAL_SHOW_TYPE", "FACEBOOK");
                            admobInterstitialAd.c();
                            // Opening the details is deferred to OpenDetailsListener, which is
                            // handed this adapter, the tapped view and the pack.
                            admobInterstitialAd.a(new OpenDetailsListener(this, view, stickerPack));
                            return;

                        }
                    } else {

                        // Stores the view, the pack and action 1 so that onAdFlowFinished can open
                        // the details from the view's context after dismissal.
                        if (facebookInterstitialAd.isAdLoaded()) {
                            appPreferences.putInt("ADMOB_INTERSTITIAL_COUNT_CLICKS", 0);
                            appPreferences.putString("AD_INTERSTITIAL_SHOW_TYPE", "ADMOB");
                            facebookInterstitialAd.show();
                            clickedView = view;
                            pendingPack = stickerPack;
                            pendingAction = 1;
                            return;
                        }

                    }
                    // Fallback when no ad is ready: the details open immediately and a Facebook
                    // load is requested again.
                    Intent intent = new Intent(view.getContext(), StickerPackDetailsActivity.class);
                    intent.putExtra("show_up_button", true);
                    intent.putExtra("sticker_pack", stickerPack);
                    view.getContext().startActivity(intent);
                    loadFacebookInterstitial();
                } else {
                    Intent intent = new Intent(view.getContext(), StickerPackDetailsActivity.class);
                    intent.putExtra("show_up_button", true);
                    intent.putExtra("sticker_pack", stickerPack);
                    view.getContext().startActivity(intent);
                    // Below the threshold each row tap raises the same counter used by the add
                    // button.
                    appPreferences.putInt("ADMOB_INTERSTITIAL_COUNT_CLICKS", appPreferences.getInt("ADMOB_INTERSTITIAL_COUNT_CLICKS") + 1);
                }


            });


            // A recycled row may still hold previews from another pack, so the container is
            // cleared first.
            holder.previewContainer.removeAllViews();
            // Shows at most previewCount images, and fewer when the pack has fewer stickers.
            int actualPreviewCount = Math.min(previewCount, stickerPack.getStickers().size());

            for (int i = 0; i < actualPreviewCount; i++) {
                final LayoutInflater layoutInflater = LayoutInflater.from(context);
                final SimpleDraweeView rowImageView = (SimpleDraweeView) layoutInflater.inflate(R.layout.sticker_pack_list_item_image, holder.previewContainer, false);
                rowImageView.setImageURI(StickerPackLoader.getStickerAssetUri(stickerPack.identifier, stickerPack.getStickers().get(i).imageFileName));

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rowImageView.getLayoutParams();

                // Example: with previewCount 4, a 100 px image size and a 520 px measured width,
                // 400 px is needed and 120 px is spare, so margin is 40. With left and right
                // margins of 5 each, 30 px is added to the right margin.
                int spaceNeededForAllPreviews = previewCount * holder.previewContainer.getContext().getResources().getDimensionPixelSize(R.dimen.sticker_pack_list_item_preview_image_size);
                // Before the container is measured its width is 0, so the spare space is negative
                // and the margin step below is skipped.
                int spaceForMargin = holder.previewContainer.getMeasuredWidth() - spaceNeededForAllPreviews;
                int margin = spaceForMargin / (previewCount - 1);

                int leftMargin = layoutParams.leftMargin;
                int rightMargin = layoutParams.rightMargin;

                int actualMargin = margin - leftMargin - rightMargin;


                // The last image gets no extra margin, so the space only appears between images.
                final boolean isLastImage = i == actualPreviewCount - 1;
                if (!isLastImage && actualMargin > 0) {
                    layoutParams.setMargins(leftMargin, layoutParams.topMargin, rightMargin + actualMargin, layoutParams.bottomMargin);
                    rowImageView.setLayoutParams(layoutParams);
                }
                holder.previewContainer.addView(rowImageView);

            }
            // The add button is bound on every rebind because its state depends on whether the
            // pack is added.
            bindAddButton(holder.addButton, stickerPack);
        }
    }

    /**
     * A full rebind happens only when the count actually changes, since the spacing of every
     * visible row depends on it.
     */
    void setPreviewCount(int count) {
        if (previewCount != count) {
            previewCount = count;
            notifyDataSetChanged();
        }
    }

    /**
     * Runs the action parked by the Facebook interstitial path: 1 opens the details for
     * pendingPack, 2 passes it to onAddListener, and 0 returns without reloading.
     */
    public void onAdFlowFinished() {
        switch (pendingAction) {
        case 1:
            // The details are started from the stored view's context, because this runs later from
            // the ad callback rather than from the click.
            Intent intent = new Intent(clickedView.getContext(), StickerPackDetailsActivity.class);
            intent.putExtra("show_up_button", true);
            intent.putExtra("sticker_pack", pendingPack);
            clickedView.getContext().startActivity(intent);
            break;
        case 2:
            onAddListener.onStickerPackSelected(pendingPack);
            break;
        default:
            return;
        }
        // A fresh Facebook interstitial is requested after each completed action, so the next
        // threshold tap can use it.
        loadFacebookInterstitial();
    }

    /**
     * Requests one Facebook native ad when the holder is constructed. When it loads, the holder
     * inflates the ad layout into the row's native_ad_container.
     */
    public class FacebookAdViewHolder extends RecyclerView.ViewHolder {

        /**
         * The current ad for this holder; the load callback compares against it.
         */
        private NativeAd nativeAd;
        private LinearLayout adView;

        public FacebookAdViewHolder(View itemView) {
            super(itemView);
            loadNativeAd(itemView);
        }

        private void loadNativeAd(final View itemView) {
            // Instantiate a NativeAd object.
            nativeAd = new NativeAd(activity, activity.getString(R.string.facebook_native_id));

            // Set a listener to get notified on changes or when the user interact with the ad.
            NativeAdListener nativeAdListener = new NativeAdListener() {

                @Override
                public void onMediaDownloaded(Ad ad) {
                    // Native ad finished downloading all assets
                    Log.e("WALLPAPERADAPTER", "Native ad finished downloading all assets.");
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Native ad failed to load
                    Log.e("WALLPAPERADAPTER", "Native ad failed to load: " + adError.getErrorMessage());

                }

                @Override
                public void onAdLoaded(Ad ad) {

                    Log.d("WALLPAPERADAPTER", "Native ad is loaded and ready to be displayed!");
                    // Callbacks for any ad other than this holder's current one are ignored.
                    if (nativeAd == null || nativeAd != ad) {
                        return;
                    }
                    // Inflate Native Ad into Container
                    bindNativeAd(nativeAd, itemView);

                }

                @Override
                public void onAdClicked(Ad ad) {
                    Log.d("WALLPAPERADAPTER", "Native ad clicked!");

                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Native ad impression
                    Log.d("WALLPAPERADAPTER", "Native ad impression logged!");

                }
            };

            // Request an ad
            nativeAd.loadAd(
                    nativeAd.buildLoadAdConfig()
                            .withAdListener(nativeAdListener)
                            .build());
        }

        // Render the Native Ad Into the NativeAdContainer
        private void bindNativeAd(NativeAd nativeAd, View itemView) {

            // Unregister last ad
            nativeAd.unregisterView();

            // The container must exist in item_facebook_ads as a NativeAdLayout.
            NativeAdLayout adContainer = itemView.findViewById(R.id.native_ad_container);
            // Add the AdOptionsView
            LayoutInflater inflater = LayoutInflater.from(activity);

            // The ad layout is inflated without attaching to the container and is then added to it
            // explicitly.
            adView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout_1, adContainer, false);
            adContainer.addView(adView);
            LinearLayout adChoicesContainer = itemView.findViewById(R.id.ad_choices_container);
            AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, adContainer);
            // The choices container is cleared before adding, so it holds a single options view.
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);

            // Create native UI using the ad metadata.
            com.facebook.ads.MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
            com.facebook.ads.MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
            TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
            TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
            TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
            Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

            // Set the Text.
            nativeAdTitle.setText(nativeAd.getAdvertiserName());
            nativeAdBody.setText(nativeAd.getAdBodyText());
            nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
            // A missing call to action keeps its space because it is set INVISIBLE rather than
            // GONE.
            nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
            sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

            // Create a list of clickable views
            List<View> clickableViews = new ArrayList<>();
            // Only the title and the call-to-action button are registered as clickable.
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);

            // Register the Title and CTA button to listen for clicks.
            nativeAd.registerViewForInteraction(
                    adView,
                    nativeAdMedia,
                    nativeAdIcon,
                    clickableViews);
        }

    }

    /**
     * Builds an AdMob native ad loader once, at holder construction. When an ad arrives, it is
     * rendered into fl_adplaceholder.
     */
    public class AdmobAdViewHolder extends RecyclerView.ViewHolder {
        private com.google.android.gms.ads.formats.k nativeAd;
        private FrameLayout adPlaceholder;

        public AdmobAdViewHolder(View itemView) {
            super(itemView);
            // The placeholder must exist in item_admob_native_ads as a FrameLayout.
            adPlaceholder = itemView.findViewById(R.id.fl_adplaceholder);


            // The loader is built with the activity and the admob_native_id string.
            com.google.android.gms.ads.d_2.a builder = new com.google.android.gms.ads.d_2.a(activity, activity.getString(R.string.admob_native_id));

            builder.a(new com.google.android.gms.ads.formats.k.a() {

                @Override
                public void a(com.google.android.gms.ads.formats.k unifiedNativeAd) {

                    // Before the field is replaced, a() is called on the ad held before.
                    if (nativeAd != null) {
                        nativeAd.a();
                    }

                    nativeAd = unifiedNativeAd;
                    // The view is inflated with a null parent and only attached once the
                    // placeholder is cleared, so the placeholder holds a single ad view.
                    com.google.android.gms.ads.formats.UnifiedNativeAdView adView = (com.google.android.gms.ads.formats.UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified, null);
                    populateNativeAdView(unifiedNativeAd, adView);


                    adPlaceholder.removeAllViews();
                    adPlaceholder.addView(adView);

                }
            });

            // Option objects built through chained a() calls are handed to the loader builder.
            com.google.android.gms.ads.t videoOptions = new com.google.android.gms.ads.t.a().a(true).a();
            com.google.android.gms.ads.formats.d_2 nativeAdOptions = new com.google.android.gms.ads.formats.d_2.a().a(videoOptions).a();
            builder.a(nativeAdOptions);

            // The b(int) override has an empty body, so a failed load leaves the placeholder as it
            // was.
            com.google.android.gms.ads.c_2 adListener = new com.google.android.gms.ads.c_2() {
                @Override
                public void b(int errorCode) {
                }
            };
            builder.a(adListener);

            // The request is sent once per holder, with a freshly built request object.
            builder.a().a(new com.google.android.gms.ads.e_2.a().a());
        }


    }

    /**
     * Implemented by the host to receive a pack for adding, either directly or after an
     * interstitial.
     */
    public interface StickerPackAddListener {

        void onStickerPackSelected(StickerPack stickerPack);

    }

}
