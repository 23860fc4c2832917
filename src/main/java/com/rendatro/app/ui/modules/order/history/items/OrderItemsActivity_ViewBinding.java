/*
 * Connects the ten views of the order items screen to the activity's fields and releases them
 * again. The constructor lets the base binding bind the inherited views first, then looks up each
 * card and list by id with findRequiredViewAsType, which throws if a view is missing from the
 * layout or has another type. unbind clears the stored target before nulling the fields, so it can
 * succeed only once, and it calls the base unbind last.
 */
package com.rendatro.app.ui.modules.order.history.items;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.base.BaseActivity_ViewBinding;
import com.rendatro.app.ui.widget.SimpleToolbar;
import com.rendatro.app.ui.widget.recyclerview.DynamicRecyclerView;

public class OrderItemsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OrderItemsActivity target;

  public OrderItemsActivity_ViewBinding(OrderItemsActivity target, View source) {
    // The base binding runs first so the inherited fields are set before this class binds its own.
    super(target, source);
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", SimpleToolbar.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.mReplacementItemCard = Utils.findRequiredViewAsType(source, R.id.card_replacement, "field 'mReplacementItemCard'", CardView.class);
    target.mFoundItemCard = Utils.findRequiredViewAsType(source, R.id.card_found, "field 'mFoundItemCard'", CardView.class);
    target.mNotFoundItemCard = Utils.findRequiredViewAsType(source, R.id.card_not_found, "field 'mNotFoundItemCard'", CardView.class);
    target.mOrderedItemCard = Utils.findRequiredViewAsType(source, R.id.card_ordered, "field 'mOrderedItemCard'", CardView.class);
    target.mReplacementItemRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_replacement, "field 'mReplacementItemRecycler'", DynamicRecyclerView.class);
    target.mFoundItemRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_found, "field 'mFoundItemRecycler'", DynamicRecyclerView.class);
    target.mNotFoundItemRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_not_found, "field 'mNotFoundItemRecycler'", DynamicRecyclerView.class);
    target.mOrderedItemRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_ordered, "field 'mOrderedItemRecycler'", DynamicRecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderItemsActivity target = this.target;
    // A second call finds the target already null and throws, so each binding is released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views; any later access through
    // them sees null.
    target.mToolbar = null;
    target.mScrollView = null;
    target.mReplacementItemCard = null;
    target.mFoundItemCard = null;
    target.mNotFoundItemCard = null;
    target.mOrderedItemCard = null;
    target.mReplacementItemRecycler = null;
    target.mFoundItemRecycler = null;
    target.mNotFoundItemRecycler = null;
    target.mOrderedItemRecycler = null;

    // The base class releases its own fields after this class has cleared its ten.
    super.unbind();
  }
}
