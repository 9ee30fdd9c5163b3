package com.zennetec.sdk.rest.models.sgv.cells;

import android.os.Parcel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.deserializers.ActionModelDeserializer;
import com.zennetec.sdk.rest.deserializers.CellDeserializer;
import com.zennetec.sdk.rest.deserializers.SignDeserializer;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.general.signature.Sign;
import com.zennetec.sdk.rest.serializers.ActionModelSerializer;
import com.zennetec.sdk.rest.serializers.SignSerializer;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.parceler.ParcelConverter;

/**
 * One cell of a cells item: a title, what it shows (by its type) and the action a tap runs. The
 * "Type" key picks the concrete class (see {@link CellType#getClassOf()}).
 */
public abstract class Cell {

  public static final String KEY_TYPE = "Type";

  @SerializedName(KEY_TYPE)
  CellType type;

  @SerializedName("Id")
  String id;

  @SerializedName("Title")
  String title;

  @SerializedName("Action")
  ActionModel action;

  @SerializedName("IsModified")
  boolean isModifiedOffline;

  /** Set on the client once the user has done what the cell asks. */
  @SerializedName("Fulfilled")
  boolean fulfilled;

  protected Cell() {
  }

  protected Cell(CellType type) {
    this.type = type;
  }

  public CellType getType() {
    return type;
  }

  public String getId() {
    return id;
  }

  public String getTitle() {
    return title;
  }

  public ActionModel getAction() {
    return action;
  }

  /** A tap does something only when the action is there and not empty. */
  public boolean hasValidAction() {
    return action != null && !action.isEmpty();
  }

  public boolean isModifiedOffline() {
    return isModifiedOffline;
  }

  public boolean isFulfilled() {
    return fulfilled;
  }

  public void setFulfilled(boolean fulfilled) {
    this.fulfilled = fulfilled;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    Cell cell = (Cell) o;
    return isModifiedOffline == cell.isModifiedOffline && fulfilled == cell.fulfilled && type == cell.type
        && Objects.equals(id, cell.id) && Objects.equals(title, cell.title) && Objects.equals(action, cell.action);
  }

  @Override
  public int hashCode() {
    return Objects.hash(type, id, title, action, isModifiedOffline, fulfilled);
  }

  /**
   * Writes a list of cells as their JSON, which reads back through the cell and action
   * deserializers as the same classes. A null list reads back as null.
   */
  public static class CellsListConverter implements ParcelConverter<List<Cell>> {

    private static final Gson GSON = new GsonBuilder()
        .registerTypeAdapter(Cell.class, new CellDeserializer())
        .registerTypeAdapter(ActionModel.class, new ActionModelDeserializer())
        .registerTypeAdapter(ActionModel.class, new ActionModelSerializer())
        .registerTypeAdapter(Sign.class, new SignDeserializer())
        .registerTypeAdapter(Sign.class, new SignSerializer())
        .create();

    @Override
    public void toParcel(List<Cell> input, Parcel parcel) {
      writeToParcel(input, parcel);
    }

    @Override
    public List<Cell> fromParcel(Parcel parcel) {
      return readFromParcel(parcel);
    }

    public static void writeToParcel(List<Cell> cells, Parcel parcel) {
      if (cells == null) {
        parcel.writeInt(-1);
        return;
      }
      parcel.writeInt(cells.size());
      for (Cell cell : cells) {
        parcel.writeString(cell == null ? null : GSON.toJson(cell, cell.getClass()));
      }
    }

    public static List<Cell> readFromParcel(Parcel parcel) {
      int size = parcel.readInt();
      if (size < 0) {
        return null;
      }
      List<Cell> cells = new ArrayList<>(size);
      for (int i = 0; i < size; i++) {
        String json = parcel.readString();
        if (json != null) {
          JsonElement element = JsonParser.parseString(json);
          cells.add(GSON.fromJson(element, Cell.class));
        }
      }
      return cells;
    }
  }
}
