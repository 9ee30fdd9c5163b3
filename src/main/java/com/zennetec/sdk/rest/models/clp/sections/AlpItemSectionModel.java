/*
 * Holds an item section as Gson reads it from the server, while the three transient fields (feed,
 * section entries and item list) are filled in later by the app and are skipped by Gson. The
 * parcel constructor reads every field, transient ones included, in exactly the order
 * writeToParcel writes them, after the superclass's own fields, so the two must change together.
 * The item list drives the state methods: null means still loading, and an empty list means loaded
 * with nothing. The copyFrom method gives copies new lists but shares their elements and the other
 * nested objects.
 */
package com.zennetec.sdk.rest.models.clp.sections;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel;
import com.zennetec.sdk.rest.models.clp.AlpItemModel;
import com.zennetec.sdk.rest.models.clp.ItemFeed;
import com.zennetec.sdk.rest.models.general.Redirection;
import com.zennetec.sdk.rest.models.sgv.ItemView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A section of items from a list document: the first [maxItemsDisplayCount] items of its feed (or
 * of the document), laid out by its item views, with "see all" leading to the whole list.
 * [items] is null until the feed has been applied.
 */
public class AlpItemSectionModel extends AlpSectionModel {

  @SerializedName("DocumentId")
  String documentId;

  @SerializedName("SeeAllRedirection")
  Redirection seeAllRedirection;

  @SerializedName("Document")
  FullDocumentNetworkModel fullDocumentNetworkModel;

  @SerializedName("MaxItemsDisplayCount")
  int maxItemsDisplayCount;

  @SerializedName("Orientation")
  SectionOrientation orientation;

  @SerializedName("CardSize")
  CardSize cardSize;

  /**
   * Gson builds this class through its no-argument constructor, so this default survives when the
   * key is absent; even then, isSeeAllVisible also needs a redirection.
   */
  @SerializedName("ShowSeeAll")
  boolean showSeeAll = true;

  @SerializedName("HideWhenEmpty")
  boolean hideWhenEmpty;

  /**
   * An explicit null for this key in the JSON replaces this default list, which is why
   * getItemViews recreates it on demand.
   */
  @SerializedName("ItemViews")
  List<ItemView> itemViews = new ArrayList<>();

  transient ItemFeed itemFeed;

  transient List<SectionItem> sectionItems;

  /**
   * Null and empty mean different things here: null is loading, empty is a finished feed with no
   * items.
   */
  transient List<AlpItemModel> items;

  public AlpItemSectionModel() {
  }

  protected AlpItemSectionModel(Parcel parcel) {
    super(parcel);
    documentId = parcel.readString();
    seeAllRedirection = parcel.readParcelable(Redirection.class.getClassLoader());
    fullDocumentNetworkModel = parcel.readParcelable(FullDocumentNetworkModel.class.getClassLoader());
    maxItemsDisplayCount = parcel.readInt();
    String orientationName = parcel.readString();
    // The name was written with name(), so valueOf gets it back; a null name stays a null
    // orientation, which getOrientation turns into HORIZONTAL.
    orientation = orientationName == null ? null : SectionOrientation.valueOf(orientationName);
    cardSize = parcel.readParcelable(CardSize.class.getClassLoader());
    showSeeAll = parcel.readInt() == 1;
    hideWhenEmpty = parcel.readInt() == 1;
    itemViews = new ArrayList<>();
    // readTypedList fills a list it is given, so a fresh one is created first.
    parcel.readTypedList(itemViews, ItemView.CREATOR);
    itemFeed = parcel.readParcelable(ItemFeed.class.getClassLoader());
    // A presence flag precedes each transient list so that a null list comes back null rather than
    // empty, keeping the loading state across the parcel.
    if (parcel.readInt() == 1) {
      sectionItems = new ArrayList<>();
      parcel.readTypedList(sectionItems, SectionItem.CREATOR);
    }
    if (parcel.readInt() == 1) {
      items = new ArrayList<>();
      parcel.readTypedList(items, AlpItemModel.CREATOR);
    }
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    super.writeToParcel(parcel, flags);
    parcel.writeString(documentId);
    parcel.writeParcelable(seeAllRedirection, flags);
    parcel.writeParcelable(fullDocumentNetworkModel, flags);
    parcel.writeInt(maxItemsDisplayCount);
    parcel.writeString(orientation == null ? null : orientation.name());
    parcel.writeParcelable(cardSize, flags);
    parcel.writeInt(showSeeAll ? 1 : 0);
    parcel.writeInt(hideWhenEmpty ? 1 : 0);
    parcel.writeTypedList(itemViews);
    parcel.writeParcelable(itemFeed, flags);
    // Writes 0 for null and 1 before the list, matching the flag the parcel constructor checks.
    parcel.writeInt(sectionItems == null ? 0 : 1);
    if (sectionItems != null) {
      parcel.writeTypedList(sectionItems);
    }
    parcel.writeInt(items == null ? 0 : 1);
    if (items != null) {
      parcel.writeTypedList(items);
    }
  }

  public String getDocumentId() {
    return documentId;
  }

  public Redirection getSeeAllRedirection() {
    return seeAllRedirection;
  }

  public FullDocumentNetworkModel getFullDocumentNetworkModel() {
    return fullDocumentNetworkModel;
  }

  public int getMaxItemsDisplayCount() {
    return maxItemsDisplayCount;
  }

  /** Horizontal unless the server says otherwise. */
  public SectionOrientation getOrientation() {
    return orientation == null ? SectionOrientation.HORIZONTAL : orientation;
  }

  public CardSize getCardSize() {
    return cardSize;
  }

  /** "See all" shows when the server allows it and there is somewhere to go. */
  public boolean isSeeAllVisible() {
    return showSeeAll && seeAllRedirection != null;
  }

  public List<ItemView> getItemViews() {
    // Recreates the list if Gson or a caller left it null, so callers never get null.
    if (itemViews == null) {
      itemViews = new ArrayList<>();
    }
    return itemViews;
  }

  public ItemFeed getItemFeed() {
    return itemFeed;
  }

  public void setItemFeed(ItemFeed itemFeed) {
    this.itemFeed = itemFeed;
  }

  public List<SectionItem> getSectionItems() {
    return sectionItems;
  }

  public void setSectionItems(List<SectionItem> sectionItems) {
    this.sectionItems = sectionItems;
  }

  public List<AlpItemModel> getItems() {
    return items;
  }

  public void setItems(List<AlpItemModel> items) {
    this.items = items;
  }

  /**
   * Sets the items; with [loaded], a null list counts as a feed without items (empty) rather
   * than one still loading.
   */
  public void setItems(List<AlpItemModel> items, boolean loaded) {
    // Example: setItems(null, true) stores an empty list, so isLoading is false, isEmpty is true
    // and shouldHide follows hideWhenEmpty; setItems(null, false) keeps null and the section stays
    // loading.
    this.items = items == null && loaded ? new ArrayList<>() : items;
  }

  @Override
  public boolean isLoading() {
    return items == null;
  }

  @Override
  public boolean isEmpty() {
    // Also true while loading, so only isLoading tells a loading section from an empty one.
    return items == null || items.isEmpty();
  }

  /** A section set to hide when empty hides once its items are known and there are none. */
  public boolean shouldHide() {
    // A null list never hides the section, so a section still loading is kept on screen.
    return hideWhenEmpty && items != null && items.isEmpty();
  }

  @Override
  public AlpSectionModel clone() {
    AlpItemSectionModel copy = new AlpItemSectionModel();
    copy.copyFrom(this);
    return copy;
  }

  @Override
  public void copyFrom(AlpSectionModel source) {
    super.copyFrom(source);
    if (source instanceof AlpItemSectionModel) {
      AlpItemSectionModel other = (AlpItemSectionModel) source;
      documentId = other.documentId;
      seeAllRedirection = other.seeAllRedirection;
      fullDocumentNetworkModel = other.fullDocumentNetworkModel;
      maxItemsDisplayCount = other.maxItemsDisplayCount;
      orientation = other.orientation;
      cardSize = other.cardSize;
      showSeeAll = other.showSeeAll;
      hideWhenEmpty = other.hideWhenEmpty;
      // Reading through getItemViews means a null list on the source becomes an empty list on both
      // the source and the copy.
      itemViews = new ArrayList<>(other.getItemViews());
      itemFeed = other.itemFeed;
      // Copies the list only when one exists, so the copy keeps the source's loading or empty
      // state.
      sectionItems = other.sectionItems == null ? null : new ArrayList<>(other.sectionItems);
      items = other.items == null ? null : new ArrayList<>(other.items);
    }
  }

  @Override
  public boolean equals(Object o) {
    // The base equals already rejects objects of another class, so the cast below cannot fail.
    if (!super.equals(o)) return false;
    AlpItemSectionModel that = (AlpItemSectionModel) o;
    return maxItemsDisplayCount == that.maxItemsDisplayCount && Objects.equals(documentId, that.documentId)
        && Objects.equals(seeAllRedirection, that.seeAllRedirection) && orientation == that.orientation
        && Objects.equals(cardSize, that.cardSize) && Objects.equals(itemViews, that.itemViews)
        && Objects.equals(items, that.items);
  }

  @Override
  public int hashCode() {
    // Every field hashed here is also compared in equals, so equal sections get equal hashes.
    return Objects.hash(super.hashCode(), documentId, seeAllRedirection, orientation, itemViews, items);
  }

  public static final Creator<AlpItemSectionModel> CREATOR = new Creator<AlpItemSectionModel>() {
    @Override
    public AlpItemSectionModel createFromParcel(Parcel parcel) {
      return new AlpItemSectionModel(parcel);
    }

    @Override
    public AlpItemSectionModel[] newArray(int size) {
      return new AlpItemSectionModel[size];
    }
  };
}
