package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ThemeColors;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * A list with a title.
 */
public abstract class ListBinding2 extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final View divider;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final TextView title;
    @Bindable
    protected ThemeColors colors;

    /**
     * Views are handed in already resolved from the inflated layout, so each field is fixed for
     * the life of the binding and is never reassigned. The colors variable has no setter here, so
     * subclasses own its update and rebind logic.
     */
    protected ListBinding2(Object bindingComponent, View root, int localFieldCount, ConstraintLayout container, View divider, RecyclerView list, TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.divider = divider;
        this.list = list;
        this.title = title;
    }

}
