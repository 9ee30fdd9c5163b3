/*
 * Flattens an SGVItem into an Android Parcel and rebuilds it, using Parceler's identity collection
 * so that an instance met twice in one pass is written once and afterwards referred to by id.
 * writeToParcel and CREATOR each start a fresh IdentityCollection and hand it to the static write
 * and read methods. Those methods share it with the nested EmbeddedTemplate and TemplateModel
 * writers and readers. Read must consume values in exactly the order write produces them: lists as
 * a size (or -1 for null) followed by elements, booleans as 1 or 0, then strings, JSON trees and
 * cells through their converters. Any field added, removed or reordered on one side has to change
 * on the other.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.application.report.documents.ClickedSignal;
import com.zennetec.sdk.rest.models.application.report.documents.EmbeddedTemplate;
import com.zennetec.sdk.rest.models.application.report.documents.EmbeddedTemplate$$Parcelable;
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;
import com.zennetec.sdk.rest.models.sgv.OverrideStyle;
import com.zennetec.sdk.rest.models.sgv.Sources;
import com.zennetec.sdk.rest.models.sgv.cells.Cell;
import com.zennetec.sdk.utils.JsonElementParcelConverter;

import java.util.ArrayList;
import java.util.List;

import org.parceler.ParcelerRuntimeException;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class SGVItem$$Parcelable
    implements Parcelable, ParcelWrapper<SGVItem> {

  /**
   * The wrapped item, returned by getParcel and written as-is by writeToParcel.
   */
  private SGVItem sgvItem;

  public SGVItem$$Parcelable(SGVItem item) {
    sgvItem = item;
  }

  @Override
  public int describeContents() {
    // No special contents such as file descriptors are reported for this parcel.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // A new collection per top-level write means identity ids only deduplicate within this one
    // item graph.
    write(sgvItem, parcel, flags, new IdentityCollection());
  }

  public static void write(SGVItem item, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey answers -1 for an item not yet in the collection; otherwise the item's existing id is
    // written alone and read back as a reference.
    int identity = identityMap.getKey(item);
    if (identity != -1) {
      // already written: only the reference id is stored
      parcel.writeInt(identity);
    } else {
      // put registers the item and returns its new id, which is written first so read can tell
      // whether a full body follows.
      parcel.writeInt(identityMap.put(item));
      List<EmbeddedTemplate> embeddedTemplates = item.embeddedTemplates;
      if (embeddedTemplates == null) {
        // -1 marks a null list so that read can restore null, while an empty list writes 0 and
        // comes back as an empty list. For example, two buttons write 2 followed by two
        // parcelables.
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(embeddedTemplates.size());
        for (EmbeddedTemplate embeddedTemplate : item.embeddedTemplates) {
          // Embedded templates go through their own writer with the shared collection, so one
          // template appearing twice in the graph is written once.
          EmbeddedTemplate$$Parcelable.write(embeddedTemplate, parcel, flags, identityMap);
        }
      }
      List<OverrideStyle> overrideStyles = item.overrideStyle;
      if (overrideStyles == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(overrideStyles.size());
        for (OverrideStyle overrideStyle : item.overrideStyle) {
          // These elements are written by value with writeParcelable each time they occur, without
          // identity sharing.
          parcel.writeParcelable(overrideStyle, flags);
        }
      }
      List<ActionButtonModel> buttons = item.buttons;
      if (buttons == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(buttons.size());
        for (ActionButtonModel actionButtonModel : item.buttons) {
          parcel.writeParcelable(actionButtonModel, flags);
        }
      }
      parcel.writeParcelable(item.clickedSignal, flags);
      parcel.writeParcelable(item.sources, flags);
      List<ActionButtonModel> trailingButtons = item.trailingButtons;
      if (trailingButtons == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(trailingButtons.size());
        for (ActionButtonModel actionButtonModel : item.trailingButtons) {
          parcel.writeParcelable(actionButtonModel, flags);
        }
      }
      parcel.writeParcelable(item.embeddedFullDocumentNetworkModel, flags);
      parcel.writeString(item.displayValue);
      parcel.writeInt(item.isDefault ? 1 : 0);
      parcel.writeString(item.viewId);
      // A separate converter instance is used for each JSON field, and the same converter type
      // must be used on read.
      new JsonElementParcelConverter().toParcel(item.scratchPad, parcel);
      parcel.writeInt(item.isModifiedOffline ? 1 : 0);
      new JsonElementParcelConverter().toParcel(item.record, parcel);
      List<ActionButtonModel> leadingButtons = item.leadingButtons;
      if (leadingButtons == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(leadingButtons.size());
        for (ActionButtonModel actionButtonModel : item.leadingButtons) {
          parcel.writeParcelable(actionButtonModel, flags);
        }
      }
      // embeddedForm also shares the identity collection, so it can refer back to instances that
      // were already written.
      TemplateModel$$Parcelable.write(item.embeddedForm, parcel, flags, identityMap);
      parcel.writeInt(item.isZombie ? 1 : 0);
      parcel.writeInt(item.ordinal);
      // cells, restrictedAccess, id and type are written last, after the fields declared on
      // SGVItem itself.
      new Cell.CellsListConverter().toParcel(item.cells, parcel);
      parcel.writeInt(item.restrictedAccess ? 1 : 0);
      parcel.writeString(item.id);
      parcel.writeString(item.type);
    }
  }

  public static SGVItem read(Parcel parcel, IdentityCollection identityMap) {
    // The first int is either the id of an item already rebuilt in this pass or the id of a new
    // item whose fields follow.
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      // A reserved id means that item is still being built, so returning it would hand out an
      // unfinished object; the read aborts instead.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (SGVItem) identityMap.get(identity);
    }
    // The no-arg constructor runs first, so list fields start as empty lists before the parcel
    // values, including null, overwrite them.
    SGVItem item = new SGVItem();
    int reservation = identityMap.reserve();
    // The item is registered before its fields are read, and it is registered again under the
    // written identity once complete.
    identityMap.put(reservation, item);
    List<EmbeddedTemplate> embeddedTemplates;
    int embeddedTemplatesSize = parcel.readInt();
    // Any negative size restores null, mirroring the -1 written for null lists.
    if (embeddedTemplatesSize < 0) {
      embeddedTemplates = null;
    } else {
      embeddedTemplates = new ArrayList<EmbeddedTemplate>(embeddedTemplatesSize);
      for (int i = 0; i < embeddedTemplatesSize; i++) {
        embeddedTemplates.add(EmbeddedTemplate$$Parcelable.read(parcel, identityMap));
      }
    }
    item.embeddedTemplates = embeddedTemplates;
    List<OverrideStyle> overrideStyles;
    int overrideStylesSize = parcel.readInt();
    if (overrideStylesSize < 0) {
      overrideStyles = null;
    } else {
      overrideStyles = new ArrayList<OverrideStyle>(overrideStylesSize);
      for (int i = 0; i < overrideStylesSize; i++) {
        // Elements are loaded with this class's class loader.
        overrideStyles.add((OverrideStyle) parcel.readParcelable(SGVItem$$Parcelable.class.getClassLoader()));
      }
    }
    item.overrideStyle = overrideStyles;
    List<ActionButtonModel> buttons;
    int buttonsSize = parcel.readInt();
    if (buttonsSize < 0) {
      buttons = null;
    } else {
      buttons = new ArrayList<ActionButtonModel>(buttonsSize);
      for (int i = 0; i < buttonsSize; i++) {
        buttons.add((ActionButtonModel) parcel.readParcelable(SGVItem$$Parcelable.class.getClassLoader()));
      }
    }
    item.buttons = buttons;
    item.clickedSignal = (ClickedSignal) parcel.readParcelable(SGVItem$$Parcelable.class.getClassLoader());
    item.sources = (Sources) parcel.readParcelable(SGVItem$$Parcelable.class.getClassLoader());
    List<ActionButtonModel> trailingButtons;
    int trailingButtonsSize = parcel.readInt();
    if (trailingButtonsSize < 0) {
      trailingButtons = null;
    } else {
      trailingButtons = new ArrayList<ActionButtonModel>(trailingButtonsSize);
      for (int i = 0; i < trailingButtonsSize; i++) {
        trailingButtons.add((ActionButtonModel) parcel.readParcelable(SGVItem$$Parcelable.class.getClassLoader()));
      }
    }
    item.trailingButtons = trailingButtons;
    item.embeddedFullDocumentNetworkModel = (FullDocumentNetworkModel) parcel.readParcelable(SGVItem$$Parcelable.class.getClassLoader());
    item.displayValue = parcel.readString();
    // Only 1 maps to true; write produces only 1 or 0.
    item.isDefault = parcel.readInt() == 1;
    item.viewId = parcel.readString();
    item.scratchPad = new JsonElementParcelConverter().fromParcel(parcel);
    item.isModifiedOffline = parcel.readInt() == 1;
    item.record = new JsonElementParcelConverter().fromParcel(parcel);
    List<ActionButtonModel> leadingButtons;
    int leadingButtonsSize = parcel.readInt();
    if (leadingButtonsSize < 0) {
      leadingButtons = null;
    } else {
      leadingButtons = new ArrayList<ActionButtonModel>(leadingButtonsSize);
      for (int i = 0; i < leadingButtonsSize; i++) {
        leadingButtons.add((ActionButtonModel) parcel.readParcelable(SGVItem$$Parcelable.class.getClassLoader()));
      }
    }
    item.leadingButtons = leadingButtons;
    item.embeddedForm = TemplateModel$$Parcelable.read(parcel, identityMap);
    item.isZombie = parcel.readInt() == 1;
    item.ordinal = parcel.readInt();
    item.cells = new Cell.CellsListConverter().fromParcel(parcel);
    item.restrictedAccess = parcel.readInt() == 1;
    item.id = parcel.readString();
    item.type = parcel.readString();
    identityMap.put(identity, item);
    return item;
  }

  public static final Creator<SGVItem$$Parcelable> CREATOR
      = new Creator<SGVItem$$Parcelable>() {
    @Override
    public SGVItem$$Parcelable createFromParcel(Parcel parcel) {
      // Each top-level read starts a fresh collection, matching writeToParcel.
      return new SGVItem$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public SGVItem$$Parcelable[] newArray(int size) {
      // Required by Parcelable.Creator for arrays; the slots start as null.
      return new SGVItem$$Parcelable[size];
    }
  };

  @Override
  public SGVItem getParcel() {
    // Returns the wrapped item, either the one passed to the constructor or the one rebuilt by
    // CREATOR.
    return sgvItem;
  }
}
