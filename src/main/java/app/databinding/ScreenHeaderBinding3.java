/*
 * Colors a calendar picker header's title area, texts and three buttons from a plain ThemeColors
 * value and two boolean flags. Nothing is observed, so each change must arrive through
 * setHighlighted, setHeaderState or setEditable, which set a dirty bit and request a rebind.
 * executeBindings derives extra bits from the booleans to decide whether the accent or the
 * secondary text color is read. It then colors the highlighted and editable buttons with that
 * color and sets their enabled state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.zennetec.sdk.mam.ui.views.TextView;

import app.adapters.BindingAdapters;
import app.model.ThemeColors;
import app.res.IdResources;

public class ScreenHeaderBinding3 extends CalendarPickerBinding {

    /**
     * No layouts are included. The calendar view and content layout carry no expressions and are
     * found by id into slots 8 and 9 of the 10-slot array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(IdResources.calendar_view, 8);
        viewIdMap.put(IdResources.content_layout, 9);
    }
    @NonNull
    private final ConstraintLayout headerLayout;

    /**
     * Dirty bits 0 to 2 follow the flag mapping at the end of the class; bits 4 to 7 are added
     * only inside executeBindings.
     */
    private long pendingFlags = -1L;

    public ScreenHeaderBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10,
                includes, viewIdMap));
    }

    private ScreenHeaderBinding3(@NonNull DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[9]
                , (Button) bindings[6]
                , (Button) bindings[5]
                , (Button) bindings[7]
                , (ConstraintLayout) bindings[1]
                , (MaterialCalendarView) bindings[8]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );
        this.actionButton.setTag(null);
        this.highlightedButton.setTag(null);
        this.editableButton.setTag(null);
        this.titleLayout.setTag(null);
        this.detailText.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        // The root view in slot 0 is not passed to the base constructor, so it is held privately
        // here. Its background is set from backgroundColor.
        this.headerLayout = (ConstraintLayout) bindings[0];
        this.headerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 3, which every mask in executeBindings includes, so a full pass
            // recolors and re-enables everything.
            pendingFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (75 == variableId) {
            // Ids 75 and 43 unbox the argument to boolean, so a null value throws
            // NullPointerException.
            setHighlighted((boolean) variable);
        }
        else if (183 == variableId) {
            setHeaderState((ThemeColors) variable);
        }
        else if (43 == variableId) {
            setEditable((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHighlighted(boolean Highlighted) {
        this.highlighted = Highlighted;
        synchronized (this) {
            pendingFlags |= 0x1L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }
    @Override
    public void setHeaderState(@Nullable ThemeColors headerState) {
        this.headerState = headerState;
        synchronized (this) {
            pendingFlags |= 0x2L;
        }
        notifyPropertyChanged(183);
        super.requestRebind();
    }
    @Override
    public void setEditable(boolean Editable) {
        this.editable = Editable;
        synchronized (this) {
            pendingFlags |= 0x4L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    /**
     * Always returns false, because localFieldCount is 0 and no field is registered for
     * observation.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        boolean Highlighted = this.highlighted;
        ThemeColors headerState = this.headerState;
        boolean Editable = this.editable;

        // Bit 0x20 marks Highlighted as true and 0x10 as false. The accent or secondary color read
        // below is chosen from these extra bits.
        if ((dirtyFlags & 0xbL) != 0) {
            if ((dirtyFlags & 0xbL) != 0) {
                if (Highlighted) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

        }
        int screenHeaderBackgroundColor;
        int backgroundColor;
        int accentColor;
        int screenHeaderTextColor;
        // When the theme is not dirty, or headerState is null, all four colors are 0.
        if ((dirtyFlags & 0xaL) != 0 && headerState != null) {
            screenHeaderBackgroundColor = headerState.getScreenHeaderBackgroundColor();
            backgroundColor = headerState.getBackgroundColor();
            accentColor = headerState.getAccentColor();
            screenHeaderTextColor = headerState.getScreenHeaderTextColor();
        } else {
            screenHeaderBackgroundColor = 0;
            screenHeaderTextColor = 0;
            backgroundColor = 0;
            accentColor = 0;
        }
        // Bit 0x80 marks Editable as true and 0x40 as false.
        if ((dirtyFlags & 0xeL) != 0) {
            if ((dirtyFlags & 0xeL) != 0) {
                if (Editable) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }

        }
        int secondaryTextColor;
        if ((dirtyFlags & 0xf0L) != 0) {
            // Accent is reread when either flag is true (0xa0), even if the theme bit is clean,
            // because the branch above left accentColor at 0.
            if ((dirtyFlags & 0xa0L) != 0 && headerState != null) {
                accentColor = headerState.getAccentColor();
            }
            // Example: after only setEditable(false), dirtyFlags is 0x4. 0x4 & 0xb and 0x4 & 0xa
            // are both zero, while 0x4 & 0xe adds 0x40. So secondaryTextColor is read and the
            // editable button gets it, while the highlighted button is left alone.
            if ((dirtyFlags & 0x50L) != 0 && headerState != null) {
                secondaryTextColor = headerState.getSecondaryTextColor();
            } else {
                secondaryTextColor = 0;
            }
        } else {
            secondaryTextColor = 0;
        }

        long highlightedDirty = dirtyFlags & 0xbL;
        int HighlightedViewColor = 0;
        if (highlightedDirty != 0) {
            if (Highlighted) {
                HighlightedViewColor = accentColor;
            } else {
                HighlightedViewColor = secondaryTextColor;
            }
        }
        long editableDirty = dirtyFlags & 0xeL;
        int editableTextColor = 0;
        if (editableDirty != 0) {
            if (Editable) {
                editableTextColor = accentColor;
            } else {
                editableTextColor = secondaryTextColor;
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.actionButton.setTextColor(accentColor);
            ViewBindingAdapter.setBackground(this.titleLayout, Converters.convertColorToDrawable(screenHeaderBackgroundColor));
            this.detailText.setTextColor(screenHeaderTextColor);
            this.titleText.setTextColor(screenHeaderTextColor);
            this.subtitleText.setTextColor(screenHeaderTextColor);
            ViewBindingAdapter.setBackground(this.headerLayout, Converters.convertColorToDrawable(backgroundColor));
        }
        // The highlighted button's text color is rewritten when the theme or Highlighted changes.
        // Its enabled state only follows Highlighted and a full invalidate.
        if (highlightedDirty != 0) {
            this.highlightedButton.setTextColor(HighlightedViewColor);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            BindingAdapters.setEnabledState(this.highlightedButton, Highlighted);
        }
        if (editableDirty != 0) {
            this.editableButton.setTextColor(editableTextColor);
        }
        // The editable button follows the same split: its enabled state changes only with Editable
        // or a full invalidate.
        if ((dirtyFlags & 0xcL) != 0) {
            BindingAdapters.setEnabledState(this.editableButton, Editable);
        }
    }
    // flag mapping
        // flag 0 (0x1L)Highlighted
        // flag 1 (0x2L)headerState
        // flag 2 (0x4L)Editable
        // flag 3 (0x8L)null
}
