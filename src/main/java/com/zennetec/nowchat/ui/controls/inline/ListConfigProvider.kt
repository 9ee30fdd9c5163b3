/*
 * Supplies the SelectionConfiguration used to set up an option-select view for a given view model.
 */
package com.zennetec.nowchat.ui.controls.inline

import com.zennetec.nowchat.ui.models.SelectOptionViewModel
import com.zennetec.nowchat.ui.views.SelectionConfiguration

interface ListConfigProvider {
  fun getViewConfig(viewModel: SelectOptionViewModel): SelectionConfiguration
}
