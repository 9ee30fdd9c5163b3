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
 * A homepage donut chart card: its title and subtitle, the chart, its legend and the error shown instead of the chart.
 */
public class DonutChartCardBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.card.MaterialCardView donutChartCard;

    @NonNull
    public final android.widget.LinearLayout container;

    @NonNull
    public final android.widget.TextView donutChartTitle;

    @NonNull
    public final android.widget.TextView subTitle;

    @NonNull
    public final android.widget.TextView errorMessageView;

    @NonNull
    public final com.github.mikephil.charting.charts.PieChart donutChart;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView legendRecyclerView;

    /** The total shown over the donut's hole: its value and its metric label. */
    @NonNull
    public final android.widget.LinearLayout centerTextContainer;

    @NonNull
    public final android.widget.TextView totalValueTv;

    @NonNull
    public final android.widget.TextView totalLabelTv;

    @Nullable
    protected app.model.ThemeColors mThemeColors;

    @Nullable
    protected java.lang.Boolean mDark;

    public DonutChartCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.donutChartCard = (com.google.android.material.card.MaterialCardView) root;
        this.container = requireView(root, R.id.container);
        this.donutChartTitle = requireView(root, R.id.donutChartTitle);
        this.subTitle = requireView(root, R.id.subTitle);
        this.errorMessageView = requireView(root, R.id.errorMessageView);
        this.donutChart = requireView(root, R.id.donutChart);
        this.legendRecyclerView = requireView(root, R.id.legendRecyclerView);
        this.centerTextContainer = requireView(root, R.id.centerTextContainer);
        this.totalValueTv = requireView(root, R.id.totalValueTv);
        this.totalLabelTv = requireView(root, R.id.totalLabelTv);
        setRootTag(root);
    }

    @NonNull
    public static DonutChartCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DonutChartCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching so the parent still supplies the layout params; the view is
        // added afterwards when asked.
        final View view = inflater.inflate(R.layout.donut_chart, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DonutChartCardBinding bind(@NonNull View view) {
        return new DonutChartCardBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    public void setThemeColors(@Nullable app.model.ThemeColors themeColors) {
        this.mThemeColors = themeColors;
    }

    @Nullable
    public app.model.ThemeColors getThemeColors() {
        return mThemeColors;
    }

    public void setDark(@Nullable java.lang.Boolean dark) {
        this.mDark = dark;
    }

    @Nullable
    public java.lang.Boolean getDark() {
        return mDark;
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
