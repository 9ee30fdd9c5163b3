/*
 * Declares the Dagger Android injector for TimePickerDialogFragment from the nowviews package. The
 * subcomponent and its factory are named ThemeableTimePickerDialogFragment, but the type they
 * build for and inject is TimePickerDialogFragment.
 */
package com.zennetec.nowchat.di;

import dagger.android.AndroidInjector;

import com.zennetec.nowviews.dateTimePickers.clock.TimePickerDialogFragment;

public abstract class ChatActivityModule_BindTimePickerFragment {

    /**
     * Fragment-scoped, so scoped objects are shared only inside a single injector.
     */
    @FragmentScope
    public interface ThemeableTimePickerDialogFragmentSubcomponent extends AndroidInjector<TimePickerDialogFragment> {

        /**
         * create receives the time picker dialog and yields its injector.
         */
        public interface Factory extends AndroidInjector.Factory<TimePickerDialogFragment> {
            @Override // dagger.android.AndroidInjector.Factory
            AndroidInjector<TimePickerDialogFragment> create(TimePickerDialogFragment themeableTimePickerDialogFragment);
        }

        @Override // dagger.android.AndroidInjector
        void inject(TimePickerDialogFragment themeableTimePickerDialogFragment);
    }

    private ChatActivityModule_BindTimePickerFragment() {
    }

    /**
     * Exposes the concrete factory as AndroidInjector.Factory<?>.
     */
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ThemeableTimePickerDialogFragmentSubcomponent.Factory factory);
}
