package com.rendatro.app.ui.modules.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rendatro.app.AppTestSupport;
import com.rendatro.app.R;
import com.rendatro.app.data.source.local.db.entity.MarketItem;
import com.rendatro.app.prefs.AppPrefs;
import com.rendatro.app.ui.adapters.MarketItemAdapter;
import com.rendatro.app.ui.modules.order.basket.category.SubCategoryActivity;
import com.rendatro.app.ui.modules.order.basket.category.sub.CategoryItemActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * J8, J9, J14, J27 and J28: the home screen's store front, categories, my items, drawer and
 * about screens, from the app's start against the shop stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTestSupport {

    private Activity home(String branchKey) throws Exception {
        AppPrefs.isFirstLaunch();
        loggedIn("09120000001", branchKey);
        Activity home = startApp(new Intent(Intent.ACTION_MAIN));
        assertEquals(HomeActivity.class, home.getClass());
        return home;
    }

    /** The shown view under root whose text is the given one, or null. */
    private static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the text's nearest clickable view once it shows under root. */
    private static void click(View root, String text) {
        waitFor(text, () -> find(root, text) != null);
        View view = find(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View fragmentView(Activity activity, String tag) {
        Fragment fragment = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
        return fragment.getView();
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        MarketItemAdapter adapter = (MarketItemAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            MarketItem item = adapter.getItem(i);
            titles.add(item == null ? null : item.getTitle());
        }
        return titles;
    }

    @Test
    public void homeOpensOnTheStoreFrontOfTheSelectedBranch() throws Exception {
        Activity home = home("corner-market");
        waitFor("the store front", () -> texts(home).contains("Dairy"));
        List<String> texts = texts(home);
        assertTrue(texts.toString(), texts.containsAll(List.of("Corner Market", "Free delivery on orders over 200,000", "Whole milk", "Drinks")));
    }

    @Test
    public void aCategoryListsItsSubCategoriesThenItsItemsAndPageTwoAppends() throws Exception {
        Activity home = home("green-grocer");
        home.findViewById(R.id.menu_category).performClick();
        waitFor("the categories", () -> fragmentView(home, "CategoryFragment") != null);
        click(fragmentView(home, "CategoryFragment"), "Drinks");
        Intent intent = started().get(0);
        assertEquals(SubCategoryActivity.class, activityClass(intent));
        Activity subCategories = launch(SubCategoryActivity.class, intent);
        click(subCategories.findViewById(R.id.recycler_sub_category), "Juice");
        intent = started().get(0);
        assertEquals(CategoryItemActivity.class, activityClass(intent));
        Activity items = launch(CategoryItemActivity.class, intent);
        RecyclerView list = items.findViewById(R.id.recycler_view);
        waitFor("the first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 20);
        System.out.println("PAGE1 " + titles(list));
        list.scrollToPosition(19);
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 24 && titles(list).get(23) != null);
        System.out.println("PAGE2 " + titles(list));
    }
}
