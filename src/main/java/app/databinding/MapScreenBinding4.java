/*
 * Binds a loading-state map screen to one LiveData of ThemeColors and passes that same LiveData on
 * to six included child bindings. setState registers the LiveData and sets a dirty bit;
 * executeBindings later reads its current value, tints the progress bar with the accent color,
 * hands the LiveData to every child, then runs each child's pending bindings. A long bit mask
 * records what changed: one bit per child, 0x2 for the LiveData and 0x80 for a full invalidate,
 * all read and cleared under the instance lock. Lifecycle owner, invalidation and pending-binding
 * checks are all passed on to the six children.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.model.ThemeColors;
import app.res.IdResources;
import app.res.ResourceIdsMain;

public class MapScreenBinding4 extends LoadingStateBinding {

  private static final ViewDataBinding.IncludedLayouts includedLayouts;
  private static final SparseIntArray viewIndexMap;

  static {
    // The 12 slots match the count given to mapBindings: the root at slot 0 includes four layouts
    // placed in slots 5, 6, 7 and 10, and the coordinator at slot 2 includes two more in slots 8
    // and 9.
    includedLayouts = new ViewDataBinding.IncludedLayouts(12)
    ;
    includedLayouts.setIncludes(0,
                new String[]{
                 "include_indoor_map_banner","include_fentelin_header","include_more_actions_button","include_error_state"},
                new int[]{5,6,7,10},
                new int[]{ResourceIdsMain.include_indoor_map_banner,ResourceIdsMain.include_fentelin_header,ResourceIdsMain.include_more_actions_button,ResourceIdsMain.include_error_state});
    includedLayouts.setIncludes(2,
                new String[]{
                 "include_map_buttons","include_floor_indicator_selector"},
                new int[]{8,9},
                new int[]{ResourceIdsMain.include_map_buttons,ResourceIdsMain.include_floor_indicator_selector});
    // Views that carry ids but no expressions still get slots, 3, 4 and 11, so the constructor can
    // hand them to the base class.
    viewIndexMap = new SparseIntArray();
    viewIndexMap.put(IdResources.item_card, 3);
    viewIndexMap.put(IdResources.input_item, 4);
    viewIndexMap.put(IdResources.frame_container, 11);
  }

  private final ConstraintLayout rootLayout;
  private final CoordinatorLayout coordinatorLayout;

  public MapScreenBinding4(DataBindingComponent __bindingComponent, View root) {
        this(__bindingComponent, root, mapBindings(__bindingComponent, root, 12, includedLayouts, viewIndexMap));
    }
  private MapScreenBinding4(DataBindingComponent __bindingComponent, View root, Object[] bindings) {
            // 7 is the number of observable local fields, ids 0 to 6 as dispatched in
            // onFieldChange. Slots 3 and 4 are wrapped with their own bind calls only when
            // present, so a layout without them passes null.
            super(__bindingComponent, root, 7
        , bindings[4] != null ? InputItemBinding.bind((View) bindings[4]) : null
        , (GroupButtonsBinding) bindings[9]
        , (ListBinding3) bindings[8]
        , (TitleGuidelineBinding) bindings[10]
        , (FrameLayout) bindings[11]
        , (FooterBinding) bindings[6]
        , (ActionButtonBinding) bindings[5]
        , (MoreActionsButtonBinding) bindings[7]
        , (ProgressBar) bindings[1]
        , bindings[3] != null ? ItemCardBinding5.bind((View) bindings[3]) : null
        );
        // Each include is attached as a contained binding, so a rebind it requests is scheduled
        // through this one.
        this.setContainedBinding(this.toolbar);
        this.setContainedBinding(this.list);
        this.setContainedBinding(this.emptyState);
        this.setContainedBinding(this.footer);
        this.setContainedBinding(this.actionBar);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.coordinatorLayout = (CoordinatorLayout) bindings[2];
        this.coordinatorLayout.setTag(null);
        this.setContainedBinding(this.body);
        this.progressBar.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }
  
  private long dirtyFlags = -1;
  
  @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x80 alone is inside the 0x82 mask executeBindings
                // checks, so the per-field bits would add nothing.
                dirtyFlags = 0x80L;
        }
        // The children are invalidated too, since their views follow only their own dirty flags.
        actionBar.invalidateAll();
        footer.invalidateAll();
        body.invalidateAll();
        list.invalidateAll();
        toolbar.invalidateAll();
        emptyState.invalidateAll();
        requestRebind();
    }
  
  @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Returns true at the first binding with work pending, this one's flags first; false only
        // when this binding and all six children are clean.
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        if (footer.hasPendingBindings()) {
            return true;
        }
        if (body.hasPendingBindings()) {
            return true;
        }
        if (list.hasPendingBindings()) {
            return true;
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (emptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }
  
  
  /**
   * The handlers below share one shape: field id 0 means the observed object itself changed, so
   * its bit is set and true requests a rebind; other ids mark nothing. The child bits 0x1, 0x4,
   * 0x8, 0x10, 0x20 and 0x40 fall outside the 0x82 mask, so a pass they cause only runs the
   * children's bindings.
   */
  private boolean onToolbarChanged(GroupButtonsBinding ViewModel, int fieldId) {
      if (fieldId == 0) {
        synchronized(this) {
                dirtyFlags |= 0x40L;
            }
        return true;
      }
    return false;
  }
  private boolean onListChanged(ListBinding3 ViewModel, int fieldId) {
      if (fieldId == 0) {
        synchronized(this) {
                dirtyFlags |= 0x8L;
            }
        return true;
      }
    return false;
  }
  private boolean onEmptyStateChanged(TitleGuidelineBinding ViewModel, int fieldId) {
      if (fieldId == 0) {
        synchronized(this) {
                dirtyFlags |= 0x20L;
            }
        return true;
      }
    return false;
  }
  private boolean onFooterChanged(FooterBinding ViewModel, int fieldId) {
      if (fieldId == 0) {
        synchronized(this) {
                dirtyFlags |= 0x4L;
            }
        return true;
      }
    return false;
  }
  private boolean onActionBarChanged(ActionButtonBinding ViewModel, int fieldId) {
      if (fieldId == 0) {
        synchronized(this) {
                dirtyFlags |= 0x1L;
            }
        return true;
      }
    return false;
  }
  private boolean onBodyChanged(MoreActionsButtonBinding ViewModel, int fieldId) {
      if (fieldId == 0) {
        synchronized(this) {
                dirtyFlags |= 0x10L;
            }
        return true;
      }
    return false;
  }
  private boolean onDataChanged(LiveData<ThemeColors> Data, int fieldId) {
      if (fieldId == 0) {
        synchronized(this) {
                dirtyFlags |= 0x2L;
            }
        return true;
      }
    return false;
  }


    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Data binding observes LiveData only once a lifecycle owner is set, so each child gets
        // the same owner for its own LiveData fields.
        super.setLifecycleOwner(lifecycleOwner);
        this.actionBar.setLifecycleOwner(lifecycleOwner);
        this.footer.setLifecycleOwner(lifecycleOwner);
        this.body.setLifecycleOwner(lifecycleOwner);
        this.list.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
        this.emptyState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 1 is the theme LiveData registered by setState; 0 and 2 to 6 are the six
        // children. Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onActionBarChanged((ActionButtonBinding) object, fieldId);
            case 1 :
                return onDataChanged((LiveData<ThemeColors>) object, fieldId);
            case 2 :
                return onFooterChanged((FooterBinding) object, fieldId);
            case 3 :
                return onListChanged((ListBinding3) object, fieldId);
            case 4 :
                return onBodyChanged((MoreActionsButtonBinding) object, fieldId);
            case 5 :
                return onEmptyStateChanged((TitleGuidelineBinding) object, fieldId);
            case 6 :
                return onToolbarChanged((GroupButtonsBinding) object, fieldId);
        }
        return false;
    }

  @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // A value that is not a LiveData fails at this cast; the ThemeColors type argument is not
        // checked.
        if (184 == variableId) {
            setState((LiveData<ThemeColors>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(@Nullable LiveData<ThemeColors> State) {
        // Registering first moves the observer off any previous LiveData; null only drops the
        // registration, and the accent color then falls back to 0.
        updateLiveDataRegistration(1, State);
        this.state = State;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing under the lock means a setter running during this pass marks its bit
        // for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int Data3 = 0;
        LiveData<ThemeColors> State = this.state;

        // Mask 0x82 is the LiveData bit or a full invalidate. For example, a null LiveData, or one
        // still holding null, leaves AccentColor at 0, giving the progress bar a zero-color tint
        // list.
        if ((dirtyFlags & 0x82L) != 0) {


                int AccentColor = 0;
                app.model.ThemeColors theme = null;
                if (State != null) {
                        // read state.getValue()
                        theme = State.getValue();
                    }
				// read state.getValue() != null ? state.getValue().accentColor : 0
					if (theme != null) {
				                AccentColor   = theme.getAccentColor();
				            }
            Data3 = AccentColor;
            }
        if ((dirtyFlags & 0x82L) != 0) {

            this.actionBar.setStatus(State);
            this.body.setTheme(State);
            this.emptyState.setDataState(State);
            this.footer.setState(State);
            this.list.setStatus(State);
            this.toolbar.setStatus(State);
            // setIndeterminateTintList exists only from API 21, so older devices keep the bar's
            // default tint.
            if(getBuildSdkInt() >= 21) {
                this.progressBar.setIndeterminateTintList(Converters.convertColorToColorStateList(Data3));
            }
        }
        // Runs even when no bit in 0x82 was set, which is how a child-only change reaches that
        // child's views; it comes after the setters above so the children see the new LiveData in
        // the same pass.
        executeBindingsOn(actionBar);
        executeBindingsOn(footer);
        executeBindingsOn(body);
        executeBindingsOn(list);
        executeBindingsOn(toolbar);
        executeBindingsOn(emptyState);
    }
}
