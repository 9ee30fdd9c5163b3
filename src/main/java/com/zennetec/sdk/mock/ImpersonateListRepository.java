package com.zennetec.sdk.mock;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;
import com.zennetec.sdk.rest.models.sgv.ItemView;
import com.zennetec.sdk.rest.models.sgv.OverrideStyle;
import com.zennetec.sdk.rest.models.sgv.SGVDecorationItem;
import com.zennetec.sdk.rest.models.sgv.cells.Cell;
import com.zennetec.sdk.rest.models.sgv.views.SGVModel;

import java.util.ArrayList;
import java.util.List;

/**
 * One SGV mock: an item as the server sends it (its item view, cells, buttons and style overrides),
 * read from a JSON file of the app's assets and named by that file.
 */
public class ImpersonateListRepository implements SGVDecorationItem {

    @SerializedName("Buttons")
    List<ActionButtonModel> buttons = new ArrayList<>();

    @SerializedName("UIElements")
    List<OverrideStyle> overrideStyle = new ArrayList<>();

    @SerializedName("ItemView")
    ItemView itemView;

    @SerializedName("ItemViewCells")
    List<Cell> cells = new ArrayList<>();

    /** The file the mock was read from; set by EditListener after parsing. */
    transient String name;

    public String getName() {
        return name;
    }

    /** The view tree the mock lays out; null when the file has no item view. */
    public SGVModel getModel() {
        return itemView != null ? itemView.getRootView() : null;
    }

    @Override
    public List<Cell> getCells() {
        return cells;
    }

    @Override
    public List<ActionButtonModel> getButtons() {
        return buttons;
    }

    @Override
    public List<OverrideStyle> getOverrideStyles() {
        return overrideStyle;
    }
}
