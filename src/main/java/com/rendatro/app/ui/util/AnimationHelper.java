/*
 * Supplies lazily cached shared interpolators, a short scale "bounce" for views and an API-level
 * check. The interpolators are static fields created on first request, so every later caller
 * receives the same instance.
 */
package com.rendatro.app.ui.util;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.Arrays;
import java.util.List;

public class AnimationHelper
{

    private static Interpolator linearInterpolator;
    private static Interpolator fastOutSlowInInterpolator;



    public static Interpolator getLinearInterpolator()
    {
        if (linearInterpolator == null)
        {
            linearInterpolator = new LinearInterpolator();
        }
        return linearInterpolator;
    }



    @SuppressWarnings("ConstantConditions")
    public static Interpolator getFastOutSlowInInterpolator(Context context)
    {
        if (fastOutSlowInInterpolator == null)
        {
            // Loaded from whichever context is passed first; later calls ignore their context and
            // return the cached instance.
            fastOutSlowInInterpolator = AnimationUtils.loadInterpolator(context, android.R.interpolator.fast_out_slow_in);
        }
        return fastOutSlowInInterpolator;
    }



    public static void animateBounce(View view)
    {
        // Stops any view animation before the property animators take over the scale.
        view.clearAnimation();
        if (view.getAnimation() != null)
        {
            view.getAnimation().cancel();
        }

        List<ObjectAnimator> objectAnimators = createBounceAnimators(view);
        for (ObjectAnimator animator : objectAnimators)
        {
            // Each animator runs for 300 ms, and both start in the same loop so the X and Y scale
            // move together.
            animator
                    .setDuration(300)
                    .start();
            animator.setInterpolator(getLinearInterpolator());
        }
    }



    private static List<ObjectAnimator> createBounceAnimators(View view)
    {
        // Scale goes from 1 to 1.1 and back to 1, a 10% swell that ends at the view's normal size.
        return Arrays.asList(
                ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.1f, 1f),
                ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.1f, 1)
        );
    }



    public static boolean isLollipopOrAbove()
    {
        // LOLLIPOP is API level 21.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
