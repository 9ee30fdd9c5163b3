/*
 * Declares the views and bindable variables for a filter row with icon, title, subtitle and
 * divider, leaving the setters to a concrete binding class. The constructor stores the views it
 * receives and passes the binding component, root and observed-field count to ViewDataBinding.
 * Subclasses implement the three setters to store a value and schedule a rebind, and the getters
 * just read the stored fields back.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.filters.FiltersModel;

import app.model.ThemeColors;

public abstract class FiltersBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final com.zennetec.sdk.mam.ui.views.TextView title;

    @NonNull
    public final com.zennetec.sdk.mam.ui.views.TextView subtitle;

    /**
     * The search text is held next to the filters model so that the subclass can use both when it
     * builds the texts.
     */
    @Bindable
    protected String searchText;

    @Bindable
    protected FiltersModel filters;

    /**
     * Theme colours for the row, and null is allowed.
     */
    @Bindable
    protected ThemeColors item;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks, and it goes
     * unchanged to ViewDataBinding.
     */
    protected FiltersBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             ConstraintLayout root, View divider, AppCompatImageView icon,
                             com.zennetec.sdk.mam.ui.views.TextView title,
                             com.zennetec.sdk.mam.ui.views.TextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.divider = divider;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * The implementation is expected to store the value in the matching protected field, so the
     * getter below returns what was set.
     */
    public abstract void setSearchText(@Nullable String searchText);

    public abstract void setFilters(@Nullable FiltersModel filters);

    public abstract void setItem(@Nullable ThemeColors item);

  @Nullable
  public String getSearchText() {
    return searchText;
  }

  @Nullable
  public FiltersModel getFilters() {
    return filters;
  }

  @Nullable
  public ThemeColors getItem() {
    return item;
  }
}
