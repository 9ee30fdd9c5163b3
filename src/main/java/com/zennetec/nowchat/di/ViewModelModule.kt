/*
 * Lists the view models the UI can obtain and ties them to one factory. ViewModelFactory is
 * exposed as the platform's ViewModelProvider.Factory, and each view model is returned as
 * ViewModel under a ViewModelKey naming its own class.
 */
package com.zennetec.nowchat.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zennetec.nowchat.ui.controls.inline.outputCard.CarouselViewModel
import com.zennetec.nowchat.ui.controls.listpicker.ListPickerViewModel
import com.zennetec.nowchat.ui.models.TopicPickerDialogViewModel
import com.zennetec.nowchat.viewmodel.ChatAndroidViewModel
import com.zennetec.nowchat.viewmodel.FileTypeSelectionViewModel
import com.zennetec.nowchat.viewmodel.ViewModelFactory

internal abstract class ViewModelModule {

    abstract fun provideViewModelFactory(viewModelFactory: ViewModelFactory): ViewModelProvider.Factory

    /**
     * The key's class must match the parameter type; a mismatched key would link one class to
     * another's instance.
     */
    @ViewModelKey(ChatAndroidViewModel::class)
    abstract fun bindAndroidViewModel(chatViewModel: ChatAndroidViewModel): ViewModel

    @ViewModelKey(FileTypeSelectionViewModel::class)
    abstract fun bindFileTypeSelectionViewModel(fileTypeSelectionViewModel: FileTypeSelectionViewModel): ViewModel

    @ViewModelKey(TopicPickerDialogViewModel::class)
    abstract fun bindTopicPickerDialogViewModel(topicPickerDialogViewModel: TopicPickerDialogViewModel): ViewModel

    @ViewModelKey(CarouselViewModel::class)
    abstract fun bindCarouselViewModel(carouselViewModel: CarouselViewModel): ViewModel

    @ViewModelKey(ListPickerViewModel::class)
    abstract fun bindListPickerViewModel(listPickerViewModel: ListPickerViewModel): ViewModel
}
