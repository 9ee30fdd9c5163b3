/*
 * Parcel wrapper for StaticEmbeddedTemplateModel that uses the same identity-key scheme as the
 * base wrapper. After the key, a first sighting writes the template, appScopeInfo, id, itemId and
 * title. The template goes through TemplateModel$$Parcelable write and read with the same
 * IdentityCollection, so a template shared within one parcel is stored once. The private fields id
 * and appScopeInfo are reached through Parceler's InjectionUtil by field name, so renaming or
 * retyping them breaks both directions.
 */
package com.zennetec.mobilesky.ui.documents.templates.embedded;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class StaticEmbeddedTemplateModel$$Parcelable implements Parcelable, ParcelWrapper<com.zennetec.mobilesky.ui.documents.templates.embedded.StaticEmbeddedTemplateModel> {

  private com.zennetec.mobilesky.ui.documents.templates.embedded.StaticEmbeddedTemplateModel staticEmbeddedTemplateModel$$0;

  public StaticEmbeddedTemplateModel$$Parcelable(com.zennetec.mobilesky.ui.documents.templates.embedded.StaticEmbeddedTemplateModel staticEmbeddedTemplateModel$$2) {
    staticEmbeddedTemplateModel$$0 = staticEmbeddedTemplateModel$$2;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$2, int flags) {
    write(staticEmbeddedTemplateModel$$0, parcel$$2, flags, new IdentityCollection());
  }

  /**
   * When the instance was already written through this collection, only its key is emitted.
   */
  public static void write(com.zennetec.mobilesky.ui.documents.templates.embedded.StaticEmbeddedTemplateModel staticEmbeddedTemplateModel$$1, android.os.Parcel parcel$$3, int flags$$0, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0 .getKey(staticEmbeddedTemplateModel$$1);
    if (identity$$0 != -1) {
      parcel$$3.writeInt(identity$$0);
    } else {
      parcel$$3.writeInt(identityMap$$0 .put(staticEmbeddedTemplateModel$$1));
      // The nested write shares the flags and the identity map. The template is written before the
      // simple fields and must be read back first.
      com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel$$Parcelable.write(staticEmbeddedTemplateModel$$1.template, parcel$$3, flags$$0, identityMap$$0);
      // writeParcelable records the value's class name along with its data, and writes a null
      // marker for a null appScopeInfo.
      parcel$$3.writeParcelable(InjectionUtil.getField(com.zennetec.sdk.rest.responces.AppScopeInfo.class, com.zennetec.mobilesky.ui.documents.templates.embedded.StaticEmbeddedTemplateModel.class, staticEmbeddedTemplateModel$$1, "appScopeInfo"), flags$$0);
      // id is private in the model, so it is fetched reflectively by its field name string.
      parcel$$3.writeString(InjectionUtil.getField(String.class, com.zennetec.mobilesky.ui.documents.templates.embedded.StaticEmbeddedTemplateModel.class, staticEmbeddedTemplateModel$$1, "id"));
      parcel$$3.writeString(staticEmbeddedTemplateModel$$1.itemId);
      parcel$$3.writeString(staticEmbeddedTemplateModel$$1.title);
    }
  }

  @Override
  public com.zennetec.mobilesky.ui.documents.templates.embedded.StaticEmbeddedTemplateModel getParcel() {
    return staticEmbeddedTemplateModel$$0;
  }

  /**
   * Rebuilds the wrapper, starting each top-level read with an empty IdentityCollection.
   */
  public static final Parcelable.Creator<com.zennetec.mobilesky.ui.documents.templates.embedded.StaticEmbeddedTemplateModel$$Parcelable> CREATOR = new Parcelable.Creator<com.zennetec.mobilesky.ui.documents.templates.embedded.StaticEmbeddedTemplateModel$$Parcelable>() {
    @Override
    public com.zennetec.mobilesky.ui.documents.templates.embedded.StaticEmbeddedTemplateModel$$Parcelable createFromParcel(android.os.Parcel parcel$$5) {
      return new com.zennetec.mobilesky.ui.documents.templates.embedded.StaticEmbeddedTemplateModel$$Parcelable(read(parcel$$5, new IdentityCollection()));
    }

    @Override
    public com.zennetec.mobilesky.ui.documents.templates.embedded.StaticEmbeddedTemplateModel$$Parcelable[] newArray(int size) {
      return new com.zennetec.mobilesky.ui.documents.templates.embedded.StaticEmbeddedTemplateModel$$Parcelable[size];
    }
  };

  /**
   * Uses the same lookup as the base wrapper: a known key returns the shared instance, and a key
   * that is still only reserved aborts as an instance loop.
   */
  public static com.zennetec.mobilesky.ui.documents.templates.embedded.StaticEmbeddedTemplateModel read(android.os.Parcel parcel$$6, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$6.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.zennetec.mobilesky.ui.documents.templates.embedded.StaticEmbeddedTemplateModel) identityMap$$1.get(identity$$1);
    } else {
      // The empty instance is registered under a reserved key before the nested template read,
      // which uses the same collection.
      int identity$$2 = identityMap$$1.reserve();
      com.zennetec.mobilesky.ui.documents.templates.embedded.StaticEmbeddedTemplateModel staticEmbeddedTemplateModel$$3 = new com.zennetec.mobilesky.ui.documents.templates.embedded.StaticEmbeddedTemplateModel();
      identityMap$$1.put(identity$$2, staticEmbeddedTemplateModel$$3);
      // Values must be read in write order: template, appScopeInfo, id, itemId, title.
      staticEmbeddedTemplateModel$$3.template = com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel$$Parcelable.read(parcel$$6, identityMap$$1);
      // readParcelable uses this wrapper's class loader to resolve the AppScopeInfo class recorded
      // by name.
      InjectionUtil.setField(com.zennetec.mobilesky.ui.documents.templates.embedded.StaticEmbeddedTemplateModel.class, staticEmbeddedTemplateModel$$3, "appScopeInfo", ((com.zennetec.sdk.rest.responces.AppScopeInfo) parcel$$6.readParcelable(com.zennetec.mobilesky.ui.documents.templates.embedded.StaticEmbeddedTemplateModel$$Parcelable.class.getClassLoader())));
      InjectionUtil.setField(com.zennetec.mobilesky.ui.documents.templates.embedded.StaticEmbeddedTemplateModel.class, staticEmbeddedTemplateModel$$3, "id", parcel$$6.readString());
      staticEmbeddedTemplateModel$$3.itemId = parcel$$6.readString();
      staticEmbeddedTemplateModel$$3.title = parcel$$6.readString();
      // Registers the instance under the key from the parcel, so later records with that key
      // resolve to it.
      identityMap$$1.put(identity$$1, staticEmbeddedTemplateModel$$3);
      return staticEmbeddedTemplateModel$$3;
    }
  }

}
