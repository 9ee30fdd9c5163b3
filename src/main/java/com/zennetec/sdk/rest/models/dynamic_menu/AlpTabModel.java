/*
 * Tab entry whose target is an ALP model read from the "ALP" JSON key; equality, hashing and the
 * analytics id layer that model on top of the TabModel state.
 */
package com.zennetec.sdk.rest.models.dynamic_menu;

import com.zennetec.sdk.rest.models.clp.AlpModel;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import org.parceler.Parcel;

@Parcel
public class AlpTabModel extends TabModel {

    @SerializedName("ALP")
    AlpModel alp;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        AlpTabModel that = (AlpTabModel) o;
        return Objects.equals(alp, that.alp);
    }

    public AlpModel getAlp() {
        return alp;
    }

    /**
     * Prefers the ALP's id and falls back to the TabModel value when alp or its id is null.
     */
    @Override
    public String getAnalyticsSysId() {
        if (alp != null && alp.getId() != null) {
            return alp.getId();
        }
        return super.getAnalyticsSysId();
    }

    /**
     * Reads alp with no null check, so alp must be set before this is called.
     */
    @Override
    public String getScreenId() {
        return alp.getId();
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), alp);
    }
}
