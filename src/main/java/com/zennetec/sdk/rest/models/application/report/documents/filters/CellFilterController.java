/*
 * Keeps per-cell filter state for lists of items and applies it. Client-side filters come from
 * createCellFilters, built from the text of each item's text cells; createServerFilters builds
 * filters, sorting options and categories from server models. Both rebuild the id-keyed map and
 * carry over earlier selections for ids that still exist. filter then narrows a list in the
 * current FilterMode by checking each text cell's text, resolved through the Context, against its
 * filter's selected values, and updateCellFilter pushes changed selections back.
 */
package com.zennetec.sdk.rest.models.application.report.documents.filters;

import android.content.Context;

import com.zennetec.sdk.rest.models.application.report.documents.templates.CellsItem;
import com.zennetec.sdk.rest.models.application.report.params.ParamListItem;
import com.zennetec.sdk.rest.models.sgv.cells.Cell;
import com.zennetec.sdk.rest.models.sgv.cells.IButtonCell;
import com.zennetec.sdk.rest.models.sgv.cells.TextValueCell;
import com.zennetec.sdk.utils.parcelable.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CellFilterController<I extends CellsItem> {

    private FilterMode cellFilterType = FilterMode.getDefault();
    /**
     * Maps a cell or filter id to its filter; each create method replaces this map as a whole.
     */
    private Map<String, CellFilter> cellFilters = new HashMap<>();
    private Map<String, Category> serverFilterCategories = new HashMap<>();
    /**
     * Only ever set to true, by createCellFilters when an item has restricted access.
     */
    private boolean containsAccessControlItem;
    private Context context;

    public CellFilterController(Context context) {
        this.context = context;
    }

    /**
     * The given map is kept as the live map, not copied, until a create method replaces it.
     */
    public CellFilterController(Context context, Map<String, CellFilter> cellFilters) {
        this.context = context;
        this.cellFilters = cellFilters;
    }

    /**
     * True when a filter offers no real choice: at most one entry, or every non-null first value
     * equal to the first entry's, so A, A gives true and A, B gives false.
     */
    private boolean containsOnlyOneValue(List<Pair> pairs) {
        if (pairs.size() <= 1) {
            return true;
        }
        String name = pairs.get(0).getFirst();
        for (Pair pair : pairs) {
            if (pair.getFirst() == null) {
                continue;
            }
            if (!pair.getFirst().equals(name)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Keeps an item only if every text cell whose filter has a selection matches it; other cells
     * are ignored. With colour selecting Red and size selecting nothing, a Blue item is dropped
     * and a Red one kept. Items with no cells are dropped, null items skipped, and with nothing
     * selected the same list is returned.
     */
    private List<I> filterIntersection(List<I> list) {
        if (!isFilterSelected()) {
            return list;
        }
        List<I> filtered = new ArrayList<>();
        for (I item : list) {
            if (item == null) {
                continue;
            }
            boolean isMatch = !item.getCells().isEmpty();
            for (Cell cell : item.getCells()) {
                CellFilter filter = cellFilters.get(cell.getId());
                if (filter == null) {
                    continue;
                }
                List<Pair> selected = filter.getSelectedValues();
                if (selected.isEmpty()) {
                    continue;
                }
                if (cell instanceof TextValueCell) {
                    TextValueCell textValueCell = (TextValueCell) cell;
                    if (!selected.contains(new Pair(textValueCell.getText(context).toString(), ""))) {
                        isMatch = false;
                        break;
                    }
                }
            }
            if (isMatch) {
                filtered.add(item);
            }
        }
        return filtered;
    }

    /**
     * Keeps an item if any of its text cells has its text among its filter's selected values; the
     * break adds each item at most once.
     */
    private List<I> filterUnion(List<I> list) {
        if (!isFilterSelected()) {
            return list;
        }
        List<I> filtered = new ArrayList<>();
        for (I item : list) {
            for (Cell cell : item.getCells()) {
                if (cell instanceof TextValueCell) {
                    TextValueCell textValueCell = (TextValueCell) cell;
                    CellFilter filter = cellFilters.get(cell.getId());
                    if (filter == null) {
                        continue;
                    }
                    List<Pair> selected = filter.getSelectedValues();
                    if (selected.contains(new Pair(textValueCell.getText(context).toString(), ""))) {
                        filtered.add(item);
                        break;
                    }
                }
            }
        }
        return filtered;
    }

    private boolean isFilterSelected() {
        for (CellFilter filter : cellFilters.values()) {
            if (filter.isSelected()) {
                return true;
            }
        }
        return false;
    }

    public void clearFilterSelection() {
        for (CellFilter filter : cellFilters.values()) {
            filter.clearSelection();
        }
    }

    /**
     * Builds one filter per text cell id, excluding button cells; three items whose Status cell
     * reads Open, Closed, Open give one Status filter fed those three values. A null list yields
     * an empty map.
     */
    public void createCellFilters(List<I> list) {
        Map<String, CellFilter> filterMap = new HashMap<>();
        if (list != null) {
            for (I item : list) {
                if (item.isRestrictedAccess()) {
                    containsAccessControlItem = true;
                }
                for (Cell cell : item.getCells()) {
                    if (cell instanceof TextValueCell && !(cell instanceof IButtonCell)) {
                        CellFilter filter = filterMap.get(cell.getId());
                        if (filter == null) {
                            String cellId = cell.getId();
                            filter = new CellFilter(cellId, cell.getTitle());
                            filterMap.put(cellId, filter);
                        }
                        filter.addValue(((TextValueCell) cell).getText(context).toString());
                    }
                }
            }
        }

        // Selections from the previous map are copied onto new filters with the same id before the
        // swap, so a refreshed list keeps what was chosen.
        for (CellFilter cellFilter : filterMap.values()) {
            String id = cellFilter.getId();
            if (cellFilters.get(id) != null) {
                cellFilter.setSelection(cellFilters.get(id).getSelectedValues());
            }
        }
        cellFilters = filterMap;

    }

    public void createServerFilters(List<FiltersModel> serverFilters, List<ItemSorting> itemsSorting, List<Category> filterCategories) {
        Map<String, CellFilter> filterMap = new HashMap<>();
        for (FiltersModel f : serverFilters) {
            filterMap.put(f.getId(), f);
            if (f instanceof ListFilter) {
                // List filters get one value per parameter item, with an empty second part for
                // items of type NONE; other filters get one value of their own title and id.
                for (ParamListItem p : ((ListFilter) f).getOperator().getListFilter().getItems()) {
                    f.addValue(p.getTitle(), p.getType() == ParamListItem.Type.NONE ? "" : p.getId());
                }
            } else {
                f.addValue(f.getTitle(), f.getId());
            }
        }
        for (ItemSorting itemSorting : itemsSorting) {
            for (OrderOptions o : itemSorting.getItems()) {
                // Each sorting option becomes a value such as Name^true, joining title and
                // ascending flag with a caret.
                itemSorting.addSortingValue(o.getTitle().concat("^").concat(String.valueOf(o.isAscending())), itemSorting.getId());
            }
            filterMap.put(itemSorting.getId(), itemSorting);
        }
        for (CellFilter cellFilter : filterMap.values()) {
            String id = cellFilter.getId();
            if (cellFilters.get(id) != null) {
                cellFilter.setSelection(cellFilters.get(id).getSelectedValues());
            }
        }
        cellFilters = filterMap;
        Map<String, Category> categoryMap = new HashMap<>();
        // A category keeps its previous selected flag when an old category shares its id.
        for (Category category : filterCategories) {
            String categoryID = category.getId();
            if (serverFilterCategories.get(categoryID) != null) {
                category.setSelected(serverFilterCategories.get(categoryID).isSelected());
            }
            categoryMap.put(categoryID, category);
        }
        serverFilterCategories = categoryMap;
    }

    public List<I> filter(List<I> list) {
        switch (cellFilterType) {
            case UNION:
                return filterUnion(list);
            case INTERSECTION:
                return filterIntersection(list);
        }
        return list;
    }

    public FilterMode getCellFilterType() {
        return cellFilterType;
    }

    /**
     * Server-side filters keep every entry, ordered by ordinal; client-side ones drop filters with
     * at most one distinct value, then sort by title. The list is new, so changing it leaves the
     * map untouched.
     */
    public List<CellFilter> getCellFiltersList(boolean isServerSideFilter) {
        List<CellFilter> filters = new ArrayList<>(cellFilters.values());
        if (isServerSideFilter) {
            Collections.sort(filters, (f1, f2) -> f1.getOrdinal() - f2.getOrdinal());
        } else {
            List<CellFilter> removableFilters = new ArrayList<>();
            for (CellFilter filter : filters) {
                if (containsOnlyOneValue(filter.getAllValues())) {
                    removableFilters.add(filter);
                }
            }
            filters.removeAll(removableFilters);
            Collections.sort(filters, (f1, f2) -> f1.getTitle().compareTo(f2.getTitle()));
        }
        return filters;
    }

    public List<Category> getServerFilterCategoryList() {
        return new ArrayList<>(serverFilterCategories.values());
    }

    public boolean hasAccessControlItem() {
        return containsAccessControlItem;
    }

    /**
     * Unlike isFilterSelected, this checks selected values directly rather than each filter's
     * isSelected flag.
     */
    public boolean isActive() {
        for (CellFilter filter : cellFilters.values()) {
            if (!filter.getSelectedValues().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    public void setCellFilterType(FilterMode mode) {
        this.cellFilterType = mode;
    }

    /**
     * Only the selection is copied, and only onto a filter already known by that id; unknown ids
     * are ignored.
     */
    public void updateCellFilter(CellFilter filter) {
        CellFilter savedFilter = cellFilters.get(filter.getId());
        if (savedFilter == null) {
            return;
        }
        savedFilter.setSelection(filter.getSelectedValues());
    }
}
