/*
 * Binds a participant row: a title formatted from a string resource, a subtitle, an avatar loaded
 * from a ParticipantModel, and colors taken from an observed LiveData of ThemeColors. Each setter
 * stores its value, sets one bit in mDirtyFlags and requests a rebind. A LiveData change comes
 * back through onFieldChange and sets the same bit as setLiveItem. executeBindings takes and
 * clears the flags under the object lock, then updates only the views whose input bits are set:
 * 0x1 theme, 0x2 title, 0x4 subtitle, 0x8 participant, 0x10 full refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.res.IdResources;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.ParticipantModel;
import com.zennetec.mobilesky.R;

public class ParticipantBinding extends BaseParticipantBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(IdResources.ivAvatar, 5);
        viewIdMap.put(IdResources.lyContent, 6);
        viewIdMap.put(IdResources.statusIndicator, 7);
    }

    public ParticipantBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
    }
    private ParticipantBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0 for the LiveData passed to
        // setLiveItem.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.zennetec.sdk.ui.views.NowImageView) bindings[7]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[3]
            , (com.zennetec.sdk.ui.views.NowImageView) bindings[1]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            );
        // Clearing the tags used to locate the views stops them from being matched again, and the
        // root gets the binding's own tag so the binding can be found from the view.
        this.titleView.setTag(null);
        this.avatarView.setTag(null);
        this.prefixView.setTag(null);
        this.rootLayout.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // Starts with a full refresh so the first pass writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone matches every mask in executeBindings and replaces any partial flags.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids fall through to false, which tells the caller that this layout does not
        // declare that variable; a value of the wrong type fails the cast with ClassCastException.
        if (184 == variableId) {
            setLiveItem((androidx.lifecycle.LiveData<app.model.ThemeColors>) variable);
        }
        else if (3 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (122 == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else if (143 == variableId) {
            setParticipant((ParticipantModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLiveItem(@Nullable androidx.lifecycle.LiveData<app.model.ThemeColors> LiveItem) {
        // Moves observation from the previous LiveData to this one under local field 0; passing
        // null stops observing.
        updateLiveDataRegistration(0, LiveItem);
        this.mLiveItem = LiveItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable java.lang.String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(122);
        super.requestRebind();
    }
    @Override
    public void setParticipant(@Nullable ParticipantModel Participant) {
        this.mParticipant = Participant;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(143);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLiveItem((androidx.lifecycle.LiveData<app.model.ThemeColors>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLiveItem(androidx.lifecycle.LiveData<app.model.ThemeColors> LiveItem, int fieldId) {
        // Field id 0 is the whole-value change that a LiveData reports; returning true makes the
        // library schedule a rebind with the theme bit set.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and reset under the lock, so a setter that runs during this pass sets
        // bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<app.model.ThemeColors> liveItem = mLiveItem;
        int liveItemLabelButtonColor = 0;
        app.model.ThemeColors liveItemValue = null;
        int liveItemElevatedBackgroundColor = 0;
        java.lang.String title = mTitle;
        int liveItemTitleTextColor = 0;
        java.lang.String subtitle = mSubtitle;
        java.lang.String titleJavaLangObjectprefixToTitlePrefixJavaLangStringTitle = null;
        ParticipantModel participant = mParticipant;

        // The theme value is read for both the theme bit and the participant bit because the
        // avatar loader needs it. With only 0x8 set, as after setParticipant alone, the value is
        // read but the three colors are skipped.
        if ((dirtyFlags & 0x19L) != 0) {



                if (liveItem != null) {
                    // read liveItem.getValue()
                    liveItemValue = liveItem.getValue();
                }


                // A null LiveData or a null value leaves all three colors at 0, and those zeros
                // still reach the views as text and background colors.
                if ((dirtyFlags & 0x11L) != 0 && liveItemValue != null) {
                    // read liveItem.value.negativeButtonColor
                    liveItemLabelButtonColor = liveItemValue.getNegativeButtonColor();
                    // read liveItem.value.dialogBackgroundColor
                    liveItemElevatedBackgroundColor = liveItemValue.getDialogBackgroundColor();
                    // read liveItem.value.titleTextColor
                    liveItemTitleTextColor = liveItemValue.getTitleTextColor();
                }
        }
        if ((dirtyFlags & 0x12L) != 0) {



                // read java.lang.String.format(titleView.getResources().getString(R.string.prefixToTitle), title)
                titleJavaLangObjectprefixToTitlePrefixJavaLangStringTitle = java.lang.String.format(titleView.getResources().getString(R.string.prefixToTitle), title);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // Title and prefix share the negative button color; the root background is the dialog
            // background color wrapped in a drawable.
            this.titleView.setTextColor(liveItemLabelButtonColor);
            this.prefixView.setTextColor(liveItemLabelButtonColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(liveItemElevatedBackgroundColor));
            this.subtitleView.setTextColor(liveItemTitleTextColor);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleJavaLangObjectprefixToTitlePrefixJavaLangStringTitle);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Runs on a participant or theme change and receives the current theme value, which
            // may be null.
            app.adapters.BindingAdapters.loadParticipantAvatar(this.avatarView, participant, liveItemValue);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
