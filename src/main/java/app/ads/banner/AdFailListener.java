/*
 * Clears the owning loader's loading flag when an ad request fails to load; the error code is
 * ignored.
 */
package app.ads.banner;

import com.google.android.gms.ads.AdListener;

class AdFailListener extends AdListener {
    final BannerAdLoader loader;

    AdFailListener(BannerAdLoader loader) {
        super();
        this.loader = loader;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        this.loader.loading = false;
    }
}
