/*
 * An image view that shows the app logo, choosing the white or colored variant from an XML style
 * attribute and loading its URL from AppData through Glide. readAttributes runs in the
 * constructors and sets logoStyle, onFinishInflate starts the first load outside the layout
 * editor, and refresh runs the same load again. When the resolved URL is blank, a bundled drawable
 * is loaded instead, and that drawable also serves as the placeholder and error image.
 */
package com.rendatro.app.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.rendatro.app.AppData;
import com.rendatro.app.R;
import com.rendatro.app.provider.image.GlideProvider;
import com.rendatro.app.provider.image.ImageUtils;
import com.rendatro.app.util.StringUtils;

public class AppLogo extends AppCompatImageView {

    /**
     * Read from the first attribute of the AppLogo styleable with a default of 1; it stays 0 when
     * the view is built without attributes, which still selects the colored logo.
     */
    private int logoStyle;

    public AppLogo(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public AppLogo(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public AppLogo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AppLogo);

            try {
                logoStyle = array.getInt(0, 1);
            } finally {
                array.recycle();
            }
        }
    }

    private void loadLogo() {
        String url;
        int defaultLogo;
        // style 2 is the white logo, anything else the colored one
        if (2 == logoStyle) {
            url = AppData.INSTANCE.getLogoWhite();
            defaultLogo = R.drawable.rendatro_logo_white;
        } else {
            url = AppData.INSTANCE.getLogoColored();
            defaultLogo = R.drawable.rendatro_logo_colored;
        }

        // The blank check runs on the resolved value. The Glide request below uses fit-center with
        // transforms and animation turned off, and caches both source and transformed data on
        // disk.
        url = ImageUtils.resolveUrl(url);

        (StringUtils.isBlank(url)
                ? GlideProvider.with(getContext()).load(Integer.valueOf(defaultLogo))
                : GlideProvider.with(getContext()).load(url))
                .apply(com.bumptech.glide.request.RequestOptions.fitCenterTransform()
                        .dontAnimate()
                        .dontTransform()
                        .placeholder(defaultLogo)
                        .error(defaultLogo)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(this);
    }

    public void refresh() {
        loadLogo();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        if (isInEditMode()) {
            return;
        }

        loadLogo();
    }
}
