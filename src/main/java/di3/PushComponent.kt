/*
 * Component that exposes a PushServiceFactory, with a Builder that produces it.
 */
package di3

interface PushComponent {
    fun getFactory(): PushServiceFactory

    interface Builder {
        fun build(): PushComponent
    }
}
