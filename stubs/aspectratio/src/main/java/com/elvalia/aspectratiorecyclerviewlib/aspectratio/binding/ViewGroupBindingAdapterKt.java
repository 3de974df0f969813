// Stand-in for the aspect-ratio list library (not served by any registry): what the committed ItemAspectRatioBindingImpl needs.
package com.elvalia.aspectratiorecyclerviewlib.aspectratio.binding;

import android.view.ViewGroup;

import com.elvalia.aspectratiorecyclerviewlib.aspectratio.AspectRatioItemViewState;

public class ViewGroupBindingAdapterKt {

    /**
     * Makes the view's width follow its height by the state's ratio; a free ratio (or no state)
     * gives a square.
     */
    public static void setAspectSize(ViewGroup viewGroup, AspectRatioItemViewState viewState) {
        ViewGroup.LayoutParams params = viewGroup.getLayoutParams();
        if (params == null || params.height <= 0) {
            return;
        }
        float ratio = viewState == null || viewState.getWidthToHeight() <= 0 ? 1f : viewState.getWidthToHeight();
        params.width = Math.round(params.height * ratio);
        viewGroup.setLayoutParams(params);
    }
}
