/*
 * Binds the app_bar_home layout, a ConstraintLayout root holding an app bar, a floating action
 * button and two included layouts. bind finds each view by ID in order. For the two included
 * layouts, it passes the found child view on to that layout's own bind and stores the nested
 * binding rather than the raw view. If any required ID is missing, it stops and throws a
 * NullPointerException naming that ID.
 */
package com.pelnono.keepsales.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelnono.keepsales.mobile.app.R;

public final class AppBarHomeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    /**
     * A nested binding over the included content view, so that view's children are reached through
     * this object rather than through this class.
     */
    @NonNull
    public final ContentHomeBinding mainContent;

    @NonNull
    public final FloatingActionButton mainFAB;

    @NonNull
    public final DefaultCustomToolbarLayoutBinding toolbarLayout;

    private AppBarHomeBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
            @NonNull ContentHomeBinding mainContent, @NonNull FloatingActionButton mainFAB,
            @NonNull DefaultCustomToolbarLayoutBinding toolbarLayout) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.mainContent = mainContent;
        this.mainFAB = mainFAB;
        this.toolbarLayout = toolbarLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppBarHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppBarHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.app_bar_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppBarHomeBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the ID currently being searched, so a break reports exactly the view
        // that was absent.
        missingId: {
            id = R.id.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.mainContent;
            View mainContent = ViewBindings.findChildViewById(rootView, id);
            if (mainContent == null) {
                break missingId;
            }
            // Runs before mainFAB is looked up, so anything this nested bind throws surfaces ahead
            // of a missing-FAB error from this method.
            ContentHomeBinding binding_mainContent = ContentHomeBinding.bind(mainContent);

            id = R.id.mainFAB;
            FloatingActionButton mainFAB = ViewBindings.findChildViewById(rootView, id);
            if (mainFAB == null) {
                break missingId;
            }

            id = R.id.toolbarLayout;
            View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }
            // Same pattern as mainContent: the included toolbar view is wrapped by its own binding
            // class before the binding is built.
            DefaultCustomToolbarLayoutBinding binding_toolbarLayout = DefaultCustomToolbarLayoutBinding.bind(toolbarLayout);

            // Casts the root to ConstraintLayout; a different root type throws ClassCastException.
            return new AppBarHomeBinding((ConstraintLayout) rootView, appBar, binding_mainContent, mainFAB, binding_toolbarLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
