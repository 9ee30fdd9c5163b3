/*
 * Abstract binding for a toggle row: a switch, a title, a divider and a ConstraintLayout Group
 * inside a root layout, with two observable inputs for header colors and the toggle state. The
 * subclass implements both setters; the getters only return the stored fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.zennetec.sdk.mam.ui.views.TextView;

import app.model.ThemeColors;

public abstract class ToggleRowBinding2 extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * A Group applies visibility and elevation to all views it references, so changing it changes
     * every member at once.
     */
    @NonNull
    public final Group toggleGroup;

    @NonNull
    public final View divider;

    @NonNull
    public final SwitchCompat toggleSwitch;

    @NonNull
    public final TextView titleText;

    /**
     * Both inputs are LiveData so the subclass can observe them and rebind on each emission.
     */
    @Bindable
    protected LiveData<ThemeColors> mHeaderData;

    @Bindable
    protected LiveData<Boolean> mToggleState;

    /**
     * Views are stored as final in the order the subclass passes them.
     */
    protected ToggleRowBinding2(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout rootLayout, Group toggleGroup, View divider, SwitchCompat toggleSwitch,
        TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.toggleGroup = toggleGroup;
        this.divider = divider;
        this.toggleSwitch = toggleSwitch;
        this.titleText = titleText;
    }

    public abstract void setHeaderData(@Nullable LiveData<ThemeColors> HeaderData);

    public abstract void setToggleState(@Nullable LiveData<Boolean> ToggleState);

  @Nullable
  public LiveData<ThemeColors> getHeaderData() {
    return mHeaderData;
  }

  @Nullable
  public LiveData<Boolean> getToggleState() {
    return mToggleState;
  }
}
