/*
 * Declares the referral screen's view and presenter interfaces: the view shows a profile, and the
 * presenter supplies the link and message to copy or share.
 */
package com.rendatro.app.ui.modules.settings.referral;

import com.rendatro.app.data.model.user.Profile;
import com.rendatro.app.ui.base.MvpContract;

interface ReferralContract {

    interface ReferralViewContract extends MvpContract.View2 {
        void showProfile(Profile profile);
    }

    interface ReferralPresenterContract extends MvpContract.Presenter<ReferralViewContract> {
        String getReferralLink();
        String getReferralMessage();
    }
}
