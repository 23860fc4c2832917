/*
 * Gives drawer-hosted fragments commands to open, close and unlock the host's drawers. Each
 * command is forwarded to the host activity captured in onAttach; before attach the field is null
 * and each command does nothing.
 */
package com.rendatro.app.ui.modules.drawer;

import android.content.Context;

import com.rendatro.app.ui.base.BaseFragment;
import com.rendatro.app.ui.base.MvpContract;

public abstract class DrawerFragment<P extends MvpContract.Presenter>
        extends BaseFragment<P> {

    private DrawerContract.DrawerCallbacks callbacks;

    public void openLeftDrawer() {
        if (callbacks != null) {
            callbacks.openLeftDrawer();
        }
    }

    public void openRightDrawer() {
        if (callbacks != null) {
            callbacks.openRightDrawer();
        }
    }

    public void unlockDrawer() {
        if (callbacks != null) {
            callbacks.resetBackPressed();
        }
    }

    public void closeRightDrawer() {
        if (callbacks != null) {
            callbacks.closeRightDrawer();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Failing here means a fragment placed in a host without DrawerCallbacks crashes on
        // attach, instead of quietly ignoring every drawer command later.
        if (context instanceof DrawerContract.DrawerCallbacks) {
            callbacks = (DrawerContract.DrawerCallbacks) context;
        } else {
            throw new RuntimeException("The DrawerFragment parent Activity should implement from DrawerContract");
        }
    }
}
