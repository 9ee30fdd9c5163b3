/*
 * Binds a descriptive element to a label and a background frame. Setters and the two observed
 * LiveData slots set bits in dirtyFlags and request a rebind. executeBindings clears the bits,
 * updates the label when the element changes, and updates the background when the colors or the
 * enabled state change. The background takes the selected color when the enabled data holds true
 * and the dialog background color otherwise, and the label is hidden when it is empty.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.DescriptiveElement;

import app.model.ThemeColors;

public class DescriptiveElementBinding extends DescriptiveElementBindingBase {
    /**
     * No included layouts and no id-only views, so mapBindings needs just the 3 bound indexes.
     */
    private static final IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS = null;
    // Bit set of the bindings that still have to be re-evaluated.
    private long dirtyFlags = -1;

    public DescriptiveElementBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 3, INCLUDES, VIEW_IDS));
    }

    /**
     * Index 0 is the root layout, 1 the label and 2 the background frame; the 2 passed up is the
     * number of observed LiveData slots.
     */
    private DescriptiveElementBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 2, (ConstraintLayout) objArr[0], (FrameLayout) objArr[2],
                (TextView) objArr[1]);
        this.rootLayout.setTag(null);
        this.backgroundFrame.setTag(null);
        this.labelView.setTag(null);
        setRootTag(view);
        // Sets bit 16, overwriting the all-ones initial value, so the first pass binds everything.
        invalidateAll();
    }

    private boolean onChangeEnabledLiveData(LiveData<Boolean> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeValidationLiveData(LiveData<ThemeColors> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Bit legend: 1 validation colors, 2 enabled data, 4 element, 16 full rebind. Within the pass,
     * 32/64 record enabled false/true and 128/256 record a non-empty/empty label. Masks: 17 for
     * the text color, 19 for the background, 20 for the label.
     */
    @Override
    protected void executeBindings() {
        ThemeColors colors;
        int i = 0;
        int i2;
        int i3;
        boolean z;
        int i5;
        long j;
        boolean z2;
        int i6;
        String str = null;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LiveData<ThemeColors> liveData = this.validationLiveData;
        LiveData<Boolean> liveData2 = this.enabledLiveData;
        DescriptiveElement descriptiveElement = this.element;
        if ((j & 17) != 0) {
            colors = liveData != null ? liveData.getValue() : null;
            if (colors != null) {
                i5 = colors.getTitleTextColor();
            } else {
                i5 = 0;
            }
        } else {
            colors = null;
            i5 = 0;
        }
        // safeUnbox turns a null LiveData value into false, so missing enabled data selects the
        // dialog background.
        if ((j & 19) != 0) {
            z = ViewDataBinding.safeUnbox(liveData2 != null ? liveData2.getValue() : null);
            if ((j & 19) != 0) {
                j = z ? j | 64 : j | 32;
            }
        } else {
            z = false;
        }
        if ((j & 20) != 0) {
            if (descriptiveElement != null) {
                str = descriptiveElement.getLabel();
            }
            // An empty or null label gives visibility 8 (View.GONE); otherwise it gives 0
            // (View.VISIBLE).
            z2 = TextUtils.isEmpty(str);
            if ((j & 20) != 0) {
                j = z2 ? j | 256 : j | 128;
            }
            if (z2) {
                i6 = 8;
            } else {
                i6 = 0;
            }
        } else {
            i6 = 0;
        }
        // Colors are read again here because the 17 branch is skipped when neither bit 1 nor bit
        // 16 is set. Example: with only bit 2 set and enabled true, j gains 64, colors is re-read,
        // and i3 holds the selected color, which becomes the background.
        if ((j & 96) != 0) {
            if (liveData != null) {
                colors = liveData.getValue();
            }
            i3 = (j & 64) != 0 && colors != null ? colors.getSelectedColor() : 0;
            i2 = (j & 32) != 0 && colors != null ? colors.getDialogBackgroundColor() : 0;
        } else {
            i2 = 0;
            i3 = 0;
        }
        if ((j & 19) != 0) {
            i = z ? i3 : i2;
        }
        if ((j & 19) != 0) {
            ViewBindingAdapter.setBackground(this.backgroundFrame, Converters.convertColorToDrawable(i));
        }
        if ((j & 20) != 0) {
            // Setting a content description needs API 4.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.labelView.setContentDescription(str);
            }
            this.labelView.setVisibility(i6);
            TextViewBindingAdapter.setText(this.labelView, str);
        }
        if ((j & 17) != 0) {
            this.labelView.setTextColor(i5);
        }
    }

    /**
     * Checks only this binding's own flags, since it holds no nested bindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setElement(DescriptiveElement descriptiveElement) {
        this.element = descriptiveElement;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public void setEnabledLiveData(LiveData<Boolean> liveData) {
        updateLiveDataRegistration(1, liveData);
        this.enabledLiveData = liveData;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Only stores the value: no dirty bit or rebind, and executeBindings does not use it.
     */
    @Override
    public void setSelected(Boolean bool) {
        this.selected = bool;
    }

    @Override
    public void setValidationLiveData(LiveData<ThemeColors> liveData) {
        updateLiveDataRegistration(0, liveData);
        this.validationLiveData = liveData;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    /**
     * Slot 0 is the validation colors and slot 1 the enabled data, matching the registrations in
     * the setters.
     */
    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        if (i == 0) {
            return onChangeValidationLiveData((LiveData) obj, i2);
        }
        if (i != 1) {
            return false;
        }
        return onChangeEnabledLiveData((LiveData) obj, i2);
    }

    /**
     * Returns false for any variable id this layout does not declare. Id 93 goes to setSelected.
     */
    @Override
    public boolean setVariable(int i, Object obj) {
        if (184 == i) {
            setValidationLiveData((LiveData) obj);
        } else if (69 == i) {
            setEnabledLiveData((LiveData) obj);
        } else if (36 == i) {
            setElement((DescriptiveElement) obj);
        } else if (93 != i) {
            return false;
        } else {
            setSelected((Boolean) obj);
        }
        return true;
    }
}
