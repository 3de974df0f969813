/*
 * Exposes the views of the category_item layout, a CardView root with three text views and a menu
 * image button, as typed fields. inflate creates the tree, attaches it only on request, and hands
 * the root to bind. bind looks up the four children by ID in order and builds the binding only
 * when all of them exist. Otherwise it throws NullPointerException naming the first ID it could
 * not find.
 */
package com.pelnono.keepsales.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnono.keepsales.mobile.app.R;

public final class CategoryItemBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final AppCompatTextView mCategoryName;

    @NonNull
    public final AppCompatTextView mCategoryStatus;

    @NonNull
    public final AppCompatTextView mCategoryStatusTitle;

    /**
     * Typed as the platform ImageButton, so the lookup also accepts subclasses such as
     * AppCompatImageButton under this ID.
     */
    @NonNull
    public final ImageButton mMenuButton;

    private CategoryItemBinding(@NonNull CardView rootView,
                                @NonNull AppCompatTextView mCategoryName,
                                @NonNull AppCompatTextView mCategoryStatus,
                                @NonNull AppCompatTextView mCategoryStatusTitle,
                                @NonNull ImageButton mMenuButton) {
        this.rootView = rootView;
        this.mCategoryName = mCategoryName;
        this.mCategoryStatus = mCategoryStatus;
        this.mCategoryStatusTitle = mCategoryStatusTitle;
        this.mMenuButton = mMenuButton;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to derive layout parameters. Attachment happens on the next
        // lines, and a null parent with attachToParent true fails there with NullPointerException.
        View root = inflater.inflate(R.layout.category_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CategoryItemBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so the first missing view can be reported by name.
        int id;
        // Lookups run in field order, so the earliest absent ID is the one reported.
        missingId: {
            id = R.id.mCategoryName;
            AppCompatTextView mCategoryName = ViewBindings.findChildViewById(rootView, id);
            if (mCategoryName == null) {
                break missingId;
            }

            id = R.id.mCategoryStatus;
            AppCompatTextView mCategoryStatus = ViewBindings.findChildViewById(rootView, id);
            if (mCategoryStatus == null) {
                break missingId;
            }

            id = R.id.mCategoryStatusTitle;
            AppCompatTextView mCategoryStatusTitle = ViewBindings.findChildViewById(rootView, id);
            if (mCategoryStatusTitle == null) {
                break missingId;
            }

            id = R.id.mMenuButton;
            ImageButton mMenuButton = ViewBindings.findChildViewById(rootView, id);
            if (mMenuButton == null) {
                break missingId;
            }

            // The root is cast to CardView only here, after all child lookups, so a missing child
            // is reported before a wrong root type would throw ClassCastException.
            return new CategoryItemBinding((CardView) rootView, mCategoryName, mCategoryStatus,
                    mCategoryStatusTitle, mMenuButton);
        }
        // id holds the failed lookup's ID. For example, a layout lacking mCategoryStatus yields a
        // message ending in id/mCategoryStatus.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
