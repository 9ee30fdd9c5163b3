/*
 * Holds the toolbar title text and the negative button's label.
 */
package app.welmeno

data class WelmeNoToolbarModel(val title: String, val negativeButtonTitle: String)
