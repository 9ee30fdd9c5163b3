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
 * Base binding of header_layout_pa_score, the latest-score header of the charts dashboard
 * (title, period subtitle, score, change and its description, target description and group, and
 * the empty header text); its variable is the dashboard's theme LiveData.
 */
public abstract class HeaderLayoutPaScoreBinding extends ViewDataBinding {
  @NonNull
  public final TextView change;

  @NonNull
  public final TextView changeDescription;

  @NonNull
  public final TextView score;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView targetDescription;

  @Nullable
  public final View targetGroup;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvClearHeader;

  @Bindable
  protected LiveData<ThemeColors> mStatus;

  protected HeaderLayoutPaScoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView change, TextView changeDescription, TextView score, TextView subtitle,
      TextView targetDescription, View targetGroup, TextView title, TextView tvClearHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.change = change;
    this.changeDescription = changeDescription;
    this.score = score;
    this.subtitle = subtitle;
    this.targetDescription = targetDescription;
    this.targetGroup = targetGroup;
    this.title = title;
    this.tvClearHeader = tvClearHeader;
  }

  public abstract void setStatus(@Nullable LiveData<ThemeColors> status);

  @Nullable
  public LiveData<ThemeColors> getStatus() {
    return mStatus;
  }
}
