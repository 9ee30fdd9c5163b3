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
 * The shimmering placeholder cards shown while a page of sections loads.
 */
public class LoadingItemBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout shimmerLayout;

    @NonNull
    public final com.google.android.material.card.MaterialCardView card1;

    @NonNull
    public final com.google.android.material.card.MaterialCardView card2;

    @NonNull
    public final com.google.android.material.card.MaterialCardView card3;

    @NonNull
    public final com.google.android.material.card.MaterialCardView card4;

    public LoadingItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.shimmerLayout = (android.widget.LinearLayout) root;
        this.card1 = requireView(root, R.id.card1);
        this.card2 = requireView(root, R.id.card2);
        this.card3 = requireView(root, R.id.card3);
        this.card4 = requireView(root, R.id.card4);
        setRootTag(root);
    }

    @NonNull
    public static LoadingItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching so the parent still supplies the layout params; the view is
        // added afterwards when asked.
        final View view = inflater.inflate(R.layout.loading_item, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LoadingItemBinding bind(@NonNull View view) {
        return new LoadingItemBinding(DataBindingUtil.getDefaultComponent(), view);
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
