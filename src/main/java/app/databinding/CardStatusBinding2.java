/*
 * Holds direct references to the seven views of a status card layout, plus a LiveData of
 * ThemeColors as its one bindable variable. A concrete subclass supplies the views through the
 * protected constructor and implements setStatus; this class only stores the value and returns it.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class CardStatusBinding2 extends ViewDataBinding {
    public final com.zennetec.sdk.mam.ui.views.TextView descriptionText;
    public final com.zennetec.sdk.mam.ui.views.TextView footerText;
    public final android.widget.ImageView iconView;
    public final android.widget.LinearLayout contentLayout;
    public final com.zennetec.sdk.mam.ui.views.TextView labelText;
    public final android.view.View separatorView;
    public final com.zennetec.sdk.mam.ui.views.TextView titleText;
    /**
     * Protected so the implementing subclass can assign it in setStatus; it stays null until that
     * happens, which is why getStatus is marked Nullable.
     */
    @Bindable
    protected androidx.lifecycle.LiveData<app.model.ThemeColors> mStatus;

    /**
     * The view arguments come in a different order from the field declarations, so a subclass must
     * pass them by the positions listed here.
     */
    protected CardStatusBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , com.zennetec.sdk.mam.ui.views.TextView descriptionText
        , android.view.View separatorView
        , com.zennetec.sdk.mam.ui.views.TextView footerText
        , android.widget.LinearLayout contentLayout
        , android.widget.ImageView iconView
        , com.zennetec.sdk.mam.ui.views.TextView labelText
        , com.zennetec.sdk.mam.ui.views.TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.descriptionText = descriptionText;
        this.separatorView = separatorView;
        this.footerText = footerText;
        this.contentLayout = contentLayout;
        this.iconView = iconView;
        this.labelText = labelText;
        this.titleText = titleText;
    }
    public abstract void setStatus(androidx.lifecycle.LiveData<app.model.ThemeColors> Status);

  @Nullable
  public androidx.lifecycle.LiveData<app.model.ThemeColors> getStatus() {
    return mStatus;
  }
}
