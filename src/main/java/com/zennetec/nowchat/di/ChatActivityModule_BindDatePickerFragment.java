/*
 * Declares the Dagger Android injector for DatePickerDialogFragment from the nowviews package. The
 * subcomponent and its factory carry the name ThemeableDatePickerDialogFragment, but the type they
 * build for and inject is DatePickerDialogFragment, so search by that type.
 */
package com.zennetec.nowchat.di;

import dagger.android.AndroidInjector;

import com.zennetec.nowviews.dateTimePickers.calendar.DatePickerDialogFragment;

public abstract class ChatActivityModule_BindDatePickerFragment {

    /**
     * Fragment-scoped, so scoped bindings are shared only within a single injector.
     */
    @FragmentScope
    public interface ThemeableDatePickerDialogFragmentSubcomponent extends AndroidInjector<DatePickerDialogFragment> {

        /**
         * create takes the dialog instance and yields its injector.
         */
        public interface Factory extends AndroidInjector.Factory<DatePickerDialogFragment> {
            @Override // dagger.android.AndroidInjector.Factory
            AndroidInjector<DatePickerDialogFragment> create(DatePickerDialogFragment themeableDatePickerDialogFragment);
        }

        @Override // dagger.android.AndroidInjector
        void inject(DatePickerDialogFragment themeableDatePickerDialogFragment);
    }

    private ChatActivityModule_BindDatePickerFragment() {
    }

    /**
     * Exposes the concrete factory as AndroidInjector.Factory<?>.
     */
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ThemeableDatePickerDialogFragmentSubcomponent.Factory factory);
}
