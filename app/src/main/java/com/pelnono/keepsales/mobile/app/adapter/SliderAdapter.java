/*
 * Builds each ViewPager page on demand from a caller-owned list of SliderItem objects. The page's
 * root view serves as the key object, so isViewFromObject is a plain identity check and
 * destroyItem can cast the key back to a View.
 */
package com.pelnono.keepsales.mobile.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.pelnono.keepsales.mobile.app.databinding.SliderItemBinding;
import com.pelnono.keepsales.mobile.app.model.SliderItem;

import java.util.List;

/**
 * One page per slider item, showing its image, title and description.
 */
public class SliderAdapter extends PagerAdapter {

    private Context mContext;
    private List<SliderItem> mSliderItems;

    public SliderAdapter(Context context, List<SliderItem> sliderItems) {
        mContext = context;
        mSliderItems = sliderItems;
    }

    @Override
    public int getCount() {
        return mSliderItems.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The page is inflated unattached and then added explicitly, because PagerAdapter expects
        // instantiateItem to put the page into the container itself.
        SliderItemBinding binding = SliderItemBinding.inflate(LayoutInflater.from(mContext), container, false);
        SliderItem item = mSliderItems.get(position);
        binding.mSliderImage.setImageResource(item.getImage());
        binding.mSliderTitle.setText(item.getTitle());
        binding.mSliderDesc.setText(item.getDescription());
        container.addView(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // This pairs with the addView in instantiateItem. Without it, pages the pager drops would
        // stay in the container.
        container.removeView((View) object);
    }
}
