/*
 * Moves an ActivityStreamGroup through an Android Parcel with Parceler's identity-tracking scheme.
 * write emits an id, the title and then the item list, and read consumes them in that order. Items
 * are handed to the item wrapper's static read and write with the same IdentityCollection, so an
 * item object appearing more than once in the graph is written once and later referenced by its
 * id. The two static methods must keep identical field order.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.parceler.ParcelerRuntimeException;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class ActivityStreamGroup$$Parcelable
    implements Parcelable, ParcelWrapper<ActivityStreamGroup> {
  private ActivityStreamGroup activityStreamGroup;

  public static final Parcelable.Creator<ActivityStreamGroup$$Parcelable> CREATOR
      = new Parcelable.Creator<ActivityStreamGroup$$Parcelable>() {
    public ActivityStreamGroup$$Parcelable createFromParcel(Parcel parcel) {
      return new ActivityStreamGroup$$Parcelable(ActivityStreamGroup$$Parcelable.read(parcel, new IdentityCollection()));
    }

    public ActivityStreamGroup$$Parcelable[] newArray(int size) {
      return new ActivityStreamGroup$$Parcelable[size];
    }
  };

  public ActivityStreamGroup$$Parcelable(ActivityStreamGroup activityStreamGroup) {
    this.activityStreamGroup = activityStreamGroup;
  }

  @Override
  public ActivityStreamGroup getParcel() {
    return activityStreamGroup;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    ActivityStreamGroup$$Parcelable.write(activityStreamGroup, parcel, flags, new IdentityCollection());
  }

  /**
   * Returns the group for the next id: a known, finished id returns the existing object, and an id
   * still reserved means a reference loop and throws.
   */
  public static ActivityStreamGroup read(Parcel parcel, IdentityCollection identityMap) {
    int id = parcel.readInt();
    if (identityMap.containsKey(id)) {
      if (identityMap.isReserved(id)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (ActivityStreamGroup) identityMap.get(id);
      }
    } else {
      // The reserved index corresponds to the id write assigned. Registering the new group there
      // before reading items lets nested references back to it resolve to this instance.
      int reserve = identityMap.reserve();
      ActivityStreamGroup activityStreamGroup = new ActivityStreamGroup();
      identityMap.put(reserve, activityStreamGroup);
      activityStreamGroup.title = parcel.readString();
      ArrayList<ActivityStreamItem> items;
      // Size -1 restores a null list. Otherwise exactly size items are read; for example, 3 gives
      // a list of three items and 0 gives an empty list.
      int size = parcel.readInt();
      if (size < 0) {
        items = null;
      } else {
        items = new ArrayList<ActivityStreamItem>(size);
        for (int i = 0; i < size; i++) {
          // Each item read may return an instance already built earlier in this parcel when its id
          // was seen before.
          items.add(ActivityStreamItem$$Parcelable.read(parcel, identityMap));
        }
      }
      activityStreamGroup.items = items;
      identityMap.put(id, activityStreamGroup);
      return activityStreamGroup;
    }
  }

  /**
   * Writes a back-reference id for a group already in this pass's table, or a new id followed by
   * its title and items.
   */
  public static void write(ActivityStreamGroup activityStreamGroup, Parcel parcel, int flags, IdentityCollection identityMap) {
    int id = identityMap.getKey(activityStreamGroup);
    if (id != -1) {
      parcel.writeInt(id);
    } else {
      // put assigns and returns the new id. It must be written before the fields so read can
      // reserve the matching slot.
      parcel.writeInt(identityMap.put(activityStreamGroup));
      parcel.writeString(activityStreamGroup.title);
      List<ActivityStreamItem> list = activityStreamGroup.items;
      if (list == null) {
        // Encodes a null list as -1, matching the size < 0 check in read.
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(list.size());
        Iterator<ActivityStreamItem> iterator = activityStreamGroup.items.iterator();
        while (iterator.hasNext()) {
          // Shares the identity table so the same item instance is fully written only once per
          // parcel.
          ActivityStreamItem$$Parcelable.write(iterator.next(), parcel, flags, identityMap);
        }
      }
    }
  }
}
