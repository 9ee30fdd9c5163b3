/*
 * Holds one form parameter as the params UI sees it: the field definition, its current value, and
 * UI flags for mandatory, loading, active and the camera icon. The class is marked for Parceler,
 * which reads and writes the package-private fields directly and rebuilds instances through the
 * no-argument constructor. create builds a Param from copies of a field and value, and clone
 * copies the value but shares the field. equals and hashCode cover the field, value and three
 * booleans, but not the camera-icon flag.
 */
package com.zennetec.mobilesky.ui.params;

import androidx.databinding.ObservableBoolean;

import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.application.report.params.values.MultiEntryParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.utils.Identifiable;

import java.util.Objects;

import org.parceler.Parcel;

@Parcel
public class Param implements Identifiable {
    ParamFieldModel paramField;
    ParamValue<?> paramValue;
    boolean isMandatory;
    /**
     * New params start not loading and active; Parceler's read overwrites both.
     */
    boolean isLoading = false;
    boolean isActive = true;
    // Tells the UI whether to show a camera icon for this param
    ObservableBoolean isCameraIconShown = new ObservableBoolean(false);

    /**
     * Needed by Param$$Parcelable.read, which builds an empty instance and then sets fields
     * directly.
     */
    @SuppressWarnings("unused")
    public Param() {
    }

    @Override
    public Param clone() {
        // The field model is shared with the source while the value is cloned. The copy gets its
        // own new camera-icon flag set to false instead of the source's state.
        Param p = new Param();
        p.paramField = this.paramField;
        if (paramValue != null) {
            p.paramValue = this.paramValue.clone();
        }
        p.isMandatory = this.isMandatory;
        p.isLoading = this.isLoading;
        p.isActive = this.isActive;
        return p;
    }

    public Param(ParamFieldModel paramField, ParamValue<?> paramValue) {
        // Mandatory comes from the field definition, so paramField must not be null here.
        this(paramField, paramValue, paramField.isMandatory(), false);
    }

    private Param(ParamFieldModel paramField, ParamValue<?> paramValue, boolean isMandatory, boolean isLoading) {
        this.paramField = paramField;
        this.paramValue = paramValue;
        this.isMandatory = isMandatory;
        this.isLoading = isLoading;
    }

    public static Param create(ParamFieldModel field, ParamValue<?> value) {
        // The field is always cloned, so the new Param never shares a field model with the caller.
        ParamFieldModel clonedField = field.clone();
        ParamValue<?> clonedParamValue = value == null ? null : value.clone();
        // For a multi-entry field, a non-null value is replaced by a new MultiEntryParamValue
        // built from the caller's original field, and a null value stays null. For any other
        // field, the cloned value is kept. Example: a multi-entry field with value v yields a
        // MultiEntryParamValue, and a single field with v yields a copy of v.
        ParamValue<?> clonedCompositeParamValue = field.isMultiEntry()
                ? clonedParamValue == null ? null : new MultiEntryParamValue(field)
                : clonedParamValue;
        return new Param(clonedField, clonedCompositeParamValue);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        Param param = (Param) obj;
        return isMandatory == param.isMandatory &&
                isLoading == param.isLoading &&
                isActive == param.isActive &&
                Objects.equals(paramField, param.paramField) &&
                Objects.equals(paramValue, param.paramValue);
    }

    @Override
    public String getId() {
        // Delegates to the field, so a Param with a null field cannot report an id.
        return paramField.getId();
    }

    public ParamFieldModel getParamField() {
        return paramField;
    }

    public ParamValue<?> getParamValue() {
        return paramValue;
    }

    @Override
    public int hashCode() {
        return Objects.hash(paramField, paramValue, isMandatory, isLoading, isActive);
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean isEmpty() {
        // A missing value counts as empty, the same as a value that reports itself empty.
        return paramValue == null || paramValue.isEmpty();
    }

    public boolean isLoading() {
        return isLoading;
    }

    public boolean isMandatory() {
        return isMandatory;
    }

    public void setIsCameraIconShown(boolean shown) {
        isCameraIconShown.set(shown);
    }

    public void setMandatory(boolean mandatory) {
        isMandatory = mandatory;
    }

    public void setParamValue(ParamValue paramValue) {
        this.paramValue = paramValue;
    }

    @Override
    public String toString() {
        // Shows an empty string rather than "null" when no value is set.
        return paramValue != null ? paramValue.toString() : "";
    }
}
