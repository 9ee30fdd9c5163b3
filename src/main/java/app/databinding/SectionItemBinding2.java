package app.databinding;

import androidx.annotation.Nullable;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.ThemeColorsLiveData;

import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.ui.views.NowImageView;

/**
 * Data binding for a section item, exposing its container,
 * image views and text views.
 */
public abstract class SectionItemBinding2 extends ViewDataBinding {
    /**
     * The container for the section item.
     */
    public final LinearLayout container;

    /**
     * The bound item model.
     */
    @Bindable
    protected ThemeColorsLiveData item;

    /**
     * The ImageView for the section item icon.
     */
    public final NowImageView iconView;

    /**
     * The ImageView for the section item arrow.
     */
    public final NowImageView arrowView;

    /**
     * The TextView for the section item title.
     */
    public final TextView titleView;

    /**
     * The TextView for the section item subtitle.
     */
    public final TextView subtitleView;

    /**
     * The TextView for the section item value.
     */
    public final TextView valueView;

    /**
     * Constructor for the section item binding.
     *
     * @param component The data binding component.
     * @param root The root view of the layout.
     * @param localFieldCount The number of observed local fields.
     * @param container The container for the section item.
     * @param iconView The ImageView for the section item icon.
     * @param arrowView The ImageView for the section item arrow.
     * @param titleView The TextView for the section item title.
     * @param subtitleView The TextView for the section item subtitle.
     * @param valueView The TextView for the section item value.
     */
    protected SectionItemBinding2(Object component,
                                 View root,
                                 int localFieldCount,
                                 LinearLayout container,
                                 NowImageView iconView,
                                 NowImageView arrowView,
                                 TextView titleView,
                                 TextView subtitleView,
                                 TextView valueView)
    {
        // The base class is set up first, and the view references are assigned afterwards.
        super(component, root, localFieldCount);
        // Views come from the inflated layout and are fixed for the binding's lifetime.
        this.container = container;

        this.iconView = iconView;
        this.arrowView = arrowView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
    }

    /**
     * Updates the model for the section item.
     *
     * @param item The new item model.
     */
    public abstract void setItem(ThemeColorsLiveData item);

  @Nullable
  public ThemeColorsLiveData getItem() {
    return item;
  }
}
