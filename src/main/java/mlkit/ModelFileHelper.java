package mlkit;

import logging.Logger;

import models.ModelStorage;

public class ModelFileHelper {
    private static final Logger LOGGER =
            new Logger("ModelFileHelper", "");

    /**
     * Expands to "com.google.mlkit.translate.models"; the other two directories follow the same
     * pattern with "custom" and "base".
     */
    public static final String translateModelsDir =
            String.format("com.google.mlkit.%s.models", "translate");

    public static final String customModelsDir = String.format("com.google.mlkit.%s.models", "custom");
    static final String baseModelsDir = String.format("com.google.mlkit.%s.models", "base");

    private final ModelStorage storage;


    public ModelFileHelper(ModelStorage storage) {
        this.storage = storage;
    }
}
