/*
 * Wraps a ChatActionModel for Android's Parcel by hand in Parceler's format: each model goes out
 * as an identity key followed by its fields, and a model already sent under the same identity map
 * goes out as its key alone, which read turns back into the same instance. The CREATOR and
 * writeToParcel each start a fresh identity map, so a model parcelled through them is written in
 * full.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.action;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.zennetec.sdk.rest.models.actions.OfflineScript;
import com.zennetec.sdk.rest.responces.AppScopeInfo;
import com.zennetec.sdk.utils.JsonElementParcelConverter;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * The chat launcher's parcel: its client input form (the action id, the context and the params,
 * the JSON values through JsonElementParcelConverter), then the fields every action shares, as
 * RedirectionActionModel$$Parcelable writes them. Read follows write field by field.
 */
public class ChatActionModel$$Parcelable implements Parcelable, ParcelWrapper<ChatActionModel> {
  private ChatActionModel chatActionModel;

  public static final Parcelable.Creator<ChatActionModel$$Parcelable> CREATOR = new Parcelable.Creator<ChatActionModel$$Parcelable>() {
    public ChatActionModel$$Parcelable createFromParcel(Parcel parcel) {
      return new ChatActionModel$$Parcelable(ChatActionModel$$Parcelable.read(parcel, new IdentityCollection()));
    }

    public ChatActionModel$$Parcelable[] newArray(int size) {
      return new ChatActionModel$$Parcelable[size];
    }
  };

  public ChatActionModel$$Parcelable(ChatActionModel chatActionModel) {
    this.chatActionModel = chatActionModel;
  }

  @Override
  public ChatActionModel getParcel() {
    return chatActionModel;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    ChatActionModel$$Parcelable.write(chatActionModel, parcel, flags, new IdentityCollection());
  }

  public static ChatActionModel read(Parcel parcel, IdentityCollection identityMap) {
    // The identity key the writer put first; a key already in the map means this model was read
    // earlier in the same pass, so no fields follow it.
    int id = parcel.readInt();
    if (identityMap.containsKey(id)) {
      // A reserved key belongs to a model still being built, so reaching it again would mean
      // building it inside itself.
      if (identityMap.isReserved(id)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (ChatActionModel) identityMap.get(id);
    }
    // Reserves a key and stores the empty model before any field is read, marking it as under
    // construction.
    int reserve = identityMap.reserve();
    ChatActionModel model = new ChatActionModel();
    identityMap.put(reserve, model);
    // 1 means a form follows; 0 leaves clientInputForm null and moves straight on to the shared
    // fields.
    if (parcel.readInt() == 1) {
      ChatActionModel.ClientInputForm form = new ChatActionModel.ClientInputForm();
      JsonElementParcelConverter converter = new JsonElementParcelConverter();
      form.actionId = parcel.readString();
      form.context = converter.fromParcel(parcel);
      int paramCount = parcel.readInt();
      // The writer sends -1 for a null list and the element count otherwise, so -1 keeps params
      // null and 0 gives an empty list; for two params, 2 and then two converter entries are read.
      if (paramCount >= 0) {
        form.params = new ArrayList<JsonElement>(paramCount);
        for (int i = 0; i < paramCount; i++) {
          form.params.add(converter.fromParcel(parcel));
        }
      }
      model.clientInputForm = form;
    }
    model.buttonContext = (ButtonContext) parcel.readParcelable(ChatActionModel$$Parcelable.class.getClassLoader());
    // The unsupported-offline flag is transient to Gson but still carried here, so a parcelled
    // copy keeps it; from here on the order must match write exactly.
    model.unsupportedOffline = parcel.readInt() == 1;
    model.refreshParameterScreenAfterAction = parcel.readInt() == 1;
    model.name = parcel.readString();
    int size = parcel.readInt();
    if (size >= 0) {
      ArrayList<OfflineScript> offlineScripts = new ArrayList<OfflineScript>(size);
      for (int i = 0; i < size; i++) {
        offlineScripts.add((OfflineScript) parcel.readParcelable(ChatActionModel$$Parcelable.class.getClassLoader()));
      }
      model.offlineScripts = offlineScripts;
    }
    model.appScopeInfo = (AppScopeInfo) parcel.readParcelable(ChatActionModel$$Parcelable.class.getClassLoader());
    model.isAvailableOffline = parcel.readInt() == 1;
    model.id = parcel.readString();
    String typeName = parcel.readString();
    // The type travels by constant name; a name that ActionType does not have makes Enum.valueOf
    // throw IllegalArgumentException.
    model.type = typeName == null ? null : (ActionType) Enum.valueOf(ActionType.class, typeName);
    model.hiddenAttachmentSources = parcel.readString();
    // Registers the finished model under the writer's key, for any later reference to it.
    identityMap.put(id, model);
    return model;
  }

  public static void write(ChatActionModel model, Parcel parcel, int flags, IdentityCollection identityMap) {
    // -1 means this map has not seen the model yet; otherwise only its key is written.
    int id = identityMap.getKey(model);
    if (id != -1) {
      parcel.writeInt(id);
      return;
    }
    // put assigns and returns the new key, which is written first so that read can find it.
    parcel.writeInt(identityMap.put(model));
    ChatActionModel.ClientInputForm form = model.clientInputForm;
    if (form == null) {
      parcel.writeInt(0);
    } else {
      parcel.writeInt(1);
      JsonElementParcelConverter converter = new JsonElementParcelConverter();
      parcel.writeString(form.actionId);
      converter.toParcel(form.context, parcel);
      List<JsonElement> params = form.params;
      // -1 stands for a null list, which read turns back into null.
      parcel.writeInt(params == null ? -1 : params.size());
      if (params != null) {
        for (JsonElement param : params) {
          converter.toParcel(param, parcel);
        }
      }
    }
    parcel.writeParcelable(model.buttonContext, flags);
    parcel.writeInt(model.unsupportedOffline ? 1 : 0);
    parcel.writeInt(model.refreshParameterScreenAfterAction ? 1 : 0);
    parcel.writeString(model.name);
    List<OfflineScript> offlineScripts = model.offlineScripts;
    // The same -1 convention marks a null offline script list.
    parcel.writeInt(offlineScripts == null ? -1 : offlineScripts.size());
    if (offlineScripts != null) {
      for (OfflineScript script : offlineScripts) {
        parcel.writeParcelable(script, flags);
      }
    }
    parcel.writeParcelable(model.appScopeInfo, flags);
    parcel.writeInt(model.isAvailableOffline ? 1 : 0);
    parcel.writeString(model.id);
    parcel.writeString(model.type == null ? null : model.type.name());
    parcel.writeString(model.hiddenAttachmentSources);
  }
}
