/*
 * Declares the Dagger Android injector for FileTypeSelectionDialogFragment: a fragment-scoped
 * subcomponent, a factory that builds its injector from the dialog instance, and an abstract
 * method exposing that factory through the wildcard AndroidInjector.Factory type.
 */
package com.zennetec.nowchat.di;

import dagger.android.AndroidInjector;

import com.zennetec.nowchat.ui.views.FileTypeSelectionDialogFragment;

public abstract class ChatActivityModule_BindFileTypeSelectionDialogFragment {

    @FragmentScope
    public interface FileTypeSelectionDialogFragmentSubcomponent extends AndroidInjector<FileTypeSelectionDialogFragment> {

        /**
         * create is given the dialog being injected and returns an injector bound to it.
         */
        public interface Factory extends AndroidInjector.Factory<FileTypeSelectionDialogFragment> {
            @Override // dagger.android.AndroidInjector.Factory
            AndroidInjector<FileTypeSelectionDialogFragment> create(FileTypeSelectionDialogFragment fileTypeSelectionDialogFragment);
        }

        @Override // dagger.android.AndroidInjector
        void inject(FileTypeSelectionDialogFragment fileTypeSelectionDialogFragment);
    }

    /**
     * The private constructor means the class only groups declarations.
     */
    private ChatActivityModule_BindFileTypeSelectionDialogFragment() {
    }

    /**
     * Re-types the concrete factory as AndroidInjector.Factory<?>.
     */
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FileTypeSelectionDialogFragmentSubcomponent.Factory factory);
}
