/*
 * Holds one report document header as parsed by Gson: buttons, override styles, item view, cells
 * and two raw JSON elements, parcelable through Parceler. Equality and hashing use buttons, item
 * view, cells and override styles only, so two headers differing just in scratchpad or record
 * compare equal and hash alike.
 */
package com.zennetec.sdk.rest.models.application.report.documents;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;
import com.zennetec.sdk.rest.models.sgv.ItemView;
import com.zennetec.sdk.rest.models.sgv.OverrideStyle;
import com.zennetec.sdk.rest.models.sgv.SGVDecorationItem;
import com.zennetec.sdk.rest.models.sgv.cells.Cell;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.parceler.Parcel;

@Parcel
public class Header implements SGVDecorationItem {

    /**
     * Buttons and override styles start as empty lists under both constructors; cells, item view
     * and the JSON fields start as null unless set.
     */
    @SerializedName("Buttons")
    List<ActionButtonModel> buttons = new ArrayList<>();

    @SerializedName("UIElements")
    List<OverrideStyle> overrideStyle = new ArrayList<>();

    @SerializedName("ItemView")
    ItemView itemView;

    @SerializedName("ItemViewCells")
    List<Cell> cells;

    @SerializedName("Scratchpad")
    JsonElement scratchpad;

    @SerializedName("Record")
    JsonElement record;

    public Header() {
    }

    public Header(ItemView itemView, List<Cell> cellsList) {
        this.itemView = itemView;
        this.cells = cellsList;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Header)) return false;

        Header quickActionTemplate = (Header) o;
        // True only when all four compared fields are equal, with null matching null through
        // Objects.equals.
        return !(!Objects.equals(buttons, quickActionTemplate.buttons) ||
                !Objects.equals(itemView, quickActionTemplate.itemView) ||
                !Objects.equals(cells, quickActionTemplate.cells) ||
                !Objects.equals(overrideStyle, quickActionTemplate.overrideStyle));
    }

    @Override
    public List<ActionButtonModel> getButtons() {
        return buttons;
    }

    @Override
    public List<Cell> getCells() {
        return cells;
    }

    public ItemView getItemView() {
        return itemView;
    }

    @Override
    public List<OverrideStyle> getOverrideStyles() {
        return overrideStyle;
    }

    @Override
    public int hashCode() {
        return Objects.hash(buttons, itemView, cells, overrideStyle);
    }

    /**
     * A header counts as empty whenever it has no item view, whatever its buttons or cells hold.
     */
    public boolean isEmpty() {
        return itemView == null;
    }

    /**
     * Returns true as soon as one cell reports an offline change; null or empty cells give false.
     */
    public boolean isModifiedOffline() {
        if (cells == null) {
            return false;
        }
        for (Cell cell : cells) {
            if (cell.isModifiedOffline()) {
                return true;
            }
        }
        return false;
    }
}
