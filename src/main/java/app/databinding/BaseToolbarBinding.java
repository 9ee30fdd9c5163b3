package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import app.model.ThemeColors;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Base of ScreenHeaderBinding5: the views it binds, set once by the constructor, and its variables.
 */
public abstract class BaseToolbarBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton actionButton;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final com.zennetec.nowviews.ThemedToolbar toolbar;

  @NonNull
  public final ConstraintLayout headerLayout;

  @Bindable
  protected LiveData<ThemeColors> headerState;

  @Bindable
  protected Boolean active;

  protected BaseToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton actionButton,
      TextView actionText,
      TextView titleText,
      com.zennetec.nowviews.ThemedToolbar toolbar,
      ConstraintLayout headerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.actionText = actionText;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.headerLayout = headerLayout;
  }

  public abstract void setHeaderState(@Nullable LiveData<ThemeColors> HeaderState);

  @Nullable
  public LiveData<ThemeColors> getHeaderState() {
    return headerState;
  }

  public abstract void setActive(@Nullable Boolean Active);

  @Nullable
  public Boolean getActive() {
    return active;
  }
}
