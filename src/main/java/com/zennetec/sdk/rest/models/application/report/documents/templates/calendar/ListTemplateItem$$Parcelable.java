/*
 * The base item comes back from SGVItem$$Parcelable as an SGVItem, so read rebuilds a
 * ListTemplateItem from it through the copy constructor, carries its sources over, and only then
 * assigns the three own fields it read first. The identity map is passed through to the base
 * wrapper and is not used at this level.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.calendar;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem$$PackageHelper;
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem$$Parcelable;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.general.Location;

import org.parceler.IdentityCollection;
import parceling.ActionModelParceler;
import org.parceler.ParcelWrapper;

/**
 * Writes a ListTemplateItem as its own fields followed by the SGVItem fields, which
 * SGVItem$$Parcelable writes and reads.
 */
public class ListTemplateItem$$Parcelable implements Parcelable, ParcelWrapper<ListTemplateItem> {

  private final ListTemplateItem listTemplateItem;

  public ListTemplateItem$$Parcelable(ListTemplateItem item) {
    listTemplateItem = item;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(listTemplateItem, parcel, flags, new IdentityCollection());
  }

  /**
   * The own fields go first and the base fields after them; read must take them in exactly this
   * order.
   */
  public static void write(ListTemplateItem item, Parcel parcel, int flags, IdentityCollection identityMap) {
    parcel.writeParcelable(item.location, flags);
    parcel.writeString(item.pinColor);
    // The action is written by ActionModelParceler's write and read back by its create.
    ActionModelParceler.INSTANCE.write(item.actionModel, parcel, flags);
    SGVItem$$Parcelable.write(item, parcel, flags, identityMap);
  }

  public static ListTemplateItem read(Parcel parcel, IdentityCollection identityMap) {
    Location location = parcel.readParcelable(ListTemplateItem$$Parcelable.class.getClassLoader());
    String pinColor = parcel.readString();
    ActionModel actionModel = ActionModelParceler.INSTANCE.create(parcel);
    SGVItem base = SGVItem$$Parcelable.read(parcel, identityMap);
    // The copy takes its SGVItem state from base; the own fields are assigned after it, so they
    // override anything the copy set.
    ListTemplateItem item = new ListTemplateItem(base);
    // The copy leaves out the sources
    SGVItem$$PackageHelper.accessSGVItem$FS$sources(item, SGVItem$$PackageHelper.accessSGVItem$FG$sources(base));
    item.location = location;
    item.pinColor = pinColor;
    item.actionModel = actionModel;
    return item;
  }

  public static final Creator<ListTemplateItem$$Parcelable> CREATOR = new Creator<ListTemplateItem$$Parcelable>() {
    @Override
    public ListTemplateItem$$Parcelable createFromParcel(Parcel parcel) {
      // Each top-level read starts with a new identity collection.
      return new ListTemplateItem$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public ListTemplateItem$$Parcelable[] newArray(int size) {
      return new ListTemplateItem$$Parcelable[size];
    }
  };

  @Override
  public ListTemplateItem getParcel() {
    return listTemplateItem;
  }
}
