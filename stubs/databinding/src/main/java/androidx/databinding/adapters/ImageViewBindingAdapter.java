// Stand-in for the androidx data-binding runtime (not served by Maven Central): only what the committed ItemAspectRatioBindingImpl calls.
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageViewBindingAdapter {

    public static void setImageDrawable(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}
