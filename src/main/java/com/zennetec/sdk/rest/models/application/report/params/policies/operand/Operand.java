/*
 * Base model for a policy operand, keyed by a type string that Gson reads under "Type" and that
 * getOperandType maps to an OperandType. Equality and hashing use only that string and the exact
 * runtime class. OperandParcelConverter writes the type string, an extra int for data operands,
 * and then the Parceler-wrapped object. fromParcel reads the type back to choose the class whose
 * loader unwraps the nested Parcelable.
 */
package com.zennetec.sdk.rest.models.application.report.params.policies.operand;

import com.zennetec.sdk.rest.models.application.report.params.policies.operand.data.DataOperandType;
import com.zennetec.sdk.rest.models.application.report.params.policies.operand.data.StringDataOperand;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import org.parceler.Parcel;
import org.parceler.Parcels;

import org.parceler.ParcelConverter;

@Parcel
public class Operand {

    public static final String TYPE_KEY = "Type";

    @SerializedName(TYPE_KEY)
    String type;

    public Operand() {

    }

    /**
     * Unknown or null type strings come back as DATA, because OperandType.parse falls back to it.
     */
    public OperandType getOperandType() {
        return OperandType.parse(type);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // Comparing getClass rather than using instanceof keeps an Operand from equalling any
        // subclass with the same type.
        if (o == null || getClass() != o.getClass())
            return false;
        Operand operand = (Operand) o;
        return Objects.equals(this.type, operand.type);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type);
    }

    public static class OperandParcelConverter implements ParcelConverter<Operand> {

        public OperandParcelConverter() {

        }

        @Override
        public void toParcel(Operand input, android.os.Parcel parcel) {
            parcel.writeString(input.type);
            // Special handling for Data objects inside Operand
            if (input.getOperandType() == OperandType.DATA) {
                parcel.writeInt(input.getOperandType().ordinal());
            }
            android.os.Parcelable parcelable = Parcels.wrap(input);
            parcel.writeParcelable(parcelable, 0);
        }

        @Override
        public Operand fromParcel(android.os.Parcel parcel) {
            // Reads must mirror toParcel: the type string, then for DATA an int used as an index
            // into DataOperandType.values(), then the wrapped Parcelable.
            OperandType type = OperandType.parse(parcel.readString());
            Class parcelClass;
            switch (type) {
                case SYMBOL:
                    parcelClass = SymbolOperand.class;
                    break;
                case ELEMENT:
                    parcelClass = ElementOperand.class;
                    break;
                case DATA:
                    DataOperandType dataType = DataOperandType.values()[parcel.readInt()];
                    parcelClass = dataType.getClassOf();
                    break;
                default:
                    parcelClass = StringDataOperand.class;
            }
            android.os.Parcelable operandParcel = parcel.readParcelable(parcelClass.getClassLoader());
            return (Operand) Parcels.unwrap(operandParcel);
        }
    }
}
