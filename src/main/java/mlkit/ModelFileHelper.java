/*
 * Holds the MlKitContext given at construction and exposes the model directory names as constants.
 */
package mlkit;

import com.google.android.gms.common.internal.GmsLogger;

import com.google.mlkit.common.sdkinternal.MlKitContext;

public class ModelFileHelper {
    private static final GmsLogger LOGGER =
            new GmsLogger("ModelFileHelper", "");

    /**
     * Formats to "com.google.mlkit.translate.models"; the custom and base names follow the same
     * pattern.
     */
    public static final String translateModelsDir =
            String.format("com.google.mlkit.%s.models", "translate");

    public static final String customModelsDir = String.format("com.google.mlkit.%s.models", "custom");
    static final String baseModelsDir = String.format("com.google.mlkit.%s.models", "base");

    private final MlKitContext storage;


    public ModelFileHelper(MlKitContext storage) {
        this.storage = storage;
    }
}
