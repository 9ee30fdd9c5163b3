package com.zennetec.sdk.rest.models.application.report.documents.templates;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.sgv.ItemView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.parceler.Parcel;

/**
 * A template that shows its items in groups, each item laid out by one of the template's item
 * views.
 */
@Parcel
public class SGVTemplateModel<G extends SGVGroup<T>, T extends SGVItem> extends BaseTemplateModel {

  @SerializedName("Groups")
  List<G> groups;

  @SerializedName("ItemViews")
  List<ItemView> itemViews;

  public SGVTemplateModel() {
  }

  /** Never null: a template without groups has an empty list. */
  public List<G> getGroups() {
    if (groups == null) {
      groups = new ArrayList<>();
    }
    return groups;
  }

  public void setGroups(List<G> groups) {
    this.groups = groups;
  }

  public List<ItemView> getItemViews() {
    return itemViews;
  }

  public void setItemViews(List<ItemView> itemViews) {
    this.itemViews = itemViews;
  }

  /** The group with the id, or null. */
  public G findGroup(String groupId) {
    for (G group : getGroups()) {
      if (group != null && Objects.equals(group.getId(), groupId)) {
        return group;
      }
    }
    return null;
  }

  /** The items of all groups, in group order. */
  public List<T> getItems() {
    List<T> items = new ArrayList<>();
    for (G group : getGroups()) {
      if (group != null) {
        items.addAll(group.getItems());
      }
    }
    return items;
  }

  /**
   * Puts a refreshed item in place of the item with its id, in the group it names or else in
   * every group; a removed item is taken out instead.
   */
  @SuppressWarnings("unchecked")
  public void updateItem(RefreshedItem refreshedItem) {
    if (refreshedItem == null) {
      return;
    }
    CellsItem newItem = refreshedItem.getItem();
    String itemId = newItem != null && newItem.getId() != null ? newItem.getId() : refreshedItem.getItemId();
    if (itemId == null) {
      return;
    }
    for (G group : getGroups()) {
      if (group == null || (refreshedItem.getGroupId() != null && findGroup(refreshedItem.getGroupId()) != null
          && !Objects.equals(group.getId(), refreshedItem.getGroupId()))) {
        continue;
      }
      List<T> items = group.getItems();
      for (int i = 0; i < items.size(); i++) {
        T item = items.get(i);
        if (item != null && itemId.equals(item.getId())) {
          if (refreshedItem.isRemoved()) {
            items.remove(i);
          } else if (newItem != null && item.getClass().isInstance(newItem)) {
            items.set(i, (T) newItem);
          }
          break;
        }
      }
    }
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!super.equals(o) || getClass() != o.getClass()) return false;
    SGVTemplateModel<?, ?> that = (SGVTemplateModel<?, ?>) o;
    return Objects.equals(groups, that.groups) && Objects.equals(itemViews, that.itemViews);
  }

  @Override
  public int hashCode() {
    return Objects.hash(super.hashCode(), groups, itemViews);
  }
}
