/*
 * Describes a linear layout node of a server-sent view tree, read from JSON by Gson under
 * capitalised keys and parcelled through Parceler. Layout settings stay as raw strings and become
 * enums only when a getter is called. Each parse matches names case-insensitively and falls back
 * to a fixed default, so an unknown or missing value never throws. Children and the background are
 * SGVModel instances of any subtype, and the parcel wrappers tell them apart by their type.
 */
package com.zennetec.sdk.rest.models.sgv.views;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

import org.parceler.Parcel;

@Parcel
public class LinearLayoutSGVModel extends SGVModel implements LayoutSGV,
    CellSGV {

  /**
   * Each orientation carries an int code: 0 for horizontal and 1 for vertical.
   */
  public enum Orientation {
    HORIZONTAL(0),
    VERTICAL(1);

    private int value;

    Orientation(int value) {
      this.value = value;
    }

    /**
     * Create representation of enum from given name.
     */
    public static Orientation parse(String name) {
      for (Orientation mode : values()) {
        if (mode.name().equalsIgnoreCase(name)) {
          return mode;
        }
      }
      // Null, empty or unknown text yields VERTICAL; for example "horizontal" gives HORIZONTAL and
      // "diagonal" gives VERTICAL.
      return VERTICAL;
    }

    public int getValue() {
      return value;
    }
  }

  public enum Alignment {
    CENTER,
    STRETCH,
    BOTTOM,
    TOP,
    LEFT,
    RIGHT,
    DEFAULT;

    /**
     * Create representation of enum from given name.
     */
    public static Alignment parse(String name) {
      for (Alignment mode : values()) {
        if (mode.name().equalsIgnoreCase(name)) {
          return mode;
        }
      }
      // Any unmatched name, null included, gives DEFAULT.
      return DEFAULT;
    }
  }

  public enum Distribution {
    EQUAL,
    AUTO,
    DEFAULT;

    /**
     * Create representation of enum from given name.
     */
    public static Distribution parse(String name) {
      for (Distribution mode : values()) {
        if (mode.name().equalsIgnoreCase(name)) {
          return mode;
        }
      }
      // Any unmatched name, null included, gives DEFAULT; for example "equal" gives EQUAL.
      return DEFAULT;
    }
  }

  private static final String KEY_ORIENTATION = "Orientation";
  private static final String KEY_ALIGNMENT = "Alignment";
  private static final String KEY_DISTRIBUTION = "Distribution";
  private static final String KEY_BACKGROUND = "Background";

  @SerializedName(KEY_ORIENTATION)
  String orientation;
  @SerializedName(KEY_ALIGNMENT)
  String alignment;
  @SerializedName(KEY_DISTRIBUTION)
  String distribution;
  @SerializedName("Children")
  List<SGVModel> children;
  @SerializedName(KEY_BACKGROUND)
  SGVModel background;
  @SerializedName("CellId")
  String cellId;

  @Override
  public List<SGVModel> getChildren() {
    return children;
  }

  public Orientation getOrientation() {
    return Orientation.parse(orientation);
  }

  public Distribution getDistribution() {
    return Distribution.parse(distribution);
  }

  public Alignment getAlignment() {
    return Alignment.parse(alignment);
  }

  /**
   * True only when the raw alignment is "stretch" in any letter case.
   */
  public boolean isStretchLayout() {
    return getAlignment() == Alignment.STRETCH;
  }

  @Override
  public boolean hasChildren() {
    // A missing list and an empty list both give false.
    return children != null && !children.isEmpty();
  }

  @Override
  public SGVType getType() {
    return SGVType.LINEAR_LAYOUT;
  }

  public SGVModel getBackground() {
    return background;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    LinearLayoutSGVModel layout = (LinearLayoutSGVModel) o;
    // Compares the raw strings, so "Horizontal" and "HORIZONTAL" differ here even though both
    // parse to the same orientation; cellId takes no part in the comparison.
    return Objects.equals(orientation, layout.orientation)
        && Objects.equals(alignment, layout.alignment)
        && Objects.equals(background, layout.background)
        && Objects.equals(distribution, layout.distribution)
        && Objects.equals(children, layout.children);
  }

  @Override
  public int hashCode() {
    // Uses the same fields as equals, so equal layouts get equal hash codes.
    return Objects.hash(super.hashCode(), orientation, alignment, distribution, background, children);
  }

  @Override
  public String getCellId() {
    return cellId;
  }
}
