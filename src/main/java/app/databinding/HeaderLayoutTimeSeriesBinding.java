package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.model.ThemeColors;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Base binding of header_layout_time_series, the selected-point header of the charts dashboard
 * (title, value, description and label texts, the detail arrow and the separator); its variable
 * is the dashboard's theme LiveData.
 */
public abstract class HeaderLayoutTimeSeriesBinding extends ViewDataBinding {
  @NonNull
  public final TextView description1;

  @Nullable
  public final TextView labelText;

  @NonNull
  public final View navigationArrow;

  @NonNull
  public final View separatorView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView value;

  @Bindable
  protected LiveData<ThemeColors> mStatus;

  protected HeaderLayoutTimeSeriesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView description1, TextView labelText, View navigationArrow, View separatorView,
      TextView title, TextView value) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description1 = description1;
    this.labelText = labelText;
    this.navigationArrow = navigationArrow;
    this.separatorView = separatorView;
    this.title = title;
    this.value = value;
  }

  public abstract void setStatus(@Nullable LiveData<ThemeColors> status);

  @Nullable
  public LiveData<ThemeColors> getStatus() {
    return mStatus;
  }
}
