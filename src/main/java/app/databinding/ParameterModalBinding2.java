/*
 * Themes a parameter modal's search field, banner and toolbar area from a LiveData of ThemeColors,
 * and configures the field from an Input's read-only flag and placeholder. Setters mark bits in
 * pendingFlags and request a rebind. executeBindings takes and clears those bits, recomputes only
 * the values whose bits are set, and forwards the theme LiveData to the included toolbar binding
 * held in the divider field.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.sdk.mam.ui.views.EditText;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;

import app.adapters.BindingAdapters;
import app.model.ThemeColors;
import app.res.IdResources;
import app.res.ResourceIdsMain;

public class ParameterModalBinding2 extends OfflineHeaderBinding {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIdMap;

    static {
        // Five slots are used. The root includes toolbar_parameter_modal into slot 3, and the
        // close button, which has no expressions, is found by id into slot 4.
        includes = new ViewDataBinding.IncludedLayouts(5);
        includes.setIncludes(0, new String[] {"toolbar_parameter_modal"}, new int[] {3}, new int[] {ResourceIdsMain.toolbar_parameter_modal});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(IdResources.close_button, 4);
    }

    private long pendingFlags = -1L;

    public ParameterModalBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIdMap));
    }

    private ParameterModalBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (AppCompatImageButton) bindings[4], (EditText) bindings[2], (BannerMessageView) bindings[1], (ConstraintLayout) bindings[0], (ToolbarParameterModalBinding) bindings[3]);
        this.searchField.setTag(null);
        this.bannerView.setTag(null);
        this.toolbarLayout.setTag(null);
        setContainedBinding(this.divider);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 3 alone is enough for a full refresh, since every check in executeBindings masks
            // it in. It is also the only bit that makes the setShowActions(false) call run.
            pendingFlags = 8L;
        }
        divider.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        if (divider.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (184 == variableId) {
            setOfflineStatus((LiveData<ThemeColors>) variable);
        }
        else if (58 == variableId) {
            setInput((Input) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOfflineStatus(@Nullable LiveData<ThemeColors> Status) {
        // Observed under local field 0, so later value changes set bit 0x1 through onStateChanged
        // without another setter call.
        updateLiveDataRegistration(0, Status);
        this.offlineStatus = Status;
        synchronized (this) {
            pendingFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }
    @Override
    public void setInput(@Nullable com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input Input) {
        // Input is not observed, so changes inside the same Input object only appear after
        // setInput is called again or the binding is invalidated.
        this.input = Input;
        synchronized (this) {
            pendingFlags |= 0x4L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // The included toolbar gets the same lifecycle owner, so the LiveData passed to it is
        // observed for the same span.
        divider.setLifecycleOwner(owner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onStateChanged((LiveData<ThemeColors>) object, fieldId);
        case 1 :
            return onParameterChanged((ToolbarParameterModalBinding) object, fieldId);
        }
        return false;
    }
    private boolean onStateChanged(LiveData<ThemeColors> State, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        pendingFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onParameterChanged(ToolbarParameterModalBinding Parameter, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        pendingFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        LiveData<ThemeColors> Status = this.offlineStatus;
        ThemeColors statusValue = null;
        com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input Input = this.input;
        boolean inputReadOnly = false;
        int bannerBackgroundColor = 0;
        java.lang.String inputPlaceholder = null;
        int backgroundColor = 0;
        int textColor = 0;
        float inputAlpha = 0;
        boolean inputEnabled = false;


        // Colors default to 0, giving transparent drawables and text, when the status LiveData or
        // its value is null.
        if ((dirtyFlags & 0x9L) != 0) {
            if (Status != null) {
                statusValue = Status.getValue();
            }


            if (statusValue != null) {
                bannerBackgroundColor = statusValue.getBannerBackgroundColor();
                backgroundColor = statusValue.getBackgroundColor();
                textColor = statusValue.getTextColor();
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {


            // A null Input leaves readOnly false and the hint null, so the field is shown enabled,
            // opaque and without a hint.
            if (Input != null) {
                inputReadOnly = Input.getReadOnly();
                inputPlaceholder = Input.getPlaceholder();
            }
            if ((dirtyFlags & 0xcL) != 0) {
                // Example: an Input whose getReadOnly is true yields alpha 0.8 and enabled false;
                // when it is false, alpha is 1.0 and enabled is true.
                if (inputReadOnly) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

                // read-only inputs are dimmed and disabled
                inputAlpha = (inputReadOnly) ? (float) 0.8f : (float) 1.0f;
                inputEnabled = !inputReadOnly;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // setAlpha exists only from API 11, so older platforms skip it but still get the
            // enabled state and the hint.
            if (getBuildSdkInt() >= 11) this.searchField.setAlpha(inputAlpha);
            this.searchField.setEnabled(inputEnabled);
            this.searchField.setHint(inputPlaceholder);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The search field and toolbar layout share backgroundColor, while the banner uses its
            // own banner color. applyTheme and applyBannerTheme also receive the raw ThemeColors,
            // which may be null.
            ViewBindingAdapter.setBackground(this.searchField, Converters.convertColorToDrawable(backgroundColor));
            this.searchField.setTextColor(textColor);
            ak.ThemeAdapters.applyTheme(this.searchField, statusValue);
            ViewBindingAdapter.setBackground(this.bannerView, Converters.convertColorToDrawable(bannerBackgroundColor));
            app.adapters.BindingAdapters.applyBannerTheme(this.bannerView, statusValue);
            ViewBindingAdapter.setBackground(this.toolbarLayout, Converters.convertColorToDrawable(backgroundColor));
            // The toolbar receives the LiveData itself rather than its unwrapped value.
            this.divider.setTheme(Status);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Runs only on a full invalidate, since only invalidateAll sets bit 3 and no setter
            // does.
            this.divider.setShowActions(false);
        }
        // The included toolbar's own pending bindings are executed at the end of each pass.
        executeBindingsOn(divider);
    }
    // flag mapping
        // flag 0 (0x1L)status
        // flag 1 (0x2L)parameter
        // flag 2 (0x4L)input
        // flag 3 (0x8L)null
    // flag mapping end
}
