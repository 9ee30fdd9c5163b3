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
    public final TextView titleText;

    /**
     * The TextView for the subtitle.
     */
    public final TextView subtitleText;

    /**
     * The TextView for the caption.
     */
    public final TextView captionText;

    /**
     * The TextView for the left text.
     */
    public final TextView leftText;

    /**
     * The TextView for the center text.
     */
    public final TextView centerText;

    /**
     * The TextView for the right text.
     */
    public final TextView rightText;

    /**
     * The TextView for the footer text.
     */
    public final TextView footerText;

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
     * @param titleText The TextView for the title.
     * @param subtitleText The TextView for the subtitle.
     * @param captionText The TextView for the caption.
     * @param leftText The TextView for the left text.
     * @param centerText The TextView for the center text.
     * @param rightText The TextView for the right text.
     * @param footerText The TextView for the footer text.
     */
    protected LatestScoreBinding(Object component,
                                 View root,
                                 int localFieldCount,
                                 TextView titleText,
                                 TextView subtitleText,
                                 TextView captionText,
                                 TextView leftText,
                                 TextView centerText,
                                 TextView rightText,
                                 TextView footerText)
    {
        // The base class receives the field count, which decides how many observed fields it
        // tracks.
        super(component, root, localFieldCount);
        // All seven text views are final and are set exactly once here.
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.leftText = leftText;
        this.centerText = centerText;
        this.rightText = rightText;
        this.footerText = footerText;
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
