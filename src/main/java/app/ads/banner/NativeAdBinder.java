/*
 * Turns a loaded native ad into a styled banner. It inflates a template view and applies the app
 * typeface and palette colours and sizes. It then adds the view to the root view's fragment
 * container and raises the draw button by the banner height. The template view is stored on the
 * loader, so the loader's later loadAd calls see it.
 */
package app.ads.banner;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mideto.copa_america.R;
import com.mideto.tables.ads.view.TemplateStyles;
import com.mideto.tables.ads.view.TemplateView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.Map;

class NativeAdBinder implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final BannerAdLoader loader;
    final Typeface typeface;
    final Resources resources;
    /**
     * Palette values keyed by name; colour entries must be Integer and size entries Float, or the
     * casts below throw.
     */
    final Map styles;
    final View rootView;

    NativeAdBinder(BannerAdLoader loader, Typeface typeface, Resources resources, Map styles, View rootView) {
        this.loader = loader;
        this.typeface = typeface;
        this.resources = resources;
        this.styles = styles;
        this.rootView = rootView;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        TemplateStyles.Builder builder = new TemplateStyles.Builder();
        builder.setPrimaryTypeface(this.typeface);
        builder.setSecondaryTypeface(this.typeface);
        builder.setCtaTypeface(this.typeface);

        TemplateStyles templateStyles = builder.build();

        LayoutInflater inflater = LayoutInflater.from(this.loader.context);
        // Stored on the loader before it is styled or attached, so any later loadAd call sees a
        // non-null view and skips its request.
        this.loader.templateView = (TemplateView) inflater.inflate(R.layout.gnt_banner_template_view, null);
        this.loader.templateView.setStyles(templateStyles);
        this.loader.templateView.setNativeAd(nativeAd);

        View adView = this.loader.templateView.findViewById(R.id.native_ad_view);

        GradientDrawable drawable = new GradientDrawable();
        // A white box with a gray stroke.
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(this.resources.getColor(R.color.white));
        drawable.setStroke(
                (int) this.resources.getDimension(R.dimen.tb_ad_background_stroke_width),
                this.resources.getColor(R.color.gray)
        );
        adView.setBackground(drawable);

        TextView teamNameView = this.loader.templateView.findViewById(R.id.primary);
        teamNameView.setTypeface(this.typeface, Typeface.BOLD);
        // A missing palette key makes get return null, and the unboxing then throws a
        // NullPointerException.
        teamNameView.setTextColor(((Integer) this.styles.get("color_text_team_name_mv")).intValue());
        // The dimension's pixel value is used unchanged.
        teamNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.resources.getDimension(R.dimen.tbTextSize_team_name_mv));

        Button ctaButton = this.loader.templateView.findViewById(R.id.cta);
        ctaButton.setBackgroundColor(((Integer) this.styles.get("color_background_score_team_mv")).intValue());
        ctaButton.setTypeface(this.typeface, Typeface.BOLD);
        ctaButton.setTextColor(((Integer) this.styles.get("color_text_call_to_action_ad")).intValue());
        // Unlike the team name size, this size comes from the palette map and is applied as
        // pixels.
        ctaButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((Float) this.styles.get("tbTextsize_header1")).floatValue());

        TextView adNotificationView = this.loader.templateView.findViewById(R.id.ad_notification_view);
        adNotificationView.setTypeface(this.typeface);

        FrameLayout containerFragment = this.rootView.findViewById(R.id.container_fragment);
        // The view was inflated with no parent, so it takes default layout params from the
        // container when it is added.
        containerFragment.addView(this.loader.templateView);

        // Move the draw button up so the banner does not cover it
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.rootView
                .findViewById(R.id.buttonDraw)
                .getLayoutParams();
        // The banner height is added to the existing margin rather than replacing it; a margin of
        // 16px and a height of 50px give 66px.
        layoutParams.bottomMargin = (int) (layoutParams.bottomMargin + this.resources.getDimension(R.dimen.height_native_banner));
    }
}
