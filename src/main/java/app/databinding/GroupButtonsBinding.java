/*
 * Holds the view handles for a layout with a group of two image buttons and their two labels, plus
 * one bindable LiveData of theme colors. A concrete subclass implements setStatus and the binding
 * logic, while this class only keeps the references passed to its constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.model.ThemeColors;
import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class GroupButtonsBinding extends ViewDataBinding {
    @NonNull
    public final Group buttonGroup;
    @NonNull
    public final AppCompatImageButton firstButton;
    @NonNull
    public final AppCompatImageButton secondButton;
    @NonNull
    public final TextView firstLabel;
    @NonNull
    public final TextView secondLabel;
    @Bindable
    protected LiveData<ThemeColors> status;

    protected GroupButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Group buttonGroup
        , AppCompatImageButton firstButton
        , AppCompatImageButton secondButton
        , TextView firstLabel
        , TextView secondLabel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonGroup = buttonGroup;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }
    /**
     * Null is accepted. getStatus returns the protected status field as it is, so it reflects a
     * subclass setter only if that setter writes the field.
     */
    public abstract void setStatus(@Nullable LiveData<ThemeColors> status);

  @Nullable
  public LiveData<ThemeColors> getStatus() {
    return status;
  }
}
