/*
 * Lets code outside this package read and set Operand's package-private type field, as the data
 * operand parcel wrappers do.
 */
package com.zennetec.sdk.rest.models.application.report.params.policies.operand;

public class Operand$$PackageHelper {

    public Operand$$PackageHelper() {
    }

    public static String accessOperand$FG$type(Operand operand) {
        return operand.type;
    }

    public static void accessOperand$FS$type(Operand operand, String type) {
        operand.type = type;
    }
}
