package com.dalrorix.sdk.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Sealed, so the when expressions below must cover every subclass; adding a subclass fails
 * compilation until both are extended.
 */
sealed class MPINavigatable {
    internal val navigatableId
        get() = when (this) {
            is MPILocation -> id
            is MPINode -> id ?: ""
            is MPIPolygon -> id
            is MPIVortex -> id
        }

    /**
     * The type name of the concrete subclass, paired with navigatableId to identify an item.
     */
    internal val navigatableType
        get() = when (this) {
            is MPILocation -> "Location"
            is MPINode -> "Node"
            is MPIPolygon -> "Polygon"
            is MPIVortex -> "Vortex"
        }

    @Serializable
    data class MPIPolygon(
        val id: String,
        val map: String,

        val layer: String? = null,

        /**
         * If available, the ID of the layer this polygon is located on.
         */
        val layerId: String? = null,

        /**
         * The external ID associated with the polygon. Present only if an external ID
         * has been provided in the data.
         */
        val externalId: String? = null,

        /**
         * The visible label associated with the polygon.
         */
        val name: String? = null,
    ) : MPINavigatable() {

        // INTERNAL
        @SerialName("entrances")
        internal val _entrances: List<MPITinyObject>? = null

        /**
         * Not part of the JSON. Stays empty after decoding until internal code fills it,
         * presumably from the raw entrance references above.
         */
        @Transient
        var entrances: List<MPINode> = emptyList()
            internal set

        /**
         * Not decoded from the JSON; empty until set internally.
         */
        @Transient
        var locations: List<MPILocation> = emptyList()
            internal set

    }

    @Serializable
    data class MPINode(
        val id: String? = null,

        /**
         * The x coordinate position of the node.
         */
        val x: Double? = null,

        /**
         * The y coordinate position of the node.
         */
        val y: Double? = null,

        /**
         * The unique ID of the map this node belongs to.
         */
        val map: String? = null,

        /**
         * If available, the ID provided during data export.
         */
        val externalId: String? = null,

        /**
         * Describes whether the node is accessible.
         * Set to `true` if the node is accessible.
         */
        val accessible: Boolean? = null,

        /**
         * The paths associated with this node, if any.
         */
        val paths: List<MPIPathNode>? = null,
    ) : MPINavigatable() {

    }

    /**
     * Enum-level serializer, so any MPIVortexType field uses the lenient string mapping, not only
     * the one in MPIVortex.
     */
    @Serializable(with = MPIVortexTypeSerializer::class)
    enum class MPIVortexType {
        STAIRS,
        ELEVATOR,
        ESCALATOR,
        DOOR,
        SLIDE,
        PORTAL,
        RAMP,
        OTHER
    }

    @Serializable
    data class MPIVortex(
        val id: String,
        val name: String? = null,

        @Serializable(with = MPIVortexTypeSerializer::class)
        var type: MPIVortexType? = null,
    ) : MPINavigatable()

    /**
     * Maps vortex types to and from plain strings, case-insensitively on input.
     */
    object MPIVortexTypeSerializer : KSerializer<MPIVortexType> {
        override val descriptor: SerialDescriptor
            get() = PrimitiveSerialDescriptor("vortex", PrimitiveKind.STRING)

        override fun deserialize(decoder: Decoder) =
            try {
                // Parsing uppercases the decoded text before matching, so "stairs" and "Stairs"
                // both map to STAIRS. valueOf throws for any name not in the enum; the catch turns
                // unknown or new vortex kinds into OTHER instead of failing the whole decode.
                MPIVortexType.valueOf(decoder.decodeString().uppercase())
            } catch (e: Exception) {
                MPIVortexType.OTHER
            }

        /**
         * Written in lowercase, the reverse of deserialize, so a value survives a round trip.
         * OTHER is written as "other", not as whatever unknown string was read.
         */
        override fun serialize(encoder: Encoder, obj: MPIVortexType) = encoder.encodeString(obj.name.lowercase())
    }

    /**
     * Describes a location within the map data.
     */
    @Serializable
    data class MPILocation(
        val id: String,
        val name: String? = null,
        val type: String? = null,
        val categories: List<String>,
        val description: String? = null,
        val sortOrder: Double? = null,
        val logo: MPIImage? = null,
        val phone: MPIPhone? = null,
        val social: MPISocial? = null,

        /**
         * The location's color, if present
         */
        val color: MPIColor? = null,

        /**
         * The alternate name of the location, if present.
         */
        val shortName: String? = null,

        /**
         * A URL containing the exported location details
         */
        val detailsUrl: String? = null,

        /**
         * The ID of this location's parent, if any
         */
        val parent: String? = null,

        /**
         * Tags added to the location
         */
        val tags: List<String>? = null,

        /**
         * If available, the ID provided during data export.
         */
        val externalId: String? = null,

        /**
         * The picture associated with the location, if available.
         */
        val picture: MPIPicture? = null,

        /**
         * The available states of the location
         */
        val states: List<MPILocationState>? = null,

        /**
         * The operational hours of the location, if available.
         */
        val operationalHours: List<MPIOpeningHours>? = null,

        /**
         * The sibling groups of the location, if available.
         */
        val siblingGroups: List<MPISiblingGroup>? = null,

        /**
         * The gallery of the location, if available.
         */
        val gallery: List<MPIGalleryImage>? = null,
    ) :
        MPINavigatable() {

        // INTERNAL
        @SerialName("nodes")
        internal var _nodes: List<MPITinyNode> = emptyList()

        /**
         * Raw polygon references from the JSON; defaults to empty when the key is absent.
         */
        @SerialName("polygons")
        internal var _polygons: List<MPITinyObject> = emptyList()

        /**
         * Raw node reference holding a node ID and its map ID, not a full MPINode.
         */
        @Serializable
        internal data class MPITinyNode(val node: String, val map: String)

        /**
         * Not serialized; empty after decoding until internal code fills it.
         */
        @Transient
        var nodes: List<MPINode> = emptyList()
            internal set

        /**
         * Not serialized; empty after decoding until internal code fills it.
         */
        @Transient
        var polygons: List<MPIPolygon> = emptyList()
            internal set

    }

}
