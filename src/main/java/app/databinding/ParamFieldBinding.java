/*
 * Binds one report parameter field: background, icon and required-indicator tints, a title, a
 * loading spinner, and a text showing the current value or else the placeholder. Theme colors
 * arrive as LiveData observed through local field 0, while the Param is a plain variable.
 * executeBindings reads the caller's dirty bits, then adds derived bits to its local copy
 * recording whether the value, the placeholder and the param are empty. Those derived bits choose
 * which text, color and title size are shown. Views are written only for the groups whose bits are
 * set.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.adapters.BindingAdapters;
import app.model.ThemeColors;
import app.res.IdResources;
import app.res.ResourceIds;
import com.zennetec.mobilesky.ui.params.Param;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.application.report.params.field.Visualization;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;

public class ParamFieldBinding extends ParamFieldBaseBinding {
    @Nullable
    private static final IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits set by callers: 1 theme state, 2 param, 4 full refresh. Higher bits, from 8 to 4096,
     * are only added to the local copy inside executeBindings as branch markers.
     */
    private long dirtyFlags = -1L;

    static {
        INCLUDES = null;
        sViewsWithIds = new SparseIntArray();
        // The content layout has an id but no binding expression, so it is mapped to slot 7 of the
        // eight-slot array and its tag is not cleared.
        sViewsWithIds.put(IdResources.paramContentLayout, 7);
    }

    public ParamFieldBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, sViewsWithIds));
    }

    private ParamFieldBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (TextView)bindings[6], (AppCompatImageView)bindings[4], (ImageView)bindings[1], (ConstraintLayout)bindings[0], (TextView)bindings[2], (ProgressBar)bindings[5], (ConstraintLayout)bindings[7], (TextView)bindings[3]);
        this.backgroundView.setTag((Object)null);
        this.iconView.setTag((Object)null);
        this.requiredIndicator.setTag((Object)null);
        this.rootLayout.setTag((Object)null);
        this.titleText.setTag((Object)null);
        this.loadingIndicator.setTag((Object)null);
        this.placeholderText.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 4 is part of every mask tested (5, 6 and 7), so this refreshes all views.
        synchronized(this){this.dirtyFlags = 4L;}
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this){if (this.dirtyFlags != 0L) {return true;}return false;}
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (184 == variableId) {
            // Id 184 stores the theme LiveData here through setItemData.
            this.setItemData((LiveData<ThemeColors>) variable);
        } else if (136 == variableId) {
            this.setParam((Param) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItemData(@Nullable LiveData<ThemeColors> _state) {
        this.updateLiveDataRegistration(0, _state);
        this.state = _state;
        synchronized(this){this.dirtyFlags |= 1L;}
        this.notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    public void setParam(@Nullable Param _param) {
        this.param = _param;
        synchronized(this){this.dirtyFlags |= 2L;}
        this.notifyPropertyChanged(136);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return localFieldId != 0 ? false : this.onStateChanged((LiveData)object, fieldId);
    }

    private boolean onStateChanged(LiveData<ThemeColors> object, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this){this.dirtyFlags |= 1L;}
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this){dirtyFlags = this.dirtyFlags;this.dirtyFlags = 0L;}
        LiveData<ThemeColors> _state = this.state;
        Param param = this.param;
        ThemeColors stateOfStateValue = null;
        int backgroundColor = 0;
        int requiredColor = 0;
        int iconColor = 0;
        int titleTextColor = 0;
        // 5 is the theme bit 1 plus the full-refresh bit 4. A null LiveData or missing value
        // leaves all four colors at 0.
        if ((dirtyFlags & 5L) != 0L) {
            stateOfStateValue = _state != null ? _state.getValue() : null;
            if (stateOfStateValue != null) {
                backgroundColor = stateOfStateValue.getBackgroundColor();
                requiredColor = stateOfStateValue.getErrorColor();
                iconColor = stateOfStateValue.getIconColor();
                titleTextColor = stateOfStateValue.getTitleTextColor();
            }
        }

        Visualization visualization = null;
        String valueOfParamValue = null;
        String title = null;
        boolean valueIsEmpty = false;
        boolean hasValue = false;
        boolean paramIsNotEmpty = false;
        boolean paramIsMandatory = false;
        boolean paramIsLoading = false;
        // 7 covers every caller bit, so the param-emptiness check below runs on every pass with
        // changes, even a theme-only one.
        if ((dirtyFlags & 7L) != 0L) {
            long dirtyFlagsAndParam = dirtyFlags & 6L;
            // Title and value are recomputed only when the param or a full refresh is dirty. A
            // theme-only pass keeps their defaults, and the text views are not written.
            if (dirtyFlagsAndParam != 0L) {
                ParamFieldModel paramField = null;
                ParamValue paramValue = null;
                if (param != null) {
                    paramIsMandatory = param.isMandatory();
                    paramIsLoading = param.isLoading();
                    paramField = param.getParamField();
                    paramValue = param.getParamValue();
                }
                if (paramField != null) {
                    visualization = paramField.getVisualization();
                }
                if (paramValue != null) {
                    // The value is read through toString. A null ParamValue leaves null, which
                    // counts as empty below.
                    valueOfParamValue = paramValue.toString();
                }
                title = visualization != null ? visualization.getTitle() : null;
                valueIsEmpty = TextUtils.isEmpty(valueOfParamValue);
                if (dirtyFlagsAndParam != 0L) {
                    // Records the value branch: 4096 when empty, 2048 when not.
                    dirtyFlags |= valueIsEmpty ? 4096L : 2048L;
                }
                hasValue = !valueIsEmpty;
                if ((dirtyFlags & 6L) != 0L) {
                    // An empty value adds 640 (512 + 128), so the placeholder is read and its
                    // visibility computed. A present value adds 1280 (1024 + 256), so the
                    // placeholder is skipped entirely.
                    dirtyFlags |= !valueIsEmpty ? 1280L : 640L;
                }
            }

            // A null param counts as not empty, so it takes the title-color path.
            boolean paramIsEmpty = param != null ? param.isEmpty() : false;
            paramIsNotEmpty = !paramIsEmpty;
            if ((dirtyFlags & 7L) != 0L) {
                // 16 selects the title text color for the placeholder text, and 8 selects the
                // negative button color.
                dirtyFlags |= paramIsNotEmpty ? 16L : 8L;
            }
        }

        int placeHolderColor = 0;
        if ((dirtyFlags & 24L) != 0L) {
            if (_state != null) {
                // The state is read again here because a param-only pass skipped the earlier read,
                // yet the placeholder color still needs a theme value.
                stateOfStateValue = _state.getValue();
            }
            if ((dirtyFlags & 16L) != 0L && stateOfStateValue != null) {
                titleTextColor = stateOfStateValue.getTitleTextColor();
            }
            if ((dirtyFlags & 8L) != 0L && stateOfStateValue != null) {
                placeHolderColor = stateOfStateValue.getNegativeButtonColor();
            }
        }

        String value = null;
        boolean placeholderIsEmpty = false;
        boolean placeholderVisible = false;
        // 4736 is 4096 + 512 + 128, bits set only on the empty-value branch. The placeholder is
        // therefore fetched only when there is no value to show.
        if ((dirtyFlags & 4736L) != 0L) {
            if (visualization != null) {
                value = visualization.getPlaceholder();
            }
            if ((dirtyFlags & 4224L) != 0L) {
                placeholderIsEmpty = TextUtils.isEmpty(value);
                if ((dirtyFlags & 128L) != 0L) {
                    placeholderVisible = !placeholderIsEmpty;
                }
            }
        }

        // Example: a non-empty param with a red title color gets red placeholder text, while an
        // empty param keeps the negative button color read above. With no caller bit the color is
        // reset to 0, but it is not applied, because the write below uses the same mask.
        if ((dirtyFlags & 7L) != 0L) {
            if (paramIsNotEmpty) {
                placeHolderColor = titleTextColor;
            }
        } else {
            placeHolderColor = 0;
        }

        long dirtyFlagsAndParam = dirtyFlags & 6L;
        float titleTextSize;
        // Trace: a value of "42" makes hasValue true, so the text shows "42", is visible, and
        // placeholderIsEmpty is false. An empty value with placeholder "Choose" shows "Choose". An
        // empty value with an empty placeholder hides the text and keeps placeholderIsEmpty true,
        // which selects the empty title size.
        if (dirtyFlagsAndParam != 0L) {
            if (hasValue) {
                placeholderVisible = true;
            }
            if (hasValue) {
                value = valueOfParamValue;
            }
            if (!valueIsEmpty) {
                placeholderIsEmpty = false;
            }
            if (dirtyFlagsAndParam != 0L) {
                dirtyFlags |= placeholderIsEmpty ? 64L : 32L;
            }
            // Title size depends on whether the field shows neither a value nor a placeholder
            titleTextSize = this.titleText.getResources().getDimension(placeholderIsEmpty ? ResourceIds.paramTitleTextSizeEmpty : ResourceIds.paramTitleTextSize);
        } else {
            // These defaults are never applied, because this branch runs only when neither bit 2
            // nor bit 4 is set, and the view writes below need one of them.
            titleTextSize = 0.0F;
            placeholderVisible = false;
            value = null;
        }

        if ((dirtyFlags & 5L) != 0L) {
            ViewBindingAdapter.setBackground(this.backgroundView, Converters.convertColorToDrawable(backgroundColor));
            app.ui4.BindingAdapters.setImageTintColor(this.iconView, iconColor);
            // The required indicator is tinted with the theme's error color, and its visibility
            // follows isMandatory below.
            app.adapters.BindingAdapters.setTintColor(this.requiredIndicator, requiredColor);
            this.titleText.setTextColor(titleTextColor);
        }

        if ((dirtyFlags & 6L) != 0L) {
            app.ui4.BindingAdapters.setVisible(this.requiredIndicator, paramIsMandatory);
            TextViewBindingAdapter.setText(this.titleText, title);
            TextViewBindingAdapter.setTextSize(this.titleText, titleTextSize);
            app.ui4.BindingAdapters.setVisible(this.loadingIndicator, paramIsLoading);
            app.ui4.BindingAdapters.setVisible(this.placeholderText, placeholderVisible);
            TextViewBindingAdapter.setText(this.placeholderText, value);
        }

        if ((dirtyFlags & 7L) != 0L) {
            // Written on every pass that has a caller bit, so the placeholder color follows both
            // theme changes and param emptiness.
            this.placeholderText.setTextColor(placeHolderColor);
        }
    }
}
