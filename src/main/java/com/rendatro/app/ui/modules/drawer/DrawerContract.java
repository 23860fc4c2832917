/*
 * Splits the drawer host's role into two parts: navigation commands that fragments call, and a
 * drawer listener whose default methods turn generic open and close events into basket-specific
 * calls. DrawerCallbacks joins both for the activity to implement.
 */
package com.rendatro.app.ui.modules.drawer;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.rendatro.app.R;
import com.rendatro.app.ui.util.KeyboardUtils;

public interface DrawerContract {

    interface DrawerNavigator {

        void onNavigationItemSelected(int position);

        void resetBackPressed();

        void openLeftDrawer();

        void openRightDrawer();

        void closeRightDrawer();
    }

    interface BasketDrawerListener extends DrawerLayout.DrawerListener {

        void onBasketDrawerOpened();

        void onBasketDrawerClosed();

        /**
         * Events from drawers other than nav_drawer_basket are ignored here.
         */
        default void onDrawerClosed(View view) {
            if (view.getId() == R.id.nav_drawer_basket) {
                onBasketDrawerClosed();
            }
        }

        default void onDrawerOpened(View view) {
            if (view.getId() == R.id.nav_drawer_basket) {
                onBasketDrawerOpened();
            }
            // Runs for every drawer, not just the basket, so opening any drawer hides the
            // keyboard.
            KeyboardUtils.hideKeyboard(view);
        }

        default void onDrawerStateChanged(int state) {
        }

        default void onDrawerSlide(View drawerView, float slideOffset) {
        }
    }

    interface DrawerCallbacks extends BasketDrawerListener, DrawerNavigator {
    }
}
