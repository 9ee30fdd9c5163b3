/*
 * Wraps a TemplateActionModel so it can cross an Android Parcel, using Parceler's
 * identity-tracking scheme. Writing goes through the static write, which gives each instance an
 * integer id and then writes its fields in a fixed order. Reading goes through the static read,
 * which rebuilds the instance from those fields in the same order. Both walks share one
 * IdentityCollection across the whole object graph, so the nested template model is tracked by the
 * same id table. Because the two methods must mirror each other exactly, any field added, removed
 * or reordered in one must be changed identically in the other.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.action;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.actions.OfflineScript;
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel$$Parcelable;
import com.zennetec.sdk.rest.responces.AppScopeInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.parceler.ParcelerRuntimeException;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class TemplateActionModel$$Parcelable
    implements Parcelable, ParcelWrapper<TemplateActionModel> {
  private TemplateActionModel templateActionModel;

  public static final Parcelable.Creator<TemplateActionModel$$Parcelable> CREATOR
      = new Parcelable.Creator<TemplateActionModel$$Parcelable>() {
    public TemplateActionModel$$Parcelable createFromParcel(Parcel parcel) {
      // Each top-level unparcel starts with an empty identity table, so ids are only meaningful
      // within a single parcel payload.
      return new TemplateActionModel$$Parcelable(TemplateActionModel$$Parcelable.read(parcel, new IdentityCollection()));
    }

    public TemplateActionModel$$Parcelable[] newArray(int size) {
      return new TemplateActionModel$$Parcelable[size];
    }
  };

  public TemplateActionModel$$Parcelable(TemplateActionModel templateActionModel) {
    this.templateActionModel = templateActionModel;
  }

  @Override
  public TemplateActionModel getParcel() {
    return templateActionModel;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // A fresh table here pairs with the fresh table in createFromParcel, keeping the writer's and
    // the reader's id numbering in step.
    TemplateActionModel$$Parcelable.write(templateActionModel, parcel, flags, new IdentityCollection());
  }

  /**
   * Returns the instance for the next id in the parcel: an id seen before yields the already built
   * object, and a new id triggers a full field read.
   */
  public static TemplateActionModel read(Parcel parcel, IdentityCollection identityMap) {
    int id = parcel.readInt();
    if (identityMap.containsKey(id)) {
      // A reserved but unfilled slot means the id refers back to an object that is still being
      // built, which this scheme cannot resolve.
      if (identityMap.isReserved(id)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (TemplateActionModel) identityMap.get(id);
      }
    } else {
      // The reserved slot mirrors the index that write got from identityMap.put. Storing the fresh
      // instance there before its fields are read lets nested reads that point back to it find
      // this object.
      int reserve = identityMap.reserve();
      TemplateActionModel templateActionModel = new TemplateActionModel();
      identityMap.put(reserve, templateActionModel);
      // Field order from here on must match write exactly, because a Parcel has no field names.
      templateActionModel.fullDocumentNetworkModel = (FullDocumentNetworkModel) parcel.readParcelable(TemplateActionModel$$Parcelable.class.getClassLoader());
      templateActionModel.redirectedDocumentId = parcel.readString();
      templateActionModel.templateModel = TemplateModel$$Parcelable.read(parcel, identityMap);
      templateActionModel.masterItemId = parcel.readString();
      // Booleans travel as ints, where 1 is true and any other value reads as false.
      templateActionModel.refreshParameterScreenAfterAction = parcel.readInt() == 1;
      templateActionModel.buttonContext = (ButtonContext) parcel.readParcelable(TemplateActionModel$$Parcelable.class.getClassLoader());
      templateActionModel.unsupportedOffline = parcel.readInt() == 1;
      templateActionModel.name = parcel.readString();
      ArrayList<OfflineScript> offlineScripts;
      // A size of -1 marks a null list. For example, a size of 2 reads two OfflineScript
      // parcelables, while 0 yields an empty, non-null list.
      int size = parcel.readInt();
      if (size < 0) {
        offlineScripts = null;
      } else {
        offlineScripts = new ArrayList<OfflineScript>(size);
        for (int i = 0; i < size; i++) {
          offlineScripts.add((OfflineScript) parcel.readParcelable(TemplateActionModel$$Parcelable.class.getClassLoader()));
        }
      }
      templateActionModel.offlineScripts = offlineScripts;
      templateActionModel.appScopeInfo = (AppScopeInfo) parcel.readParcelable(TemplateActionModel$$Parcelable.class.getClassLoader());
      templateActionModel.isAvailableOffline = parcel.readInt() == 1;
      templateActionModel.id = parcel.readString();
      String typeName = parcel.readString();
      // The enum travels by constant name. A null name stays null, and a name with no matching
      // ActionType constant makes Enum.valueOf throw IllegalArgumentException.
      templateActionModel.type = typeName == null ? null : (ActionType) Enum.valueOf(ActionType.class, typeName);
      templateActionModel.hiddenAttachmentSources = parcel.readString();
      identityMap.put(id, templateActionModel);
      return templateActionModel;
    }
  }

  /**
   * Writes either a back-reference id, when this instance was already written in this pass, or a
   * new id followed by every field.
   */
  public static void write(TemplateActionModel templateActionModel, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey yields -1 for an instance not yet in the table.
    int id = identityMap.getKey(templateActionModel);
    if (id != -1) {
      parcel.writeInt(id);
    } else {
      // put registers the instance and returns its new id. That id goes first so read can reserve
      // the matching slot.
      parcel.writeInt(identityMap.put(templateActionModel));
      parcel.writeParcelable(templateActionModel.fullDocumentNetworkModel, flags);
      parcel.writeString(templateActionModel.redirectedDocumentId);
      // The nested template is written with the same identity table, so a template shared
      // elsewhere in the graph is emitted once and then referenced by id.
      TemplateModel$$Parcelable.write(templateActionModel.templateModel, parcel, flags, identityMap);
      parcel.writeString(templateActionModel.masterItemId);
      parcel.writeInt(templateActionModel.refreshParameterScreenAfterAction ? 1 : 0);
      parcel.writeParcelable(templateActionModel.buttonContext, flags);
      parcel.writeInt(templateActionModel.unsupportedOffline ? 1 : 0);
      parcel.writeString(templateActionModel.name);
      List<OfflineScript> list = templateActionModel.offlineScripts;
      if (list == null) {
        // Matches the size < 0 check in read, so a null list round-trips as null rather than as an
        // empty list.
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(list.size());
        Iterator<OfflineScript> iterator = templateActionModel.offlineScripts.iterator();
        while (iterator.hasNext()) {
          parcel.writeParcelable(iterator.next(), flags);
        }
      }
      parcel.writeParcelable(templateActionModel.appScopeInfo, flags);
      parcel.writeInt(templateActionModel.isAvailableOffline ? 1 : 0);
      parcel.writeString(templateActionModel.id);
      ActionType actionType = templateActionModel.type;
      // Writes name() so read can restore the constant with Enum.valueOf, and a null type is
      // written as a null string.
      parcel.writeString(actionType == null ? null : actionType.name());
      parcel.writeString(templateActionModel.hiddenAttachmentSources);
    }
  }
}
