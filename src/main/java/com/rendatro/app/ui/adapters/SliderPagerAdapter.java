/*
 * Supplies a pager with a fixed list of three slides, each built from a drawable and two string
 * resources. The constructor fills the slide list once, and the pager then asks for the count and
 * calls instantiateItem for each position. That call inflates layout_slider_item, binds the
 * slide's image and texts through a SliderPageHolder, and adds the view to the container. The
 * inflated view itself is returned as the page key, so isViewFromObject compares by identity and
 * destroyItem removes that same view.
 */
package com.rendatro.app.ui.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rendatro.app.R;
import com.rendatro.app.provider.image.ImageUtils;
import com.rendatro.app.ui.util.ViewUtils;
import com.rendatro.app.ui.widget.FontTextView;

import java.util.ArrayList;
import java.util.List;

public class SliderPagerAdapter extends PagerAdapter {

    /**
     * Filled once in the constructor; its size is the page count and its indices are the pager
     * positions.
     */
    private List<SliderPage> slides;

    private Context context;

    public SliderPagerAdapter(Context context) {
        this.context = context;

        // Capacity 3 matches the three slides added below; a new page means one more SliderPage
        // here.
        slides = new ArrayList<>(3);

        slides.add(new SliderPage(
                R.drawable.slider_page_first,
                R.string.slider_title_first,
                R.string.slider_subtitle_first));

        slides.add(new SliderPage(
                R.drawable.slider_page_second,
                R.string.slider_title_second,
                R.string.slider_subtitle_second));

        slides.add(new SliderPage(
                R.drawable.slider_page_third,
                R.string.slider_title_third,
                R.string.slider_subtitle_third));
    }

    @Override
    public int getCount() {
        return slides.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works because instantiateItem returns the page view itself as the key object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A fresh view is inflated on every instantiation; nothing is recycled between pages.
        View view = ViewUtils.inflateLayout(context, R.layout.layout_slider_item);

        // slides.get throws for a position outside 0 to getCount() - 1.
        new SliderPageHolder(view).bind(slides.get(position));
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        // The key object is cast back to View, which relies on instantiateItem having returned the
        // view.
        container.removeView((View) view);
    }




    /**
     * Caches the title, subtitle and image views of one inflated slide so bind can fill them; each
     * instantiation creates its own holder and none is kept.
     */
    private static class SliderPageHolder {

        private FontTextView titleView;

        private FontTextView subtitleView;

        private ImageView imageView;

        SliderPageHolder(View v) {
            titleView = (FontTextView) v.findViewById(R.id.title);
            subtitleView = (FontTextView) v.findViewById(R.id.subtitle);
            imageView = (ImageView) v.findViewById(R.id.image);
        }

        void bind(SliderPage page) {
            ImageUtils.loadResource(imageView, page.getImageRes());
            titleView.setText(page.getTitleRes());
            subtitleView.setText(page.getSubtitleRes());
        }

    }



    /**
     * Immutable triple of resource ids for one slide: drawable, title string and subtitle string.
     */
    public static class SliderPage {

        private int imageRes;

        private int titleRes;

        private int subtitleRes;

        SliderPage(int imageRes, int titleRes, int subtitleRes) {
            this.imageRes = imageRes;
            this.titleRes = titleRes;
            this.subtitleRes = subtitleRes;
        }

        public int getImageRes() {
            return imageRes;
        }

        public int getTitleRes() {
            return titleRes;
        }

        public int getSubtitleRes() {
            return subtitleRes;
        }

    }

}
