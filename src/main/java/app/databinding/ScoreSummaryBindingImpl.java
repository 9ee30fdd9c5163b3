/*
 * Binds two inputs to a summary layout. A LiveData of theme colors drives text colors, backgrounds
 * and the progress bar's indeterminate tint. A plain object supplies the progress value. Each
 * input has its own dirty bit, 0x1 for the LiveData and 0x2 for the object, and 0x4 means rebind
 * everything. executeBindings tests masks 0x5 and 0x6, so a change to one input only rewrites the
 * views that depend on it. The LiveData is observed through local field slot 0, so a new value
 * marks the color bit and triggers a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import app.res.IdResources;

public class ScoreSummaryBindingImpl extends ScoreSummaryBindingBase  {

    private static final IncludedLayouts sIncludes = null;
    /**
     * These views have ids but no expressions, so they fill slots 7 to 12 of the 13-slot bindings
     * array. Slots 0 to 6 are the views written by executeBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdResources.summaryComposeView, 7);
        sViewsWithIds.put(IdResources.summaryIcon, 8);
        sViewsWithIds.put(IdResources.summaryHeader, 9);
        sViewsWithIds.put(IdResources.summaryLabel, 10);
        sViewsWithIds.put(IdResources.summaryList, 11);
        sViewsWithIds.put(IdResources.summaryFrame, 12);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags under the lock keeps a change that arrives mid-pass
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.model.ThemeColors stateGetValue = null;
        int backgroundColor = 0;
        int dialogBackgroundColor = 0;
        int titleColor = 0;
        int positiveButtonColor = 0;
        androidx.lifecycle.LiveData<app.model.ThemeColors> state = mState;
        int progress = 0;
        int colorSubtitle = 0;
        com.zennetec.sdk.utils.UploadAttachment user = mUser;

        // Mask 0x5 is the state bit or invalidate-all. A null LiveData or a missing value leaves
        // all colors 0, which is transparent.
        if ((dirtyFlags & 0x5L) != 0) {



                if (state != null) {
                    // read state.getValue()
                    stateGetValue = state.getValue();
                }


                if (stateGetValue != null) {
                    // read state.getValue().getBackgroundColor()
                    backgroundColor = stateGetValue.getBackgroundColor();
                    // read state.getValue().getDialogBackgroundColor()
                    dialogBackgroundColor = stateGetValue.getDialogBackgroundColor();
                    // read state.getValue().getTitleTextColor()
                    titleColor = stateGetValue.getTitleTextColor();
                    // read state.getValue().getPositiveButtonColor()
                    positiveButtonColor = stateGetValue.getPositiveButtonColor();
                    // read state.getValue().getSubtitleTextColor()
                    colorSubtitle = stateGetValue.getSubtitleTextColor();
                }
        }
        // Mask 0x6 is the user bit or invalidate-all. Example: setUser alone leaves 0x2; 0x2 & 0x5
        // is 0 while 0x2 & 0x6 is 2, so only the progress is recomputed.
        if ((dirtyFlags & 0x6L) != 0) {



                // A null user leaves progress at 0.
                if (user != null) {
                    // read user.getProgress()
                    progress = user.getProgress();
                }
        }

        if ((dirtyFlags & 0x5L) != 0) {

            app.ui4.BindingAdapters.setImageTintColor(this.backButton, titleColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.divider, androidx.databinding.adapters.Converters.convertColorToDrawable(backgroundColor));
            // The title and the subtitle both use the subtitle color, while the status text and
            // the back button use the title color.
            this.titleText.setTextColor(colorSubtitle);
            this.subtitleText.setTextColor(colorSubtitle);
            this.statusText.setTextColor(titleColor);
            // The footer gets the dialog background color and the divider the plain background
            // color, each wrapped as a color drawable.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.footer, androidx.databinding.adapters.Converters.convertColorToDrawable(dialogBackgroundColor));
            // Indeterminate tint lists need API 21, so older devices keep the default tint.
            if(getBuildSdkInt() >= 21) {
                this.progressBar.setIndeterminateTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(positiveButtonColor));
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Progress is written on every user change or invalidate-all, independently of the
            // color updates above.
            this.progressBar.setProgress(progress);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -0x1L;

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public ScoreSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 13 is the highest slot, 12, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ScoreSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observable local field, the state LiveData in slot 0. The casts follow the
        // base constructor's parameter order, not slot order.
        super(bindingComponent, root, 1
            , (androidx.compose.ui.platform.ComposeView) bindings[7]
            , (android.widget.ImageButton) bindings[4]
            , (android.view.View) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[3]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[2]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[1]
            , (android.widget.FrameLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[5]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[10]
            , (com.zennetec.sdk.ui.views.NowImageView) bindings[8]
            );
        this.backButton.setTag(null);
        this.divider.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.statusText.setTag(null);
        this.footer.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 matches both masks in executeBindings, so the first pass writes colors and
                // progress together.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (184 == variableId) {
            setState((androidx.lifecycle.LiveData<app.model.ThemeColors>) variable);
        }
        else if (193 == variableId) {
            setUser((com.zennetec.sdk.utils.UploadAttachment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(androidx.lifecycle.LiveData<app.model.ThemeColors> State) {
        // The slot-0 observer is moved to the new LiveData before it is stored, so value changes
        // of the new LiveData reach onFieldChange.
        updateLiveDataRegistration(0, (androidx.lifecycle.LiveData<app.model.ThemeColors>) State);
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }
    @Override
    public void setUser(com.zennetec.sdk.utils.UploadAttachment User) {
        this.mUser = User;
        synchronized(this) {
            // The user object is not observed. Its progress is reread only when setUser is called
            // again or everything is invalidated.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(193);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field. Other slots return false and cause no rebind.
                return onLiveDataChanged((androidx.lifecycle.LiveData<app.model.ThemeColors>) object, fieldId);
        }
        return false;
    }
    private boolean onLiveDataChanged(androidx.lifecycle.LiveData<app.model.ThemeColors> State, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the whole-value change from the LiveData. Setting bit 0x1 and
            // returning true makes the base class schedule a pass that rereads the colors without
            // touching progress.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /* flag mapping
        flag 0 (0x1L): state
        flag 1 (0x2L): user
        flag 2 (0x4L): null
    flag mapping end*/
}
