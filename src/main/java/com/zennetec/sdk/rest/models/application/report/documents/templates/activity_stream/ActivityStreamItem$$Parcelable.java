/*
 * Carries an ActivityStreamItem through an Android Parcel with Parceler's identity scheme. write
 * emits an id and then the Type string, the modified flag, the nested activity, the item id and
 * the ordinal. read restores them in the same order, passing the nested activity to the activity
 * wrapper with the same IdentityCollection. An instance met again in the same pass is written as
 * its id alone.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.ActivityModel$$Parcelable;

import org.parceler.ParcelerRuntimeException;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class ActivityStreamItem$$Parcelable
    implements Parcelable, ParcelWrapper<ActivityStreamItem> {
  private ActivityStreamItem activityStreamItem;

  public static final Parcelable.Creator<ActivityStreamItem$$Parcelable> CREATOR
      = new Parcelable.Creator<ActivityStreamItem$$Parcelable>() {
    public ActivityStreamItem$$Parcelable createFromParcel(Parcel parcel) {
      return new ActivityStreamItem$$Parcelable(ActivityStreamItem$$Parcelable.read(parcel, new IdentityCollection()));
    }

    public ActivityStreamItem$$Parcelable[] newArray(int size) {
      return new ActivityStreamItem$$Parcelable[size];
    }
  };

  public ActivityStreamItem$$Parcelable(ActivityStreamItem activityStreamItem) {
    this.activityStreamItem = activityStreamItem;
  }

  @Override
  public ActivityStreamItem getParcel() {
    return activityStreamItem;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    ActivityStreamItem$$Parcelable.write(activityStreamItem, parcel, flags, new IdentityCollection());
  }

  /**
   * Returns the item for the next id, reusing an already built instance or throwing when the id
   * points back to one still being constructed.
   */
  public static ActivityStreamItem read(Parcel parcel, IdentityCollection identityMap) {
    int id = parcel.readInt();
    if (identityMap.containsKey(id)) {
      if (identityMap.isReserved(id)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (ActivityStreamItem) identityMap.get(id);
      }
    } else {
      // Reserving the slot before reading fields lines the reader's index up with the id write
      // assigned. Placing the new item there lets the nested activity read resolve a reference
      // back to it.
      int reserve = identityMap.reserve();
      ActivityStreamItem activityStreamItem = new ActivityStreamItem();
      identityMap.put(reserve, activityStreamItem);
      activityStreamItem.Type = parcel.readString();
      // The flag is stored as an int, where 1 reads as true and anything else as false.
      activityStreamItem.isModifiedOffline = parcel.readInt() == 1;
      // Shares the identity table so an activity referenced by several items is rebuilt once and
      // shared.
      activityStreamItem.activityModel = ActivityModel$$Parcelable.read(parcel, identityMap);
      activityStreamItem.id = parcel.readString();
      activityStreamItem.ordinal = parcel.readInt();
      identityMap.put(id, activityStreamItem);
      return activityStreamItem;
    }
  }

  /**
   * Writes only the id when the item was already written in this pass, and otherwise writes a new
   * id plus all five fields.
   */
  public static void write(ActivityStreamItem activityStreamItem, Parcel parcel, int flags, IdentityCollection identityMap) {
    int id = identityMap.getKey(activityStreamItem);
    if (id != -1) {
      parcel.writeInt(id);
    } else {
      parcel.writeInt(identityMap.put(activityStreamItem));
      parcel.writeString(activityStreamItem.Type);
      parcel.writeInt(activityStreamItem.isModifiedOffline ? 1 : 0);
      // Nested activity uses the same identity table as the item, mirroring the read side.
      ActivityModel$$Parcelable.write(activityStreamItem.activityModel, parcel, flags, identityMap);
      parcel.writeString(activityStreamItem.id);
      // Ordinal is last on both sides; inserting a field elsewhere requires the same change in
      // read.
      parcel.writeInt(activityStreamItem.ordinal);
    }
  }
}
