/*
 * Holds direct references to the six views of a duration filter row and carries a DurationFilter
 * and a ThemeColors for the code that fills the row. Construction runs inflate, then bind, then
 * the constructor, using the default DataBindingComponent. Views are found through requireView, so
 * a layout that lacks any of them fails at bind time and the message names the resource. The
 * filter and theme setters only store their values: they neither mark anything dirty nor request a
 * rebind. executeBindings does nothing, so any drawing of the row comes from code holding these
 * views.
 */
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
 * A duration filter row: the title, the start and end values with their labels, and the separator
 * between them that shows the range's validity.
 */
public class DurationFilterBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @NonNull
    public final com.zennetec.sdk.mam.ui.views.TextView title;

    @NonNull
    public final com.zennetec.sdk.mam.ui.views.TextView fromDurationLabel;

    @NonNull
    public final com.zennetec.sdk.mam.ui.views.TextView toDurationLabel;

    @NonNull
    public final com.zennetec.sdk.mam.ui.views.TextView startValue;

    @NonNull
    public final android.view.View horizontalSeparator;

    @NonNull
    public final com.zennetec.sdk.mam.ui.views.TextView endValue;

    @Nullable
    protected com.zennetec.sdk.rest.models.application.report.documents.filters.DurationFilter mFilter;

    @Nullable
    protected app.model.ThemeColors mItem;

    /**
     * No observables are registered (0 local fields). The root is cast to ConstraintLayout, so a
     * layout with another root type throws ClassCastException here.
     */
    public DurationFilterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) root;
        this.title = requireView(root, R.id.title);
        this.fromDurationLabel = requireView(root, R.id.from_duration_label);
        this.toDurationLabel = requireView(root, R.id.to_duration_label);
        this.startValue = requireView(root, R.id.start_value);
        this.horizontalSeparator = requireView(root, R.id.horizontal_separator);
        this.endValue = requireView(root, R.id.end_value);
        setRootTag(root);
    }

    @NonNull
    public static DurationFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DurationFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToRoot false so the parent still supplies layout params. The view is
        // added only when attachToParent is true and a parent exists; with a null parent the row
        // comes back unattached.
        final View view = inflater.inflate(R.layout.duration_filter, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DurationFilterBinding bind(@NonNull View view) {
        // getDefaultComponent returns null when no default component was set; the constructor
        // takes a nullable component.
        return new DurationFilterBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    public void setFilter(@Nullable com.zennetec.sdk.rest.models.application.report.documents.filters.DurationFilter filter) {
        this.mFilter = filter;
    }

    @Nullable
    public com.zennetec.sdk.rest.models.application.report.documents.filters.DurationFilter getFilter() {
        return mFilter;
    }

    public void setItem(@Nullable app.model.ThemeColors item) {
        this.mItem = item;
    }

    @Nullable
    public app.model.ThemeColors getItem() {
        return mItem;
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
        // Requests a rebind even though executeBindings has no work; hasPendingBindings always
        // reports false, so the library never sees anything to flush for this row.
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
     * The layout holds no binding expressions; the adapter sets the texts and colours itself.
     */
    @Override
    protected void executeBindings() {
    }

    @NonNull
    private static <T extends View> T requireView(@NonNull View rootView, int id) {
        final T view = ViewBindings.findChildViewById(rootView, id);
        // On a missing id the resource name is looked up for the message, e.g. an absent end_value
        // yields "Missing required view with ID: <package>:id/end_value".
        if (view == null) {
            final String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return view;
    }
}
