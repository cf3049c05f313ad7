/*
 * Checks the native banner and the interstitial ads shown on page changes, with ad responses
 * queued per test by static serve calls on the SDK classes. One test starts the app with an ad
 * queued, one drives a BannerAdLoader directly through an unfilled and then a filled request, one
 * counts interstitials over many page changes, and one records the statuses sent to an AdSource.
 * AppScreen.idle runs posted main-looper work so that loads finish before each check.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ads.banner.BannerAdLoader;
import app.style.StyleManager;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.mideto.copa_america.R;
import com.mideto.tables.advertising.AdSource;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The native banner and the page-change ads, against the stand-in of the ad SDK.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Clears both queued responses after each test so an ad served in one test cannot reach the
     * next.
     */
    @After
    public void serveNothing() {
        AdLoader.serve(null);
        InterstitialAd.serve(false);
    }

    @Test
    public void servedBannerIsStyledAndPlacedAboveTheMovedDrawButton() {
        AdLoader.serve(new UnifiedNativeAd("Headline", "Body", "Install", null, null));
        AppScreen screen = new AppScreen();
        AppScreen.idle();

        FrameLayout banners = screen.root().findViewById(R.id.container_fragment);
        assertEquals(1, banners.getChildCount());
        assertEquals("Headline", ((TextView) banners.findViewById(R.id.primary)).getText().toString());
        Button cta = banners.findViewById(R.id.cta);
        assertEquals("Install", cta.getText().toString());
        // The call-to-action text must carry the white colour resource, showing the style reached
        // the banner.
        assertEquals(screen.activity.getColor(R.color.white), cta.getCurrentTextColor());
        View drawButton = screen.root().findViewById(R.id.buttonDraw);
        // The draw button's expected bottom margin is the banner height plus 16 dp, so it sits
        // above the banner.
        int margin = (int) (screen.activity.getResources().getDimension(R.dimen.height_native_banner)
                + 16 * screen.activity.getResources().getDisplayMetrics().density);
        assertEquals(margin, ((FrameLayout.LayoutParams) drawButton.getLayoutParams()).bottomMargin);
    }

    @Test
    public void unfilledBannerClearsLoadingAndALaterCallTriesAgain() {
        AppScreen screen = new AppScreen();
        StyleManager styles = new StyleManager(screen.activity);
        styles.applyStyle(styles.getStyle("style_1"));
        BannerAdLoader loader = new BannerAdLoader(screen.activity, null, styles, null, true);
        FrameLayout banners = screen.root().findViewById(R.id.container_fragment);
        // Marks a load as in progress, so the test can see the unfilled response reset it.
        loader.loading = true;

        // No ad is queued yet, so this request comes back unfilled.
        loader.loadAd(screen.root(), "unit");
        AppScreen.idle();
        assertFalse(loader.loading);
        assertEquals(0, banners.getChildCount());

        AdLoader.serve(new UnifiedNativeAd("Later", "Body", "Open", null, null));
        loader.loadAd(screen.root(), "unit");
        AppScreen.idle();
        assertEquals(1, banners.getChildCount());
    }

    @Test
    public void pageChangesShowAnAdAfterTheStartDelayEveryIntervalAtMostMaxTimes() {
        InterstitialAd.serve(true);
        AppScreen screen = new AppScreen();
        List<Integer> shown = new ArrayList<>();
        // Changes 2 to 40 alternate between pages 1 and 0 so each tab click is a real change;
        // index 0 of shown is change 2.
        for (int change = 2; change <= 40; change++) {
            screen.showPage((change - 1) % 2);
            shown.add(InterstitialAd.shown());
        }
        // The start counts as change 1; with delay 3 and interval 4 ads show at changes 7, 11, 15, ...
        assertEquals(0, (int) shown.get(4));
        // Index 4 is change 6, before the first ad; index 5 is change 7. Ads at 7, 11, …, 39 make
        // nine by change 40.
        assertEquals(1, (int) shown.get(5));
        assertEquals(1, (int) shown.get(8));
        assertEquals(2, (int) shown.get(9));
        assertEquals(9, (int) shown.get(shown.size() - 1));
    }

    @Test
    public void failedPageChangeAdIsReportedToTheSource() {
        List<Integer> statuses = new ArrayList<>();
        AdSource source = new AdSource() {
            @Override
            public String getPlaceholder() {
                return "";
            }

            @Override
            public void onStatus(int status) {
                statuses.add(status);
            }
        };
        AppScreen screen = new AppScreen();
        BannerAdLoader loader = new BannerAdLoader(screen.activity, source, null, null, false);
        // Allows one ad in total, so the third change must not show another.
        loader.setMaxImpressions(1);
        // Nothing is served for this change, so the source hears a failure.
        loader.onPageChanged(null);
        AppScreen.idle();
        InterstitialAd.serve(true);
        loader.onPageChanged(null);
        AppScreen.idle();
        loader.onPageChanged(null);
        AppScreen.idle();

        // The failure comes first, then a single shown status; the third change reports nothing.
        assertEquals(List.of(AdSource.STATUS_FAILED, AdSource.STATUS_SHOWN), statuses);
        assertEquals(1, InterstitialAd.shown());
    }
}
