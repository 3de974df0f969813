/*
 * Binds the category_item_vertical layout, a CardView root holding three text views and a menu
 * button, to typed fields. It follows the same flow as CategoryItemBinding: inflate builds and
 * optionally attaches the tree, then bind resolves each child by ID. bind either returns a binding
 * whose fields are all non-null or throws NullPointerException naming the first missing view. The
 * key difference is that mMenuButton must be an AppCompatImageButton, not just any ImageButton.
 */
package com.pelnono.keepsales.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnono.keepsales.mobile.app.R;

public final class CategoryItemVerticalBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final AppCompatTextView mCategoryName;

    @NonNull
    public final AppCompatTextView mCategoryStatus;

    @NonNull
    public final AppCompatTextView mCategoryStatusTitle;

    /**
     * Narrower than CategoryItemBinding's ImageButton field. A plain ImageButton under this ID
     * would fail the typed lookup with ClassCastException.
     */
    @NonNull
    public final AppCompatImageButton mMenuButton;

    private CategoryItemVerticalBinding(@NonNull CardView rootView,
                                        @NonNull AppCompatTextView mCategoryName,
                                        @NonNull AppCompatTextView mCategoryStatus,
                                        @NonNull AppCompatTextView mCategoryStatusTitle,
                                        @NonNull AppCompatImageButton mMenuButton) {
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
    public static CategoryItemVerticalBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no container layout parameters and is returned
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CategoryItemVerticalBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Inflating against parent but with attach false lets the code below control attachment,
        // so bind sees the same root in both cases.
        View root = inflater.inflate(R.layout.category_item_vertical, parent, false);
        // Requires a non-null parent when true. Otherwise addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CategoryItemVerticalBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so the first missing view can be reported by name.
        int id;
        // The labeled block sends any failed lookup to the error path after it. A full run of
        // lookups returns from inside the block.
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
            AppCompatImageButton mMenuButton = ViewBindings.findChildViewById(rootView, id);
            if (mMenuButton == null) {
                break missingId;
            }

            // The root must be a CardView. This cast runs after every child was found, so child
            // absence is reported first.
            return new CategoryItemVerticalBinding((CardView) rootView, mCategoryName,
                    mCategoryStatus, mCategoryStatusTitle, mMenuButton);
        }
        // Because each step sets id before searching, this resolves the failing ID to its resource
        // name, such as package:id/mMenuButton when the menu button is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
