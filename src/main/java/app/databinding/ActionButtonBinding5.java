/*
 * Declares the view binding for a single action button. It holds one title view, fixed in the
 * constructor, and three bindable inputs: an enabled flag as LiveData, the button model and the
 * theme colors. A concrete subclass supplies the setters, and the getters only return the last
 * stored value, which is null until then.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;

import app.model.ThemeColors;

public abstract class ActionButtonBinding5 extends ViewDataBinding {


    @Bindable
    protected LiveData<Boolean> mEnabledData;
    @Bindable
    protected ActionButtonModel mActionButton;
    @Bindable
    protected ThemeColors mState;
    @NonNull
    public final TextView titleView;

    /**
     * Passes the binding component, the root view and the count of observed local fields to
     * ViewDataBinding. The title view is fixed here and cannot be replaced later.
     */
    protected ActionButtonBinding5(Object _bindingComponent, View _root, int _localFieldCount
            , TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
    }

    public abstract void setEnabledData(@Nullable LiveData<Boolean> enabledData);

    public abstract void setActionButton(@Nullable ActionButtonModel actionButton);

    public abstract void setState(@Nullable ThemeColors ThemeColors);

  @Nullable
  public LiveData<Boolean> getEnabledData() {
    return mEnabledData;
  }

  @Nullable
  public ActionButtonModel getActionButton() {
    return mActionButton;
  }

  @Nullable
  public ThemeColors getState() {
    return mState;
  }
}
