/*
 * Colors a banner and title from a ThemeColors LiveData and sets title and list visibility from
 * whether a pending count is zero. Two variables drive it: the theme LiveData, registered in
 * setState, and an OutboxViewModel whose getPendingCount LiveData is looked up and registered
 * during executeBindings rather than in its setter. One included screen header receives the theme
 * LiveData and is invalidated, checked, given the lifecycle owner and bound along with this
 * binding. Dirty bits are read and cleared under the instance lock, as each setter and change
 * handler sets them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.mobilesky.ui.offline.OutboxViewModel;
import com.zennetec.sdk.mam.ui.views.TextView;

import app.adapters.BindingAdapters;
import app.model.ThemeColors;
import app.res.ResourceIdsMain;

public class OfflineBannerBinding3 extends BannerSearchBinding {

  private static final ViewDataBinding.IncludedLayouts includedLayouts;
  private static final SparseIntArray viewIndexMap;

  static {
    // Five binding slots; the root at slot 0 includes one layout at slot 4, and the null
    // viewIndexMap means no other view needs a slot.
    includedLayouts = new ViewDataBinding.IncludedLayouts(5)
    ;
    includedLayouts.setIncludes(0,
                new String[]{
                 "toolbar_simple"},
                new int[]{4},
                new int[]{ResourceIdsMain.toolbar_simple});
    viewIndexMap = null;
  }

  
  public OfflineBannerBinding3(DataBindingComponent __bindingComponent, View root) {
        this(__bindingComponent, root, mapBindings(__bindingComponent, root, 5, includedLayouts, viewIndexMap));
    }
  private OfflineBannerBinding3(DataBindingComponent __bindingComponent, View root, Object[] bindings) {
            // 3 is the number of observable local fields: 0 the theme LiveData, 1 the included
            // header, 2 the pending-count LiveData.
            super(__bindingComponent, root, 3
        , (TextView) bindings[2]
        , (BannerMessageView) bindings[1]
        , (ConstraintLayout) bindings[0]
        , (RecyclerView) bindings[3]
        , (ScreenHeaderBinding) bindings[4]
        );
        this.banner.setTag(null);
        this.root.setTag(null);
        this.setContainedBinding(this.footer);
        this.title.setTag(null);
        this.list.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }
  
  private long dirtyFlags = -1;
  
  @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bits are 0x1 theme LiveData, 0x2 included header, 0x4 pending-count
                // LiveData, 0x8 offline state and 0x10 full invalidate; assignment drops any of
                // them already set.
                dirtyFlags = 0x10L;
        }
        footer.invalidateAll();
        requestRebind();
    }
  
  @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (footer.hasPendingBindings()) {
            return true;
        }
        return false;
    }
  
  
  /**
   * A new value posted to the pending-count LiveData sets 0x4, which is inside the 0x1c mask, so
   * visibility is recomputed on the next pass.
   */
  private boolean onCountChanged(LiveData<Integer> Count, int fieldId) {
      if (fieldId == 0) {
        synchronized(this) {
                dirtyFlags |= 0x4L;
            }
        return true;
      }
    return false;
  }
  /**
   * This handler receives the included ScreenHeaderBinding at local field 1; its bit 0x2 is
   * outside both masks in executeBindings, so the pass it causes only runs executeBindingsOn for
   * the header.
   */
  private boolean onToolbarChanged(ScreenHeaderBinding ViewModel, int fieldId) {
      if (fieldId == 0) {
        synchronized(this) {
                dirtyFlags |= 0x2L;
            }
        return true;
      }
    return false;
  }
  private boolean onDataChanged(LiveData<ThemeColors> Data, int fieldId) {
      if (fieldId == 0) {
        synchronized(this) {
                dirtyFlags |= 0x1L;
            }
        return true;
      }
    return false;
  }


    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.footer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onDataChanged((LiveData<ThemeColors>) object, fieldId);
            case 1 :
                return onToolbarChanged((ScreenHeaderBinding) object, fieldId);
            case 2 :
                return onCountChanged((LiveData<Integer>) object, fieldId);
        }
        return false;
    }

  @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 184 and 198 set the theme LiveData and the offline view model; any other id returns
        // false and changes nothing.
        if (184 == variableId) {
            setState((LiveData<ThemeColors>) variable);
        }
        else if (198 == variableId) {
            setOfflineState((OutboxViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(@Nullable LiveData<ThemeColors> State) {
        updateLiveDataRegistration(0, State);
        this.state = State;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    /**
     * Only stores the model; its pending-count LiveData is registered in executeBindings, so the
     * observer moves to the new model's LiveData on the next pass.
     */
    @Override
    public void setOfflineState(@Nullable OutboxViewModel OfflineState) {
        this.offlineState = OfflineState;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(198);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean notZeroCount = false;
        int AccentColor = 0;
        boolean countZero = false;
        LiveData<Integer> Count = null;
        Integer count = null;
        app.model.ThemeColors theme = null;
        int TitleTextColor = 0;
        LiveData<ThemeColors> State = this.state;
        OutboxViewModel OfflineState = this.offlineState;

        // Mask 0x11 is the theme LiveData or a full invalidate. A null LiveData or value leaves
        // both colors at 0 and passes a null theme to applyBannerTheme.
        if ((dirtyFlags & 0x11L) != 0) {



                if (State != null) {
                        // read state.getValue()
                        theme   = State.getValue();
                    }

					if (theme != null) {
				                AccentColor   = theme.getAccentColor();
				                TitleTextColor   = theme.getTitleTextColor();
				            }
                }
        if ((dirtyFlags & 0x1cL) != 0) {



                    if (OfflineState != null) {
                            // read offlineState.getPendingCount()
                            Count   = OfflineState.getPendingCount();
                        }
                    // Registering on every pass moves the observer to whichever LiveData the
                    // current model returns, and a null Count removes the registration.
                    updateLiveDataRegistration(2, Count);

                            if (Count != null) {
                                    // read count.getValue()
                                    count   = Count.getValue();
                                }
                            // safeUnbox turns a missing count into 0: with a null model or unset
                            // value, setVisible gets true for the title and false for the list,
                            // while a count of 3 gives the reverse.
                            int pendingCount = ViewDataBinding.safeUnbox(count);

                            // the empty text shows only while nothing is pending, the list otherwise
                            countZero = pendingCount == 0;
                            notZeroCount = pendingCount != 0;
                }

        if ((dirtyFlags & 0x11L) != 0) {

            this.title.setTextColor(TitleTextColor);
            ViewBindingAdapter.setBackground(this.banner, Converters.convertColorToDrawable(AccentColor));
            BindingAdapters.applyBannerTheme(this.banner, theme);
            this.footer.setData(State);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            app.ui4.BindingAdapters.setVisible(this.title, countZero);
            app.ui4.BindingAdapters.setVisible(this.list, notZeroCount);
        }
        // Runs on every pass so header changes flagged only by 0x2 still reach its views.
        executeBindingsOn(footer);
    }
}
