/*
 * Holds two ImageView references for a layout and builds the binding by inflating that layout
 * through ViewDataBinding.inflateInternal. inflate delegates to inflateWithComponent and supplies
 * DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIdsMain;

public abstract class ImagePairBinding extends ViewDataBinding {

    public final ImageView primaryImage;
    public final ImageView secondaryImage;

    protected ImagePairBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView primaryImage, ImageView secondaryImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
    }

    /**
     * As with LayoutInflater, attachToRoot decides whether the inflated view is added to root.
     */
    public static ImagePairBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ImagePairBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The layout id comes from ResourceIdsMain.imagePair, and the result is cast to this
        // binding type.
        return ViewDataBinding.<ImagePairBinding>inflateInternal(inflater, ResourceIdsMain.imagePair, root, attachToRoot, component);
    }
}
