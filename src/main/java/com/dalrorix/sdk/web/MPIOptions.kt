/*
 * Defines the serializable option objects the SDK encodes to JSON for the web map. Callers build
 * the public classes. Focus is turned into InternalFocus, which carries plain id lists, before
 * encoding. Marker anchors use a custom serializer that writes each value as its ordinal, so the
 * declaration order of MARKER_ANCHOR is part of the wire format.
 */
package com.dalrorix.sdk.web

import com.dalrorix.sdk.models.MPIHeader
import com.dalrorix.sdk.models.MPINavigatable
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Transient
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encodeToString
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import java.util.UUID

@Serializable
class MPIOptions {

  /**
   * Encodes this object through its generated serializer, so the string is JSON rather than the
   * default class-and-hash form.
   */
  override fun toString(): String {
    return Json.encodeToString(this)
  }

  /**
   * The headers list is marked transient, so it never appears in the JSON or is read from it.
   * firstMapId is written under the key "firstMap". Only perspective has a non-empty default.
   */
  @Serializable
  data class Init @JvmOverloads constructor(
    val clientId: String = "",
    val clientSecret: String = "",
    val venue: String = "",
    val perspective: String? = "Website",
    val baseUrl: String = "",
    val noAuth: Boolean = false,
    @SerialName("firstMap")
    val firstMapId: String? = null,
    @Transient
    val headers: List<MPIHeader>? = null
  )

  @Serializable
  data class ShowVenue(
    val firstMapId: String? = null,
    val labelAllLocationsOnInit: Boolean = true,
    val backgroundColor: String? = null,
    val backgroundAlpha: Double? = null
  )

  @Serializable
  data class BlueDot(
    val allowImplicitFloorLevel: Boolean? = null,
    val smoothing: Boolean? = null,
    val showBearing: Boolean? = null,
    val baseColor: String? = null
  )

  /**
   * Public focus request holding whole node and polygon objects. It is converted with
   * toInternalFocus so that only their ids are encoded.
   */
  @Serializable
  data class Focus @JvmOverloads constructor(
    val nodes: List<MPINavigatable.MPINode>? = null,
    val polygons: List<MPINavigatable.MPIPolygon>? = null,
    val duration: Double? = null,
    val changeZoom: Boolean? = null,
    val minZoom: Double? = null,
    val tilt: Double? = null,
    val padding: FocusPadding? = null,
    val focusZoomFactor: Double? = null
  ) {
    /**
     * Nodes whose id is null are dropped, so nodes with ids "a", null and "b" give ["a", "b"].
     * Polygon ids are mapped one to one. A null list stays null, and the other fields are copied
     * unchanged.
     */
    internal fun toInternalFocus(): InternalFocus {
      return InternalFocus(
        nodes = nodes?.mapNotNull { it.id },
        polygons = polygons?.map { it.id },
        duration = duration,
        changeZoom = changeZoom,
        minZoom = minZoom,
        tilt = tilt,
        padding = padding,
        focusZoomFactor = focusZoomFactor
      )
    }
  }

  @Serializable
  data class InternalFocus(
    val nodes: List<String>? = null,
    val polygons: List<String>? = null,
    val duration: Double? = null,
    val changeZoom: Boolean? = null,
    val minZoom: Double? = null,
    val tilt: Double? = null,
    val padding: FocusPadding? = null,
    val focusZoomFactor: Double? = null
  )

  /**
   * None of the four sides has a default, so decoding fails unless all are present.
   */
  @Serializable
  data class FocusPadding(
    val top: Double,
    val bottom: Double,
    val left: Double,
    val right: Double
  )

  /**
   * Unlike color, every other field is a var and can be changed after construction.
   */
  @Serializable
  data class Path @JvmOverloads constructor(
    val color: String? = null,
    var pulseColor: String? = null,
    var nearRadius: Double? = null,
    var farRadius: Double? = null,
    var drawDuration: Double? = null,
    var drawConnectionSegments: Boolean? = null,
    var pulseIterations: Double? = null,
    var connectionPathOptions: ConnectionPath? = null,
    var displayArrowsOnPath: Boolean? = null
  )

  @Serializable
  data class ConnectionPath @JvmOverloads constructor(
    val drawDuration: Double? = null,
    val nearRadius: Double? = null,
    val farRadius: Double? = null,
    val color: String? = null
  )

  @Serializable
  data class Label @JvmOverloads constructor(
    val text: String? = null,
    val shortText: String? = null,
    val textSize: Double? = null,
    val maxTextDivWidth: Double? = null,
    val minTextDivWidth: Double? = null,
    val textLines: Double? = null,
    val color: String? = null,
    val activeColor: String? = null,
    val inactiveColor: String? = null,
    val markerSize: Double? = null
  )

  @Serializable
  data class Journey @JvmOverloads constructor(
    val connectionTemplateString: String? = null,
    val destinationMarkerTemplateString: String? = null,
    val departureMarkerTemplateString: String? = null,
    val pathOptions: Path? = null,
    val polygonHighlightColor: String? = null
  )

  @Serializable(with = MARKER_ANCHOR_SERIALIZER::class)
  enum class MARKER_ANCHOR {
    // Ordinals run from CENTER = 0 to RIGHT = 4. Reordering or inserting values changes the
    // integers sent and accepted.
    CENTER,
    TOP,
    BOTTOM,
    LEFT,
    RIGHT

  }

  // Anchors are written and read as their ordinal.
  object MARKER_ANCHOR_SERIALIZER : KSerializer<MARKER_ANCHOR> {
    override val descriptor: SerialDescriptor
      get() = PrimitiveSerialDescriptor("MARKER_ANCHOR", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): MARKER_ANCHOR {
      val marker = decoder.decodeInt()
      // An integer outside 0 to 4, such as 5, matches no value, so first throws
      // NoSuchElementException.
      return MARKER_ANCHOR.values().first { it.ordinal == marker }
    }

    override fun serialize(encoder: Encoder, obj: MARKER_ANCHOR) {
      encoder.encodeInt(obj.ordinal)
    }

  }

  @Serializable
  data class Marker(
    val rank: Double? = null,
    val anchor: MARKER_ANCHOR? = null,
  ) {
    /**
     * The id is declared in the body, so it is excluded from equals, hashCode and copy. Every
     * instance, including one made by copy(), gets a fresh random UUID.
     */
    internal val id = UUID.randomUUID().toString()
  }

}
