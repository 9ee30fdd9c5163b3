/*
 * Binds a video player layout to a ThemeColors item and manages an included layout's binding as
 * part of its own. setItem marks bit 0x2 and requests a rebind. executeBindings then themes the
 * video view and paints the container background from the item, and always forwards the pass to
 * the included binding. invalidateAll, hasPendingBindings and setLifecycleOwner all reach the
 * included binding too, so the parent and child refresh and report pending work together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.model.ThemeColors;
import app.res.ResourceIdsMain;
import app.res.IdResources;

import com.zennetec.mobilesky.ui.core.views.PlayVideoView;

public class PlayVideoBinding extends VideoPlayerBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags = -1L;

    static {
        // The array covers all four binding slots. Only slot 0, the root, has an include: one
        // layout placed in slot 2 under the given layout id.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"video_unavailable_view"}, new int[]{2}, new int[]{ResourceIdsMain.P7});
        sViewsWithIds = new SparseIntArray();
        // Slot 3 is found by id; slot 1 comes from a tagged view.
        sViewsWithIds.put(IdResources.s6, 3);
    }


    public PlayVideoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PlayVideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field is reserved; onFieldChange handles it as index 0.
        super(bindingComponent, root, 1
            , (ImageView) bindings[3]
            , (PlayVideoView) bindings[1]
            , (FrameLayout) bindings[0]
            , (ItemViewModel) bindings[2]
        );
        this.videoView.setTag((Object) null);
        this.container.setTag((Object) null);
        // Registers the included binding as a child of this binding.
        this.setContainedBinding(this.includedBinding);
        this.setRootTag(root);
        this.invalidateAll();
    }

    private boolean onItemChanged(ItemViewModel includedBinding, int fieldId) {
        // Field id 0 marks bit 0x1 and returns true, which lets the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemChanged((ItemViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public void setItem(@Nullable ThemeColors Item) {
        // The item is a plain object, not LiveData, so changes inside it are seen only when
        // setItem is called again or the whole binding is invalidated.
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ThemeColors item = this.item;

        int itemMediaBackgroundColor = 0;

        long dirtyFlagsAndone6L = dirtyFlags & 0x6L;
        // Runs on a new item (0x2) or a full refresh (0x4); a null item leaves the background
        // colour at 0.
        if (dirtyFlagsAndone6L != 0) {
            if (item != null) {
                // read item.getMediaBackgroundColor()
                itemMediaBackgroundColor = (item.getDarkBackgroundColor());
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Receives the item even when it is null.
            PlayVideoView.applyThemeColors(this.videoView, item);
            ViewBindingAdapter.setBackground(this.container, Converters.convertColorToDrawable(itemMediaBackgroundColor));
        }
        // Runs after the view updates on every pass, whatever the flags, so the included layout is
        // rebound each time.
        executeBindingsOn(includedBinding);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the full-refresh bit, then invalidates the child as well so both rebind
                // together.
                dirtyFlags = 0x4L;
        }
        includedBinding.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending for this binding too.
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 184 is the same id that setItem passes to notifyPropertyChanged; any other id returns
        // false.
        switch (variableId) {
            case 184 :
                setItem((ThemeColors) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
            // Passing the owner on lets LiveData in the included layout be observed under the same
            // lifecycle.
            includedBinding.setLifecycleOwner(lifecycleOwner);
    }
}
