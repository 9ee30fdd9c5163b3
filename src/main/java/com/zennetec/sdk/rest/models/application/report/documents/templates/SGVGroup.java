package com.zennetec.sdk.rest.models.application.report.documents.templates;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.parceler.Parcel;

/**
 * A group of items of an SGV template, loaded page by page: the server sends a page of items with
 * the pagination context that asks for the next one, until the last page.
 */
@Parcel
public class SGVGroup<T extends SGVItem> {

  /** Where the loading of a group stands. */
  public enum GroupState {
    NORMAL,
    LOADING,
    ERROR,
    END
  }

  static final String KEY_ROWS_PER_ITEM_STREAM = "RowsPerItemStream";
  static final String KEY_WINDOW_SIZE = "WindowSize";

  @SerializedName("Id")
  String id;

  @SerializedName("Title")
  String title;

  @SerializedName("PaginationContext")
  JsonElement paginationContext;

  @SerializedName("IsLast")
  boolean isLast;

  @SerializedName("Items")
  List<T> items;

  transient GroupState groupState = GroupState.NORMAL;

  transient int paginationWindowSize;

  public SGVGroup() {
  }

  public SGVGroup(String id, String title, JsonElement paginationContext, boolean isLast, GroupState groupState,
      List<T> items, int paginationWindowSize) {
    this.id = id;
    this.title = title;
    this.paginationContext = paginationContext;
    this.isLast = isLast;
    this.groupState = groupState;
    this.items = items == null ? null : new ArrayList<>(items);
    this.paginationWindowSize = paginationWindowSize;
  }

  /**
   * A copy with the same id, title, pagination context, last flag, state and window size, and a
   * new list of the items' clones, so later changes to the copy's items leave this group alone.
   */
  @SuppressWarnings("unchecked")
  public SGVGroup<T> clone() {
    List<T> itemCopies = null;
    if (items != null) {
      itemCopies = new ArrayList<>();
      for (T item : items) {
        itemCopies.add((T) item.clone());
      }
    }
    return new SGVGroup<>(id, title, paginationContext, isLast, groupState, itemCopies, paginationWindowSize);
  }

  public String getId() {
    return id;
  }

  public String getTitle() {
    return title;
  }

  /** Never null: a group without items has an empty list. */
  public List<T> getItems() {
    if (items == null) {
      items = new ArrayList<>();
    }
    return items;
  }

  public boolean isEmpty() {
    return items == null || items.isEmpty();
  }

  public boolean isLast() {
    return isLast;
  }

  public void setGroupIsLast(boolean isLast) {
    this.isLast = isLast;
  }

  public GroupState getGroupState() {
    return groupState == null ? GroupState.NORMAL : groupState;
  }

  public boolean isLoading() {
    return getGroupState() == GroupState.LOADING;
  }

  /** A group can load another page while it has more and is not loading one. */
  public boolean isLoadable() {
    return !isLast && getGroupState() != GroupState.LOADING && getGroupState() != GroupState.END;
  }

  /** Marks the group as loading; false when it already was. */
  public boolean setLoading() {
    if (isLoading()) {
      return false;
    }
    groupState = GroupState.LOADING;
    return true;
  }

  public void setStateNormal() {
    groupState = GroupState.NORMAL;
  }

  /** Back to the first page: normal state, no pagination context, not the last page. */
  public void resetState() {
    groupState = GroupState.NORMAL;
    paginationContext = null;
    isLast = false;
  }

  /**
   * Takes the pagination state of a page that was fetched for this group. A failed fetch (null)
   * leaves the group in ERROR state. Returns false when the page belongs to another group.
   */
  public boolean updatePaginationResult(SGVGroup<T> page) {
    if (page == null) {
      groupState = GroupState.ERROR;
      return true;
    }
    if (page.id != null && id != null && !page.id.equals(id)) {
      return false;
    }
    paginationContext = page.paginationContext;
    isLast = page.isLast;
    groupState = isLast ? GroupState.END : GroupState.NORMAL;
    return true;
  }

  public void updateItems(List<T> newItems) {
    items = newItems == null ? new ArrayList<>() : new ArrayList<>(newItems);
  }

  public void addItems(List<T> newItems) {
    if (newItems != null) {
      getItems().addAll(newItems);
    }
  }

  /** Inserts at the index, or at the end when the group has fewer items. */
  public void insertItemsAt(int index, List<T> newItems) {
    if (newItems == null) {
      return;
    }
    List<T> list = getItems();
    list.addAll(Math.max(0, Math.min(index, list.size())), newItems);
  }

  public void removeItemsAfterIndexInclusive(int index) {
    List<T> list = getItems();
    if (index < list.size()) {
      list.subList(Math.max(0, index), list.size()).clear();
    }
  }

  public int getPaginationWindowSize() {
    return paginationWindowSize;
  }

  public void setPaginationWindowSize(int paginationWindowSize) {
    this.paginationWindowSize = paginationWindowSize;
  }

  /** Asks the next fetch for this many rows, counted from the start of the group. */
  public void updatePaginationRowsPerItemStream(int rows) {
    JsonObject context = paginationContext != null && paginationContext.isJsonObject()
        ? paginationContext.getAsJsonObject() : new JsonObject();
    context.addProperty(KEY_ROWS_PER_ITEM_STREAM, rows);
    paginationContext = context;
  }

  public JsonElement getPaginationContext() {
    return paginationContext;
  }

  /**
   * The pagination context as sent with the next page request, with the window size when one is
   * set; null on the first page.
   */
  public String getPaginationContextString() {
    if (paginationContext == null || paginationContext.isJsonNull()) {
      return null;
    }
    if (paginationWindowSize > 0 && paginationContext.isJsonObject()) {
      JsonObject context = paginationContext.getAsJsonObject().deepCopy();
      context.addProperty(KEY_WINDOW_SIZE, paginationWindowSize);
      return context.toString();
    }
    return paginationContext.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    SGVGroup<?> that = (SGVGroup<?>) o;
    return isLast == that.isLast && Objects.equals(id, that.id) && Objects.equals(title, that.title)
        && Objects.equals(paginationContext, that.paginationContext) && Objects.equals(items, that.items);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, title, paginationContext, isLast, items);
  }
}
