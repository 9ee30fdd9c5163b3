/*
 * Resets the text listener held in editorRef when the Compose effect returning it is disposed.
 */
package app.imageannotation

import androidx.compose.runtime.DisposableEffectResult
import kotlin.jvm.internal.Ref

internal class EditorDisposableResult(
    private val editorRef: Ref.ObjectRef<EditorTextListener?>
) : DisposableEffectResult {
    override fun dispose() {
        editorRef.element?.reset()
    }
}
