/*
 * Holds the styling for a native ad template: a background drawable for the whole template, and
 * for each of the primary, secondary and tertiary text and the call-to-action a typeface, text
 * color, text size and background drawable. Values are read through getters only, and the nested
 * Builder creates the instance.
 */
package com.nordevex.allformate.videoplay.AdsetData;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;

/**
 * Styles TemplateView.applyStyles reads. An unset value is null or 0, which applyStyles skips.
 */
public class NativeTemplateStyle {

    private ColorDrawable mainBackgroundColor;
    private Typeface primaryTextTypeface;
    private Typeface secondaryTextTypeface;
    private Typeface tertiaryTextTypeface;
    private Typeface callToActionTextTypeface;
    /**
     * Colors and sizes are primitives and start at 0 and 0f until set; typefaces and drawables
     * start at null.
     */
    private int primaryTextTypefaceColor;
    private int secondaryTextTypefaceColor;
    private int tertiaryTextTypefaceColor;
    private int callToActionTypefaceColor;
    private float callToActionTextSize;
    private float primaryTextSize;
    private float secondaryTextSize;
    private float tertiaryTextSize;
    private ColorDrawable callToActionBackgroundColor;
    private ColorDrawable primaryTextBackgroundColor;
    private ColorDrawable secondaryTextBackgroundColor;
    private ColorDrawable tertiaryTextBackgroundColor;

    /**
     * Getters return the stored objects themselves, so a caller that changes a returned
     * ColorDrawable changes this style.
     */
    public ColorDrawable getMainBackgroundColor() {
        return mainBackgroundColor;
    }

    public Typeface getPrimaryTextTypeface() {
        return primaryTextTypeface;
    }

    public Typeface getSecondaryTextTypeface() {
        return secondaryTextTypeface;
    }

    public Typeface getTertiaryTextTypeface() {
        return tertiaryTextTypeface;
    }

    public Typeface getCallToActionTextTypeface() {
        return callToActionTextTypeface;
    }

    public int getPrimaryTextTypefaceColor() {
        return primaryTextTypefaceColor;
    }

    public int getSecondaryTextTypefaceColor() {
        return secondaryTextTypefaceColor;
    }

    public int getTertiaryTextTypefaceColor() {
        return tertiaryTextTypefaceColor;
    }

    public int getCallToActionTypefaceColor() {
        return callToActionTypefaceColor;
    }

    public float getCallToActionTextSize() {
        return callToActionTextSize;
    }

    public float getPrimaryTextSize() {
        return primaryTextSize;
    }

    public float getSecondaryTextSize() {
        return secondaryTextSize;
    }

    public float getTertiaryTextSize() {
        return tertiaryTextSize;
    }

    public ColorDrawable getCallToActionBackgroundColor() {
        return callToActionBackgroundColor;
    }

    public ColorDrawable getPrimaryTextBackgroundColor() {
        return primaryTextBackgroundColor;
    }

    public ColorDrawable getSecondaryTextBackgroundColor() {
        return secondaryTextBackgroundColor;
    }

    public ColorDrawable getTertiaryTextBackgroundColor() {
        return tertiaryTextBackgroundColor;
    }

    /**
     * Creates its style object once, when the Builder is made. build returns that same object
     * every time, so two calls share one instance.
     */
    public static class Builder {

        private final NativeTemplateStyle styles = new NativeTemplateStyle();

        public NativeTemplateStyle build() {
            return styles;
        }
    }
}
