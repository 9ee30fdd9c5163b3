package com.zennetec.sdk.rest.models.clp.sections;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * A section of an applet launcher: its id, kind and title. The "Type" key picks the subclass
 * (see HomepageSectionModelDeserializer); a section of an unknown kind stays this class.
 */
public class AlpSectionModel implements Parcelable {

  @SerializedName("Id")
  protected String id;

  @SerializedName("Type")
  protected AlpSectionType type;

  @SerializedName("Title")
  protected String title;

  @SerializedName("HideHeader")
  protected boolean hideHeader;

  public AlpSectionModel() {
  }

  protected AlpSectionModel(Parcel parcel) {
    id = parcel.readString();
    String typeName = parcel.readString();
    type = typeName == null ? null : AlpSectionType.valueOf(typeName);
    title = parcel.readString();
    hideHeader = parcel.readInt() == 1;
  }

  public String getId() {
    return id;
  }

  /** Never null: a section without a known kind is UNKNOWN. */
  public AlpSectionType getType() {
    return type == null ? AlpSectionType.UNKNOWN : type;
  }

  public String getTitle() {
    return title;
  }

  public boolean getHideHeader() {
    return hideHeader;
  }

  /** A section with nothing to show. */
  public boolean isEmpty() {
    return false;
  }

  /** A section whose content has not arrived yet. */
  public boolean isLoading() {
    return false;
  }

  /** Whether the section is left off the screen; a section shows unless its kind says otherwise. */
  public boolean shouldHide() {
    return false;
  }

  /** A copy that can be changed without changing this section. */
  public AlpSectionModel clone() {
    AlpSectionModel copy = new AlpSectionModel();
    copy.copyFrom(this);
    return copy;
  }

  public void copyFrom(AlpSectionModel source) {
    id = source.id;
    type = source.type;
    title = source.title;
    hideHeader = source.hideHeader;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeString(id);
    parcel.writeString(type == null ? null : type.name());
    parcel.writeString(title);
    parcel.writeInt(hideHeader ? 1 : 0);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    AlpSectionModel that = (AlpSectionModel) o;
    return hideHeader == that.hideHeader && Objects.equals(id, that.id) && type == that.type
        && Objects.equals(title, that.title);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, type, title, hideHeader);
  }

  public static final Creator<AlpSectionModel> CREATOR = new Creator<AlpSectionModel>() {
    @Override
    public AlpSectionModel createFromParcel(Parcel parcel) {
      return new AlpSectionModel(parcel);
    }

    @Override
    public AlpSectionModel[] newArray(int size) {
      return new AlpSectionModel[size];
    }
  };
}
