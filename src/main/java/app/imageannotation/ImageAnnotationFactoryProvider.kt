/*
 * Supplies a view-model factory bound to a given image key.
 */
package app.imageannotation

interface ImageAnnotationFactoryProvider {
    fun viewModelFactoryFor(imageKey: String): ImageAnnotationViewModelFactory
}
