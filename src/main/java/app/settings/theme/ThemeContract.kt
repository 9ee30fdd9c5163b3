/*
 * Defines the messages between the theme screen and its view model: actions sent in, the one-off
 * ShowError side effect, and the Idle, Loading and Ready states that the screen renders.
 */
package app.settings.theme

import com.zennetec.sdk.rest.models.theme.Variant

sealed class ThemeContract {
    sealed class Action : ThemeContract() {

        data class Init(val variants: List<Variant>) : Action()

        sealed class VariantAction : Action() {
            data class VariantSelected(val variant: Variant) : VariantAction()
        }

    }

    sealed class SideEffect : ThemeContract() {
        object ShowError : SideEffect()
    }

    sealed class State2 : ThemeContract() {

        object Idle : State2()

        object Loading : State2()

        data class Ready(val variants: List<Variant>) : State2()
    }


}
