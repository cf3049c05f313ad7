/*
 * Requests one native ad and hands it to a binder that places it as a banner inside the given root
 * view. Request failures go to a listener that clears the loading flag. The resources, typeface
 * and palette values are read before the request and passed to the binder. The binder stores the
 * inflated template on this loader.
 */
package app.ads.banner;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.View;

import com.mideto.tables.ads.view.TemplateView;
import com.mideto.tables.advertising.AdSource;
import com.mideto.tables.advertising.BaseAdLoader;
import com.mideto.tables.app.AppState;
import com.mideto.tables.style.StyleProvider;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;

import java.util.Map;

public class BannerAdLoader extends BaseAdLoader {
    TemplateView templateView;

    public BannerAdLoader(Context context, AdSource adSource, StyleProvider styleProvider, AppState appState,
            boolean testMode) {
        super(context, adSource, styleProvider, appState, testMode);
    }

    public void loadAd(View rootView, String adUnitId) {
        // In test mode the public test ad unit is used instead of the real one
        if (this.testMode) {
            adUnitId = "ca-app-pub-3940256099942544/2247696110";
        }

        Resources resources = this.context.getResources();
        Typeface typeface = this.styleProvider.getTypeface();
        Map styles = this.styleProvider.getPalette().getValues();

        // A request is built only while no template view exists; once the binder has stored one,
        // further calls make no request.
        if (this.templateView == null) {
            AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(this.context, adUnitId);
            adLoaderBuilder.forUnifiedNativeAd(new NativeAdBinder(this, typeface, resources, styles, rootView));
            adLoaderBuilder.withAdListener(new AdFailListener(this));

            NativeAdOptions.Builder optionsBuilder = new NativeAdOptions.Builder();
            optionsBuilder.a(2);
            adLoaderBuilder.withNativeAdOptions(optionsBuilder.build());

            // The request carries no extra parameters; the result arrives later through either the
            // binder or the failure listener.
            adLoaderBuilder.build().loadAd(new AdRequest.Builder().build());
        }
    }
}
