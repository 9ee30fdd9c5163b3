/*
 * Holds the views of a parameter title row (a container, an icon and a text view) and a bindable
 * title string. A subclass implements setTitle and decides how the title reaches the text view,
 * while getTitle returns the last stored value.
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

public abstract class ParamTitleBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final TextView titleView;
    @Bindable
    protected String mTitle;
    /**
     * The parameter order differs from the field order: the text view comes first, then the
     * container, then the icon.
     */
    protected ParamTitleBinding(Object bindingComponent, View localView, int localId, TextView titleView,
                                LinearLayout container, AppCompatImageView iconView) {
        super(bindingComponent, localView, localId);
        this.container = container;
        this.iconView = iconView;
        this.titleView = titleView;
    }
    public abstract void setTitle(@Nullable String Title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }
}
