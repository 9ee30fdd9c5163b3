package app.reportdocument

/** Argument keys of [IndoorMapFentelinWrapperFragment]: written by newInstance, read by initViewModel. */
internal const val BUNDLE_KEY_DOCUMENT_ID = "bundle_key_document_id"
internal const val BUNDLE_KEY_DOCUMENT_PARAMS = "bundle_key_document_params"
internal const val BUNDLE_KEY_DOCUMENT_CONTEXT = "bundle_key_document_context"
internal const val BUNDLE_KEY_DOCUMENT_PARAMETER_DATA = "bundle_key_document_parameter_data"
