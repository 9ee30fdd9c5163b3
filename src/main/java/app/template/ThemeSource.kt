package app.template

/**
 * Makes the fentelin map's template model; the indoor map use cases convert documents through it.
 */
interface ThemeSource
