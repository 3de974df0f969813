// Stand-in for the aspect-ratio list library that Croppy uses (not served by any registry): the crop ratios.
package com.elvalia.aspectratiorecyclerviewlib.aspectratio.model;

public enum AspectRatio {
    ASPECT_FREE
}
