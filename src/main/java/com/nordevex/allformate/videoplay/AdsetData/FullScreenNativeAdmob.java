/*
 * Shows an AdMob native ad in a dialog that fills the screen. The ad is kept in a static field and
 * tracked by the shared flag AppController.NativeAddLoaded1. The constructor starts a load when
 * the flag is 0 or 3. A successful load sets the flag to 1, stores the ad and calls OnAdsListener;
 * a failed load sets it to 3. onCreate sizes the window to the display and passes the content
 * container to Show_Native_Ads_Dialog, which draws the stored ad only when the flag is 1.
 * setOnAdsListener must be called before a load finishes, because both load callbacks call the
 * listener without a null check.
 */
package com.nordevex.allformate.videoplay.AdsetData;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.nordevex.allformate.videoplay.Common.AppController;
import com.nordevex.allformate.videoplay.R;

public class FullScreenNativeAdmob extends Dialog {
    public Context mContext;
    /**
     * The field is static so a loaded ad outlives the dialog that fetched it. The static
     * Show_Native_Ads_Dialog reads it, and later dialogs whose flag is already 1 reuse it without
     * loading again.
     */
    public static UnifiedNativeAd native_unified;
    /**
     * Gives the display size in pixels; onCreate calls it once for the width and once for the
     * height.
     */
    public Point screen_size_get(Context context) {
        Point size = new Point();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getSize(size);
        return  size;
    }

    /**
     * Fades in over 90 ms while three scale steps run one after another: 135 ms from 0 ms, 105 ms
     * from 135 ms and 60 ms from 240 ms. The whole entrance takes 300 ms and every scale pivots on
     * the view's centre.
     */
    public AnimationSet animation_in_get(Context context) {
        AnimationSet animation_in = new AnimationSet(context, null);

        AlphaAnimation alpha = new AlphaAnimation(0, 1);
        alpha.setDuration(90);
        animation_in.addAnimation(alpha);

        ScaleAnimation scale = new ScaleAnimation(0.8f, 1.05f, 0.80f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(135);
        animation_in.addAnimation(scale);

        scale = new ScaleAnimation(1.05f, 0.95f, 1.05f, 0.95f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(105);
        scale.setStartOffset(135);
        animation_in.addAnimation(scale);

        scale = new ScaleAnimation(0.95f, 1.0f, 0.95f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(60);
        scale.setStartOffset(135 + 105);
        animation_in.addAnimation(scale);

        return animation_in;
    }

    /**
     * Fades out and shrinks toward 60% around the centre, both over 150 ms.
     */
    public AnimationSet animation_out_get(Context context) {
        AnimationSet animation_out = new AnimationSet(context, null);

        AlphaAnimation alpha = new AlphaAnimation(1, 0);
        alpha.setDuration(150);
        animation_out.addAnimation(alpha);

        ScaleAnimation scale = new ScaleAnimation(1f, 0.6f, 1f, 0.6f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(150);
        animation_out.addAnimation(scale);

        return animation_out;
    }

    /**
     * Every dismiss goes through animation_dismiss. With animation on, the dialog closes only when
     * the out animation's listener fires.
     */
    @Override
    public void dismiss() {
        animation_dismiss(animation_show);
    }




    /**
     * Uses view_dialog, which onCreate sets; onCreate runs before onStart.
     */
    private void animation_start(boolean animation_show) {
        if (animation_show) {
            view_dialog.startAnimation(animation_IN);
        }
    }

    /**
     * If view_dialog is still null, for example when dismiss is called before onCreate,
     * startAnimation throws and the catch closes the dialog at once.
     */
    private void animation_dismiss(boolean animation_show) {
        if (animation_show) {

            try {
                view_dialog.startAnimation(animation_OUT);
            } catch (Exception e) {
                super.dismiss();
            }
        } else {
            super.dismiss();
        }
    }

    /**
     * Defaults to false, so both show and dismiss are instant unless setAnimationEnable(true) is
     * called before the dialog starts.
     */
    private boolean animation_show = false;

    public FullScreenNativeAdmob setAnimationEnable(boolean animation_show) {
        this.animation_show = animation_show;

        return this;
    }

    private AnimationSet animation_IN;
    private AnimationSet animation_OUT;
    private View view_dialog;
    private OnAdsListener listener_ads;

    @Override
    protected void onStart() {
        super.onStart();

        animation_start(animation_show);
    }

    /**
     * The out listener closes the dialog when the out animation ends.
     */
    private void listener_anim() {
        animation_OUT.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation_out) {
            }

            @Override
            public void onAnimationEnd(Animation animation_out) {
                // Posting runs the close on the view's message queue after the animation callback
                // returns, not from inside it.
                view_dialog.post(new Runnable() {
                    @Override
                    public void run() {
                        // Calls the base dismiss directly. Calling the overridden dismiss here
                        // would start the out animation again and never close the dialog.
                        dismiss_call();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    private OnCloseListener listener_close;
    ImageView close_img;

    private void dismiss_call() {
        super.dismiss();
    }

    /**
     * A click on the close image only notifies this listener; the dialog does not dismiss itself,
     * so the listener must do so.
     */
    public FullScreenNativeAdmob setOnCloseListener(OnCloseListener listener_close) {
        this.listener_close = listener_close;
        return this;
    }
    FrameLayout layout_Interstitial_native;
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View v_content = View.inflate(getContext(), R.layout.inter_dilog, null);
        setContentView(v_content);

        // Width and height are set to the display's pixel size so the dialog covers the screen.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = screen_size_get(getContext()).x;
        lp.height = screen_size_get(getContext()).y;

        getWindow().setAttributes(lp);

        listener_anim();
        // Animations run on the window's content frame, so the whole layout scales and fades as
        // one.
        view_dialog = getWindow().getDecorView().findViewById(android.R.id.content);
        close_img = v_content.findViewById(R.id.ImgClose);
        layout_Interstitial_native = v_content.findViewById(R.id.NativeAdsInterstitalLayout);
        // Passes mContext, not getContext(), because Show_Native_Ads_Dialog casts it to Activity
        // to get a layout inflater.
        Show_Native_Ads_Dialog(mContext,layout_Interstitial_native);
        close_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != listener_close) {
                    listener_close.onAdsCloseClick();
                }
            }
        });
        listener_anim();
    }

    public FullScreenNativeAdmob setOnAdsListener(OnAdsListener listener_ads) {
        this.listener_ads = listener_ads;
        return this;
    }

    /**
     * The animations are built here so they exist before onStart can play the entrance.
     */
    public FullScreenNativeAdmob(Context context, int themeResId) {
        super(context, themeResId);

        this.mContext = context;

        System.out.println("NativeLoaded..................................11");
        // 3 is the value a failed load leaves, so a new dialog retries after a failure. With 1, no
        // new load starts and the stored ad is reused.
        if(AppController.NativeAddLoaded1==0 || AppController.NativeAddLoaded1==3){
            System.out.println("NativeLoaded..................................12");
            Native_Ads_Dialog(mContext);
        }
        animation_IN = animation_in_get(context);
        animation_OUT = animation_out_get(context);
    }
    public interface OnAdsListener {
        void onAddLoadedListener();
        void onAddErrorListener();
    }

    public interface OnCloseListener {
        void onAdsCloseClick();
    }
    /**
     * Renders native_unified into layout only when the flag is 1, and otherwise hides layout. It
     * links each asset view to the UnifiedNativeAdView, fills the required texts and hides any
     * optional asset that is null. context must be an Activity; if it is not, the cast fails, the
     * error is printed and layout stays visible but empty.
     */
    public static void Show_Native_Ads_Dialog(final Context context, final ViewGroup layout) {
        try {
            if(AppController.NativeAddLoaded1==1) {
                layout.setVisibility(View.VISIBLE);
                try {
                    final UnifiedNativeAdView adView = (UnifiedNativeAdView) ((Activity) context).getLayoutInflater()
                            .inflate(R.layout.in_admob_lasge_native_ads, null);

                    MediaView mediaView = adView.findViewById(R.id.ad_media);
                    mediaView.setVisibility(View.VISIBLE);
                    adView.setMediaView(mediaView);
                    TextView txtAppName = adView.findViewById(R.id.ad_headline);
                    adView.setHeadlineView(txtAppName);
                    TextView txtAppDesc = adView.findViewById(R.id.ad_body);
                    adView.setBodyView(txtAppDesc);
                    Button btnInstall = adView.findViewById(R.id.ad_call_to_action);
                    adView.setCallToActionView(btnInstall);
                    ImageView appIcon = adView.findViewById(R.id.ad_app_icon);
                    adView.setIconView(appIcon);
                    TextView txtPrice = adView.findViewById(R.id.ad_price);
                    adView.setPriceView(txtPrice);
                    RatingBar ratingBar = adView.findViewById(R.id.ad_stars);
                    adView.setStarRatingView(ratingBar);
                    TextView txtStore = adView.findViewById(R.id.ad_store);
                    adView.setStoreView(txtStore);
                    TextView txtAdvertiser = adView.findViewById(R.id.ad_advertiser);
                    adView.setAdvertiserView(txtAdvertiser);
                    ((TextView) adView.getHeadlineView()).setText(native_unified.getHeadline());
                    ((TextView) adView.getBodyView()).setText(native_unified.getBody());
                    ((Button) adView.getCallToActionView()).setText(native_unified.getCallToAction());
                    // Icon, price, store, star rating and advertiser are optional assets. Each
                    // view is hidden when its value is null so no empty slot shows.
                    if (native_unified.getIcon() == null) {
                        adView.getIconView().setVisibility(View.GONE);
                    } else {
                        ((ImageView) adView.getIconView()).setImageDrawable(native_unified.getIcon().getDrawable());
                        adView.getIconView().setVisibility(View.VISIBLE);
                    }
                    if (native_unified.getPrice() == null) {
                        adView.getPriceView().setVisibility(View.GONE);
                    } else {
                        adView.getPriceView().setVisibility(View.VISIBLE);
                        ((TextView) adView.getPriceView()).setText(native_unified.getPrice());
                    }
                    if (native_unified.getStore() == null) {
                        adView.getStoreView().setVisibility(View.GONE);
                    } else {
                        adView.getStoreView().setVisibility(View.VISIBLE);
                        ((TextView) adView.getStoreView()).setText(native_unified.getStore());
                    }
                    if (native_unified.getStarRating() == null) {
                        adView.getStarRatingView().setVisibility(View.GONE);
                    } else {
                        ((RatingBar) adView.getStarRatingView()).setRating(native_unified.getStarRating().floatValue());
                        adView.getStarRatingView().setVisibility(View.VISIBLE);
                    }

                    if (native_unified.getAdvertiser() == null) {
                        adView.getAdvertiserView().setVisibility(View.GONE);
                    } else {
                        ((TextView) adView.getAdvertiserView()).setText(native_unified.getAdvertiser());
                        adView.getAdvertiserView().setVisibility(View.VISIBLE);
                    }
                    // setNativeAd comes after every asset view is registered and filled, so the
                    // SDK binds the ad to the finished views.
                    adView.setNativeAd(native_unified);
                    // Removing the old views first means repeated calls show one ad, not a stack
                    // of them.
                    layout.removeAllViews();
                    layout.addView(adView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else{
                layout.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Requests one native ad with the unit id from AppController.AdmobNativeAds. The results go to
     * the static field and the shared flags, not to a view, so the ad is shown only when
     * Show_Native_Ads_Dialog runs after success.
     */
    public void Native_Ads_Dialog(Context context){
        try {
            System.out.println("NativeLoaded..................................15");
            AdLoader.Builder builder = new AdLoader.Builder(context, AppController.AdmobNativeAds);
            builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                    System.out.println("NativeLoaded..................................13");
                    // Setting the flag to 1 lets later Show_Native_Ads_Dialog calls draw the ad
                    // and stops later constructors from loading again.
                    AppController.NativeAddLoaded1=1;
                    AppController.AdmobNativeLoaded=1;
                    native_unified =unifiedNativeAd;
                    listener_ads.onAddLoadedListener();
                }
            }).withAdListener(
                    new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError error) {
                            System.out.println("NativeLoaded..................................14");
                            // A value of 3 marks the failure and makes the next constructor try
                            // again.
                            AppController.NativeAddLoaded1=3;
                            AppController.AdmobNativeLoaded=0;
                            listener_ads.onAddErrorListener();

                        }
                    }).withNativeAdOptions(new NativeAdOptions.Builder().build())
                    .build()
                    .loadAd(new PublisherAdRequest.Builder().build());
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
