/*
 * Writes a SearchListArrayParamValue's fields into an Android Parcel and rebuilds it from one, in
 * a single fixed order. Its two SearchListValue fields and each sorting entry go through their own
 * helpers with the same IdentityCollection, so objects shared between them come back shared.
 * Strings are written directly, and the JsonElement encryption context goes through
 * JsonElementParcelConverter. Each list is prefixed by its size, with -1 marking null. Fields are
 * assigned directly, so they must stay visible to this package.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.utils.JsonElementParcelConverter;

import java.util.ArrayList;
import java.util.List;

import org.parceler.ParcelerRuntimeException;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class SearchListArrayParamValue$$Parcelable implements Parcelable, ParcelWrapper<SearchListArrayParamValue> {
  private SearchListArrayParamValue searchListArrayParamValue$$0;

  public static final Creator<SearchListArrayParamValue$$Parcelable> CREATOR = new Creator<SearchListArrayParamValue$$Parcelable>() {
    @Override
    public SearchListArrayParamValue$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new SearchListArrayParamValue$$Parcelable(SearchListArrayParamValue$$Parcelable.read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public SearchListArrayParamValue$$Parcelable[] newArray(int size) {
      return new SearchListArrayParamValue$$Parcelable[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$2, int flags) {
    SearchListArrayParamValue$$Parcelable.write(searchListArrayParamValue$$0, parcel$$2, flags, new IdentityCollection());
  }

  @Override
  public SearchListArrayParamValue getParcel() {
    return searchListArrayParamValue$$0;
  }

  public SearchListArrayParamValue$$Parcelable(SearchListArrayParamValue searchListArrayParamValue$$1) {
    searchListArrayParamValue$$0 = searchListArrayParamValue$$1;
  }

  /**
   * The field order must match write exactly: displayValue, filterValue, encryptionField,
   * filterCategories, encryptionTable, id, type, value, sortingValue, encryptionContext. A change
   * on one side alone shifts every later read.
   */
  public static SearchListArrayParamValue read(Parcel parcel$$1, IdentityCollection context$$1) {
    List list$$1;
    int identity$$1 = parcel$$1.readInt();
    if (context$$1.containsKey(identity$$1)) {
      if (context$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (SearchListArrayParamValue) context$$1.get(identity$$1);
    }
    int nextIdentity$$1 = context$$1.reserve();
    SearchListArrayParamValue searchListArrayParamValue$$1;
    searchListArrayParamValue$$1 = new SearchListArrayParamValue();
    context$$1.put(nextIdentity$$1, searchListArrayParamValue$$1);
    searchListArrayParamValue$$1.displayValue = parcel$$1.readString();
    searchListArrayParamValue$$1.filterValue = SearchListValue$$Parcelable.read(parcel$$1, context$$1);
    searchListArrayParamValue$$1.encryptionField = parcel$$1.readString();
    int count$$1 = parcel$$1.readInt();
    // A count of -1 restores null while 0 restores an empty list, which keeps null and empty
    // distinct after the round trip.
    if (count$$1 < 0) {
      list$$1 = null;
    } else {
      list$$1 = new ArrayList(count$$1);
      for (int i$$0 = 0; i$$0 < count$$1; i$$0++) {
        list$$1.add(parcel$$1.readString());
      }
    }
    searchListArrayParamValue$$1.filterCategories = list$$1;
    searchListArrayParamValue$$1.encryptionTable = parcel$$1.readString();
    searchListArrayParamValue$$1.id = parcel$$1.readString();
    searchListArrayParamValue$$1.type = parcel$$1.readString();
    searchListArrayParamValue$$1.value = SearchListValue$$Parcelable.read(parcel$$1, context$$1);
    int size$$1 = parcel$$1.readInt();
    ArrayList<ListParamFilterValue.ItemSortings> list$$2;
    // When size is -1 the list stays null and the loop runs zero times, so the null list is never
    // dereferenced.
    list$$2 = size$$1 < 0 ? null : new ArrayList<ListParamFilterValue.ItemSortings>(size$$1);
    for (int i$$1 = 0; i$$1 < size$$1; i$$1++) {
      list$$2.add(ListParamFilterValue$ItemSortings$$Parcelable.read(parcel$$1, context$$1));
    }
    searchListArrayParamValue$$1.sortingValue = list$$2;
    // The encryption context is last in the layout and bypasses the identity scheme, so each
    // occurrence is written and rebuilt separately.
    searchListArrayParamValue$$1.encryptionContext = new JsonElementParcelConverter().fromParcel(parcel$$1);
    context$$1.put(identity$$1, searchListArrayParamValue$$1);
    return searchListArrayParamValue$$1;
  }

  /**
   * Emits the layout that read expects. An object already written in this pass is sent as its key
   * alone, with none of its fields.
   */
  public static void write(SearchListArrayParamValue searchListArrayParamValue$$1, Parcel parcel$$1, int flags$$1, IdentityCollection context$$1) {
    int identity$$1 = context$$1.getKey(searchListArrayParamValue$$1);
    if (identity$$1 != -1) {
      parcel$$1.writeInt(identity$$1);
    } else {
      parcel$$1.writeInt(context$$1.put(searchListArrayParamValue$$1));
      parcel$$1.writeString(searchListArrayParamValue$$1.displayValue);
      SearchListValue$$Parcelable.write(searchListArrayParamValue$$1.filterValue, parcel$$1, flags$$1, context$$1);
      parcel$$1.writeString(searchListArrayParamValue$$1.encryptionField);
      // -1 stands for null. For example, two categories are written as 2 followed by the two
      // strings.
      if (searchListArrayParamValue$$1.filterCategories == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(searchListArrayParamValue$$1.filterCategories.size());
        for (String s$$8 : searchListArrayParamValue$$1.filterCategories) {
          parcel$$1.writeString(s$$8);
        }
      }
      parcel$$1.writeString(searchListArrayParamValue$$1.encryptionTable);
      parcel$$1.writeString(searchListArrayParamValue$$1.id);
      parcel$$1.writeString(searchListArrayParamValue$$1.type);
      SearchListValue$$Parcelable.write(searchListArrayParamValue$$1.value, parcel$$1, flags$$1, context$$1);
      // Sorting entries are handed to their own helper with the shared context, so a sorting
      // object repeated elsewhere in the parcel is written once and referenced by key afterwards.
      if (searchListArrayParamValue$$1.sortingValue == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(searchListArrayParamValue$$1.sortingValue.size());
        for (ListParamFilterValue.ItemSortings itemsortings$$1 : searchListArrayParamValue$$1.sortingValue) {
          ListParamFilterValue$ItemSortings$$Parcelable.write(itemsortings$$1, parcel$$1, flags$$1, context$$1);
        }
      }
      new JsonElementParcelConverter().toParcel(searchListArrayParamValue$$1.encryptionContext, parcel$$1);
    }
  }
}
