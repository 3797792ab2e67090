/*
 * Launches the sticker pack list under Robolectric and checks its rows, the click counter that
 * decides when a tap first shows an interstitial, and the intent that hands a pack to WhatsApp.
 * Rows 0, 2 and 4 hold packs 1 to 3, row 1 an AdMob ad and row 3 a Facebook ad. The ad classes
 * load and close through tasks posted to the main looper, so the tests call settle() wherever an
 * ad must be ready or closed before the next check. The counter lives in AppPreferences under
 * CLICKS and is set by hand before a gated tap.
 */
package fleurs.wastickerapps.stickers;

import static fleurs.wastickerapps.stickers.StartApp.row;
import static fleurs.wastickerapps.stickers.StartApp.settle;
import static fleurs.wastickerapps.stickers.StartApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.ads.AdOptionsView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StickerPackListActivityTest {

    private static final String CLICKS = "ADMOB_INTERSTITIAL_COUNT_CLICKS";
    private Activity list;
    private AppPreferences preferences;

    @Before
    public void startTheApp() throws Exception {
        list = StartApp.launch().get();
        // Uses the same preferences as the app, so the tests can set and read the click counter
        // directly.
        preferences = new AppPreferences(list);
    }

    @Test
    public void aPackRowShowsThePack() {
        final View roses = row(list, 0);
        assertEquals("Roses", text(roses, R.id.sticker_pack_title));
        assertEquals("Fleurs", text(roses, R.id.sticker_pack_publisher));
        assertEquals("132 B", text(roses, R.id.sticker_pack_filesize));
        assertEquals(View.GONE, roses.findViewById(R.id.item_pack_premium).getVisibility());
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.item_pack_premium).getVisibility());
        final ViewGroup previews = roses.findViewById(R.id.sticker_packs_list_item_image_list);
        assertEquals(3, previews.getChildCount());
        assertEquals(StickerPackLoader.getStickerAssetUri("1", "03.webp"), StartApp.imageUri(previews.getChildAt(2)));
    }

    @Test
    public void tappingARowPassesTheClickGate() {
        // Below the threshold the details open at once and the counter rises.
        preferences.putInt(CLICKS, 2);
        row(list, 0).performClick();
        assertDetailsOpened("1");
        assertEquals(3, preferences.getInt(CLICKS));

        // At the threshold, with the due ad (Facebook's) not loaded yet, they open at once too.
        row(list, 0).performClick();
        assertDetailsOpened("1");

        // Loaded, the Facebook ad shows and the details open once it is dismissed.
        settle();
        // The counter is still at or above the threshold of 3 from the taps above, and settle has
        // loaded the ads, so this tap shows the Facebook interstitial instead of opening the
        // details.
        row(list, 2).performClick();
        // getNextStartedActivity takes intents off a queue, so null means nothing has started
        // since the last check.
        assertNull(shadowOf(list).getNextStartedActivity());
        // The toast carries the placement id the Facebook ad was built with.
        assertEquals("Test ad " + list.getString(R.string.facebook_interstitial_acceuil), ShadowToast.getTextOfLatestToast());
        assertEquals(0, preferences.getInt(CLICKS));
        settle();
        // The details start only once settle runs the dismissal that show posted.
        assertDetailsOpened("2");

        // The next ad is AdMob's.
        preferences.putInt(CLICKS, 3);
        row(list, 4).performClick();
        assertNull(shadowOf(list).getNextStartedActivity());
        assertEquals("Test ad " + list.getString(R.string.admob_interstitial_acceuil), ShadowToast.getTextOfLatestToast());
        settle();
        assertDetailsOpened("3");
    }

    @Test
    public void addingAPackHandsItToWhatsApp() {
        final ImageView addButton = row(list, 0).findViewById(R.id.add_button_on_list);
        assertEquals(R.drawable.sticker_3rdparty_add, shadowOf(addButton.getDrawable()).getCreatedFromResId());
        addButton.performClick();
        final Intent intent = shadowOf(list).getNextStartedActivity();
        // The action and these three extras make up the request to WhatsApp, and the authority
        // names StickerContentProvider.
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", intent.getAction());
        assertEquals("1", intent.getStringExtra("sticker_pack_id"));
        assertEquals(StickerContentProvider.AUTHORITY, intent.getStringExtra("sticker_pack_authority"));
        assertEquals("Roses", intent.getStringExtra("sticker_pack_name"));

        // Feeds back RESULT_OK as WhatsApp would return it, and settle lets the list redraw the
        // row with the added drawable.
        shadowOf(list).receiveResult(intent, Activity.RESULT_OK, null);
        settle();
        final ImageView added = row(list, 0).findViewById(R.id.add_button_on_list);
        assertEquals(R.drawable.sticker_3rdparty_added, shadowOf(added.getDrawable()).getCreatedFromResId());

        // After an ad, first Facebook's then AdMob's, the pack goes to WhatsApp once the ad closes.
        assertAddedAfterAnAd(2, "2");
        assertAddedAfterAnAd(4, "3");
    }

    @Test
    public void adRowsShowNativeAds() {
        final View admob = ((ViewGroup) row(list, 1).findViewById(R.id.fl_adplaceholder)).getChildAt(0);
        assertTrue(admob instanceof UnifiedNativeAdView);
        assertEquals("Test ad", text(admob, R.id.ad_headline));
        // The test ad has neither a price nor an icon. The price view stays INVISIBLE and keeps
        // its space, while the icon view is GONE.
        assertEquals(View.INVISIBLE, admob.findViewById(R.id.ad_price).getVisibility());
        assertEquals(View.GONE, admob.findViewById(R.id.ad_app_icon).getVisibility());

        final View facebook = row(list, 3);
        assertEquals("Test advertiser", text(facebook, R.id.native_ad_title));
        assertTrue(((ViewGroup) facebook.findViewById(R.id.ad_choices_container)).getChildAt(0) instanceof AdOptionsView);
    }

    private void assertDetailsOpened(String identifier) {
        final Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(StickerPackDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(identifier, ((StickerPack) intent.getParcelableExtra("sticker_pack")).identifier);
    }

    /**
     * Taps the add button of the pack at position with the counter at the threshold. It checks
     * that nothing starts while the ad is up, then that closing the ad sends identifier to
     * WhatsApp.
     */
    private void assertAddedAfterAnAd(int position, String identifier) {
        // Lets pending ad loads finish first, because showing an ad uses it up.
        settle();
        preferences.putInt(CLICKS, 3);
        row(list, position).findViewById(R.id.add_button_on_list).performClick();
        assertNull(shadowOf(list).getNextStartedActivity());
        settle();
        assertEquals(identifier, shadowOf(list).getNextStartedActivity().getStringExtra("sticker_pack_id"));
    }
}
