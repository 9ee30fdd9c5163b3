/*
 * Carries a SearchListParamValue through an Android Parcel, writing and reading its fields in one
 * fixed order. Both ParamListItem lists, filterValue and value, are written item by item with
 * writeParcelable. That relies on each item's own Parcelable support instead of the
 * IdentityCollection, so an item present in both lists is rebuilt as two objects. Sorting entries
 * do go through their helper with the shared IdentityCollection. Each list is prefixed by its
 * size, with -1 meaning null.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.application.report.params.ParamListItem;
import com.zennetec.sdk.utils.JsonElementParcelConverter;

import java.util.ArrayList;

import org.parceler.ParcelerRuntimeException;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class SearchListParamValue$$Parcelable implements Parcelable, ParcelWrapper<SearchListParamValue> {
  private SearchListParamValue searchListParamValue$$0;

  public static final Creator<SearchListParamValue$$Parcelable> CREATOR = new Creator<SearchListParamValue$$Parcelable>() {
    @Override
    public SearchListParamValue$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new SearchListParamValue$$Parcelable(SearchListParamValue$$Parcelable.read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public SearchListParamValue$$Parcelable[] newArray(int size) {
      return new SearchListParamValue$$Parcelable[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$2, int flags) {
    SearchListParamValue$$Parcelable.write(searchListParamValue$$0, parcel$$2, flags, new IdentityCollection());
  }

  @Override
  public SearchListParamValue getParcel() {
    return searchListParamValue$$0;
  }

  public SearchListParamValue$$Parcelable(SearchListParamValue searchListParamValue$$1) {
    searchListParamValue$$0 = searchListParamValue$$1;
  }

  /**
   * Reads identity, displayValue, filterValue, encryptionField, filterCategories, encryptionTable,
   * id, type, value, sortingValue and then encryptionContext. This mirrors write, and both sides
   * must change together.
   */
  public static SearchListParamValue read(Parcel parcel$$1, IdentityCollection context$$1) {
    ArrayList<ParamListItem> list$$1;
    int identity$$1 = parcel$$1.readInt();
    if (context$$1.containsKey(identity$$1)) {
      if (context$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (SearchListParamValue) context$$1.get(identity$$1);
    }
    int nextIdentity$$1 = context$$1.reserve();
    SearchListParamValue searchListParamValue$$1;
    searchListParamValue$$1 = new SearchListParamValue();
    context$$1.put(nextIdentity$$1, searchListParamValue$$1);
    searchListParamValue$$1.displayValue = parcel$$1.readString();
    int count$$2 = parcel$$1.readInt();
    if (count$$2 < 0) {
      list$$1 = null;
    } else {
      list$$1 = new ArrayList<>(count$$2);
      for (int i$$1 = 0; i$$1 < count$$2; i$$1++) {
        // Items are loaded with this class's class loader, so each item's class must be reachable
        // from it.
        list$$1.add((ParamListItem) parcel$$1.readParcelable(SearchListParamValue$$Parcelable.class.getClassLoader()));
      }
    }
    searchListParamValue$$1.filterValue = list$$1;
    searchListParamValue$$1.encryptionField = parcel$$1.readString();
    int count$$3 = parcel$$1.readInt();
    ArrayList<String> list$$3;
    // Unlike the two item lists, a -1 count here leaves the list null because the loop simply does
    // not run.
    list$$3 = count$$3 < 0 ? null : new ArrayList<String>(count$$3);
    for (int i$$2 = 0; i$$2 < count$$3; i$$2++) {
      list$$3.add(parcel$$1.readString());
    }
    searchListParamValue$$1.filterCategories = list$$3;
    searchListParamValue$$1.encryptionTable = parcel$$1.readString();
    searchListParamValue$$1.id = parcel$$1.readString();
    searchListParamValue$$1.type = parcel$$1.readString();
    // The same local is reused for the second item list. filterValue already holds the first list
    // object, so reassigning the local leaves filterValue unchanged.
    int count$$4 = parcel$$1.readInt();
    if (count$$4 < 0) {
      list$$1 = null;
    } else {
      list$$1 = new ArrayList<>(count$$4);
      for (int i$$3 = 0; i$$3 < count$$4; i$$3++) {
        list$$1.add((ParamListItem) parcel$$1.readParcelable(SearchListParamValue$$Parcelable.class.getClassLoader()));
      }
    }
    searchListParamValue$$1.value = list$$1;
    int size$$2 = parcel$$1.readInt();
    ArrayList<ListParamFilterValue.ItemSortings> list$$4;
    list$$4 = size$$2 < 0 ? null : new ArrayList<ListParamFilterValue.ItemSortings>(size$$2);
    for (int i$$4 = 0; i$$4 < size$$2; i$$4++) {
      list$$4.add(ListParamFilterValue$ItemSortings$$Parcelable.read(parcel$$1, context$$1));
    }
    searchListParamValue$$1.sortingValue = list$$4;
    searchListParamValue$$1.encryptionContext = new JsonElementParcelConverter().fromParcel(parcel$$1);
    context$$1.put(identity$$1, searchListParamValue$$1);
    return searchListParamValue$$1;
  }

  /**
   * A SearchListParamValue already written in this pass becomes just its key, and read then
   * returns the earlier instance.
   */
  public static void write(SearchListParamValue searchListParamValue$$1, Parcel parcel$$1, int flags$$1, IdentityCollection context$$1) {
    int identity$$1 = context$$1.getKey(searchListParamValue$$1);
    if (identity$$1 != -1) {
      parcel$$1.writeInt(identity$$1);
    } else {
      parcel$$1.writeInt(context$$1.put(searchListParamValue$$1));
      parcel$$1.writeString(searchListParamValue$$1.displayValue);
      if (searchListParamValue$$1.filterValue == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(searchListParamValue$$1.filterValue.size());
        for (ParamListItem paramlistitem$$1 : searchListParamValue$$1.filterValue) {
          // writeParcelable records the item's class name ahead of its contents, which is how
          // readParcelable knows which class to rebuild.
          parcel$$1.writeParcelable(paramlistitem$$1, flags$$1);
        }
      }
      parcel$$1.writeString(searchListParamValue$$1.encryptionField);
      if (searchListParamValue$$1.filterCategories == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(searchListParamValue$$1.filterCategories.size());
        for (String s$$6 : searchListParamValue$$1.filterCategories) {
          parcel$$1.writeString(s$$6);
        }
      }
      parcel$$1.writeString(searchListParamValue$$1.encryptionTable);
      parcel$$1.writeString(searchListParamValue$$1.id);
      parcel$$1.writeString(searchListParamValue$$1.type);
      if (searchListParamValue$$1.value == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(searchListParamValue$$1.value.size());
        for (ParamListItem paramlistitem$$2 : searchListParamValue$$1.value) {
          parcel$$1.writeParcelable(paramlistitem$$2, flags$$1);
        }
      }
      if (searchListParamValue$$1.sortingValue == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(searchListParamValue$$1.sortingValue.size());
        for (ListParamFilterValue.ItemSortings itemsortings$$1 : searchListParamValue$$1.sortingValue) {
          ListParamFilterValue$ItemSortings$$Parcelable.write(itemsortings$$1, parcel$$1, flags$$1, context$$1);
        }
      }
      // The encryption context is the final field, so read consumes it last.
      new JsonElementParcelConverter().toParcel(searchListParamValue$$1.encryptionContext, parcel$$1);
    }
  }
}
