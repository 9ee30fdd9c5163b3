/*
 * Wraps an inflated box filter row, looking up each of its eight views by id once in the
 * constructor and failing at once if any is absent. The filter and theme variables are only stored
 * and read back through their typed accessors. No binding step reads them, so callers fill and
 * style the views themselves. Instances come from inflate, which goes through bind, or from bind
 * called directly on a view that is already inflated.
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
 * A box filter row: the title, the minimum and maximum boxes with their labels and currency
 * symbols, and the separator between the boxes that shows the range's validity.
 */
public class BoxFilterBinding extends ViewDataBinding {
    @NonNull
    public final com.zennetec.sdk.mam.ui.views.TextView title;

    @NonNull
    public final com.zennetec.sdk.mam.ui.views.TextView fromDateTextView;

    @NonNull
    public final com.zennetec.sdk.mam.ui.views.TextView toDateTextView;

    @NonNull
    public final com.zennetec.sdk.mam.ui.views.TextView currencyLeft;

    @NonNull
    public final com.zennetec.sdk.mam.ui.views.EditText searchBoxMin;

    @NonNull
    public final android.view.View horizontalSeparator;

    @NonNull
    public final com.zennetec.sdk.mam.ui.views.EditText searchBoxMax;

    @NonNull
    public final com.zennetec.sdk.mam.ui.views.TextView currencyRight;

    @Nullable
    protected com.zennetec.sdk.rest.models.application.report.documents.filters.BoxFilter mFilter;

    @Nullable
    protected app.model.ThemeColors mItem;

    public BoxFilterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes 0 local fields: nothing is observed, so onFieldChange never has a field to
        // report.
        super(bindingComponent, root, 0);
        this.title = requireView(root, R.id.title);
        this.fromDateTextView = requireView(root, R.id.from_date_text_view);
        this.toDateTextView = requireView(root, R.id.to_date_text_view);
        this.currencyLeft = requireView(root, R.id.currency_left);
        this.searchBoxMin = requireView(root, R.id.search_box_min);
        this.horizontalSeparator = requireView(root, R.id.horizontal_separator);
        this.searchBoxMax = requireView(root, R.id.search_box_max);
        this.currencyRight = requireView(root, R.id.currency_right);
        // Tags the root with this binding so the data binding library can find the binding again
        // from the view.
        setRootTag(root);
    }

    @NonNull
    public static BoxFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent layout params and is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BoxFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToRoot false so a given parent still supplies the layout params; the
        // view is added afterwards only when asked and a parent exists.
        final View view = inflater.inflate(R.layout.box_filter, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static BoxFilterBinding bind(@NonNull View view) {
        return new BoxFilterBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    public void setFilter(@Nullable com.zennetec.sdk.rest.models.application.report.documents.filters.BoxFilter filter) {
        // Only stores the filter; no rebind is requested, since no binding step reads it.
        this.mFilter = filter;
    }

    @Nullable
    public com.zennetec.sdk.rest.models.application.report.documents.filters.BoxFilter getFilter() {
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
        // Returns false for every id, so a generic setVariable call leaves both variables unset.
        return false;
    }

    @Override
    public void invalidateAll() {
        // Schedules a rebind, but executeBindings does nothing, so this never changes the views.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, since a binding pass here never has work to do.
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
        // Searches the root's children for the id; a null result means the layout lacks that view,
        // and the resource name in the message tells which one.
        final T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            final String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return view;
    }
}
