/*
 * Holds the icon and title views of a user header layout plus two bindable fields: a view model
 * state and a user model. Concrete subclasses implement both setters. The getters return the
 * stored values, which may be null.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.general.UserModel;
import com.zennetec.sdk.ui.views.IconView;

import app.homepage.AlpViewModel;

abstract public class UserHeaderBinding extends ViewDataBinding {
    public final IconView iconView;
    public final TextView titleView;
    @Bindable
    protected AlpViewModel userState;
    @Bindable
    protected UserModel user;

    protected UserHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
        , IconView iconView
    ) {
        // The views are fixed at construction; the local field count goes to ViewDataBinding
        // unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.iconView = iconView;
    }
    abstract public void setUserState(AlpViewModel userState);

    abstract public void setUser(UserModel user);

  @Nullable
  public AlpViewModel getUserState() {
    return userState;
  }

  @Nullable
  public UserModel getUser() {
    return user;
  }
}
