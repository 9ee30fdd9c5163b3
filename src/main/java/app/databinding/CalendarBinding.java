package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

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

/**
 * Binds the calendar dialog colors from a ThemeColors value, plus the showClearButton and isSingleDaySelected flags
 * that choose the negative and neutral button colors.
 */
public class CalendarBinding extends CalendarBaseBinding {

  private static final ViewDataBinding.IncludedLayouts includedLayouts;
  private static final SparseIntArray viewIndexMap;

  static {
    // There are no includes; slots 8 and 9 are found by view id, and the other slots come from
    // tags.
    includedLayouts = null;
    viewIndexMap = new SparseIntArray();
    viewIndexMap.put(IdResources.calendar_view, 8);
    viewIndexMap.put(IdResources.calendar_layout, 9);
  }

  private final ConstraintLayout rootLayout;

  public CalendarBinding(DataBindingComponent __bindingComponent, View root) {
        this(__bindingComponent, root, mapBindings(__bindingComponent, root, 10, includedLayouts, viewIndexMap));
    }
  private CalendarBinding(DataBindingComponent __bindingComponent, View root, Object[] bindings) {
            // The 0 means nothing is observed, which is why onFieldChange always returns false.
            super(__bindingComponent, root, 0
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
        this.positiveButton.setTag(null);
        this.negativeButton.setTag(null);
        this.clearButton.setTag(null);
        this.headerLayout.setTag(null);
        this.title.setTag(null);
        this.selectedYear.setTag(null);
        this.calendarTitle.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }
  
  private long dirtyFlags = -1;
  
  @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-invalidate bit; bits 0x1, 0x2 and 0x4 belong to showClearButton, theme and
                // isSingleDaySelected.
                dirtyFlags = 0x8L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

  @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 75, 183 and 43 map to showClearButton, theme and isSingleDaySelected. Both booleans are unboxed, so
        // passing null for either throws.
        if (75 == variableId) {
            setShowClearButton((boolean) variable);
        }
        else if (183 == variableId) {
            setTheme((ThemeColors) variable);
        }
        else if (43 == variableId) {
            setIsSingleDaySelected((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowClearButton(boolean ShowClearButton) {
        this.showClearButton = ShowClearButton;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    public void setTheme(@Nullable ThemeColors Theme) {
        this.theme = Theme;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(183);
        super.requestRebind();
    }

    @Override
    public void setIsSingleDaySelected(boolean IsSingleDaySelected) {
        this.isSingleDaySelected = IsSingleDaySelected;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean ShowClearButton = this.showClearButton;
        int Data11 = 0;
        ThemeColors Theme = this.theme;
        int Data12 = 0;
        boolean IsSingleDaySelected = this.isSingleDaySelected;
        int Data10 = 0;
        int Data13 = 0;
        int Data5 = 0;
        int Data6 = 0;
        int Data7 = 0;
        int Data8 = 0;

        // The 0xb mask covers a change to showClearButton, theme or a full invalidate. A sub-flag records
        // which color showClearButton picks: 0x20 for the positive-button color, 0x10 for the secondary
        // color.
        if ((dirtyFlags & 0xbL) != 0) {
                    // mark which color the negative button needs
                    if((dirtyFlags & 0xbL) != 0) {
                        if(ShowClearButton) {
                            dirtyFlags |= 0x20L;
                        } else {
                            dirtyFlags |= 0x10L;
                        }
                    }
            }
        if ((dirtyFlags & 0xaL) != 0) {


                // With a null theme all four colors stay 0, which is applied as a transparent or
                // zero color.
                if (Theme != null) {
                        // read theme.getStatusBarColor()
                        Data5   = Theme.getStatusBarColor();
                        // read theme.getDialogBackgroundColor()
                        Data6   = Theme.getDialogBackgroundColor();
                        // read theme.getPositiveButtonColor()
                        Data7   = Theme.getPositiveButtonColor();
                        // read theme.getScreenHeaderTextColor()
                        Data8   = Theme.getScreenHeaderTextColor();
                    }
            }
        // Same scheme for isSingleDaySelected under mask 0xe: 0x80 picks the positive color, 0x40 the
        // secondary one.
        if ((dirtyFlags & 0xeL) != 0) {
                    // mark which color the neutral button needs
                    if((dirtyFlags & 0xeL) != 0) {
                        if(IsSingleDaySelected) {
                            dirtyFlags |= 0x80L;
                        } else {
                            dirtyFlags |= 0x40L;
                        }
                    }
            }
        if ((dirtyFlags & 0xf0L) != 0) {


                    // 0xa0 is set when either flag chose the positive color, so the lookup only
                    // runs when some button needs it.
                    if((dirtyFlags & 0xa0L) != 0) {
                        if (Theme != null) {
                                // read theme.getPositiveButtonColor()
                                Data11   = Theme.getPositiveButtonColor();
                            }
                    }

                    if ((dirtyFlags & 0x50L) != 0) {
                        if (Theme != null) {
                                // read theme.getSecondaryTextColor()
                                Data12   = Theme.getSecondaryTextColor();
                            }
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                // For example, with isSingleDaySelected true and a theme whose positive color is C, the neutral
                // button text becomes C; otherwise it gets the secondary text color.
                Data10 = IsSingleDaySelected ? Data11 : Data12;
            }
        if ((dirtyFlags & 0xbL) != 0) {
                    // read showClearButton ? theme.getPositiveButtonColor() : theme.getSecondaryTextColor()
                    Data13 = ShowClearButton ? Data11 : Data12;
            }

        if ((dirtyFlags & 0xaL) != 0) {

            this.positiveButton.setTextColor(Data7);
            ViewBindingAdapter.setBackground(this.headerLayout, Converters.convertColorToDrawable(Data5));
            this.title.setTextColor(Data8);
            this.selectedYear.setTextColor(Data8);
            this.calendarTitle.setTextColor(Data8);
            ViewBindingAdapter.setBackground(this.rootLayout, Converters.convertColorToDrawable(Data6));
        }
        if ((dirtyFlags & 0xbL) != 0) {

            this.negativeButton.setTextColor(Data13);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.clearButton.setTextColor(Data10);
        }
        // Mask 0xc: the enabled state follows only isSingleDaySelected or a full invalidate, not a theme
        // change.
        if ((dirtyFlags & 0xcL) != 0) {

            BindingAdapters.setEnabledState(this.clearButton, IsSingleDaySelected);
        }
    }
}
