// Stand-in for the aspect-ratio list library (not served by any registry): what the committed ItemAspectRatioBindingImpl needs.
package com.elvalia.aspectratiorecyclerviewlib;

public class BR {

    public static final int _all = 0;

    public static final int viewState = 1;
}
