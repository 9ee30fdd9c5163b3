package com.zennetec.mobilesky.ui.params;

import android.content.Context;

import com.zennetec.sdk.rest.models.application.report.params.ParamFormNetworkModel;
import com.zennetec.sdk.rest.models.application.report.params.ParamFormSectionNetworkModel;
import com.zennetec.sdk.rest.models.application.report.params.field.Input;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.application.report.params.values.DateParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the param values a document or action opens with from its param fields, and answers
 * what the fields need before they can be filled: user input, a permission, a single text prompt.
 * A field the user fills has the User input source; System fields are filled by the app.
 */
public final class ParamValueFactory {

    private ParamValueFactory() {
    }

    /**
     * One value per field, in field order: the given value of the same id, else for a current
     * date field today's date. Other fields without a given value get none.
     */
    public static List<ParamValue<?>> createParamValues(Context context, List<ParamFieldModel> fields,
                                                        List<? extends ParamValue<?>> givenValues) {
        List<ParamValue<?>> result = new ArrayList<>();
        if (fields == null) {
            return result;
        }
        for (ParamFieldModel field : fields) {
            ParamValue<?> given = findById(givenValues, field.getId());
            if (given != null) {
                result.add(given);
            } else {
                ParamValue<?> created = createParamValue(context, field);
                if (created != null) {
                    result.add(created);
                }
            }
        }
        return result;
    }

    /** The value a field starts with when none is given: today's date for a current date field, else none. */
    public static ParamValue<?> createParamValue(Context context, ParamFieldModel field) {
        if (field.getInput() != null
                && field.getInput().getInputType() == Input.InputType.CURRENT_DATE) {
            return new DateParamValue(field, System.currentTimeMillis());
        }
        return null;
    }

    /** The values the fields start with when nothing is given for them. */
    public static List<ParamValue<?>> createDefaultValues(Context context, List<ParamFieldModel> fields,
                                                          List<? extends ParamValue<?>> givenValues) {
        return createParamValues(context, fields, givenValues);
    }

    /** True when a field takes several entries, each a copy (clone) of the field's form. */
    public static boolean isClonable(List<ParamFieldModel> fields) {
        if (fields == null) {
            return false;
        }
        for (ParamFieldModel field : fields) {
            if (field.isMultiEntry()) {
                return true;
            }
        }
        return false;
    }

    /** True when at least one field is filled by the user, so the params screen has to show. */
    public static boolean hasVisibleParams(List<ParamFieldModel> fields) {
        if (fields == null) {
            return false;
        }
        for (ParamFieldModel field : fields) {
            if (field.getInput() != null
                    && field.getInput().getInputSource() == Input.InputSource.USER) {
                return true;
            }
        }
        return false;
    }

    /** The fields need the user's input before the destination can open. */
    public static boolean requiresInput(List<ParamFieldModel> fields) {
        return hasVisibleParams(fields);
    }

    /** True when a field takes the current location, which needs the location permission. */
    public static boolean requiresPermissions(List<ParamFieldModel> fields) {
        if (fields == null) {
            return false;
        }
        for (ParamFieldModel field : fields) {
            if (field.getInput() != null
                    && field.getInput().getInputType() == Input.InputType.CURRENT_LOCATION) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the whole form is one text field the user fills, which is asked for in a modal
     * dialog instead of the params screen.
     */
    public static boolean isSingleTextField(ParamFormNetworkModel form) {
        if (form == null || form.getSections() == null) {
            return false;
        }
        List<ParamFieldModel> fields = new ArrayList<>();
        for (ParamFormSectionNetworkModel section : form.getSections()) {
            if (section.getFields() != null) {
                fields.addAll(section.getFields());
            }
        }
        if (fields.size() != 1) {
            return false;
        }
        ParamFieldModel field = fields.get(0);
        return field.getParamType() == ParamFieldModel.ParamType.TEXT
                && !field.isMultiEntry()
                && hasVisibleParams(fields);
    }

    /**
     * The initial values with each pre-filled value in place of the initial one of the same id;
     * pre-filled values of other ids are added at the end.
     */
    public static List<ParamValue<?>> merge(List<ParamValue<?>> initialValues,
                                            List<? extends ParamValue<?>> preFilledValues) {
        List<ParamValue<?>> result = new ArrayList<>();
        for (ParamValue<?> initial : initialValues) {
            ParamValue<?> preFilled = findById(preFilledValues, initial.getId());
            result.add(preFilled != null ? preFilled : initial);
        }
        for (ParamValue<?> preFilled : preFilledValues) {
            if (findById(initialValues, preFilled.getId()) == null) {
                result.add(preFilled);
            }
        }
        return result;
    }

    private static ParamValue<?> findById(List<? extends ParamValue<?>> values, String id) {
        if (values == null || id == null) {
            return null;
        }
        for (ParamValue<?> value : values) {
            if (value != null && id.equals(value.getId())) {
                return value;
            }
        }
        return null;
    }
}
