package app.datetime

/**
 * Component of the date and time set-up; it takes no inputs.
 */
interface DateTimeComponent {

    companion object {
        /**
         * Assigned in AppInitializer.initialize; earlier reads throw.
         */
        lateinit var globalComponent: DateTimeComponent
    }
}
