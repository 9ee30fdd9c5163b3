/*
 * Declares the Dagger Android injector for ListPickerBottomSheetFragment: a fragment-scoped
 * subcomponent whose factory builds an injector for a given sheet instance, plus an abstract
 * binding that re-types that factory as AndroidInjector.Factory.
 */
package com.zennetec.nowchat.di;

import dagger.android.AndroidInjector;

import com.zennetec.nowchat.ui.controls.listpicker.ListPickerBottomSheetFragment;

public abstract class ChatActivityModule_BindListPickerBottomSheetFragment {

    @FragmentScope
    public interface ListPickerBottomSheetFragmentSubcomponent extends AndroidInjector<ListPickerBottomSheetFragment> {

        /**
         * create receives the ListPickerBottomSheetFragment to be injected.
         */
        public interface Factory extends AndroidInjector.Factory<ListPickerBottomSheetFragment> {
            @Override // dagger.android.AndroidInjector.Factory
            AndroidInjector<ListPickerBottomSheetFragment> create(ListPickerBottomSheetFragment listPickerBottomSheetFragment);
        }

        @Override // dagger.android.AndroidInjector
        void inject(ListPickerBottomSheetFragment listPickerBottomSheetFragment);
    }

    /**
     * Private constructor, since no instance is ever needed.
     */
    private ChatActivityModule_BindListPickerBottomSheetFragment() {
    }

    /**
     * Returns the concrete factory as AndroidInjector.Factory<?>.
     */
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ListPickerBottomSheetFragmentSubcomponent.Factory factory);
}
