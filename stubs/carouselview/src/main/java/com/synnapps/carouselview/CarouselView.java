// Stand-in for CarouselView (not served by any registry): shows one page at a time; a tap moves to the next page.
package com.synnapps.carouselview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The listener fills the single ImageView for the current page. Setting the page count shows page
 * 0; each tap shows the next page, wrapping round after the last.
 */
public class CarouselView extends FrameLayout {

    private final ImageView mImageView;
    private ImageListener mImageListener;
    private int mPageCount;
    private int mCurrentItem;

    public CarouselView(Context context) {
        this(context, null);
    }

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mImageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setOnClickListener(v -> {
            if (mPageCount > 0) {
                setCurrentItem((mCurrentItem + 1) % mPageCount);
            }
        });
    }

    public void setImageListener(ImageListener imageListener) {
        mImageListener = imageListener;
    }

    public void setPageCount(int pageCount) {
        mPageCount = pageCount;
        mImageView.setImageDrawable(null);
        if (pageCount > 0) {
            setCurrentItem(0);
        }
    }

    public int getPageCount() {
        return mPageCount;
    }

    public void setCurrentItem(int item) {
        mCurrentItem = item;
        if (mImageListener != null && item >= 0 && item < mPageCount) {
            mImageListener.setImageForPosition(item, mImageView);
        }
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }
}
