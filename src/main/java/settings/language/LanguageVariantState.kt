package settings.language

/**
 * Sealed class for language variant selection.
 */
sealed class LanguageVariantState {
    /**
     * States related to variant selection.
     */
    sealed class VariantSelection : LanguageVariantState() {
        /**
         * State for variant selection.
         */
        sealed class VariantItem : VariantSelection() {
            /**
             * State when a variant is selected.
             *
             * @param variant Language-variant mapping.
             */
            data class VariantSelected(
                val variant: Pair<Pair<String, String>, String>,
            ) : VariantItem()
        }
    }
}
