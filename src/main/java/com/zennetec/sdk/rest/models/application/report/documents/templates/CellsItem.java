/*
 * Abstract base for items that carry a list of cells, an id, a type string and a restricted-access
 * flag, with subclasses supplying the embedded form and templates. The stored type string drives
 * both getType, through CellsItemType.parse, and the nested Converter, which writes the type ahead
 * of the wrapped item so that reading can pick the class loader of the matching subclass. equals
 * requires the exact same runtime class, so two subclasses holding equal fields are never equal.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates;

import android.os.Parcel;

import com.zennetec.sdk.rest.models.application.report.documents.EmbeddedTemplate;
import com.zennetec.sdk.rest.models.sgv.SGVDecorationItem;
import com.zennetec.sdk.rest.models.sgv.cells.Cell;
import com.zennetec.sdk.utils.Identifiable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.parceler.Parcels;

import org.parceler.ParcelConverter;

public abstract class CellsItem implements Identifiable, SGVDecorationItem {

    public static final String KEY_TYPE = "Type";

    @SerializedName("Cells")
    List<Cell> cells;

    @SerializedName("Id")
    String id;

    /**
     * With no SerializedName, Gson maps this from a key spelled like the field itself.
     */
    boolean restrictedAccess;

    @SerializedName(KEY_TYPE)
    String type;

    public CellsItem() {

    }

    /**
     * The other item's cells list is shared rather than copied, so list changes made through
     * either item show in both.
     */
    protected CellsItem(final CellsItem other) {
        this.id = other.id;
        this.type = other.type;
        this.cells = other.cells;
        this.restrictedAccess = other.restrictedAccess;
    }

    @Override
    public boolean equals(final Object other_) {
        if (this == other_) {
            return true;
        } else if (other_ == null || getClass() != other_.getClass()) {
            return false;
        }

        final CellsItem other = (CellsItem) other_;

        // True only when id, type, cells and restrictedAccess all match; the negated OR is the
        // same as ANDing the four equalities.
        return !(!Objects.equals(id, other.id) ||
                !Objects.equals(type, other.type) ||
                !Objects.equals(cells, other.cells) ||
                !Boolean.valueOf(restrictedAccess).equals(Boolean.valueOf(other.restrictedAccess)));
    }

    @Override
    public List<Cell> getCells() {
        // A null field reads as a new empty list on each call, so adding to that list stores
        // nothing in the item.
        return cells == null ? new ArrayList<>() : cells;
    }

    public abstract TemplateModel getEmbeddedForm();

    public abstract List<EmbeddedTemplate> getEmbeddedTemplates();

    @Override
    public String getId() {
        return id;
    }

    public CellsItemType getType() {
        // Parsed on every call; an empty or unrecognised type string gives ACTION.
        return CellsItemType.parse(type);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, type, cells, restrictedAccess);
    }

    public boolean isRestrictedAccess() {
        return restrictedAccess;
    }

    public void setCells(List<Cell> cells) {
        this.cells = cells;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setRestrictedAccess(final boolean restrictedAccess) {
        this.restrictedAccess = restrictedAccess;
    }

    public static class Converter implements ParcelConverter {

        @Override
        public void toParcel(Object object, Parcel parcel) {
            this.toParcel((CellsItem)object, parcel);
        }

        @Override
        public CellsItem fromParcel(Parcel parcel) {
            // The item type written first selects the class loader for the wrapped item
            CellsItemType itemType = CellsItemType.parse(parcel.readString());
            // For example 'calendar2' picks Calendar2ListItem's loader, while an unknown type
            // falls back through ACTION to ListTemplateItem's.
            return (CellsItem) Parcels.unwrap(parcel.readParcelable(itemType.getClassOf().getClassLoader()));
        }

        public void toParcel(CellsItem cellsItem, Parcel parcel) {
            // The raw string goes out, not the parsed enum, so fromParcel re-parses it with the
            // same case-insensitive rules.
            parcel.writeString(cellsItem.type);
            parcel.writeParcelable(Parcels.wrap(cellsItem), 0);
        }
    }
}
