/*
 * FAQ screen, opened from the main drawer (position 5): the FAQ sections in a list, each with its
 * questions, under a toolbar that closes the screen.
 */
package com.rendatro.app.ui.modules.about.faq;

import android.view.View;

import butterknife.BindView;

import com.rendatro.app.R;
import com.rendatro.app.data.model.Faq;
import com.rendatro.app.ui.adapters.FaqAdapter;
import com.rendatro.app.ui.base.BaseActivity;
import com.rendatro.app.ui.base.MvpContract;
import com.rendatro.app.ui.widget.SimpleToolbar;
import com.rendatro.app.ui.widget.recyclerview.DynamicRecyclerView;

import java.util.List;

/**
 * View half of the FAQ pair. FaqPresenter, made in createPresenter, fills the list and receives
 * the question clicks.
 */
public class FaqActivity extends BaseActivity implements FaqContract.FaqViewContract {

    @BindView(R.id.toolbar) SimpleToolbar mToolbar;
    /**
     * The layout must provide recycler_view as a DynamicRecyclerView, since the binder looks it up
     * with that type.
     */
    @BindView(R.id.recycler_view) DynamicRecyclerView mRecyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_faq;
    }

    @Override
    protected MvpContract.Presenter createPresenter() {
        return new FaqPresenter();
    }

    @Override
    protected void initViews() {
        super.initViews();
        mToolbar.setTitleText(R.string.home_drawer_faq);
        mToolbar.setLeftBtnVisibility(View.GONE);
        mToolbar.setMenuBtnImageSrc(R.drawable.ic_close);
        // The close icon acts through onBackPressed, so it leaves the screen like the back key.
        mToolbar.setMenuBtnClickListener(this::onCloseClicked);
    }

    private void onCloseClicked(View view) {
        onBackPressed();
    }

    @Override
    public void showFaqs(List<Faq> faqs) {
        // Each call builds a new adapter over the given list. The cast holds because
        // createPresenter returns FaqPresenter, which implements FaqPresenterContract; changing
        // the presenter type there would make this cast throw.
        mRecyclerView.setAdapter(new FaqAdapter(faqs, (FaqContract.FaqPresenterContract) presenter));
    }
}
