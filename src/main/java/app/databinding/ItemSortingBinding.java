/*
 * Binds the sorting row layout, looking up its one label view at construction and failing at once
 * if the layout lacks it. The three variables are plain holders: their setters only store the
 * value and never schedule a rebind, and executeBindings does nothing. Whoever fills the row reads
 * the values back through the getters and sets the label text and colours itself. Instances come
 * either from inflate, which always ends in bind, or from bind on a view that already exists.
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
 * The sorting row of the filter list: its label, shown when the report can be sorted.
 */
public class ItemSortingBinding extends ViewDataBinding {
    @NonNull
    public final com.zennetec.sdk.mam.ui.views.TextView sortingLabel;

    /**
     * Text for the label; it stays null until setLabel is called and is never copied into
     * sortingLabel by this class.
     */
    @Nullable
    protected java.lang.String mLabel;

    @Nullable
    protected com.zennetec.sdk.rest.models.application.report.documents.filters.ItemSorting mFilter;

    /**
     * Theme colours, held under the name item; stored only, never applied to any view here.
     */
    @Nullable
    protected app.model.ThemeColors mItem;

    public ItemSortingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.sortingLabel = requireView(root, R.id.sorting_label);
        setRootTag(root);
    }

    @NonNull
    public static ItemSortingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With a null parent, attachToParent is ignored and the row is returned detached.
     */
    @NonNull
    public static ItemSortingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent with false lets the inflater build the root's layout params from the
        // parent without adding the view to it.
        final View view = inflater.inflate(R.layout.item_sorting, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemSortingBinding bind(@NonNull View view) {
        return new ItemSortingBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    /**
     * Stores only; the view stays unchanged until the caller applies the value.
     */
    public void setLabel(@Nullable java.lang.String label) {
        this.mLabel = label;
    }

    @Nullable
    public java.lang.String getLabel() {
        return mLabel;
    }

    public void setFilter(@Nullable com.zennetec.sdk.rest.models.application.report.documents.filters.ItemSorting filter) {
        this.mFilter = filter;
    }

    @Nullable
    public com.zennetec.sdk.rest.models.application.report.documents.filters.ItemSorting getFilter() {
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
        // Requests a rebind, but since executeBindings does no work this changes nothing on
        // screen.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, as no setter marks anything as pending.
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

    /**
     * Throws a NullPointerException carrying the resource name of the missing id, so the failure
     * shows up in the constructor rather than as a later null field.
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
