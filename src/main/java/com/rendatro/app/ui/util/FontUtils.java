/*
 * Caches a regular and a bold Typeface loaded from assets and sets one of them on TextViews
 * according to style. loadFonts must run before any apply call. Until then both fields are null
 * and setTypeface receives null.
 */
package com.rendatro.app.ui.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.widget.TextView;

public class FontUtils {
    private static Typeface regularFont;
    private static Typeface boldFont;

    public static Typeface getRegularFont() {
        return regularFont;
    }

    public static void loadFonts(Context context) {
        final AssetManager assets = context.getAssets();
        regularFont = Typeface.createFromAsset(assets, "fonts/Yekan-Bakh-faNum-medium.ttf");
        boldFont = Typeface.createFromAsset(assets, "fonts/Yekan-Bakh-faNum-bold.ttf");

    }

    public static void applyFont(TextView textView){
        int style;
        if (textView.getTypeface() == null) {
            style = 0;
        } else {
            style = textView.getTypeface().getStyle();
        }
        applyFontStyle(textView,style);
    }

    public static void applyFontStyle(TextView textView, int style) {
        // Style 0 is normal and gets the regular font. Any other style, including italic alone,
        // gets the bold font.
        Typeface font = style == 0 ? regularFont : boldFont;
        textView.setTypeface(font);
    }
}
