/*
 * Six ML Kit feature kinds, listed in a fixed order that sets their ordinals.
 */
package mlkit;

public enum MlKitFeature {
    FACE_DETECTION,
    SMART_REPLY,
    TRANSLATE,
    ENTITY_EXTRACTION,
    TOXICITY_DETECTION,
    IMAGE_CAPTIONING,
}
