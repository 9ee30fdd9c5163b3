/*
 * Holds direct references to the views of an alert row (icon, title, subtitle, spacer and action
 * text) and two bindable values, an alert model and a LiveData of theme colors. A concrete
 * subclass supplies both setters and applies the values to the views; this class only stores the
 * references and gives read access to the values.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.view.View;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.model.ThemeColors;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.actions.AlertModel;

public abstract class AlertBinding extends ViewDataBinding {

    public final ConstraintLayout root;
    public final View iconView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final Space spacer;
    public final TextView actionText;
    @Bindable
    protected AlertModel alert;
    @Bindable
    protected LiveData<ThemeColors> state;

    protected AlertBinding(Object _bindingComponent,
                           View _root,
                           int _localFieldCount,
                           ConstraintLayout root,
                           View iconView,
                           TextView titleView,
                           TextView subtitleView,
                           Space spacer,
                           TextView actionText) {
        // The super call registers the root view and reserves the observable slots before the view
        // references are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.spacer = spacer;
        this.actionText = actionText;
    }

    public abstract void setAlert(AlertModel alert);

    public abstract void setState(LiveData<ThemeColors> state);

  /**
   * Returns null until a subclass setter has stored an alert; the same holds for getState below.
   */
  @Nullable
  public AlertModel getAlert() {
    return alert;
  }

  @Nullable
  public LiveData<ThemeColors> getState() {
    return state;
  }
}
