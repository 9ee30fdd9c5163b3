/*
 * Wraps the inflated global search auto-complete layout and gives the screen code typed access to
 * its single list view. inflate builds the view tree, attaches it only when asked, and hands it to
 * bind, which constructs the binding around it. The constructor looks the list up and fails at
 * once if the layout lacks it. No variables or expressions are bound, so a rebind changes nothing
 * on the views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.zennetec.mobilesky.R;

/**
 * The global search auto complete screen: the list of suggested terms. The layout binds no
 * variables.
 */
public class GlobalSearchAutoCompleteFragmentBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    public GlobalSearchAutoCompleteFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The zero tells the base class there are no observable fields to watch for changes.
        super(bindingComponent, root, 0);
        this.recyclerView = requireView(root, R.id.recyclerView);
        // Tags the root with this binding so DataBindingUtil.getBinding on the same view can find
        // it later.
        setRootTag(root);
    }

    @NonNull
    public static GlobalSearchAutoCompleteFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with the parent but not attached, so the parent's layout params apply; the view
        // is added just below only when attachToParent is true and a parent exists.
        final View view = inflater.inflate(R.layout.global_search_auto_complete_fragment, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static GlobalSearchAutoCompleteFragmentBinding bind(@NonNull View view) {
        return new GlobalSearchAutoCompleteFragmentBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returning false reports every variable id as unknown, since the layout declares none.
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

    @Override
    protected void executeBindings() {
    }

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
