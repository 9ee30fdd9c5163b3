/*
 * Base binding for a compact score layout with label, score and status text views, fixed through
 * the constructor. It declares two variables, a theme and a score report model, whose setters the
 * subclasses implement, while the getters return the stored fields. inflate builds whatever
 * binding the library maps to score_compact.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of ScoreReportBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class ScoreBinding extends ViewDataBinding {
  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView labelView;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView scoreView;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView statusView;

  @Bindable
  protected app.model.ThemeColors theme;

  @Bindable
  protected com.zennetec.sdk.rest.models.clp.chart.score.ScoreReportModel scoreReport;

  protected ScoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.zennetec.sdk.mam.ui.views.TextView labelView,
      com.zennetec.sdk.mam.ui.views.TextView scoreView,
      com.zennetec.sdk.mam.ui.views.TextView statusView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelView = labelView;
    this.scoreView = scoreView;
    this.statusView = statusView;
  }

  @NonNull
  public static ScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The class of the returned binding comes from the library's layout mapping, so this works
    // only if score_compact maps to a subclass of this type.
    return DataBindingUtil.inflate(inflater, com.zennetec.mobilesky.R.layout.score_compact, parent, attachToParent);
  }

  public abstract void setTheme(@Nullable app.model.ThemeColors Theme);

  @Nullable
  public app.model.ThemeColors getTheme() {
    return theme;
  }

  public abstract void setScoreReport(@Nullable com.zennetec.sdk.rest.models.clp.chart.score.ScoreReportModel ScoreReport);

  @Nullable
  public com.zennetec.sdk.rest.models.clp.chart.score.ScoreReportModel getScoreReport() {
    return scoreReport;
  }
}
