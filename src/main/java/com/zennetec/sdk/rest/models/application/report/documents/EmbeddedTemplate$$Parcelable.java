/*
 * Wraps an EmbeddedTemplate so it can go into an Android Parcel. writeToParcel and CREATOR each
 * start a fresh IdentityCollection and pass it to the static write and read. Those pass it on to
 * TemplateModel$$Parcelable for the nested template, so one instance met twice in a parcel comes
 * back as one instance. getParcel returns the wrapped or rebuilt template.
 */
package com.zennetec.sdk.rest.models.application.report.documents;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel$$Parcelable;
import com.zennetec.sdk.rest.models.general.Redirection;
import com.zennetec.sdk.rest.responces.AppScopeInfo;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Writes an EmbeddedTemplate field by field; read must follow the same order. An instance written
 * twice in one pass is written once and then referred to by its key.
 */
public class EmbeddedTemplate$$Parcelable implements Parcelable, ParcelWrapper<EmbeddedTemplate> {

  private final EmbeddedTemplate embeddedTemplate;

  public EmbeddedTemplate$$Parcelable(EmbeddedTemplate embeddedTemplate) {
    this.embeddedTemplate = embeddedTemplate;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(embeddedTemplate, parcel, flags, new IdentityCollection());
  }

  public static void write(EmbeddedTemplate template, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey gives -1 for an instance not yet written in this pass; any other key means it was,
    // and then only that key is written. Writing one template twice, for example, writes key k
    // followed by its fields, and then k alone.
    int identity = identityMap.getKey(template);
    if (identity != -1) {
      parcel.writeInt(identity);
      return;
    }
    // The new key goes first, so read can tell a first occurrence from a back-reference.
    parcel.writeInt(identityMap.put(template));
    parcel.writeString(template.id);
    parcel.writeInt(template.ordinal);
    TemplateModel$$Parcelable.write(template.template, parcel, flags, identityMap);
    parcel.writeParcelable(template.redirection, flags);
    // The enum goes as its constant name and null as a null string; read turns the name back with
    // valueOf.
    parcel.writeString(template.fetchType == null ? null : template.fetchType.name());
    parcel.writeParcelable(template.appScopeInfo, flags);
    parcel.writeParcelable(template.document, flags);
    parcel.writeParcelable(template.formSegment, flags);
  }

  public static EmbeddedTemplate read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A known key is either still reserved, meaning the instance is met again while its own fields
    // are being read, or belongs to an instance already read, which is returned as it is.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (EmbeddedTemplate) identityMap.get(identity);
    }
    // A reserved slot holds the empty template while its fields are read.
    int reservation = identityMap.reserve();
    EmbeddedTemplate template = new EmbeddedTemplate();
    identityMap.put(reservation, template);
    template.id = parcel.readString();
    template.ordinal = parcel.readInt();
    // Reads the nested template with the same identity collection, in the place where write put
    // it.
    template.template = TemplateModel$$Parcelable.read(parcel, identityMap);
    // The four Parcelable fields are read with this class's class loader, in the order write put
    // them.
    template.redirection = parcel.readParcelable(EmbeddedTemplate$$Parcelable.class.getClassLoader());
    String fetchType = parcel.readString();
    template.fetchType = fetchType == null ? null : EmbeddedTemplate.FetchType.valueOf(fetchType);
    template.appScopeInfo = parcel.readParcelable(EmbeddedTemplate$$Parcelable.class.getClassLoader());
    template.document = parcel.readParcelable(EmbeddedTemplate$$Parcelable.class.getClassLoader());
    template.formSegment = parcel.readParcelable(EmbeddedTemplate$$Parcelable.class.getClassLoader());
    // Files the finished template under the key read from the parcel, so a later back-reference to
    // that key returns this instance.
    identityMap.put(identity, template);
    return template;
  }

  public static final Creator<EmbeddedTemplate$$Parcelable> CREATOR = new Creator<EmbeddedTemplate$$Parcelable>() {
    @Override
    public EmbeddedTemplate$$Parcelable createFromParcel(Parcel parcel) {
      // Each parcel gets a new collection, so keys never carry over between parcels.
      return new EmbeddedTemplate$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public EmbeddedTemplate$$Parcelable[] newArray(int size) {
      return new EmbeddedTemplate$$Parcelable[size];
    }
  };

  @Override
  public EmbeddedTemplate getParcel() {
    return embeddedTemplate;
  }
}
