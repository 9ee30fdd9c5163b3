package app.res

/**
 * Binds a language row of the language list; LanguageRowBinderFactory builds a new one per call.
 */
class LanguageRowBinder
