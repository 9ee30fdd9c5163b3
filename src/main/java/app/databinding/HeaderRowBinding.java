/*
 * Abstract binding for a header row that exposes its root layout, icon and title views, plus a
 * single bindable theme whose setter a concrete subclass supplies.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class HeaderRowBinding extends ViewDataBinding {
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.ImageView iconView;
    @NonNull
    public final com.zennetec.sdk.mam.ui.views.TextView titleView;

    /**
     * The parameters come in the order title, icon, root, which is the reverse of the field
     * declarations, so callers that pass them by position must follow this order.
     */
    protected HeaderRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.zennetec.sdk.mam.ui.views.TextView titleView
        , android.widget.ImageView iconView
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.iconView = iconView;
        this.rootLayout = rootLayout;
    }
    /**
     * Until the subclass setter writes mTheme, getTheme returns null.
     */
    public abstract void setTheme(@Nullable app.model.ThemeColors Theme);

    @Bindable
    protected app.model.ThemeColors mTheme;

  @Nullable
  public app.model.ThemeColors getTheme() {
    return mTheme;
  }
}
