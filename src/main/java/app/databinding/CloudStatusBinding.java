/*
 * Abstract base that holds the views of a cloud-status layout (a corner cloud view, a frame
 * container, a constraint layout, a title and a details container) plus a bindable theme. The view
 * fields are final and assigned once in the constructor, and subclasses supply setStyle.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class CloudStatusBinding extends ViewDataBinding {

    public final com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView cloudView;
    public final android.widget.FrameLayout container;
    public final androidx.constraintlayout.widget.ConstraintLayout layout;
    public final com.zennetec.sdk.mam.ui.views.TextView titleView;
    public final android.widget.LinearLayout detailsContainer;

    @Bindable
    protected app.model.ThemeColors mStyle;

    protected CloudStatusBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView cloudView
        , android.widget.FrameLayout container
        , androidx.constraintlayout.widget.ConstraintLayout layout
        , com.zennetec.sdk.mam.ui.views.TextView titleView
        , android.widget.LinearLayout detailsContainer
    ) {
        // _localFieldCount tells the base binding how many observable fields the subclass will
        // watch.
        super(_bindingComponent, _root, _localFieldCount);
        this.cloudView = cloudView;
        this.container = container;
        this.layout = layout;
        this.titleView = titleView;
        this.detailsContainer = detailsContainer;
    }
    /**
     * Abstract so each concrete layout decides which views the theme colours reach; getStyle just
     * returns mStyle, which is null until a subclass assigns it.
     */
    public abstract void setStyle(@Nullable app.model.ThemeColors Style);

  @Nullable
  public app.model.ThemeColors getStyle() {
    return mStyle;
  }
}
