/*
 * A report parameter value holding a nullable Double, reported as the FLOAT type, whose text form
 * avoids exponent notation for large positive numbers.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import logging.Logger;

import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;

import java.math.BigDecimal;

import org.parceler.Parcel;

@Parcel
public class DecimalParamValue extends ParamValue<Double> {

    DecimalParamValue() {}

    public DecimalParamValue(String n, Double value) {
        super(n);
        this.value = value;
    }


    @Override
    public ParamValue clone() {
        return new DecimalParamValue(this);
    }


    @Override
    public Double getValue() {
        return value;
    }

    public DecimalParamValue(ParamFieldModel paramFieldModel) {
        super(paramFieldModel);
    }

    private DecimalParamValue(DecimalParamValue decimalParamValue) {
        super(decimalParamValue);
    }

    /**
     * Double.toString switches to exponent form from 10^7 upward, so larger values go through
     * BigDecimal.toPlainString instead. For example, 12.5 gives 12.5, while 10000000.0 gives
     * 10000000 rather than 1.0E7. NaN and positive infinity fail the comparison and make
     * BigDecimal.valueOf throw NumberFormatException, which is logged, and an empty string is
     * returned.
     */
    private String getStandardDecimalFormatInString() {
        if (value != null) {
            try {
                if (value <= 9999999) {
                    return Double.toString(value);
                }
                else {
                    return BigDecimal.valueOf(value).toPlainString();
                }
            }
            catch (NumberFormatException e) {
                Logger.logException(e);
                return "";
            }
        }
        return "";
    }

    @Override
    public ParamValueType getType() {
        return ParamValueType.FLOAT;
    }

    @Override
    public boolean isEmpty() {
        return value == null;
    }

    @Override
    public String toString() {
        if (value == null) {
            return "";
        }
        return getStandardDecimalFormatInString();
    }
}
