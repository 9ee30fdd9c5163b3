/*
 * Carries a ServerProperties.FormattingProperties, made of ten string fields, through an Android
 * Parcel. The static write emits an identity number and then the ten strings in a fixed order. The
 * static read assigns them back in that same order. writeToParcel and CREATOR each use a fresh
 * IdentityCollection, while the ServerProperties wrapper shares its own so a repeated instance is
 * sent as its number alone. Because every field is a string, a mismatched order between the two
 * methods raises no error and just swaps values.
 */
package com.zennetec.sdk.properties;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

@SuppressWarnings("unused")
public class ServerProperties$FormattingProperties$$Parcelable
    implements Parcelable, ParcelWrapper<com.zennetec.sdk.properties.ServerProperties.FormattingProperties> {

  public static final Parcelable.Creator<ServerProperties$FormattingProperties$$Parcelable> CREATOR =
      new Creator<ServerProperties$FormattingProperties$$Parcelable>() {
        @Override
        public ServerProperties$FormattingProperties$$Parcelable createFromParcel(android.os.Parcel parcel) {
          // Starts its own identity map, so this read never resolves numbers from another parcel.
          return new com.zennetec.sdk.properties.ServerProperties$FormattingProperties$$Parcelable(
              com.zennetec.sdk.properties.ServerProperties$FormattingProperties$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public ServerProperties$FormattingProperties$$Parcelable[] newArray(int size) {
          return new ServerProperties$FormattingProperties$$Parcelable[size];
        }
      };

  private com.zennetec.sdk.properties.ServerProperties.FormattingProperties formattingProperties;

  public ServerProperties$FormattingProperties$$Parcelable(com.zennetec.sdk.properties.ServerProperties.FormattingProperties formattingProperties) {
    this.formattingProperties = formattingProperties;
  }

  @Override
  public com.zennetec.sdk.properties.ServerProperties.FormattingProperties getParcel() {
    return formattingProperties;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    write(
        formattingProperties, parcel, flags, new IdentityCollection());
  }

  /**
   * A first occurrence consumes the identity int and exactly ten strings. Each assignment's
   * position in the sequence, not its name, decides which written value it receives.
   */
  public static com.zennetec.sdk.properties.ServerProperties.FormattingProperties read(android.os.Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // Reuse an instance already read from this parcel; one still being built means a reference loop
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (com.zennetec.sdk.properties.ServerProperties.FormattingProperties) identityMap.get(identity);
      }
    }

    int $$_parcelable_id = identityMap.reserve();
    com.zennetec.sdk.properties.ServerProperties.FormattingProperties formattingProperties0 = new com.zennetec.sdk.properties.ServerProperties.FormattingProperties();
    identityMap.put($$_parcelable_id, formattingProperties0);
    // Strings are neither checked nor trimmed; a null written by writeString reads back as null,
    // and an empty string stays empty.
    formattingProperties0.secondPrefix = parcel.readString();
    formattingProperties0.hoursPrefix = parcel.readString();
    formattingProperties0.dayPrefix = parcel.readString();
    formattingProperties0.countryCode = parcel.readString();
    formattingProperties0.minutesPrefix = parcel.readString();
    formattingProperties0.daysPrefix = parcel.readString();
    formattingProperties0.minutePrefix = parcel.readString();
    formattingProperties0.languageCode = parcel.readString();
    formattingProperties0.hourPrefix = parcel.readString();
    // The last of the ten reads; a field added after this must also be written after secondsPrefix
    // in write.
    formattingProperties0.secondsPrefix = parcel.readString();
    com.zennetec.sdk.properties.ServerProperties.FormattingProperties formattingProperties1 = formattingProperties0;
    identityMap.put(identity, formattingProperties1);
    return formattingProperties1;
  }

  /**
   * Example: an instance numbered n writes n, then secondPrefix, hoursPrefix and the rest in turn.
   * A second write of it with the same map writes only n.
   */
  public static void write(com.zennetec.sdk.properties.ServerProperties.FormattingProperties formattingProperties, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(formattingProperties);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(formattingProperties));
      // The order of these ten writes must match the ten reads above line for line. Reordering
      // only one side would, say, put hoursPrefix's text into secondPrefix.
      parcel.writeString(formattingProperties.secondPrefix);
      parcel.writeString(formattingProperties.hoursPrefix);
      parcel.writeString(formattingProperties.dayPrefix);
      parcel.writeString(formattingProperties.countryCode);
      parcel.writeString(formattingProperties.minutesPrefix);
      parcel.writeString(formattingProperties.daysPrefix);
      parcel.writeString(formattingProperties.minutePrefix);
      parcel.writeString(formattingProperties.languageCode);
      parcel.writeString(formattingProperties.hourPrefix);
      parcel.writeString(formattingProperties.secondsPrefix);
    }
  }

  @Override
  public int describeContents() {
    // Zero: no file descriptors among the contents.
    return 0;
  }
}
