/*
 * Binds an attachment activity row. It takes header and dialog background colors from an observed
 * ThemeColors LiveData and puts them on two views, and it uses the activity's modified-offline
 * flag to show the offline cloud view and a foreground icon. Each setter records a change bit in
 * dirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * object lock and updates only the views whose bits are set. A change in the LiveData's value
 * reaches the same path through onFieldChange.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.model.ThemeColors;
import app.res.DrawableIds2;
import app.res.IdResources;
import com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.DownloadFileView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.ActivityModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.AttachmentActivityModel;

public class AttachmentActivityBinding extends AttachmentActivityBindingBase {
    // views
    @SuppressWarnings("UnusedDeclaration")
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Puts the frame layout and the download view, found by id, into slots 4 and 5 of the bindings
     * array; mapBindings fills the lower slots from tagged views.
     */
    private static final SparseIntArray viewIndices;

    static {
        viewIndices = new SparseIntArray();
        viewIndices.put(IdResources.frameLayout, 4);
        viewIndices.put(IdResources.downloadFileView, 5);
    }

    // fields
    private long dirtyFlags = -1;

    public AttachmentActivityBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots in all: indices 0 to 3 come from tagged views and 4 and 5 from viewIndices,
        // matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIndices));
    }

    private AttachmentActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields; the colors LiveData is watched as field
        // 0.
        super(bindingComponent, root, 1,
                (CornerOfflineCloudView) bindings[2],
                (DownloadFileView) bindings[5],
                (ConstraintLayout) bindings[0],
                (FrameLayout) bindings[4],
                (View) bindings[3],
                (ConstraintLayout) bindings[1]);

        // Clears the binding tags that mapBindings used to find these views, so the views' tags
        // are free again.
        this.offlineCloudView.setTag(null);
        this.container.setTag(null);
        this.backgroundView.setTag(null);
        this.foregroundView.setTag(null);

        setRootTag(root);
        // Forces a full first bind, so every view gets a value before any setter is called.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (184 == variableId) {
            //noinspection unchecked
            setColors((LiveData<ThemeColors>) value);
        } else if (2 == variableId) {
            setActivity((AttachmentActivityModel) value);
        } else {
            // An unknown id returns false so the caller can tell the variable is not in this
            // layout; a value of the wrong type fails at the cast with ClassCastException.
            return false;
        }

        return true;
    }

    @Override
    public void setColors(@Nullable LiveData<ThemeColors> colors) {
        // Moves the LiveData observer at local field 0 to the new object, so later value changes
        // arrive in onFieldChange; passing null drops the observation.
        updateLiveDataRegistration(0, colors);

        this.colors = colors;
        synchronized (this) {
            // Bit 0x1 marks colors dirty; executeBindings tests it through mask 0x5.
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    public void setActivity(@Nullable AttachmentActivityModel activity) {
        this.activity = activity;
        synchronized (this) {
            // Bit 0x2 marks the activity dirty; mask 0x6 in executeBindings picks it up.
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 0x4, which both masks contain (4 & 5 = 4, 4 & 6 = 4), so the
            // next pass rebinds both the colors and the activity.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only local field 0, the colors LiveData, is observed; any other field returns
                // false and requests no rebind.
                return onColorsChanged((LiveData<ThemeColors>) object, fieldId);
        }
        return false;
    }

    private boolean onColorsChanged(LiveData<ThemeColors> liveData, int fieldId) {
        // Only fieldId 0 marks colors dirty. Returning true tells the base class that a rebind is
        // needed.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }

        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the bits under the lock. A setter that runs during binding then
            // sets fresh bits for the next pass, and its change is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        LiveData<ThemeColors> colors = this.colors;
        int colorsHeaderBackgroundColor = 0;
        int colorsDialogBackgroundColor = 0;
        ActivityModel activity = this.activity;
        boolean activityModifiedOffline = false;
        android.graphics.drawable.Drawable android_databinding_adaptersConvertersConvertColorToDrawable = null;

        if ((dirtyFlags & 0x5L) != 0) {
            // With a null LiveData or a null current value, both colors stay 0, so both
            // backgrounds become transparent color drawables.
            if (colors != null) {
                // read colors.getValue()
                ThemeColors colorsValue = colors.getValue();


                if (colorsValue != null) {
                    // read colors.value.headerBackgroundColor
                    colorsHeaderBackgroundColor = colorsValue.getHeaderBackgroundColor();
                    // read colors.value.dialogBackgroundColor
                    colorsDialogBackgroundColor = colorsValue.getDialogBackgroundColor();
                }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null activity counts as not modified offline, which hides the cloud view and
            // clears the foreground.
            if (activity != null) {
                // read activity.modifiedOffline
                activityModifiedOffline = activity.isModifiedOffline();
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (activityModifiedOffline) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

            // read activity.modifiedOffline ? offline cloud icon : null
            android_databinding_adaptersConvertersConvertColorToDrawable = activityModifiedOffline ? AppCompatResources.getDrawable(foregroundView.getContext(), DrawableIds2.offlineCloudIcon) : null;
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // The project's visibility adapter receives the same modified-offline flag that
            // chooses the foreground icon.
            app.ui4.BindingAdapters.setVisible(this.offlineCloudView, activityModifiedOffline);

            // View.setForeground exists only from API 23, so older devices get no offline
            // foreground icon.
            if (getBuildSdkInt() >= 23) {
                this.foregroundView.setForeground(android_databinding_adaptersConvertersConvertColorToDrawable);
            }
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1
            ViewBindingAdapter.setBackground(this.backgroundView, Converters.convertColorToDrawable(colorsHeaderBackgroundColor));
            ViewBindingAdapter.setBackground(this.foregroundView, Converters.convertColorToDrawable(colorsDialogBackgroundColor));
        }
    }
}
