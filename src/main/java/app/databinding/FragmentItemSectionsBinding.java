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
 * The sections of one item: the list of sections and the footer with the item actions.
 */
public class FragmentItemSectionsBinding extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final android.widget.LinearLayout footerContainer;

    /** Shown when the screen has no sections; its text is the server's no-data label. */
    @NonNull
    public final android.widget.TextView noDataLabel;

    @Nullable
    protected app.injection.root.ItemSectionsViewModel mViewModel;

    public FragmentItemSectionsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.recyclerView = requireView(root, R.id.recyclerView);
        this.footerContainer = requireView(root, R.id.footerContainer);
        this.noDataLabel = requireView(root, R.id.noDataLabel);
        setRootTag(root);
    }

    @NonNull
    public static FragmentItemSectionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentItemSectionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching so the parent still supplies the layout params; the view is
        // added afterwards when asked.
        final View view = inflater.inflate(R.layout.fragment_item_sections, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentItemSectionsBinding bind(@NonNull View view) {
        return new FragmentItemSectionsBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    public void setViewModel(@Nullable app.injection.root.ItemSectionsViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Nullable
    public app.injection.root.ItemSectionsViewModel getViewModel() {
        return mViewModel;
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
