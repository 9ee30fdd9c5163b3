package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.Converters;
import androidx.lifecycle.LiveData;

import com.google.android.material.card.MaterialCardView;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.ui.views.NowImageView;

import app.model.ThemeColors;
import app.ui.BindingAdapters;
import app.ui.ColorUtils2;
import com.zennetec.mobilesky.R;

/**
 * Binds an image card. Dirty bits: 0x1 liveData, 0x2 visible, 0x4 first pass; 0x8 and 0x10 are set
 * only within executeBindings.
 */
public class CardImageBinding extends CardImageBindingBase {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewIds;

    static {
        sIncludes = null;
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.icon_image, 4);
    }

    public CardImageBinding(DataBindingComponent bindingComponent, View root) {
        // 5 slots: root 0, card 1, image 2, title 3, and the id-only icon image at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewIds));
    }
    private CardImageBinding(DataBindingComponent bindingComponent,
                             View root,
                             Object[] bindings) {
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[0]
                , (MaterialCardView) bindings[1]
                , (NowImageView) bindings[4]
                , (AppCompatImageView) bindings[2]
                , (TextView) bindings[3]
                );
        this.rootLayout.setTag(null);
        this.cardView.setTag(null);
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (97 == variableId) {
            setVisible((Boolean) variable);
        }
        else if (184 == variableId) {
            setLiveData((LiveData<ThemeColors>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVisible(Boolean Visible) {
        // visible is a plain Boolean, not observed; only this setter rebinds it.
        this.visible = Visible;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }
    @Override
    public void setLiveData(LiveData<ThemeColors> LiveData) {
        updateLiveDataRegistration(0, LiveData);
        this.liveData = LiveData;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return handleLiveDataChange((LiveData<ThemeColors>) object, fieldId);
        }
        return false;
    }
    private boolean handleLiveDataChange(LiveData<ThemeColors> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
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
        Boolean visible = this.visible;
        LiveData<ThemeColors> liveData = this.liveData;
        boolean visibleValue = false;
        ThemeColors colors = null;
        int iconTintColor = 0;
        int dialogBackgroundColor = 0;
        int titleTextColor = 0;
        int strokeColor = 0;
        int defaultStrokeColor = 0;

        if ((dirtyFlags & 0x7L) != 0) {
            // A null visible counts as false.
            visibleValue = safeUnbox(visible);
            // 0x10 selects the faded button color, 0x8 the default stroke color
            if((dirtyFlags & 0x7L) != 0) {
                if(visibleValue) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

                if (liveData != null) {
                    colors = liveData.getValue();
                }


                if (colors != null) {
                    iconTintColor = colors.getIconTintColor();
                    dialogBackgroundColor = colors.getDialogBackgroundColor();
                    titleTextColor = colors.getTitleTextColor();
                }
        }
        // Colors are read again here because this branch can run when only visible changed and the
        // 0x5 block was skipped.
        if ((dirtyFlags & 0x10L) != 0) {

                if (liveData != null) {
                    colors = liveData.getValue();
                }
            // Example: with opacity 0.4 the stroke is the positive button color at 40 percent
            // alpha; with no colors it is withAlpha of 0.
            strokeColor = ColorUtils2.withAlpha(colors != null ? colors.getPositiveButtonColor() : 0, 0.4F);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The default stroke comes from a resource and is read only when the card is not
            // visible.
            defaultStrokeColor = getRoot().getContext().getColor(R.color.card_border);
        }
        if ((dirtyFlags & 0x7L) != 0) {
                // A not-visible card uses the resource stroke color; a visible one keeps the faded
                // button color.
                if(!visibleValue) {
                        strokeColor = defaultStrokeColor;
                }
        }
        else {
                strokeColor = 0;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.cardView.setCardBackgroundColor(dialogBackgroundColor);
            this.titleView.setTextColor(titleTextColor);
            // setImageTintList exists only from API 21, hence the guard.
            if(getBuildSdkInt() >= 21) {
                this.iconView.setImageTintList(Converters.convertColorToColorStateList(iconTintColor));
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            BindingAdapters.setStrokeColor(this.cardView, strokeColor);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // 0x6 is visible or first pass; the icon visibility follows visible, false when null.
            app.ui4.BindingAdapters.setVisible(this.iconView, visibleValue);
        }
    }
    // Bits of pending changes; all set until the first binding pass.
    private  long dirtyFlags = 0xffffffffffffffffL;
}
