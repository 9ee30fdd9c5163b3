package app.databinding;

import androidx.annotation.Nullable;

import android.view.View;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.model.ThemeColors;

/**
 * Data binding for a selectable item view.
 */
public abstract class SelectableItemBinding extends ViewDataBinding {
    /**
     * Boxed, so it may be null. This class shows no handling of null.
     */
    @Bindable
    protected Boolean expanded;

    /**
     * LiveData containing theme colors.
     */
    @Bindable
    protected LiveData<ThemeColors> scoreData;

    /**
     * Data containing whether the item is selected.
     */
    @Bindable
    protected Boolean selected;

    /**
     * Checkbox associated with the selectable item.
     */
    public final CheckBox checkBox;

    /**
     * Container layout for the selectable item.
     */
    public final ConstraintLayout container;

    /**
     * Constructor for SelectableItemBinding.
     *
     * @param component      the data binding component.
     * @param root           the root view.
     * @param localFieldCount the number of local fields.
     * @param checkBox       checkbox for the selectable item.
     * @param container      container for the selectable item.
     */
    protected SelectableItemBinding(Object component,
                                    View root,
                                    int localFieldCount,
                                    CheckBox checkBox,
                                    ConstraintLayout container)
    {
        // The component and field count go to the base class before the views are stored.
        super(component, root, localFieldCount);
        this.checkBox = checkBox;
        this.container = container;
    }

    /**
     * Set the live data with the theme colors.
     *
     * @param scoreData live data with the theme colors.
     */
    public abstract void setScoreData(LiveData<ThemeColors> scoreData);

    /**
     * Set the selected state of the item.
     *
     * @param selected whether the item is selected.
     */
    public abstract void setSelected(Boolean selected);

    /**
     * Set the expanded state of the item.
     *
     * @param expanded whether the item is expanded.
     */
    public abstract void setExpanded(Boolean expanded);

  @Nullable
  public Boolean getExpanded() {
    return expanded;
  }

  @Nullable
  public LiveData<ThemeColors> getScoreData() {
    return scoreData;
  }

  @Nullable
  public Boolean getSelected() {
    return selected;
  }
}
