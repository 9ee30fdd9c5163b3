/*
 * Renders one report parameter row from a Param and a LiveData of ThemeColors. Setting the
 * LiveData registers it in observer slot 0, so later value changes come back through
 * onFieldChange, mark bit 0x1 and trigger a rebind. Setting the Param marks bit 0x2, and
 * invalidateAll marks 0x4. executeBindings snapshots these bits, then adds further bits to its
 * local copy to record which branch each derived value took (empty param, empty value, empty
 * placeholder). It uses those bits to choose colors and texts, and writes only the views whose
 * inputs changed.
 */
package app.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.ui4.BindingAdapters;
import app.model.ThemeColors;
import com.zennetec.mobilesky.ui.params.Param;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.application.report.params.field.Visualization;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;

public class ParamItemBinding extends ListPickerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIds = null;

    public ParamItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, 0 to 7, are filled from layout tags alone, since no id map is given. The
        // superclass receives the views in the order listed, not in slot order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewIds));
    }
    private ParamItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields, which matches the single LiveData slot used by
        // setItemData.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[3]
            , (android.widget.ProgressBar) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[4]
            );
        this.backgroundView.setTag(null);
        this.iconView.setTag(null);
        this.indicatorView.setTag(null);
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.progressBar.setTag(null);
        this.contentLayout.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 lies inside both masks 0x5 and 0x6, so a full refresh recomputes the
                // theme colors and every parameter-driven view.
                mDirtyFlags = 0x4L;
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
        if (184 == variableId) {
            // Only ids 184 and 136 are handled. Any other id returns false without touching state.
            setItemData((LiveData<ThemeColors>) variable);
        }
        else if (136 == variableId) {
            setParam((Param) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setParam(@Nullable Param Param) {
        this.mParam = Param;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(136);
        super.requestRebind();
    }
    @Override
    public void setItemData(@Nullable LiveData<ThemeColors> LiveData) {
        // Registering before storing lets the base class stop observing the previous LiveData and
        // watch the new one in slot 0. Passing null leaves slot 0 unobserved.
        updateLiveDataRegistration(0, LiveData);
        this.mLiveData = LiveData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field, so every other slot id falls through to false
                // and causes no rebind.
                return markLiveDataDirty((LiveData<ThemeColors>) object, fieldId);
        }
        return false;
    }

    private boolean markLiveDataDirty(LiveData<ThemeColors> object, int fieldId) {
        // Field id 0 means the whole LiveData value changed. Returning true after setting bit 0x1
        // tells the base class to schedule a rebind, which rereads the colors.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<ThemeColors> liveData = mLiveData;
        Param param = mParam;
        ThemeColors liveDataValue;
        int dividerColor;
        int accentColor;
        int iconColor;
        int primaryTextColor;
        // The labeled block lets a non-null theme supply its four colors and jump past the zero
        // defaults. A null LiveData, a null value, or the absence of both bits 0x1 and 0x4 all end
        // in zeros.
        readColors: {
            if ((dirtyFlags & 0x5L) != 0) {
                if (liveData != null) {
                    liveDataValue = liveData.getValue();
                } else {
                    liveDataValue = null;
                }
                if (liveDataValue != null) {
                    dividerColor = liveDataValue.getDividerColor();
                    accentColor = liveDataValue.getAccentColor();
                    iconColor = liveDataValue.getIconColor();
                    primaryTextColor = liveDataValue.getPrimaryTextColor();
                    break readColors;
                }
            } else {
                liveDataValue = null;
            }
            dividerColor = 0;
            accentColor = 0;
            iconColor = 0;
            primaryTextColor = 0;
        }
        ParamFieldModel paramField;
        Visualization visualization;
        String paramValueText;
        String title;
        boolean hasValue;
        boolean notEmpty;
        float alpha;
        boolean mandatory;
        boolean loading;
        // Mask 0x7 includes the theme bit because the emptiness test below also selects the
        // subtitle color, which must be refreshed when only the theme changes.
        if ((dirtyFlags & 0x7L) != 0) {
            long paramFlags = dirtyFlags & 0x6L;
            if (paramFlags != 0) {
                ParamValue paramValue;
                if (param != null) {
                    mandatory = param.isMandatory();
                    loading = param.isLoading();
                    paramField = param.getParamField();
                    paramValue = param.getParamValue();
                } else {
                    mandatory = false;
                    loading = false;
                    paramField = null;
                    paramValue = null;
                }
                if (paramFlags != 0) {
                    dirtyFlags |= loading ? 0x40L : 0x20L;
                }
                // Example: a loading parameter dims the content layout to 0.5 alpha and shows the
                // progress bar. Otherwise alpha is 1.0 and the bar is hidden.
                alpha = loading ? 0.5f : 1.0f;
                if (paramField != null) {
                    visualization = paramField.getVisualization();
                } else {
                    visualization = null;
                }
                if (paramValue != null) {
                    paramValueText = paramValue.toString();
                } else {
                    paramValueText = null;
                }
                title = visualization != null ? visualization.getTitle() : null;
                // TextUtils.isEmpty treats null and a zero-length string alike, so a missing
                // ParamValue behaves the same as one whose toString is empty.
                boolean valueEmpty = TextUtils.isEmpty(paramValueText);
                hasValue = !valueEmpty;
                if ((dirtyFlags & 0x6L) != 0) {
                    // Bit 0x80 is added only when the value is empty. Later tests use it to decide
                    // whether the placeholder is read and used for the subtitle.
                    if (!valueEmpty) {
                        dirtyFlags |= 0x1100L;
                    } else {
                        dirtyFlags |= 0x880L;
                    }
                }
            } else {
                // When only the theme bit is set, these defaults never reach the views, because
                // every parameter-driven write below is guarded by mask 0x6.
                alpha = 0f;
                mandatory = false;
                loading = false;
                paramField = null;
                paramValueText = null;
                visualization = null;
                title = null;
                hasValue = false;
            }
            boolean paramEmpty;
            // A null Param counts as not empty, so it is given the secondary text color rather
            // than the tertiary one.
            if (param != null) {
                paramEmpty = param.isEmpty();
            } else {
                paramEmpty = false;
            }
            notEmpty = !paramEmpty;
            if ((dirtyFlags & 0x7L) != 0) {
                if (!paramEmpty) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
        } else {
            alpha = 0f;
            mandatory = false;
            paramField = null;
            paramValueText = null;
            visualization = null;
            title = null;
            hasValue = false;
            notEmpty = false;
            loading = false;
        }
        int valueTextColor;
        int emptyTextColor;
        // Bit 0x10 selects the secondary text color for a non-empty param, and 0x8 selects the
        // tertiary color for an empty one. The LiveData is read again here because the earlier
        // read runs only under mask 0x5.
        if ((dirtyFlags & 0x18L) != 0) {
            if (liveData != null) {
                liveDataValue = liveData.getValue();
            }
            valueTextColor = (dirtyFlags & 0x10L) != 0 && liveDataValue != null ? liveDataValue.getSecondaryTextColor() : 0;
            if ((dirtyFlags & 0x8L) != 0 && liveDataValue != null) {
                emptyTextColor = liveDataValue.getTextTertiaryColor();
            } else {
                emptyTextColor = 0;
            }
        } else {
            valueTextColor = 0;
            emptyTextColor = 0;
        }
        String placeholder;
        boolean hasPlaceholder;
        // The placeholder is read only along the path where the value was found empty, via bits
        // 0x80 and 0x800.
        if ((dirtyFlags & 0x880L) != 0) {
            if (param != null) {
                paramField = param.getParamField();
            }
            if (paramField != null) {
                visualization = paramField.getVisualization();
            }
            if (visualization != null) {
                placeholder = visualization.getPlaceholder();
            } else {
                placeholder = null;
            }
            boolean placeholderEmpty = TextUtils.isEmpty(placeholder);
            hasPlaceholder = !placeholderEmpty;
            // Bit 0x200 marks an empty placeholder and makes titleText come directly from the
            // visualization's title.
            if ((dirtyFlags & 0x80L) != 0) {
                if (!placeholderEmpty) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
        } else {
            placeholder = null;
            hasPlaceholder = false;
        }
        long colorFlags = dirtyFlags & 0x7L;
        if (colorFlags != 0) {
            // Example: if param.isEmpty() returns true, bit 0x8 was set, so the subtitle takes the
            // tertiary color. If it returns false, the subtitle keeps the secondary color chosen
            // above.
            if (!notEmpty) {
                valueTextColor = emptyTextColor;
            }
        } else {
            valueTextColor = 0;
        }
        long paramDirtyFlags = dirtyFlags & 0x6L;
        // The title is shown when either a value or a placeholder exists. With neither, the title
        // view is hidden and the title text moves into the subtitle.
        boolean titleVisible = paramDirtyFlags != 0 ? (hasValue ? true : hasPlaceholder) : false;
        String titleText = (dirtyFlags & 0x200L) != 0 && visualization != null ? visualization.getTitle() : title;
        // The subtitle shows the value; without one the placeholder, and without that the title.
        if ((dirtyFlags & 0x80L) != 0) {
            if (!hasPlaceholder) {
                placeholder = titleText;
            }
        } else {
            placeholder = null;
        }
        // Trace: a value of 42 skips the placeholder branch, so the subtitle shows 42 under a
        // visible title. An empty value with a non-empty placeholder shows the placeholder in the
        // subtitle, with the title still visible.
        if (paramDirtyFlags != 0) {
            if (hasValue) {
                placeholder = paramValueText;
            }
        } else {
            placeholder = null;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // These four color writes run on the theme bit or a full refresh, whether or not the
            // Param changed.
            ViewBindingAdapter.setBackground(this.backgroundView, Converters.convertColorToDrawable(dividerColor));
            BindingAdapters.setImageTintColor(this.iconView, iconColor);
            BindingAdapters.setImageTintColor(this.indicatorView, accentColor);
            this.titleView.setTextColor(primaryTextColor);
        }
        if (paramDirtyFlags != 0) {
            // The mandatory indicator is only toggled for visibility here; its tint is the accent
            // color set above.
            app.ui4.BindingAdapters.setVisible(this.indicatorView, mandatory);
            app.ui4.BindingAdapters.setVisible(this.titleView, titleVisible);
            TextViewBindingAdapter.setText(this.titleView, titleText);
            app.ui4.BindingAdapters.setVisible(this.progressBar, loading);
            TextViewBindingAdapter.setText(this.subtitleView, placeholder);
            // View.setAlpha exists from API level 11, so builds below that skip the dimming.
            if(getBuildSdkInt() >= 11) {
                        this.contentLayout.setAlpha(alpha);
            }
        }
        if (colorFlags != 0) {
            // colorFlags includes the theme bit, so the subtitle color follows theme changes even
            // when the Param is unchanged.
            this.subtitleView.setTextColor(valueTextColor);
        }
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
}
