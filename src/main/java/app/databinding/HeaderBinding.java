/*
 * Abstract binding base that holds seven header views in public final fields and a bindable
 * ThemeColors value that is not LiveData. A subclass supplies setItem, while getItem returns
 * whatever mItem currently holds.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ThemeColors;
import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class HeaderBinding extends ViewDataBinding {
    @Bindable
    protected ThemeColors mItem;
    public final ImageView imageView;
    public final ImageButton closeButton;
    public final Barrier barrier;
    public final ImageView badgeImage;
    public final RecyclerView itemList;
    public final TextView titleText;
    public final TextView bodyText;

    /**
     * The local field count tells ViewDataBinding how many observable slots a subclass may
     * register; the view arguments are stored exactly as passed.
     */
    protected HeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView, ImageButton closeButton, Barrier barrier, ImageView badgeImage
        , RecyclerView itemList, TextView titleText, TextView bodyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.closeButton = closeButton;
        this.barrier = barrier;
        this.badgeImage = badgeImage;
        this.itemList = itemList;
        this.titleText = titleText;
        this.bodyText = bodyText;
    }
    public abstract void setItem(ThemeColors Item);

    public ThemeColors getItem() {
        return mItem;
    }
}
