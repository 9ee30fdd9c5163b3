package state

/**
 * Stand-in for the map engine's state, as the controllers' state, floors and navigation flows
 * emit it.
 */
sealed class EditStartLocationState {
    class Ready : EditStartLocationState()

    sealed class Floors : EditStartLocationState() {
        class Loaded : Floors()

        class Selected : Floors()
    }
}
