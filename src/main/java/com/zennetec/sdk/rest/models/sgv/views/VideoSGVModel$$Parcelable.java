/*
 * Copies a VideoSGVModel to and from a Parcel one field at a time, in a fixed order. An
 * IdentityCollection gives each instance an int id, so an object reached twice in one pass is sent
 * once and is rebuilt as the same instance. CREATOR and writeToParcel each start a new collection
 * for every top-level pass. The nested Margin goes through Margin$$Parcelable with the same
 * collection, so ids hold across the whole object graph.
 */
package com.zennetec.sdk.rest.models.sgv.views;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.sgv.params.Margin$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for VideoSGVModel. Fields are read in exactly the order write emits them, so
 * edits must change both methods together.
 */
public class VideoSGVModel$$Parcelable implements Parcelable, ParcelWrapper<VideoSGVModel> {
  private VideoSGVModel videoSGVModel$$0;

  public static final Creator<VideoSGVModel$$Parcelable> CREATOR = new Creator<VideoSGVModel$$Parcelable>() {
    @Override
    public VideoSGVModel$$Parcelable createFromParcel(Parcel parcel) {
      return new VideoSGVModel$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public VideoSGVModel$$Parcelable[] newArray(int size) {
      return new VideoSGVModel$$Parcelable[size];
    }
  };

  public VideoSGVModel$$Parcelable(VideoSGVModel videoSGVModel$$2) {
    videoSGVModel$$0 = videoSGVModel$$2;
  }

  @Override
  public VideoSGVModel getParcel() {
    return videoSGVModel$$0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    write(videoSGVModel$$0, parcel, i, new IdentityCollection());
  }

  /**
   * The leading int is the instance id. If the id is known, the cached object is returned. If the
   * id is known but still reserved, the object is still being built, which means a loop. Otherwise
   * a fresh id is reserved and the fields are read. The finished object is then cached under the
   * id it was written with.
   */
  public static VideoSGVModel read(Parcel parcel, IdentityCollection identities) {
    int readInt = parcel.readInt();
    if (identities.containsKey(readInt)) {
      if (identities.isReserved(readInt)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (VideoSGVModel) identities.get(readInt);
    }
    int nextId = identities.reserve();
    VideoSGVModel videoSGVModel = new VideoSGVModel();
    // The instance is registered before its fields are read, so a nested read that meets this id
    // finds the object instead of building it again.
    identities.put(nextId, videoSGVModel);
    videoSGVModel.url = parcel.readString();
    videoSGVModel.cellId = parcel.readString();
    videoSGVModel.borderColor = parcel.readString();
    // Margin reads its own id and fields at this exact point and shares the identity map, so it
    // must stay in the same position as its write.
    videoSGVModel.margin = Margin$$Parcelable.read(parcel, identities);
    videoSGVModel.borderWidth = parcel.readInt();
    videoSGVModel.width = parcel.readDouble();
    videoSGVModel.id = parcel.readString();
    videoSGVModel.type = parcel.readString();
    videoSGVModel.backgrounColor = parcel.readString();
    videoSGVModel.cornerRadius = parcel.readInt();
    videoSGVModel.height = parcel.readDouble();
    // The boolean travels as an int, and only 1 reads back as true.
    videoSGVModel.isHidden = parcel.readInt() == 1;
    identities.put(readInt, videoSGVModel);
    return videoSGVModel;
  }

  public static void write(VideoSGVModel videoSGVModel, Parcel parcel, int i, IdentityCollection identities) {
    // -1 means this instance has not been written yet in this pass. For example, writing one model
    // twice sends its id and all fields the first time, and only the id the second time.
    int assignId = identities.getKey(videoSGVModel);
    if (assignId != -1) {
      parcel.writeInt(assignId);
      return;
    }
    // put registers the instance and returns its new id. The id is written ahead of the fields
    // because read consumes it first.
    parcel.writeInt(identities.put(videoSGVModel));
    parcel.writeString(videoSGVModel.url);
    parcel.writeString(videoSGVModel.cellId);
    parcel.writeString(videoSGVModel.borderColor);
    Margin$$Parcelable.write(videoSGVModel.margin, parcel, i, identities);
    parcel.writeInt(videoSGVModel.borderWidth);
    parcel.writeDouble(videoSGVModel.width);
    parcel.writeString(videoSGVModel.id);
    parcel.writeString(videoSGVModel.type);
    parcel.writeString(videoSGVModel.backgrounColor);
    parcel.writeInt(videoSGVModel.cornerRadius);
    parcel.writeDouble(videoSGVModel.height);
    parcel.writeInt(videoSGVModel.isHidden ? 1 : 0);
  }
}
