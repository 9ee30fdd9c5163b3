/*
 * Base binding for a score card: a card view with title, score and error texts, stored once from
 * the constructor. It has three variables: theme colours named item, a score report and an
 * expanded flag. Subclasses implement the setters, and the getters only return the stored fields.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.model.ThemeColors;
import com.google.android.material.card.MaterialCardView;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.clp.chart.score.ScoreReportModel;

/**
 * Base of ScoreCardBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class ScoreCardBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView errorLabel;

  @NonNull
  public final TextView scoreText;

  @Bindable
  protected ThemeColors mItem;

  @Bindable
  protected ScoreReportModel mScoreReport;

  /**
   * A boxed Boolean, so it can be null as well as true or false, and code that reads it has to
   * cover the null case.
   */
  @Bindable
  protected Boolean mExpanded;

  protected ScoreCardBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText,
      MaterialCardView cardView,
      TextView errorLabel,
      TextView scoreText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.cardView = cardView;
    this.errorLabel = errorLabel;
    this.scoreText = scoreText;
  }

  public abstract void setItem(@Nullable ThemeColors item);

  @Nullable
  public ThemeColors getItem() {
    return mItem;
  }

  public abstract void setScoreReport(@Nullable ScoreReportModel scoreReport);

  @Nullable
  public ScoreReportModel getScoreReport() {
    return mScoreReport;
  }

  public abstract void setExpanded(@Nullable Boolean Expanded);

  @Nullable
  public Boolean getExpanded() {
    return mExpanded;
  }
}
