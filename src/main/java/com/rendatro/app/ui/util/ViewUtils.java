/*
 * Static helpers for Android views: unit and resource conversion, inflation, drawable tinting and
 * placement, font application to tab and bottom-navigation labels, screen checks, and turning off
 * bottom-navigation shift mode by reflection. Overloads without a Context read
 * RendatroApp.instance, so they work only after that field is set. The tab and navigation walkers
 * assume a fixed nesting of child views inside the support-library widgets and cast children
 * without checks.
 */
package com.rendatro.app.ui.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.design.internal.BaselineLayout;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.rendatro.app.RendatroApp;
import com.rendatro.app.R;

import java.lang.reflect.Field;

public class ViewUtils {

    /**
     * Uses the application instance, so RendatroApp.instance must already be set.
     */
    public static int dpToPx(final float dp){
        return dpToPx(RendatroApp.instance, dp);
    }


    /**
     * Like dpToPx(float), this reads RendatroApp.instance. It then returns the dimension rounded
     * to whole pixels by getDimensionPixelSize.
     */
    public static int getDimenPx(int resId) {
        return getDimenPxFromContext(RendatroApp.instance, resId);
    }

    public static int getDividerColor(Context context) {
        // Uses Resources.getColor without a theme, while getColor below goes through
        // ContextCompat.
        return context.getResources().getColor(R.color.divider);
    }


    public static int dpToPx(final Context context, final float dp) {
        // Multiplies by display density and adds 0.5 before the int cast so the result rounds. For
        // example, 3 dp at density 1.5 gives 4.5 + 0.5 = 5, and 10 dp gives 15.5, which truncates
        // to 15.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);

    }

    public static View inflateLayout(Context context, int resource) {
        // With no parent given, the XML root's layout_ attributes are not turned into
        // LayoutParams. The caller supplies them when adding the view.
        return LayoutInflater.from(context).inflate(resource, null);
    }

    public static void tintDrawable(final Drawable drawable, int color) {
        // mutate() keeps the filter from reaching other drawables from the same resource. SRC_IN
        // keeps the alpha and replaces the colors with the given one.
        drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    @SuppressLint("RestrictedApi")
    public static void disableShiftMode(BottomNavigationView view) {
        // Casts the first child to the menu view. A different structure throws ClassCastException,
        // which the catches below do not handle.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
        try {
            // Looks up a private field by name. If it is absent, NoSuchFieldException is logged
            // and the item loop never runs.
            Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
            shiftingMode.setAccessible(true);
            shiftingMode.setBoolean(menuView, false);
            shiftingMode.setAccessible(false);
            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                item.setShifting(false);
                // set once again checked value, so view will be updated
                item.setChecked(item.getItemData().isChecked());
            }
        } catch (NoSuchFieldException e) {
            Log.e("BNVHelper", "Unable to get shift mode field", e);
        } catch (IllegalAccessException e) {
            Log.e("BNVHelper", "Unable to change value of shift mode", e);
        }
    }

    public static void applyFontToTabs(TabLayout tabLayout) {
        // Treats the first child as the tab strip and restyles every direct TextView child of each
        // tab. Tabs added after this call are not restyled.
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    TextView textView = (TextView) tabViewChild;
                    FontUtils.applyFont(textView);
                }
            }
        }
    }

    public static void setDrawableStart(TextView textView, int resId) {
        // Uses the left slot, not the relative start slot, so in a right-to-left layout the
        // drawable stays on the left. Passing 0 leaves the other sides empty.
        textView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    private static boolean hasLargeScreenLayout(Resources resources) {
        // Masks the size bits of screenLayout. LARGE and XLARGE both pass because the size
        // constants grow with size.
        return (resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static int getColor(int resId) {
        return getColorFromContext(RendatroApp.instance, resId);
    }

    public static int getScreenHeight(Context context) {
        // Display.getSize gives the app's usable area, which can exclude system decorations,
        // rather than the physical panel height.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int height = size.y;
        return height;
    }

    public static int getDimenPxFromContext(Context context, int resId) {
        return context.getResources().getDimensionPixelSize(resId);
    }

    public static void applyFontToNavigation(BottomNavigationView bnv) {
        // Always sets the regular font, ignoring each label's style, and only on TextViews nested
        // inside a BaselineLayout within each item. The typeface is null until FontUtils.loadFonts
        // runs.
        Typeface typeface = FontUtils.getRegularFont();
        ViewGroup navigation = (ViewGroup) bnv.getChildAt(0);
        int count = navigation.getChildCount();
        for (int j = 0; j < count; j++) {
            ViewGroup item = (ViewGroup) navigation.getChildAt(j);
            int itemCount = item.getChildCount();
            for (int i = 0; i < itemCount; i++) {
                View view = item.getChildAt(i);
                if (view instanceof BaselineLayout) {
                    BaselineLayout baselineLayout = (BaselineLayout) view;
                    int baserlineLayoutCount = baselineLayout.getChildCount();
                    for (int k = 0; k < baserlineLayoutCount; k++) {
                        View baserItem = baselineLayout.getChildAt(k);
                        if (baserItem instanceof TextView) {
                            TextView tv = (TextView) baserItem;
                            tv.setTypeface(typeface);
                        }

                    }
                }
            }
        }
    }

    public static void setDrawableEnd(TextView textView, int resId) {
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
    }

    public static int getColorFromContext(Context context, int resId) {
        return ContextCompat.getColor(context, resId);
    }

    public static void setDrawableTop(TextView textView, int resId) {
        textView.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
    }

    /**
     * Returns true for a tablet-like display; otherwise whether the display is in portrait.
     */
    public static boolean isPortraitOrTablet(Context context) {
        boolean isTablet;

        Resources resources = context.getResources();
        Configuration config = context.getResources().getConfiguration();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // A square pixel area or a smallest width of at least 600 dp counts as a tablet. For
        // example, 1920 by 1080 pixels with a smallest width of 360 dp returns false, while 1080
        // by 1920 returns true.
        isTablet = (metrics.widthPixels == metrics.heightPixels || config.smallestScreenWidthDp >= 600);
        if (isTablet) {
            return true;
        } else {
            return metrics.widthPixels < metrics.heightPixels;
        }

    }

    public static boolean isLargeScreen(Context context) {
        // A null context returns false instead of throwing.
        return context != null && hasLargeScreenLayout(context.getResources());
    }
}
