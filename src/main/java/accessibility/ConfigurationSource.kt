package accessibility

/**
 * Whether the device's accessibility mode is on, or the failure reading it.
 */
interface ConfigurationSource {
    fun provide(): Result<Boolean>
}
