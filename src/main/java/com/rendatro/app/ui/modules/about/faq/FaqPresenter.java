/*
 * Presenter of the FAQ screen: loads the FAQ sections on start and answers question clicks.
 */
package com.rendatro.app.ui.modules.about.faq;

import com.rendatro.app.data.model.ExceptionMessage;
import com.rendatro.app.data.model.Faq;
import com.rendatro.app.data.model.FaqItem;
import com.rendatro.app.data.source.DataSource;
import com.rendatro.app.ui.base.BasePresenter;

import java.util.List;

/**
 * Loads the FAQ list every time the screen starts and, as the adapter's click listener, answers
 * question taps.
 */
public class FaqPresenter extends BasePresenter<FaqContract.FaqViewContract>
        implements FaqContract.FaqPresenterContract {

    FaqPresenter() {
    }

    @Override
    public void onStart() {
        super.onStart();
        loadFaqs();
    }

    private void loadFaqs() {
        // The indicator goes on here and goes off only in showFaqs, after the list arrives.
        runOnUi(FaqPresenter::showLoading);
        dataSource.getRemoteDataSource().getFaqs(new DataSource.FaqsCallback() {
            @Override
            public void onResult(List<Faq> faqs) {
                runOnUi(view -> showFaqs(faqs, view));
            }

            @Override
            public void onError(ExceptionMessage e) {
                // retry reruns loadFaqs, which turns the indicator on again; inside the anonymous
                // callback, this::retry names the callback's own method.
                handleException(e, this::retry);
            }

            private void retry() {
                loadFaqs();
            }
        });
    }

    private static void showLoading(FaqContract.FaqViewContract view) {
        view.setLoading(true);
    }

    private static void showFaqs(List<Faq> faqs, FaqContract.FaqViewContract view) {
        view.setLoading(false);
        view.showFaqs(faqs);
    }

    /**
     * The answer is shown in a dialog with an OK button.
     */
    @Override
    public void onItemClick(int position, FaqItem item) {
        // position is not used; the answer comes from the clicked item alone, and null is passed
        // as the action.
        runOnUi(view -> view.showMessageWithAction(item.getAnswer(), null));
    }
}
