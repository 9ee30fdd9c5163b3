/*
 * Binds a parameter input row: it maps the inflated views into slots, observes a LiveData of theme
 * colors and holds a Param. executeBindings recomputes only the groups whose inputs are dirty. The
 * status bit drives colors and cursor styling. The param bit drives the title, the value text, the
 * mandatory icon, the placeholder label's text and visibility, and the title size. The full-rebind
 * bit 0x4 is in both masks and also installs the shared click listener on the placeholder label.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.zennetec.sdk.mam.ui.views.EditText;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.application.report.params.field.Visualization;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;

public class ParamFieldBinding2 extends ParamFieldBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Views reached by id rather than by tag get fixed slots here; besides the three named at the
     * public constructor, the inline container and the helper text take slots 9 and 10, cast to
     * ConstraintLayout and TextView.
     */
    private static final SparseIntArray viewIdToIndex = new SparseIntArray();
    static {
        viewIdToIndex.put(IdResources.placeholder_label, 6);
        viewIdToIndex.put(IdResources.root, 7);
        viewIdToIndex.put(IdResources.divider, 8);
        viewIdToIndex.put(com.zennetec.mobilesky.R.id.param_text_inline_container, 9);
        viewIdToIndex.put(com.zennetec.mobilesky.R.id.helper_text_view, 10);
    }

    /**
     * Created lazily on the first full rebind and then reused, so the placeholder label keeps one
     * listener instance across passes.
     */
    private ClickHandler clickHandler;
    // 0x1: status, 0x2: param, 0x4: full rebind requested
    private long dirtyFlags = -1;
    public ParamFieldBinding2(@NonNull DataBindingComponent c, @NonNull View root) {
        // Nine slots. placeholder_label, root and divider map to slots 6, 7 and 8.
        this(c, root, ViewDataBinding.mapBindings(c, root, 11, includes, viewIdToIndex));
    }

    private ParamFieldBinding2(DataBindingComponent c, View root, Object[] bindings) {
        // One local field is reserved for the status LiveData registration at index 0, and slot 0,
        // the outer ConstraintLayout, is passed in as the container.
        super(c, root, 1, (View) bindings[5]
, (TextView) bindings[4]
, (ImageView) bindings[1]
, (FrameLayout) bindings[6]
, (ConstraintLayout) bindings[0]
, (TextView) bindings[2]
, (EditText) bindings[3]
, (ConstraintLayout) bindings[7]
, (View) bindings[8]
, (ConstraintLayout) bindings[9]
, (TextView) bindings[10]
);

        this.backgroundView.setTag(null);

        this.placeholderTextView.setTag(null);

        this.mandatoryIcon.setTag(null);

        this.container.setTag(null);

        this.titleText.setTag(null);

        this.valueEditText.setTag(null);

        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because 0x4 sits inside both the 0x5 and 0x6 masks, so by
            // itself it recomputes every group and also reinstalls the click listener.
            dirtyFlags = 4;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Routes the layout's variable ids to the typed setters; an unlisted id returns false, and
        // a value of the wrong type fails the cast.
        if (184 == variableId) {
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
    public void setItemData(@Nullable LiveData<ThemeColors> statusLiveData) {
        // Registering at local field 0 routes later value changes through onFieldChange, and the
        // 0x1 bit makes the next pass reread getValue().
        updateLiveDataRegistration(0, statusLiveData);
        this.status = statusLiveData;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }
    @Override
    public void setParam(@Nullable Param param) {
       // Bit 0x2 makes the next pass reread the mandatory state, the field model and the value.
       this.param = param;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(136);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onStatusChanged((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onStatusChanged(LiveData<ThemeColors> object, int fieldId) {
        // Only fieldId 0 marks status dirty; any other id returns false.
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
        // Snapshot and clear under one lock, so bits set by a setter during this pass survive for
        // the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LiveData<ThemeColors> statusLiveData = this.status;
        Param param = this.param;
        String paramFieldPlaceholder = null;
        ThemeColors status1;
        int dynamicPropertyCardBackgroundColor = 0;
        int dynamicPropertyIconTintColor = 0;
        int dynamicPropertySurfaceColor = 0;
        int dynamicPropertyPositiveButtonColor = 0;
        int dynamicPropertyNegativeButtonColor = 0;
        // With a null Status the five colors stay 0 but are still applied below, and
        // setCursorTheme receives the null Status.
        if ((dirtyFlags & 0x5L) != 0) {

                status1 = (statusLiveData != null) ? statusLiveData.getValue() : null;

                        if (status1 != null) {
                            dynamicPropertyCardBackgroundColor = status1.getCardBackgroundColor();
                            dynamicPropertyIconTintColor = status1.getIconTintColor();
                            dynamicPropertySurfaceColor = status1.getTitleTextColor();
                            dynamicPropertyPositiveButtonColor = status1.getPositiveButtonColor();
                            dynamicPropertyNegativeButtonColor = status1.getNegativeButtonColor();
                        }
        } else {
                status1 = null;
        }
        String paramValueToString;
        boolean hasPlaceholder;
        boolean paramMandatory;
        String visualizationTitle;
        boolean valueEmpty;
        if ((dirtyFlags & 0x6L) != 0) {
                ParamFieldModel paramParamField;
                ParamValue paramParamValue;
                // A null param reads as not mandatory, with no field model and no value, which
                // leaves the title, value and placeholder all null.
                if (param != null) {
                    paramMandatory = param.isMandatory();
                    paramParamField = param.getParamField();
                    paramParamValue = param.getParamValue();
                } else {
                    paramParamValue = null;
                    paramParamField = null;
                    paramMandatory = false;
                }

                Visualization visualization = (paramParamField != null) ? paramParamField.getVisualization() : null;
                // The value is shown through its toString(), so a null ParamValue yields null
                // text, and that counts as empty below.
                paramValueToString = (paramParamValue != null) ? paramParamValue.toString() : null;

                if (visualization != null) {
                    paramFieldPlaceholder = visualization.getPlaceholder();
                    // TextUtils.isEmpty treats null and "" alike, so hasPlaceholder is false for
                    // either.
                    hasPlaceholder = !android.text.TextUtils.isEmpty(paramFieldPlaceholder);
                    visualizationTitle = visualization.getTitle();
                } else {
                    visualizationTitle = null;
                    hasPlaceholder = false;
                }

            if ((dirtyFlags & 0x6L) != 0) {
                if (hasPlaceholder) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            valueEmpty = TextUtils.isEmpty(paramValueToString);
            if ((dirtyFlags & 0x6L) != 0) {
                if (valueEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        } else {
            paramValueToString = null;
            visualizationTitle = null;
            valueEmpty = false;
            hasPlaceholder = false;
            paramMandatory = false;
        }
        // The 0x40 bit was set just above only when the value is empty, so the placeholder is
        // tested only in that case and the result is otherwise false.
        boolean placeholderEmpty = (dirtyFlags & 0x40L) != 0 ? TextUtils.isEmpty(paramFieldPlaceholder) : false;
        // the placeholder label shows only while the value is empty
        boolean showPlaceholder = (dirtyFlags & 0x6L) != 0 ? (hasPlaceholder ? valueEmpty : false) : false;
        float textViewTextSize;
        if ((dirtyFlags & 0x6L) != 0) {

                if (!valueEmpty) {
                    placeholderEmpty = false;
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if (placeholderEmpty) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }

                // The title shrinks to placeholder_font_size only when both the value and the
                // placeholder are empty. For example, value "" with placeholder "Name" shows the
                // label and uses font_size; value "" with no placeholder hides it and uses
                // placeholder_font_size; value "42" hides it and uses font_size. getDimension
                // returns pixels, which setTextSize then applies.
                textViewTextSize = this.titleText.getResources().getDimension(placeholderEmpty ? ResourceIds.placeholder_font_size : ResourceIds.font_size);
        } else {
                textViewTextSize = 0.0F;
        }
        if ((dirtyFlags & 0x5L) != 0) {
                ViewBindingAdapter.setBackground(this.backgroundView, Converters.convertColorToDrawable(dynamicPropertyCardBackgroundColor));
                this.placeholderTextView.setTextColor(dynamicPropertyNegativeButtonColor);
                app.ui4.BindingAdapters.setImageTintColor(this.mandatoryIcon, dynamicPropertyIconTintColor);
                this.titleText.setTextColor(dynamicPropertyPositiveButtonColor);
                this.valueEditText.setTextColor(dynamicPropertySurfaceColor);
                this.valueEditText.setHintTextColor(dynamicPropertyNegativeButtonColor);
                app.ui4.BindingAdapters.setCursorTheme(this.valueEditText, status1);
        }
        // The listener depends on no variable, so it is installed only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {
                ClickHandler onClickListener = this.clickHandler;
                if (onClickListener == null) {
                    onClickListener = new ClickHandler();
                    this.clickHandler = onClickListener;
                }
                this.placeholderTextView.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // The placeholder text is set even when the label will be hidden, and it is set to
                // null when there is no visualization.
                TextViewBindingAdapter.setText(this.placeholderTextView, paramFieldPlaceholder);
                app.ui4.BindingAdapters.setVisible(this.placeholderTextView, showPlaceholder);
                app.ui4.BindingAdapters.setVisible(this.mandatoryIcon, paramMandatory);
                TextViewBindingAdapter.setText(this.titleText, visualizationTitle);
                TextViewBindingAdapter.setTextSize(this.titleText, textViewTextSize);
                TextViewBindingAdapter.setText(this.valueEditText, paramValueToString);
        }
    }

    /**
     * Being static, it keeps no reference to a binding, so one instance can serve the view; a
     * click hands the tapped view to focusParentInput.
     */
    public static class ClickHandler implements View.OnClickListener {
        @Override
        public void onClick(View arg0) {
            BindingAdapters.focusParentInput(arg0);
        }
    }
}
