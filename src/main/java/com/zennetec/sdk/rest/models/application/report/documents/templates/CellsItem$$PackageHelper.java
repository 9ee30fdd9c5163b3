package com.zennetec.sdk.rest.models.application.report.documents.templates;

import com.zennetec.sdk.rest.models.sgv.cells.Cell;

import java.util.List;

/**
 * Static getters (FG) and setters (FS) for the package-private CellsItem fields, used by the
 * generated parcel code.
 */
@SuppressWarnings("uncheck")
public class CellsItem$$PackageHelper {

    public static List<Cell> accessCellsItem$FG$cells(CellsItem item) {
        return item.cells;
    }

    public static String accessCellsItem$FG$id(CellsItem item) {
        return item.id;
    }

    public static boolean accessCellsItem$FG$restrictedAccess(CellsItem item) {
        return item.restrictedAccess;
    }

    public static String accessCellsItem$FG$type(CellsItem item) {
        return item.type;
    }

    /**
     * The raw List is stored without a type check, so only Cell elements should be passed.
     */
    public static void accessCellsItem$FS$cells(CellsItem item, List cells) {
        item.cells = cells;
    }

    public static void accessCellsItem$FS$id(CellsItem item, String id) {
        item.id = id;
    }

    public static void accessCellsItem$FS$restrictedAccess(CellsItem item, boolean restrictedAccess) {
        item.restrictedAccess = restrictedAccess;
    }

    public static void accessCellsItem$FS$type(CellsItem item, String type) {
        item.type = type;
    }
}
