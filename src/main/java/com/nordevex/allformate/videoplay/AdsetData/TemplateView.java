/*
 * A FrameLayout that inflates one of two native-ad layouts, medium by default or small, chosen by
 * an XML attribute. onFinishInflate then looks up the asset views inside it. setNativeAd copies an
 * ad's assets into those views and registers them with the inner UnifiedNativeAdView. setStyles
 * applies optional fonts, colours, text sizes and backgrounds. Only the constructors that take an
 * AttributeSet inflate a layout, so the view must be built from XML before either setter is used.
 */
package com.nordevex.allformate.videoplay.AdsetData;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.nordevex.allformate.videoplay.R;

public class TemplateView extends FrameLayout {

    private static final String MEDIUM_TEMPLATE = "medium_template";
    private static final String SMALL_TEMPLATE = "small_template";

    /**
     * Medium is used unless the gnt_template_type attribute names another layout in initView.
     */
    private int templateType = R.layout.gnt_medium_template_view;
    private int templateMinHeight = 120;
    private UnifiedNativeAd nativeAd;
    private UnifiedNativeAdView nativeAdView;
    private TextView primaryView;
    private TextView secondaryView;
    private TextView tertiaryView;
    private RatingBar ratingBar;
    private Button callToActionView;
    private ImageView iconView;
    private MediaView mediaView;
    private LinearLayout background;
    private NativeTemplateStyle styles;

    /**
     * Inflates no template and runs no initView, so the child views are absent. setNativeAd and
     * setStyles cannot be used on a view built this way.
     */
    public TemplateView(Context context) {
        super(context);
    }
    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }
    public TemplateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }
    public TemplateView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }
    /**
     * The style is applied at once to the current views; setNativeAd does not apply it again.
     */
    public void setStyles(NativeTemplateStyle styles) {
        this.styles = styles;
        applyStyles();
    }
    public UnifiedNativeAdView getNativeAdView() {
        return nativeAdView;
    }

    private void applyStyles() {
        // setStyles must be given a non-null style. Each attribute is applied only when it is set:
        // non-null, non-zero for colours, or greater than zero for sizes.
        ColorDrawable mainBackgroundColor = styles.getMainBackgroundColor();
        // The main background also goes to the three text views. Any per-text background set
        // further down replaces it, because those steps run later.
        if (mainBackgroundColor != null) {
            background.setBackground(mainBackgroundColor);

            if (primaryView != null) {
                primaryView.setBackground(mainBackgroundColor);
            }
            if (secondaryView != null) {
                secondaryView.setBackground(mainBackgroundColor);
            }
            if (tertiaryView != null) {
                tertiaryView.setBackground(mainBackgroundColor);
            }
        }

        Typeface primaryTextTypeface = styles.getPrimaryTextTypeface();
        if (primaryTextTypeface != null) {
            if (primaryView != null) {
                primaryView.setTypeface(primaryTextTypeface);
            }
        }

        Typeface secondaryTextTypeface = styles.getSecondaryTextTypeface();
        if (secondaryTextTypeface != null) {
            if (secondaryView != null) {
                secondaryView.setTypeface(secondaryTextTypeface);
            }
        }

        Typeface tertiaryTextTypeface = styles.getTertiaryTextTypeface();
        if (tertiaryTextTypeface != null) {
            if (tertiaryView != null) {
                tertiaryView.setTypeface(tertiaryTextTypeface);
            }
        }

        Typeface ctaTypeface = styles.getCallToActionTextTypeface();
        if (ctaTypeface != null) {
            if (callToActionView != null) {
                callToActionView.setTypeface(ctaTypeface);
            }
        }

        int primaryTextTypefaceColor = styles.getPrimaryTextTypefaceColor();
        // Zero counts as unset, so fully transparent 0x00000000 can never be applied through a
        // style.
        if (primaryTextTypefaceColor != 0) {
            if (primaryView != null) {
                primaryView.setTextColor(primaryTextTypefaceColor);
            }
        }

        int secondaryTextTypefaceColor = styles.getSecondaryTextTypefaceColor();
        if (secondaryTextTypefaceColor != 0) {
            if (secondaryView != null) {
                secondaryView.setTextColor(secondaryTextTypefaceColor);
            }
        }

        int tertiaryTextTypefaceColor = styles.getTertiaryTextTypefaceColor();
        if (tertiaryTextTypefaceColor != 0) {
            if (tertiaryView != null) {
                tertiaryView.setTextColor(tertiaryTextTypefaceColor);
            }
        }

        int ctaTypefaceColor = styles.getCallToActionTypefaceColor();
        if (ctaTypefaceColor != 0) {
            if (callToActionView != null) {
                callToActionView.setTextColor(ctaTypefaceColor);
            }
        }

        float ctaTextSize = styles.getCallToActionTextSize();
        if (ctaTextSize > 0) {
            if (callToActionView != null) {
                callToActionView.setTextSize(ctaTextSize);
            }
        }

        float primaryTextSize = styles.getPrimaryTextSize();
        if (primaryTextSize > 0) {
            if (primaryView != null) {
                primaryView.setTextSize(primaryTextSize);
            }
        }

        float secondaryTextSize = styles.getSecondaryTextSize();
        if (secondaryTextSize > 0) {
            if (secondaryView != null) {
                secondaryView.setTextSize(secondaryTextSize);
            }
        }

        float tertiaryTextSize = styles.getTertiaryTextSize();
        if (tertiaryTextSize > 0) {
            if (tertiaryView != null) {
                tertiaryView.setTextSize(tertiaryTextSize);
            }
        }

        ColorDrawable ctaBackgroundColor = styles.getCallToActionBackgroundColor();
        if (ctaBackgroundColor != null) {
            if (callToActionView != null) {
                callToActionView.setBackground(ctaBackgroundColor);
            }
        }

        // These per-view backgrounds run after the main background on purpose, so a specific
        // colour wins over the shared one.
        ColorDrawable primaryBackgroundColor = styles.getPrimaryTextBackgroundColor();
        if (primaryBackgroundColor != null) {
            if (primaryView != null) {
                primaryView.setBackground(primaryBackgroundColor);
            }
        }

        ColorDrawable secondaryBackgroundColor = styles.getSecondaryTextBackgroundColor();
        if (secondaryBackgroundColor != null) {
            if (secondaryView != null) {
                secondaryView.setBackground(secondaryBackgroundColor);
            }
        }

        ColorDrawable tertiaryBackgroundColor = styles.getTertiaryTextBackgroundColor();
        if (tertiaryBackgroundColor != null) {
            if (tertiaryView != null) {
                tertiaryView.setBackground(tertiaryBackgroundColor);
            }
        }

        // invalidate redraws colours and fonts; requestLayout remeasures, since text size or
        // typeface changes can change a view's size.
        invalidate();
        requestLayout();
    }

    /**
     * TextUtils.isEmpty treats null like "". So store "Play" with a null advertiser gives true,
     * and store "Play" with advertiser "Acme" gives false.
     */
    private boolean adHasOnlyStore(UnifiedNativeAd nativeAd) {
        String store = nativeAd.getStore();
        String advertiser = nativeAd.getAdvertiser();
        return !TextUtils.isEmpty(store) && TextUtils.isEmpty(advertiser);
    }

    /**
     * Chooses the text for the second line. A store-only ad uses the store, an ad with an
     * advertiser uses the advertiser, and any other ad uses an empty string. A positive star
     * rating then replaces that line with the rating bar. Example: store "Play", no advertiser and
     * rating 4.5 gives a store view that is registered but hidden, and a visible rating bar.
     */
    public void setNativeAd(UnifiedNativeAd nativeAd) {
        this.nativeAd = nativeAd;

        String store = nativeAd.getStore();
        String advertiser = nativeAd.getAdvertiser();
        String headline = nativeAd.getHeadline();
        String body = nativeAd.getBody();
        String cta = nativeAd.getCallToAction();
        Double starRating = nativeAd.getStarRating();
        NativeAd.Image icon = nativeAd.getIcon();

        nativeAdView.setCallToActionView(callToActionView);
        nativeAdView.setHeadlineView(primaryView);
        nativeAdView.setMediaView(mediaView);
        secondaryView.setVisibility(View.VISIBLE);

        if (adHasOnlyStore(nativeAd)) {
            nativeAdView.setStoreView(secondaryView);
        } else if (!TextUtils.isEmpty(advertiser)) {
            nativeAdView.setAdvertiserView(secondaryView);
            // store is reused to hold the second-line text, so it now carries the advertiser name.
            store = advertiser;
        } else {
            store = "";
        }

        primaryView.setText(headline);
        callToActionView.setText(cta);

        // A null rating or one of 0 or less falls back to showing the text line.
        if (starRating != null && starRating > 0) {
            secondaryView.setVisibility(View.GONE);
            ratingBar.setVisibility(View.VISIBLE);
            ratingBar.setMax(5);
            nativeAdView.setStarRatingView(ratingBar);
        } else {
            secondaryView.setText(store);
            secondaryView.setVisibility(View.VISIBLE);
            ratingBar.setVisibility(View.GONE);
        }

        if (icon != null) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageDrawable(icon.getDrawable());
        } else {
            iconView.setVisibility(View.GONE);
        }


        // Body text is bound only when the layout has an R.id.body view.
        if (tertiaryView != null) {
            tertiaryView.setText(body);
            nativeAdView.setBodyView(tertiaryView);
        }

        // Registering the ad last binds it to the asset views set above.
        nativeAdView.setNativeAd(nativeAd);
    }

    /**
     * Must follow setNativeAd; before that nativeAd is null.
     */
    public void destroyNativeAd() {
        nativeAd.destroy();
    }

    /**
     * Returns "" when templateType matches neither of the two known layouts.
     */
    public String getTemplateTypeName() {
        if (templateType == R.layout.gnt_medium_template_view) {
            return MEDIUM_TEMPLATE;
        } else if (templateType == R.layout.gnt_small_template_view) {
            return SMALL_TEMPLATE;
        }

        return "";
    }

    /**
     * Only the field changes and the new layout id is returned. The layout already inflated by
     * initView stays, and values other than 0 or 1 leave templateType as it was.
     */
    public int setTemplateTypeName(int layoutDesignType) {
        if (layoutDesignType == 0) {
            templateType = R.layout.gnt_medium_template_view;
        } else if (layoutDesignType == 1) {
            templateType = R.layout.gnt_small_template_view;
        }
        return templateType;
    }

    private void initView(Context context, AttributeSet attributeSet) {
        // Recycling in finally returns the TypedArray even if reading an attribute throws.
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.TemplateView, 0, 0);

        try {
            templateType = attributes.getResourceId(R.styleable.TemplateView_gnt_template_type, templateType);
            templateMinHeight = attributes.getResourceId(R.styleable.TemplateView_gnt_min_height, templateMinHeight);
        } finally {
            attributes.recycle();
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the root attaches the template's views under this FrameLayout,
        // where onFinishInflate looks them up.
        inflater.inflate(templateType, this);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        nativeAdView = findViewById(R.id.native_ad_view);
        primaryView = findViewById(R.id.primary);
        secondaryView = findViewById(R.id.secondary);
        tertiaryView = findViewById(R.id.body);
        ratingBar = findViewById(R.id.rating_bar);
        // The rating bar is disabled so it only displays the ad's rating and ignores user input.
        ratingBar.setEnabled(false);
        callToActionView = findViewById(R.id.cta);
        iconView = findViewById(R.id.icon);
        mediaView = findViewById(R.id.media_view);
        background = findViewById(R.id.background);
    }


}
