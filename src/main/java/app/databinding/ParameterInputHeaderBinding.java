/*
 * Abstract binding for the parameter_input_header layout. It holds the layout's divider, two icons
 * and title view, plus a bindable theme-colors LiveData that a subclass sets through setState.
 * Both inflate methods inflate that layout with ViewDataBinding.inflateInternal and cast the
 * result to this type; inflate passes the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.zennetec.sdk.mam.ui.views.TextView;

import app.model.ThemeColors;
import app.res.ResourceIdsMain;

public abstract class ParameterInputHeaderBinding extends ViewDataBinding {
	@NonNull
	public final View divider;
	@NonNull
	public final ImageView iconStart;
	@NonNull
	public final ImageView iconEnd;
	@NonNull
	public final TextView titleView;
	/**
	 * Null until a subclass's setState stores a value; getState returns it as is.
	 */
	@Bindable
	protected LiveData<ThemeColors> state;

	protected ParameterInputHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider, ImageView iconStart, ImageView iconEnd, TextView titleView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.divider = divider;
		this.iconStart = iconStart;
		this.iconEnd = iconEnd;
		this.titleView = titleView;
	}

	public abstract void setState(@Nullable LiveData<ThemeColors> state);

	@NonNull
	public static ParameterInputHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
	}

	@Nullable
	@Deprecated
	public static ParameterInputHeaderBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object _bindingComponent) {
		// The cast relies on the layout's registered binding class being a subclass of this type.
		return (ParameterInputHeaderBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.parameter_input_header, parent, attachToParent, _bindingComponent);
	}

  @Nullable
  public LiveData<ThemeColors> getState() {
    return state;
  }
}
