package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetec.mobilesky.R;

/**
 * A homepage latest score card: the score, its change (arrow and percent), the dates it covers and the error shown instead.
 */
public class LatestScoreCardBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.card.MaterialCardView latestScoreCard;

    @NonNull
    public final android.widget.TextView titleTextView;

    @NonNull
    public final android.widget.TextView scoreTextView;

    @NonNull
    public final android.widget.LinearLayout changeContainer;

    @NonNull
    public final android.widget.TextView arrowTextView;

    @NonNull
    public final android.widget.TextView percentTextView;

    /** The trend icon the visualization cards draw in place of the arrow text. */
    @NonNull
    public final android.widget.ImageView arrowImageView;

    @NonNull
    public final android.widget.TextView dateTextView;

    @NonNull
    public final android.widget.TextView fromDateTextView;

    @NonNull
    public final android.widget.TextView errorTextView;

    @Nullable
    protected com.zennetec.sdk.rest.models.clp.chart.score.LatestScoreModel mLatestScore;

    @Nullable
    protected app.model.ThemeColors mScore;

    public LatestScoreCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.latestScoreCard = (com.google.android.material.card.MaterialCardView) root;
        this.titleTextView = requireView(root, R.id.titleTextView);
        this.scoreTextView = requireView(root, R.id.scoreTextView);
        this.changeContainer = requireView(root, R.id.changeContainer);
        this.arrowTextView = requireView(root, R.id.arrowTextView);
        this.percentTextView = requireView(root, R.id.percentTextView);
        this.arrowImageView = requireView(root, R.id.arrowImageView);
        this.dateTextView = requireView(root, R.id.dateTextView);
        this.fromDateTextView = requireView(root, R.id.fromDateTextView);
        this.errorTextView = requireView(root, R.id.errorTextView);
        setRootTag(root);
    }

    @NonNull
    public static LatestScoreCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LatestScoreCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching so the parent still supplies the layout params; the view is
        // added afterwards when asked.
        final View view = inflater.inflate(R.layout.latest_score_card, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LatestScoreCardBinding bind(@NonNull View view) {
        return new LatestScoreCardBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    public void setLatestScore(@Nullable com.zennetec.sdk.rest.models.clp.chart.score.LatestScoreModel latestScore) {
        this.mLatestScore = latestScore;
    }

    @Nullable
    public com.zennetec.sdk.rest.models.clp.chart.score.LatestScoreModel getLatestScore() {
        return mLatestScore;
    }

    public void setScore(@Nullable app.model.ThemeColors score) {
        this.mScore = score;
    }

    @Nullable
    public app.model.ThemeColors getScore() {
        return mScore;
    }

    /**
     * The variables have no fixed binding ids here: they are set through their typed setters.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The layout holds no binding expressions; the screen code reads the variables back and styles
     * the views itself.
     */
    @Override
    protected void executeBindings() {
    }

    /**
     * Fails fast with the resource name when the layout lacks a bound view, instead of leaving a
     * null field.
     */
    @NonNull
    private static <T extends View> T requireView(@NonNull View rootView, int id) {
        final T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            final String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return view;
    }
}
