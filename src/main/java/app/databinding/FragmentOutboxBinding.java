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
 * The outbox: the records changed offline that wait to be sent, under the outbox toolbar.
 */
public class FragmentOutboxBinding extends ViewDataBinding {

    @NonNull
    public final TitledToolbarBinding footer;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView list;

    @Nullable
    protected com.zennetec.mobilesky.ui.offline.OutboxViewModel mOfflineState;

    @Nullable
    protected androidx.lifecycle.LiveData<app.model.ThemeColors> mState;

    public FragmentOutboxBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.footer = TitledToolbarBinding.bind(requireView(root, R.id.footer));
        this.list = requireView(root, R.id.list);
        setRootTag(root);
    }

    @NonNull
    public static FragmentOutboxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOutboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching so the parent still supplies the layout params; the view is
        // added afterwards when asked.
        final View view = inflater.inflate(R.layout.fragment_outbox, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentOutboxBinding bind(@NonNull View view) {
        return new FragmentOutboxBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    public void setOfflineState(@Nullable com.zennetec.mobilesky.ui.offline.OutboxViewModel offlineState) {
        this.mOfflineState = offlineState;
    }

    @Nullable
    public com.zennetec.mobilesky.ui.offline.OutboxViewModel getOfflineState() {
        return mOfflineState;
    }

    public void setState(@Nullable androidx.lifecycle.LiveData<app.model.ThemeColors> state) {
        this.mState = state;
    }

    @Nullable
    public androidx.lifecycle.LiveData<app.model.ThemeColors> getState() {
        return mState;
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
