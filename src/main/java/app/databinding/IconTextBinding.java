/*
 * Declares the views of an icon-and-text row: an image view, a divider, a container, an icon view
 * and two text views. It also declares four bindable inputs: colours, a label, a subtitle and an
 * enabled flag. A concrete subclass passes in the views and implements the setters, and each
 * getter returns its field as last stored, or null before any set.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.ui.views.IconView;

import app.model.ThemeColors;

public abstract class IconTextBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final View divider;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final IconView icon;
    @NonNull
    public final TextView primaryText;
    @NonNull
    public final TextView secondaryText;
    @Bindable
    protected ThemeColors mItem;
    @Bindable
    protected String mLabel;
    @Bindable
    protected String mSubtitle;
    /**
     * A boxed Boolean, so it can hold null as well as true or false; the getter returns it
     * unchanged.
     */
    @Bindable
    protected Boolean mEnabled;

    protected IconTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView iconView, View divider, LinearLayout container, IconView icon,
            TextView primaryText, TextView secondaryText) {
        // localFieldCount comes from the subclass and sizes the base class's table of observed
        // values.
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.divider = divider;
        this.container = container;
        this.icon = icon;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    public abstract void setItem(@Nullable ThemeColors item);

    public abstract void setLabel(@Nullable String label);

    public abstract void setSubtitle(@Nullable String subtitle);

    public abstract void setEnabled(@Nullable Boolean enabled);

  @Nullable
  public ThemeColors getItem() {
    return mItem;
  }

  @Nullable
  public String getLabel() {
    return mLabel;
  }

  @Nullable
  public String getSubtitle() {
    return mSubtitle;
  }

  @Nullable
  public Boolean getEnabled() {
    return mEnabled;
  }
}
