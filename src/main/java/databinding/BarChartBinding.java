package databinding;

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
 * A bar chart card of a visualization section: its title, the chart with its legend, and the error shown instead.
 */
public class BarChartBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.card.MaterialCardView barChartCard;

    @NonNull
    public final android.widget.TextView barChartTitle;

    @NonNull
    public final android.widget.LinearLayout barChartContainer;

    @NonNull
    public final com.github.mikephil.charting.charts.BarChart barChart;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView legendsBarChartRecyclerView;

    @NonNull
    public final android.widget.TextView errorMessageView;

    @Nullable
    protected app.model.ThemeColors mThemeColors;

    @Nullable
    protected java.lang.Boolean mIsDarkTheme;

    public BarChartBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.barChartCard = (com.google.android.material.card.MaterialCardView) root;
        this.barChartTitle = requireView(root, R.id.barChartTitle);
        this.barChartContainer = requireView(root, R.id.barChartContainer);
        this.barChart = requireView(root, R.id.barChart);
        this.legendsBarChartRecyclerView = requireView(root, R.id.legendsBarChartRecyclerView);
        this.errorMessageView = requireView(root, R.id.errorMessageView);
        setRootTag(root);
    }

    @NonNull
    public static BarChartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BarChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching so the parent still supplies the layout params; the view is
        // added afterwards when asked.
        final View view = inflater.inflate(R.layout.visualization_bar_chart, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static BarChartBinding bind(@NonNull View view) {
        return new BarChartBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    public void setThemeColors(@Nullable app.model.ThemeColors themeColors) {
        this.mThemeColors = themeColors;
    }

    @Nullable
    public app.model.ThemeColors getThemeColors() {
        return mThemeColors;
    }

    public void setIsDarkTheme(@Nullable java.lang.Boolean isDarkTheme) {
        this.mIsDarkTheme = isDarkTheme;
    }

    @Nullable
    public java.lang.Boolean getIsDarkTheme() {
        return mIsDarkTheme;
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
