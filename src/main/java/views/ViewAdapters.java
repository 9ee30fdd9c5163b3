package views;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.ImageViewCompat;
import androidx.databinding.BindingAdapter;

/**
 * Binding adapters for plain view properties the layouts bind: an image's tint and a view's
 * visibility.
 */
public final class ViewAdapters {
    private ViewAdapters() {
    }

    /** Tints the image with the colour. */
    @BindingAdapter("tint")
    public static void setTint(ImageView imageView, int color) {
        ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(color));
    }

    /** Shows the view when visible is true, otherwise removes it from the layout (GONE). */
    @BindingAdapter("visible")
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
