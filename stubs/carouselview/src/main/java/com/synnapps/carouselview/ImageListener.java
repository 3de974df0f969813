// Stand-in for CarouselView (not served by any registry): shows one page at a time; a tap moves to the next page.
package com.synnapps.carouselview;

import android.widget.ImageView;

public interface ImageListener {

    void setImageForPosition(int position, ImageView imageView);
}
