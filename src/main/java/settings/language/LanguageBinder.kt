package settings.language

import app.databinding.ParamsHeaderBinding
import app.databinding.ProfileBinding
import app.databinding.RadioItemBinding

/**
 * Sets up accessibility for the views of the language settings screen.
 */
interface LanguageBinder {
    /**
     * Checks that the root of the provided [ProfileBinding] has a context.
     *
     * @param binding The [ProfileBinding] to check.
     * @return A successful [Result], or a failure when the context is missing.
     */
    fun checkContext(binding: ProfileBinding): Result<Unit>

    /**
     * Configures accessibility for the provided [RadioItemBinding].
     *
     * @param binding The [RadioItemBinding] to configure.
     */
    fun setupAccessibility(binding: RadioItemBinding): Result<Unit>

    /**
     * Sets up the current language display.
     *
     * @param binding The [ParamsHeaderBinding] to configure.
     */
    fun setupCurrentLanguage(binding: ParamsHeaderBinding): Result<Unit>
}
