/*
 * Exposes the app-wide component through one shared holder, and setGlobalComponent must run before
 * globalComponent() is called, or the lateinit field throws UninitializedPropertyAccessException.
 */
package app.core2

interface AppComponent {

  fun localeConfig(): LocaleConfig

  class ComponentHolder private constructor() {
    fun setGlobalComponent(component: AppComponent) {
      globalComponent = component
    }

    fun getGlobalComponent() = globalComponent

    companion object {
      lateinit var globalComponent: AppComponent
      val instance: ComponentHolder = ComponentHolder()
    }
  }

  companion object {
    private val holder: ComponentHolder = ComponentHolder.instance

    @JvmStatic
    fun globalComponent(): AppComponent = holder.getGlobalComponent()
  }
}
