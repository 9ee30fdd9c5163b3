/*
 * Abstract binding for a layout with a title text view and an included screen header binding,
 * taking a LiveData of ThemeColors as its one input. The subclass implements the setter; the
 * getter returns the stored field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.zennetec.sdk.mam.ui.views.TextView;

import app.model.ThemeColors;

public abstract class TitledContentBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;

    /**
     * Holds the binding of an included layout, not a view; its views are reached through its own
     * fields.
     */
    @NonNull
    public final ScreenHeaderBinding contentHeader;

    @Bindable
    protected LiveData<ThemeColors> mTitleData;

    protected TitledContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView titleText, ScreenHeaderBinding contentHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.contentHeader = contentHeader;
    }

    public abstract void setTitleData(@Nullable LiveData<ThemeColors> TitleData);

  @Nullable
  public LiveData<ThemeColors> getTitleData() {
    return mTitleData;
  }
}
