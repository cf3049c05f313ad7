/*
 * Supplies a fixed placeholder string to the base ad config and ignores every status callback.
 */
package app.ads.banner;

import com.mideto.tables.ads.BaseAdConfig;

public class AdConfig extends BaseAdConfig {
    @Override
    public String getPlaceholder() {
        return "xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx";
    }

    @Override
    public void onStatus(int status) {
    }
}
