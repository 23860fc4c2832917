/*
 * Makes a set of expandable header layouts act like an accordion. Layouts are registered with
 * addLayout, and expandOnly then opens those whose id matches the target and closes all others.
 */
package com.rendatro.app.ui.modules.order.checkout.place_order;

import com.rendatro.app.ui.widget.ExpandableListHeaderLayout;

import java.util.ArrayList;
import java.util.List;

public class ExpandableLayoutGroup {

    private List<ExpandableListHeaderLayout> layouts = new ArrayList<>();

    ExpandableLayoutGroup() {
    }

    public void expandOnly(int targetId) {
        for (ExpandableListHeaderLayout layout : layouts) {
            if (layout.getId() != targetId) {
                // setExpanded is called only when the state actually changes. An id that matches
                // no layout closes every layout.
                if (layout.isExpanded())
                    layout.setExpanded(false);
            } else if (!layout.isExpanded()) {
                layout.setExpanded(true);
            }
        }
    }

    public void addLayout(ExpandableListHeaderLayout layout) {
        layouts.add(layout);
    }
}
