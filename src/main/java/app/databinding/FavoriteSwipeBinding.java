/*
 * Binds a swipeable favorite row to a LiveData of theme colors and a selected flag. The colors are
 * applied to the swipe delete and action texts, and both values are passed to the included row
 * content binding. The LiveData is observed as local field 0 and the content binding as field 1;
 * setters and observer callbacks set bits in dirtyFlags and request a rebind. executeBindings
 * clears the bits under the lock, reads the LiveData value once and applies only the branches
 * whose mask matches. It finishes by executing the content binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.model.ThemeColors;
import app.res.IdResources;

import com.daimajia.swipe.SwipeLayout;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.mobilesky.R;

public class FavoriteSwipeBinding extends FavoriteSwipeBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    @Nullable
    private static final SparseIntArray viewIndexes;

    static {
        // Seven slots; the row content is included under view 0, the swipe layout, and its binding
        // goes to slot 3.
        includedLayouts = new ViewDataBinding.IncludedLayouts(7);
        includedLayouts.setIncludes(0                , new String[] {"row_favorite_content"}                , new int[] {3}                , new int[] {R.layout.row_favorite_content});
        // The swipe actions, swipe surface and divider are found by id and placed in slots 4 to 6.
        viewIndexes = new SparseIntArray();
        viewIndexes.put(IdResources.swipe_actions, 4);
        viewIndexes.put(IdResources.swipe_surface, 5);
        viewIndexes.put(IdResources.divider, 6);
    }

    // bit 0: data, bit 1: favoriteContent, bit 2: selected, bit 3: invalidateAll
    private long dirtyFlags = -1;

    public FavoriteSwipeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIndexes));
    }

    private FavoriteSwipeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: the data LiveData (0) and the content binding (1). The second
        // view argument is always passed as null here.
        super(bindingComponent, root, 2
                , (RowFavoriteContentBinding) bindings[3]
                , null
                , (View) bindings[6]
                , (SwipeLayout) bindings[0]
                , (FrameLayout) bindings[4]
                , (ConstraintLayout) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        // Makes favoriteContent's change notifications arrive in onFieldChange as local field 1.
        setContainedBinding(this.favoriteContent);
        // The swipe layout and the two text views were located by binding tag; those tags are
        // reset once the references are stored.
        this.swipeLayout.setTag(null);
        this.swipeDeleteText.setTag(null);
        this.swipeActionText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 3 (0x8) is part of both masks, 0x9 and 0xc, so the next pass runs every branch.
            dirtyFlags = 0x8L;
        }
        // The content binding has its own dirty flags, so it has to be invalidated separately.
        favoriteContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
            if (favoriteContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 184 sets the theme LiveData and 37 sets the selected flag; any other id returns
        // false.
        if (184 == variableId) {
            setData((LiveData<ThemeColors>) variable);
        }
        else if (37 == variableId) {
            setSelected((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable LiveData<ThemeColors> Data) {
        // Swaps the observed LiveData at field 0. Value changes then come back through
        // onChangeData.
        updateLiveDataRegistration(0, (LiveData<?>) Data);

        this.data = Data;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }
    @Override
    public void setSelected(@Nullable Boolean Selected) {
        // A null Boolean is stored as is and passed on to favoriteContent unchanged.
        this.selected = Selected;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        favoriteContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((LiveData<ThemeColors>) object, fieldId);
            case 1 :
                return onChangeFavoriteContent((RowFavoriteContentBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(LiveData<ThemeColors> Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 1 marks a content binding change. It is in neither mask, so the pass it triggers only
     * runs executeBindingsOn(favoriteContent).
     */
    private boolean onChangeFavoriteContent(RowFavoriteContentBinding FavoriteContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LiveData<ThemeColors> data = this.data;
        Boolean selected = this.selected;
        // Each color stays 0 when the LiveData or its value is null, so the backgrounds become
        // transparent and the text color is 0.
        ThemeColors dataValue = null;
        int dataValueContentBackgroundColor = 0;
        int dataValueSwipeDeleteBackgroundColor = 0;
        int dataValueSwipeTextColor = 0;

        // Example: a LiveData emission sets 0x1. 0x1 & 0x9 is nonzero, so the colors are reread
        // and applied, while 0x1 & 0xc is 0, so selected is not pushed again.
        if ((dirtyFlags & 0x9L) != 0) {

                if (data != null) {
                    // read data.value
                    dataValue = data.getValue();
                }


                // Three theme colors feed four view properties: the destructive color backs the
                // delete text, the background color backs the action text, and the button text
                // color is used for both texts.
                if (dataValue != null) {
                    // read data.value.contentBackgroundColor
                    dataValueContentBackgroundColor = dataValue.getBackgroundColor();
                    // read data.value.swipeTextColor
                    dataValueSwipeTextColor = dataValue.getButtonTextColor();
                    // read data.value.swipeDeleteBackgroundColor
                    dataValueSwipeDeleteBackgroundColor = dataValue.getDestructiveColor();
                }
        }
        // Only setSelected (bit 2) or invalidateAll (bit 3) push selected to the content binding.
        if ((dirtyFlags & 0xcL) != 0) {

            this.favoriteContent.setSelected(selected);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // The content binding receives the same LiveData whose value colors the swipe texts
            // below.
            this.favoriteContent.setData(data);
            ViewBindingAdapter.setBackground(this.swipeDeleteText, Converters.convertColorToDrawable(dataValueSwipeDeleteBackgroundColor));
            this.swipeDeleteText.setTextColor(dataValueSwipeTextColor);
            ViewBindingAdapter.setBackground(this.swipeActionText, Converters.convertColorToDrawable(dataValueContentBackgroundColor));
            this.swipeActionText.setTextColor(dataValueSwipeTextColor);
        }
        // Runs the content binding's queued updates in this same pass.
        executeBindingsOn(favoriteContent);
    }
}
