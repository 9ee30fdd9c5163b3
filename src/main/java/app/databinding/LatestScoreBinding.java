package app.databinding;

import androidx.annotation.Nullable;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.ThemeColors;

import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.clp.chart.score.LatestScoreModel;

/**
 * Data binding for the latest score view, exposing its text views
 * and the bound score and theme models.
 */
public abstract class LatestScoreBinding extends ViewDataBinding {
    /**
     * The TextView for the title.
     */
    public final TextView titleTextView;

    /**
     * The TextView for the subtitle.
     */
    public final TextView dateTextView;

    /**
     * The TextView for the caption.
     */
    public final TextView fromDateTextView;

    /**
     * The TextView for the left text.
     */
    public final TextView arrowTextView;

    /**
     * The TextView for the center text.
     */
    public final TextView scoreTextView;

    /**
     * The TextView for the right text.
     */
    public final TextView percentTextView;

    /**
     * The TextView for the footer text.
     */
    public final TextView errorTextView;

    /**
     * The theme colors.
     */
    @Bindable
    protected ThemeColors score;

    /**
     * The data containing the latest score information.
     */
    @Bindable
    protected LatestScoreModel latestScore;

    /**
     * Constructor for the latest score binding.
     *
     * @param component The data binding component.
     * @param root The root view of the layout.
     * @param localFieldCount The number of observed local fields.
     * @param titleTextView The TextView for the title.
     * @param dateTextView The TextView for the subtitle.
     * @param fromDateTextView The TextView for the caption.
     * @param arrowTextView The TextView for the left text.
     * @param scoreTextView The TextView for the center text.
     * @param percentTextView The TextView for the right text.
     * @param errorTextView The TextView for the footer text.
     */
    protected LatestScoreBinding(Object component,
                                 View root,
                                 int localFieldCount,
                                 TextView titleTextView,
                                 TextView dateTextView,
                                 TextView fromDateTextView,
                                 TextView arrowTextView,
                                 TextView scoreTextView,
                                 TextView percentTextView,
                                 TextView errorTextView)
    {
        // The base class receives the field count, which decides how many observed fields it
        // tracks.
        super(component, root, localFieldCount);
        // All seven text views are final and are set exactly once here.
        this.titleTextView = titleTextView;
        this.dateTextView = dateTextView;
        this.fromDateTextView = fromDateTextView;
        this.arrowTextView = arrowTextView;
        this.scoreTextView = scoreTextView;
        this.percentTextView = percentTextView;
        this.errorTextView = errorTextView;
    }

    /**
     * Updates the theme colors.
     *
     * @param score The new theme colors.
     */
    public abstract void setScore(ThemeColors score);

    /**
     * Updates the model for the latest score information.
     *
     * @param latestScore The new data containing the latest score information.
     */
    public abstract void setLatestScore(LatestScoreModel latestScore);

  @Nullable
  public ThemeColors getScore() {
    return score;
  }

  @Nullable
  public LatestScoreModel getLatestScore() {
    return latestScore;
  }
}
