/*
 * A report parameter value holding a date as a nullable Long of epoch milliseconds, passed to
 * java.util.Date. It also keeps an input type that decides whether the date is shown as a date
 * alone or as a date and time. Constructors and setTime fill the value, and the formatting methods
 * turn it into text in UTC or in the default time zone.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import com.zennetec.sdk.rest.models.application.report.params.field.Input;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;

import java.text.DateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.parceler.Parcel;

@Parcel
public class DateParamValue extends ParamValue<Long> {
    /**
     * Kept until a constructor or setInputType replaces it. Only INLINE_DATE_TIME_PICKER switches
     * the formatting to date plus time.
     */
    Input.InputType inputType = Input.InputType.INLINE_DATE_PICKER;

    DateParamValue() {}

    @Override
    public ParamValue clone() {
        return new DateParamValue(this);
    }

    public DateParamValue(String n, long value, Input.InputType type) {
        super(n);
        // Only positive times are stored. A time of 0 or less leaves value as the superclass
        // constructor left it.
        if (value > 0) {
            this.value = value;
        }
        inputType = type;
    }

    public DateParamValue(ParamFieldModel paramFieldModel) {
        super(paramFieldModel);
        inputType = paramFieldModel.getInput().getInputType();
    }

    public DateParamValue(ParamFieldModel paramFieldModel, long date) {
        super(paramFieldModel);
        inputType = paramFieldModel.getInput().getInputType();
        if (date > 0) {
            value = date;
        }
    }

    private DateParamValue (DateParamValue value) {
        super(value);
        this.inputType = value.inputType;
    }

    public String getDateInUTC() {
        if (value == null) {
            return "";
        }
        Date date = new Date(value);
        // Chooses a medium date with a short time for INLINE_DATE_TIME_PICKER, otherwise the
        // locale's default date style alone. The format is then fixed to UTC.
        DateFormat format = inputType == Input.InputType.INLINE_DATE_TIME_PICKER ?
                            DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)
                            : DateFormat.getDateInstance();
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    public String getDateTimeInUTC() {
        if (value == null) {
            return "";
        }
        Date date = new Date(value);
        DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    public Long getTime() {
        return value;
    }

    @Override
    public ParamValueType getType() {
        return ParamValueType.DATE;
    }

    @Override
    public boolean isEmpty() {
        return value == null;
    }

    public void setInputType(Input.InputType inputType) {
        this.inputType = inputType;
    }

    /**
     * Unlike the constructors, any time is stored here, including 0 and negative values.
     */
    public void setTime(long time) {
        this.value = time;
    }

    @Override
    public String toString() {
        if (value == null) {
            return "";
        }
        Date date = new Date(value);
        DateFormat format = inputType == Input.InputType.INLINE_DATE_TIME_PICKER ?
                DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)
                : DateFormat.getDateInstance();

        // Uses the same pattern choice as getDateInUTC, but in the default time zone, so near
        // midnight the shown day can differ from the UTC text.
        return format.format(date);
    }
}
