/*
 * Shows pages from SliderPagerAdapter in a ViewPager, with three radio buttons kept in step with
 * the current page in both directions. A next button moves forward one page. On the last page the
 * next button is replaced by an enter button that finishes the activity. The back button is
 * ignored, so enter is the way out. initData calls initViews3 to find and wire the views.
 */
package com.rendatro.app.ui.modules;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.rendatro.app.R;
import com.rendatro.app.ui.adapters.SliderPagerAdapter;
import com.rendatro.app.ui.base.BaseActivity;

public class SliderActivity extends BaseActivity {

    private ViewPager viewPager;
    private ImageView nextButton;
    /**
     * Stays -1 until initViews3 reads the adapter count. At -1 the next button does nothing, and
     * no page matches the last-page check.
     */
    private int pageCount = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_slider;
    }

    private void onNextClick(View view) {
        // Stops at the last page: with 3 pages, item 2 is not less than 2.
        if (viewPager.getCurrentItem() < pageCount - 1)
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
    }

    private void onPageRadioChecked(RadioGroup group, int checkedId) {
        // Only three radio ids are mapped, to pages 0 to 2; any other id is ignored.
        switch (checkedId) {
            case R.id.radioButton:
                viewPager.setCurrentItem(0);
                break;
            case R.id.radioButton2:
                viewPager.setCurrentItem(1);
                break;
            case R.id.radioButton3:
                viewPager.setCurrentItem(2);
        }
    }

    private void initViews3() {
        nextButton = (ImageView) findViewById(R.id.btn_next_page);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        RadioGroup pageRadio = (RadioGroup) findViewById(R.id.radio_group);
        SliderPagerAdapter adapter = new SliderPagerAdapter(this);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Checking the radio for the selected page also fires onPageRadioChecked, which
                // asks for that same page.
                switch (position) {
                    case 0:
                        pageRadio.check(R.id.radioButton);
                        break;
                    case 1:
                        pageRadio.check(R.id.radioButton2);
                        break;
                    case 2:
                        pageRadio.check(R.id.radioButton3);
                        break;
                }
                // The enter listener is set again each time the last page is selected.
                if (position == pageCount - 1) {
                    nextButton.setVisibility(View.GONE);
                    TextView button = (TextView) findViewById(R.id.btn_enter);
                    button.setVisibility(View.VISIBLE);
                    button.setOnClickListener(v->onEnterClick(v));
                } else {
                    nextButton.setVisibility(View.VISIBLE);
                    TextView button = (TextView) findViewById(R.id.btn_enter);
                    button.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The count is read once when the views are wired and is not updated afterwards.
        pageCount = adapter.getCount();
        pageRadio.setOnCheckedChangeListener((group, checkedId) -> onPageRadioChecked(group, checkedId));
        nextButton.setOnClickListener(v -> onNextClick(v));
    }

    private void onEnterClick(View view){
        finish();
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    protected void initData() {
        super.initData();
        initViews3();
    }
}
