/*
 * Binds a list-picker screen to a ThemeColors LiveData and a ParamListViewModel. Theme colours
 * style the progress view, error text and floating button. The view model drives loading,
 * empty-list and error visibility, plus the error message. Four slots are observed: the theme, the
 * view model's selected-items LiveData, its loading signal, and the view model itself, whose
 * nested LiveData are re-fetched and re-registered on each rebind that touches them. Setters and
 * callbacks set bits in mDirtyFlags, and executeBindings consumes them, updating only the views
 * whose inputs are dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zennetec.mobilesky.ui.params.input.list.ParamsSearchView;
import com.zennetec.mobilesky.ui.params.input.list.SelectedParamListItem;
import com.zennetec.nowviews.ProgressView;
import com.zennetec.sdk.mam.ui.views.TextView;

import java.util.List;

import app.adapters.BindingAdapters;
import app.listpicker.ParamListViewModel;
import app.livedata.BoolObservable;
import app.model.ThemeColors;
import app.res.IdResources;

public class ParamsSearchBinding3 extends ListPickerBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 5 and 6 have no binding tags and are found by id. The constructor casts them to
        // the search view and the list.
        sViewsWithIds.put(IdResources.paramsSearchView, 5);
        sViewsWithIds.put(IdResources.paramsList, 6);
    }

    /**
     * Bits: 0x1 theme, 0x2 selected items, 0x4 loading signal, 0x8 view model replaced, 0x10
     * view-model property 156, 0x20 view-model property 155, 0x40 full invalidation.
     * executeBindings adds 0x80 or 0x100 for an absent or present item list.
     */
    private long mDirtyFlags = -1;
    public ParamsSearchBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ParamsSearchBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local field slots, matching ids 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
            , (ConstraintLayout) bindings[0]
            , (ProgressView) bindings[2]
            , (TextView) bindings[3]
            , (RecyclerView) bindings[6]
            , (TextView) bindings[1]
            , (ParamsSearchView) bindings[5]
            , (FloatingActionButton) bindings[4]
            );
        this.rootLayout.setTag(null);
        this.progressView.setTag(null);
        this.emptyText.setTag(null);
        this.errorText.setTag(null);
        this.fab.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is inside every mask tested in executeBindings, so a full pass re-reads and
                // re-registers everything.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, so the caller can tell the variable does not belong to this
        // layout.
        if (184 == variableId) {
            setData((LiveData<ThemeColors>) variable);
        }
        else if (198 == variableId) {
            setViewModel((ParamListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable LiveData<ThemeColors> Data) {
        updateLiveDataRegistration(0, Data);
        this.themeLiveData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ParamListViewModel ViewModel) {
        // The view model is observed in slot 3, so its property notifications reach
        // onChangeViewModel. Its LiveData are registered later, in executeBindings.
        updateRegistration(3, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(198);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((LiveData<ThemeColors>) object, fieldId);
            // Slots 1 and 2 are registered from executeBindings rather than from setters, because
            // their LiveData come from the current view model.
            case 1 :
                return onChangeSelectedItems((LiveData<List<SelectedParamListItem>>) object, fieldId);
            case 2 :
                return onChangeConfig((BoolObservable) object, fieldId);
            case 3 :
                return onChangeViewModel((ParamListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(LiveData<ThemeColors> Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelectedItems(LiveData<List<SelectedParamListItem>> SelectedItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConfig(BoolObservable Config, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(ParamListViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 156) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 155) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and reset happen under the lock, so a change arriving mid-pass sets fresh
        // bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<ThemeColors> themeLiveData = this.themeLiveData;
        ParamListViewModel viewModel = this.viewModel;
        ThemeColors themeValue = null;
        int highlightColor = 0;
        int primaryTextColor = 0;
        boolean hasSelectedItems = false;
        List<SelectedParamListItem> selectedItemsValue = null;
        String errorMessage = null;
        boolean loadingValue = false;
        boolean errorValue = false;
        // With no theme LiveData or no value, themeValue stays null and the colours stay 0. The
        // null is still handed to the theming helpers below.
        if ((dirtyFlags & 0x41L) != 0) {
                if (themeLiveData != null) {
                    themeValue = themeLiveData.getValue();
                }
                if (themeValue != null) {
                    highlightColor = themeValue.getHighlightColor();
                    primaryTextColor = themeValue.getPrimaryTextColor();
                }
        }
        if ((dirtyFlags & 0x7eL) != 0) {
                // 0x4a covers an items change, a replaced view model or a full pass.
                if ((dirtyFlags & 0x4aL) != 0) {
                        LiveData<List<SelectedParamListItem>> selectedItems = null;
                        if (viewModel != null) {
                            // The items LiveData is fetched from the current view model and
                            // re-registered in slot 1 each time, so replacing the view model moves
                            // the observer. With no view model, null is registered and the slot
                            // stops observing.
                            selectedItems = viewModel.getItems2();
                        }
                        updateLiveDataRegistration(1, selectedItems);
                        if (selectedItems != null) {
                            selectedItemsValue = selectedItems.getValue();
                        }
                        // A null list counts as not loaded rather than empty, so it selects 0x80
                        // instead of 0x100.
                        hasSelectedItems = selectedItemsValue != null;
                        if (hasSelectedItems) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                }
                // 0x68 and 0x58 both include 0x8 and 0x40, so a new view model refreshes both the
                // error message and the error flag.
                if ((dirtyFlags & 0x68L) != 0 && viewModel != null) {
                    errorMessage = viewModel.getErrorMessage();
                }
                if ((dirtyFlags & 0x58L) != 0 && viewModel != null) {
                    errorValue = viewModel.isError();
                }
                if ((dirtyFlags & 0x4cL) != 0) {
                        LiveData<Boolean> loadingSignal = null;
                        if (viewModel != null) {
                            loadingSignal = viewModel.getLoadingSignal();
                        }
                        updateLiveDataRegistration(2, loadingSignal);
                        // A null signal or a null value unboxes to false, which hides the progress
                        // view.
                        loadingValue = ViewDataBinding.safeUnbox(loadingSignal != null ? loadingSignal.getValue() : null);
                }
        }
        // the empty text only shows for a loaded, empty selection
        boolean selectedItemsEmpty = (dirtyFlags & 0x100L) != 0 && selectedItemsValue != null ? selectedItemsValue.isEmpty() : false;
        // Example: a null list takes 0x80 and gives false, so the empty text is hidden. An empty
        // list takes 0x100 and gives true, so it is shown. A list of two items gives false.
        // Outside a 0x4a pass both values stay false, but the empty text is not updated then.
        boolean showEmptyText = (dirtyFlags & 0x4aL) != 0 && hasSelectedItems ? selectedItemsEmpty : false;

        if ((dirtyFlags & 0x4cL) != 0) {
                app.ui4.BindingAdapters.setVisible(this.progressView, loadingValue);
        }
        if ((dirtyFlags & 0x41L) != 0) {
                // Theme styling runs only on 0x41 passes, so a new view model alone leaves the
                // colours as they were.
                ProgressView.applyTheme(this.progressView, themeValue);
                ViewBindingAdapter.setBackground(this.errorText, Converters.convertColorToDrawable(highlightColor));
                this.errorText.setTextColor(primaryTextColor);
                BindingAdapters.applyFabTheme(this.fab, themeValue);
        }
        if ((dirtyFlags & 0x4aL) != 0) {
                app.ui4.BindingAdapters.setVisible(this.emptyText, showEmptyText);
        }
        // Visibility and text of errorText are set separately, so a property-155 change updates
        // the message without toggling visibility.
        if ((dirtyFlags & 0x58L) != 0) {
                app.ui4.BindingAdapters.setVisible(this.errorText, errorValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {
                TextViewBindingAdapter.setText(this.errorText, errorMessage);
        }
    }
}
