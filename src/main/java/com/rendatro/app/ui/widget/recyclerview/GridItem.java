package com.rendatro.app.ui.widget.recyclerview;

// Marks view holders that get grid lines drawn by GridDividerDecoration
public interface GridItem {
}
