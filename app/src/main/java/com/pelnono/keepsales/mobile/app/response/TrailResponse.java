/*
 * Holds one page of Trail activity entries and a flag, false when unset, for whether more pages
 * follow.
 */
package com.pelnono.keepsales.mobile.app.response;

import com.pelnono.keepsales.mobile.app.model.Trail;

import java.util.List;

public class TrailResponse {
    private List<Trail> activity_trails;
    private boolean has_more_pages;

    public List<Trail> getActivity_trails() {
        return activity_trails;
    }

    public boolean isHas_more_pages() {
        return has_more_pages;
    }
}
