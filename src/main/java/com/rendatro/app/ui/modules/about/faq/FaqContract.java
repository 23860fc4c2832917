/*
 * Contract of the FAQ screen, opened from the main drawer: FAQ sections with their questions; a
 * question's answer is shown when it is tapped.
 */
package com.rendatro.app.ui.modules.about.faq;

import com.rendatro.app.data.model.Faq;
import com.rendatro.app.data.model.FaqItem;
import com.rendatro.app.ui.base.MvpContract;
import com.rendatro.app.ui.widget.recyclerview.BaseViewHolder;

import java.util.List;

interface FaqContract {

    interface FaqViewContract extends MvpContract.View2 {
        void showFaqs(List<Faq> faqs);
    }

    /**
     * The presenter also takes the question clicks of FaqAdapter's nested lists.
     */
    interface FaqPresenterContract extends MvpContract.Presenter<FaqViewContract>,
            BaseViewHolder.OnItemClickListener<FaqItem> {
    }
}
