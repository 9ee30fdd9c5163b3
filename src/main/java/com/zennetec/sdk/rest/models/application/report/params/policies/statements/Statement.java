package com.zennetec.sdk.rest.models.application.report.params.policies.statements;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * One statement of a params form policy: what it does to the form (its "Type", such as show, hide,
 * require or set). The policy keeps its statements as JSON; Gson reads and writes this type through
 * StatementDeserializer and StatementSerializer.
 */
public class Statement {

    public static final String TYPE_KEY = "Type";

    @SerializedName(TYPE_KEY)
    String type;

    public Statement() {
    }

    public String getType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return Objects.equals(type, ((Statement) o).type);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type);
    }
}
