/*
 * Fragment base that has Dagger inject its members when attached and hands out that injector to
 * child fragments through HasAndroidInjector.
 */
package app.dialog

import android.content.Context
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

open class InjectableFragment : BaseBottomSheetDialogFragment(), HasAndroidInjector {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): DispatchingAndroidInjector<Any> = requireAndroidInjector()

    fun requireAndroidInjector(): DispatchingAndroidInjector<Any> = androidInjector

    override fun onAttach(ctx: Context) {
        // Injection runs before super.onAttach, so injected fields are already set when the base
        // class's attach logic runs.
        AndroidSupportInjection.inject(this)
        super.onAttach(ctx)
    }
}
