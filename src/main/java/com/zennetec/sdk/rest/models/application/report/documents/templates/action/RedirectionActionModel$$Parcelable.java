package com.zennetec.sdk.rest.models.application.report.documents.templates.action;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.actions.OfflineScript;
import com.zennetec.sdk.rest.models.actions.LocationTracking;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterDocumentProperties;
import com.zennetec.sdk.rest.models.general.Redirection;
import com.zennetec.sdk.rest.responces.AppScopeInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.parceler.ParcelerRuntimeException;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

/**
 * Field order in read must match write exactly, since the parcel holds values by position with no
 * names.
 */
public class RedirectionActionModel$$Parcelable
    implements Parcelable, ParcelWrapper<RedirectionActionModel> {
  private RedirectionActionModel redirectionActionModel;

  public static final Parcelable.Creator<RedirectionActionModel$$Parcelable> CREATOR
      = new Parcelable.Creator<RedirectionActionModel$$Parcelable>() {
    public RedirectionActionModel$$Parcelable createFromParcel(Parcel parcel) {
      // Each top-level parcel gets a fresh identity map, so shared references are only preserved
      // within one write or read.
      return new RedirectionActionModel$$Parcelable(RedirectionActionModel$$Parcelable.read(parcel, new IdentityCollection()));
    }

    public RedirectionActionModel$$Parcelable[] newArray(int size) {
      return new RedirectionActionModel$$Parcelable[size];
    }
  };

  public RedirectionActionModel$$Parcelable(RedirectionActionModel redirectionActionModel) {
    this.redirectionActionModel = redirectionActionModel;
  }

  @Override
  public RedirectionActionModel getParcel() {
    return redirectionActionModel;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    RedirectionActionModel$$Parcelable.write(redirectionActionModel, parcel, flags, new IdentityCollection());
  }

  public static RedirectionActionModel read(Parcel parcel, IdentityCollection identityMap) {
    int id = parcel.readInt();
    // An id already seen means the writer emitted only a back-reference; a still-reserved id means
    // a cycle reached an object not yet finished.
    if (identityMap.containsKey(id)) {
      if (identityMap.isReserved(id)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (RedirectionActionModel) identityMap.get(id);
      }
    } else {
      int reserve = identityMap.reserve();
      RedirectionActionModel redirectionActionModel = new RedirectionActionModel();
      // The instance is registered before its fields are read so nested reads that point back to
      // it can resolve.
      identityMap.put(reserve, redirectionActionModel);
      // Several nested objects are read through this class's loader, so their classes must be
      // visible to it.
      redirectionActionModel.redirection = (Redirection) parcel.readParcelable(RedirectionActionModel$$Parcelable.class.getClassLoader());
      redirectionActionModel.locationTracking = (LocationTracking) parcel.readParcelable(RedirectionActionModel$$Parcelable.class.getClassLoader());
      redirectionActionModel.parameterData = (ParameterData) parcel.readParcelable(RedirectionActionModel$$Parcelable.class.getClassLoader());
      redirectionActionModel.retainParentParameterScreen = parcel.readInt() == 1;
      redirectionActionModel.parameterDocumentProperties = (ParameterDocumentProperties) parcel.readParcelable(RedirectionActionModel$$Parcelable.class.getClassLoader());
      // Booleans travel as ints: 1 is true, any other value reads as false.
      redirectionActionModel.refreshParameterScreenAfterAction = parcel.readInt() == 1;
      redirectionActionModel.buttonContext = (ButtonContext) parcel.readParcelable(RedirectionActionModel$$Parcelable.class.getClassLoader());
      redirectionActionModel.unsupportedOffline = parcel.readInt() == 1;
      redirectionActionModel.name = parcel.readString();
      ArrayList<OfflineScript> offlineScripts;
      int size = parcel.readInt();
      // A negative size stands for a null list, distinguishing it from an empty one written as
      // size 0.
      if (size < 0) {
        offlineScripts = null;
      } else {
        offlineScripts = new ArrayList<OfflineScript>(size);
        for (int i = 0; i < size; i++) {
          offlineScripts.add((OfflineScript) parcel.readParcelable(RedirectionActionModel$$Parcelable.class.getClassLoader()));
        }
      }
      redirectionActionModel.offlineScripts = offlineScripts;
      redirectionActionModel.appScopeInfo = (AppScopeInfo) parcel.readParcelable(RedirectionActionModel$$Parcelable.class.getClassLoader());
      redirectionActionModel.isAvailableOffline = parcel.readInt() == 1;
      redirectionActionModel.id = parcel.readString();
      String typeName = parcel.readString();
      // The enum is stored by name; renaming an ActionType constant makes older parcels throw on
      // valueOf.
      redirectionActionModel.type = typeName == null ? null : (ActionType) Enum.valueOf(ActionType.class, typeName);
      redirectionActionModel.hiddenAttachmentSources = parcel.readString();
      // Replaces the reserved placeholder entry under the id the writer assigned.
      identityMap.put(id, redirectionActionModel);
      return redirectionActionModel;
    }
  }

  public static void write(RedirectionActionModel redirectionActionModel, Parcel parcel, int flags, IdentityCollection identityMap) {
    // -1 means this instance has not been written yet in this pass; otherwise only its id goes
    // out.
    int id = identityMap.getKey(redirectionActionModel);
    if (id != -1) {
      parcel.writeInt(id);
    } else {
      parcel.writeInt(identityMap.put(redirectionActionModel));
      parcel.writeParcelable(redirectionActionModel.redirection, flags);
      parcel.writeParcelable(redirectionActionModel.locationTracking, flags);
      parcel.writeParcelable(redirectionActionModel.parameterData, flags);
      parcel.writeInt(redirectionActionModel.retainParentParameterScreen ? 1 : 0);
      parcel.writeParcelable(redirectionActionModel.parameterDocumentProperties, flags);
      parcel.writeInt(redirectionActionModel.refreshParameterScreenAfterAction ? 1 : 0);
      parcel.writeParcelable(redirectionActionModel.buttonContext, flags);
      parcel.writeInt(redirectionActionModel.unsupportedOffline ? 1 : 0);
      parcel.writeString(redirectionActionModel.name);
      List<OfflineScript> list = redirectionActionModel.offlineScripts;
      if (list == null) {
        // Written as -1 so read can restore null rather than an empty list.
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(list.size());
        Iterator<OfflineScript> iterator = redirectionActionModel.offlineScripts.iterator();
        while (iterator.hasNext()) {
          parcel.writeParcelable(iterator.next(), flags);
        }
      }
      parcel.writeParcelable(redirectionActionModel.appScopeInfo, flags);
      parcel.writeInt(redirectionActionModel.isAvailableOffline ? 1 : 0);
      parcel.writeString(redirectionActionModel.id);
      ActionType actionType = redirectionActionModel.type;
      parcel.writeString(actionType == null ? null : actionType.name());
      parcel.writeString(redirectionActionModel.hiddenAttachmentSources);
    }
  }
}
