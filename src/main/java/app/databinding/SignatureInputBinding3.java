/*
 * Concrete binding for a signature input layout. It fills the labels from an Input model and
 * colours the views from a ThemeColors object, switching some colours on a LiveData flag. Each of
 * the three setters stores its variable and sets one dirty bit. Only the flag is observed, so a
 * change in its value also sets bit 0x1 through onFieldChange. executeBindings copies and clears
 * the bits, derives extra bits for the chosen branches, calls only the getters those bits select,
 * and writes each group of views only when a bit for its inputs is set.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.ui4.BindingAdapters;
import app.model.ThemeColors;
import app.res.IdResources;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;
import com.zennetec.mobilesky.R;

public class SignatureInputBinding3 extends SignatureInputBinding2  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 8 to 11 are id-only views. Slots 0 to 7 are found by binding tag, and those are
        // the views the expressions below write to.
        sViewsWithIds.put(IdResources.signature_layout, 8);
        sViewsWithIds.put(IdResources.signature_actions, 9);
        sViewsWithIds.put(IdResources.signature_view, 10);
        sViewsWithIds.put(IdResources.signature_icon, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout4;

    public SignatureInputBinding3(@NonNull DataBindingComponent bD, @NonNull View root) {
        this(bD, root, mapBindings(bD, root, 12, sIncludes, sViewsWithIds));
    }
    private SignatureInputBinding3(DataBindingComponent bD, View root, Object[] bindings) {
        // Reserves one local field for the observed LiveData flag. The casts follow the superclass
        // parameter order, so the slot numbers are not sequential.
        super(bD, root, 1
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[7]
            , (android.view.View) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (com.zennetec.mobilesky.ui.params.input.image.SignatureView) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            );
        this.title.setTag(null);
        this.startIcon.setTag(null);
        this.subtitle.setTag(null);
        this.divider.setTag(null);
        this.clear.setTag(null);
        this.image.setTag(null);
        this.rootLayout4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout4.setTag(null);
        this.hint.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is part of the 0xa, 0xb and 0xc masks, so a full rebind recomputes every
                // group.
                mDirtyFlags = 0x8L;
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
        // Any id not matched here returns false.
        if (184 == variableId) {
            setItem((ThemeColors) variable);
        }
        else if (69 == variableId) {
            setLiveFlag((androidx.lifecycle.LiveData<java.lang.Boolean>) variable);
        }
        else if (58 == variableId) {
            setInput((com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ThemeColors Item) {
        // ThemeColors is held as a plain value and not registered. Edits inside the same object
        // show up only after another setItem call or invalidateAll.
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }
    @Override
    public void setLiveFlag(@Nullable androidx.lifecycle.LiveData<java.lang.Boolean> LiveFlag) {
        // Registers local field 0 so value changes route to onLiveDataChanged. A LiveData replaced
        // by a later call stops being observed.
        updateLiveDataRegistration(0, LiveFlag);
        this.liveFlag = LiveFlag;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    @Override
    public void setInput(@Nullable com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input Input) {
        this.input = Input;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLiveDataChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onLiveDataChanged(androidx.lifecycle.LiveData<java.lang.Boolean> liveFlag, int fieldId) {
        switch (fieldId) {
            // A value change arrives with field id 0 and marks the flag dirty. Returning true
            // makes the base class schedule a rebind.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter running during binding marks bits for
        // the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ThemeColors item = this.item;
        LiveData<Boolean> liveFlag = this.liveFlag;
        Input input = this.input;
        int dividerColor = 0;
        int titleTextColor = 0;
        boolean liveFlagBoolean = false;
        java.lang.String inputCategory = null;
        java.lang.String inputLabel = null;
        java.lang.String subtitleHint = null;
        boolean inputMandatory = false;
        boolean categoryNotEmpty = false;
        int highlightColor = 0;
        int rootBackgroundColor = 0;
        int tintColor = 0;
        java.lang.String mandatoryLabel = null;
        java.lang.String hintDescription = null;

        // Mask 0xa means item changed or a full rebind. These two colours feed the subtitle and
        // divider written at the end.
        if ((dirtyFlags & 0xaL) != 0) {
                if (item != null) {
                    dividerColor = item.getDividerColor();
                    titleTextColor = item.getTitleTextColor();
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {
                // safeUnbox turns a null LiveData or a null value into false, so an unset flag
                // takes the false branch.
                liveFlagBoolean = ViewDataBinding.safeUnbox(liveFlag != null ? liveFlag.getValue() : null);
                if (liveFlagBoolean) {
                        // Example: value true adds 0x80 and 0x200, selecting the highlight colour
                        // for both the root background and the icon tint. False adds 0x40 and
                        // 0x100, selecting the item background and the title text colour.
                        dirtyFlags |= 0x280L;
                }
                else {
                        dirtyFlags |= 0x140L;
                }
        }
        // Mask 0xc means input changed or a full rebind. With a null Input the strings stay null
        // and inputMandatory stays false, so the 0x10 path is taken.
        if ((dirtyFlags & 0xcL) != 0) {
                if (input != null) {
                    inputCategory = input.getCategory();
                    inputLabel = input.getLabel();
                    inputMandatory = input.getMandatory();
                    subtitleHint = input.getPlaceholder();
                }
                if (inputMandatory) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
                // TextUtils.isEmpty treats null and empty text alike, so categoryNotEmpty is false
                // for both.
                categoryNotEmpty = !TextUtils.isEmpty(inputCategory);
        }
        // These bits are set only by the flag branch above. A null item leaves the chosen colour
        // at 0.
        if ((dirtyFlags & 0x3c0L) != 0) {
                if ((dirtyFlags & 0x280L) != 0 && item != null) {
                    highlightColor = item.getHighlightColor();
                }
                if ((dirtyFlags & 0x40L) != 0 && item != null) {
                    rootBackgroundColor = item.getBackgroundColor();
                }
                if ((dirtyFlags & 0x100L) != 0 && item != null) {
                    // Rereads the title colour because a flag-only change (bit 0x1) skips the 0xa
                    // block that first reads it.
                    titleTextColor = item.getTitleTextColor();
                }
        }
        if ((dirtyFlags & 0x20L) != 0) {
                // Only for a mandatory input: the mandatory_label string, looked up through hint's
                // resources, is used as a format with inputLabel as its argument.
                mandatoryLabel = java.lang.String.format(hint.getResources().getString(R.string.mandatory_label), inputLabel);
        }
        if ((dirtyFlags & 0xcL) != 0) {
                // Example: a mandatory Input with label L gets the formatted mandatory text as its
                // content description; otherwise the description is just L.
                hintDescription = inputMandatory ? mandatoryLabel : inputLabel;
        }
        if ((dirtyFlags & 0xbL) != 0) {
                if (liveFlagBoolean) {
                    rootBackgroundColor = highlightColor;
                }
                tintColor = liveFlagBoolean ? highlightColor : titleTextColor;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.title, inputCategory);
            BindingAdapters.setVisible(this.title, categoryNotEmpty);
            this.subtitle.setHint(subtitleHint);
            BindingAdapters.setVisible(this.image, inputMandatory);
            TextViewBindingAdapter.setText(this.hint, inputLabel);
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.hint.setContentDescription(hintDescription);
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // setImageTintList exists only from API 21. The root background below is still set on
            // older devices.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.startIcon.setImageTintList(Converters.convertColorToColorStateList(tintColor));
            }
            // convertColorToDrawable wraps the chosen colour in a ColorDrawable, so a 0 from a
            // null item gives a transparent background.
            ViewBindingAdapter.setBackground(this.rootLayout4, Converters.convertColorToDrawable(rootBackgroundColor));
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Uses the titleTextColor read in the 0xa block, since this group runs only when that
            // block ran.
            this.subtitle.setTextColor(titleTextColor);
            ViewBindingAdapter.setBackground(this.divider, Converters.convertColorToDrawable(dividerColor));
            app.adapters.BindingAdapters.applyImageTheme(this.clear, item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): liveFlag
        flag 1 (0x2L): item
        flag 2 (0x4L): input
        flag 3 (0x8L): null
        flag 4 (0x10L): input.getMandatory() is false
        flag 5 (0x20L): input.getMandatory() is true
        flag 6 (0x40L): liveFlag value false, root background from item.getBackgroundColor()
        flag 7 (0x80L): liveFlag value true, root background from item.getHighlightColor()
        flag 8 (0x100L): liveFlag value false, icon tint from item.getTitleTextColor()
        flag 9 (0x200L): liveFlag value true, icon tint from item.getHighlightColor()
    flag mapping end*/
}
