/*
 * AndroidInjector for SimpleDialogFragment, created for each fragment through its nested Builder
 * factory.
 */
package app.di3;

import app.environments.SimpleDialogFragment;
import dagger.android.AndroidInjector;

public interface FragmentSubcomponent2 extends AndroidInjector<SimpleDialogFragment> {

    interface Builder extends AndroidInjector.Factory<SimpleDialogFragment> {
    }
}
