/*
 * Runs the parent scrolling-view layout for the child, then always returns true, which tells
 * CoordinatorLayout the behavior has placed the child, so it skips its own default layout of that
 * child.
 */
package com.google.android.libraries.material.opensearchbar;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.search.SearchBar$ScrollingViewBehavior;

@Deprecated
public class OpenSearchBar$ScrollingViewBehavior extends SearchBar$ScrollingViewBehavior {
    @Override
    public final boolean onLayoutChild(CoordinatorLayout coordinatorLayout, View view, int layoutDirection) {
        super.onLayoutChild(coordinatorLayout, view, layoutDirection);
        return true;
    }
}
