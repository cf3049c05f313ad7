/*
 * Shows one unified native ad inside an inflated layout. onFinishInflate looks up the ad view and
 * the headline, body, call-to-action and icon children by id. setNativeAd fills those children
 * from the ad and registers them with the ad view, and setStyles applies optional fonts, colours,
 * text sizes and backgrounds to the same children. Both setNativeAd and setStyles write to those
 * child fields, so inflation must have finished before either is called. destroy acts on whichever
 * ad was last passed to setNativeAd.
 */
package com.mideto.tables.ads.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mideto.copa_america.R;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class TemplateView extends FrameLayout {

  /**
   * Bound in onFinishInflate; setNativeAd makes it visible with the ad's icon drawable when the ad
   * has an icon, and sets it to GONE when it has none.
   */
  public ImageView iconView;

  public Button ctaView;

  /**
   * Holds the ad last given to setNativeAd; destroy calls into it, so destroy needs setNativeAd to
   * have run first.
   */
  private UnifiedNativeAd nativeAd;

  private UnifiedNativeAdView nativeAdView;

  private TextView headlineView;

  private TextView bodyView;

  private TemplateStyles styles;

  public TemplateView(Context context) {
    super(context);
  }

  public TemplateView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public TemplateView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context, attrs);
  }

  public TemplateView(Context context, AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init(context, attrs);
  }

  private void init(Context context, AttributeSet attributeSet) {
  }

  /**
   * Sets the styles of the template
   */
  public void setStyles(TemplateStyles styles) {
    // The styles are applied straight away; any attribute a later call skips keeps whatever an
    // earlier call set on the view.
    this.styles = styles;
    applyStyles();
  }

  /**
   * Needs styles to be set and the child views bound. Each attribute is applied only when present:
   * a null drawable or typeface is skipped, as is a colour of zero or a size not greater than zero.
   */
  private void applyStyles() {

    // The main background goes on both headline and body first, so the primary and secondary
    // backgrounds applied further down take precedence when they are present.
    ColorDrawable mainBackground = styles.getBackground();
    if (mainBackground != null) {
      headlineView.setBackground(mainBackground);
      bodyView.setBackground(mainBackground);

    }

    Typeface primaryText = styles.getPrimaryTypeface();
    if (primaryText != null) {
      headlineView.setTypeface(primaryText);
    }

    Typeface secondaryText = styles.getSecondaryTypeface();
    if (secondaryText != null) {
      bodyView.setTypeface(secondaryText);
    }

    Typeface ctaText = styles.getCtaTypeface();
    if (ctaText != null) {
      ctaView.setTypeface(ctaText);
    }

    int primaryColor = styles.getPrimaryTextColor();
    if (primaryColor != 0) {
      headlineView.setTextColor(primaryColor);
    }

    int tertiaryColor = styles.getSecondaryTextColor();
    if (tertiaryColor != 0) {
      bodyView.setTextColor(tertiaryColor);
    }

    int ctaColor = styles.getCtaTextColor();
    if (ctaColor != 0) {
      ctaView.setTextColor(ctaColor);
    }

    float ctaSize = styles.getCtaTextSize();
    if (ctaSize > 0) {
      ctaView.setTextSize(ctaSize);
    }

    float primarySize = styles.getPrimaryTextSize();
    if (primarySize > 0) {
      headlineView.setTextSize(primarySize);
    }

    float tertiarySize = styles.getSecondaryTextSize();
    if (tertiarySize > 0) {
      bodyView.setTextSize(tertiarySize);
    }

    ColorDrawable ctaBackgroundColor = styles.getCtaBackground();
    if (ctaBackgroundColor != null) {
      ctaView.setBackground(ctaBackgroundColor);
    }

    ColorDrawable primaryBackgroundColor = styles.getPrimaryBackground();
    if (primaryBackgroundColor != null) {
      headlineView.setBackground(primaryBackgroundColor);
    }

    ColorDrawable secondaryBackgroundColor = styles.getSecondaryBackground();
    if (secondaryBackgroundColor != null) {
      bodyView.setBackground(secondaryBackgroundColor);
    }

    // Redraws the view and asks for a new layout, because text size and typeface changes alter how
    // the children are measured as well as how they look.
    invalidate();
    requestLayout();
  }

  /**
   * Destroys the parent NativeAd object
   */
  public void destroy() {
    this.nativeAd.a();
  }

  /**
   * Returns the {@link UnifiedNativeAdView} of this template
   */
  public UnifiedNativeAdView getNativeAdView() {
    return nativeAdView;
  }

  @Override
  public void onFinishInflate() {
    super.onFinishInflate();
    // Each lookup searches this view's own hierarchy, and findViewById gives null for an id the
    // inflated layout lacks.
    nativeAdView = findViewById(R.id.native_ad_view);
    headlineView = findViewById(R.id.primary);
    bodyView = findViewById(R.id.secondary);
    ctaView = findViewById(R.id.cta);
    iconView = findViewById(R.id.icon);
  }

  public void setNativeAd(UnifiedNativeAd nativeAd) {
    this.nativeAd = nativeAd;
    nativeAd.j();
    nativeAd.b();

    String headline = nativeAd.getHeadline();
    String body = nativeAd.getBody();
    String cta = nativeAd.getCallToAction();
    Double rating = nativeAd.getStarRating();
    NativeAd.Image image = nativeAd.getIcon();

    // Registers the child views with the ad view as the ad's headline, icon and call-to-action
    // assets; the body is registered further down only when it is shown.
    nativeAdView.setHeadlineView(headlineView);
    nativeAdView.setIconView(iconView);
    nativeAdView.setCallToActionView(ctaView);

    headlineView.setText(headline);
    ctaView.setText(cta);

    //Hide the body when a star rating is available, otherwise show the body text.
    if (bodyView != null) {
      // For example, a rating of 4.5 hides the body and leaves it unregistered, while a null or
      // 0.0 rating shows the body text and registers it.
      if (rating != null && rating > 0) {
        bodyView.setVisibility(GONE);
      } else {
        bodyView.setText(body);
        bodyView.setVisibility(VISIBLE);
        nativeAdView.setBodyView(bodyView);
      }
    }

    //Set the icon view to be visible if an image is provided
    if (image != null) {
      iconView.setVisibility(VISIBLE);
      iconView.setImageDrawable(image.getDrawable());
    } else {
      iconView.setVisibility(GONE);
    }

    // The ad is handed to the ad view only after every asset view has been assigned and filled.
    nativeAdView.setNativeAd(nativeAd);
  }
}
