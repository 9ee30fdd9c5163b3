/*
 * Abstract binding for a list layout with a title, a recycler list, a select check box, an action
 * button and an included header binding. It takes two inputs: a LiveData of ThemeColors and a list
 * view model. The subclass implements the setters; the getters only return the stored fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.sdk.mam.ui.views.TextView;

import app.listpicker.ParamListViewModel3;
import app.model.ThemeColors;

public abstract class ListFooterBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout listContainer;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RecyclerView recyclerList;

    @NonNull
    public final CheckBox selectCheckBox;

    @NonNull
    public final Button actionButton;

    /**
     * Holds the binding of an included layout rather than a view; its views are reached through
     * its own fields.
     */
    @NonNull
    public final BaseParamBinding headerContent;

    /**
     * Held as LiveData so the subclass can register it and rebind when a new ThemeColors value is
     * emitted.
     */
    @Bindable
    protected LiveData<ThemeColors> mListData;

    @Bindable
    protected ParamListViewModel3 mFooterModel;

    /**
     * Views are stored as final in the order the subclass passes them.
     */
    protected ListFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout listContainer, TextView titleText, RecyclerView recyclerList,
        CheckBox selectCheckBox, Button actionButton, BaseParamBinding headerContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listContainer = listContainer;
        this.titleText = titleText;
        this.recyclerList = recyclerList;
        this.selectCheckBox = selectCheckBox;
        this.actionButton = actionButton;
        this.headerContent = headerContent;
    }

    public abstract void setListData(@Nullable LiveData<ThemeColors> ListData);

    public abstract void setFooterModel(@Nullable ParamListViewModel3 FooterModel);

  @Nullable
  public LiveData<ThemeColors> getListData() {
    return mListData;
  }

  @Nullable
  public ParamListViewModel3 getFooterModel() {
    return mFooterModel;
  }
}
