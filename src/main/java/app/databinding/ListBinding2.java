/*
 * Abstract data-binding base for a titled list layout. It keeps the container, divider, list and
 * title views in final fields and holds a bindable ThemeColors value. The constructor only stores
 * the views it is given.
 */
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
    public final ConstraintLayout categoriesContainer;
    @NonNull
    public final View divider;
    @NonNull
    public final RecyclerView categoriesList;
    @NonNull
    public final TextView categoriesTitle;
    @Bindable
    protected ThemeColors colors;

    protected ListBinding2(Object bindingComponent, View root, int localFieldCount, ConstraintLayout categoriesContainer, View divider, RecyclerView categoriesList, TextView categoriesTitle) {
        super(bindingComponent, root, localFieldCount);
        this.categoriesContainer = categoriesContainer;
        this.divider = divider;
        this.categoriesList = categoriesList;
        this.categoriesTitle = categoriesTitle;
    }

}
