package app.di.factory

import androidx.lifecycle.LiveData
import app.databinding.LabelBindingBase
import app.model.ThemeColors
import com.zennetec.sdk.rest.models.impersonate.UsersItem

/**
 * Helper class to binds data from [UsersItem]s to a single item
 * view in the RecyclerView.
 * @param themeColorsLiveData Used to record current theme colors.
 */
class UserItemBinder @javax.inject.Inject constructor(
  private val themeColorsLiveData: @JvmSuppressWildcards LiveData<ThemeColors>) {

  /**
   * Perform binding the data to the layout.
   *
   * @param binding LabelBindingBase containing the views to be bound.
   * @param item [UsersItem] containing the data to be bound.
   */
  fun bind(binding: LabelBindingBase, item: UsersItem) {
    // The theme LiveData is handed to the binding on every bind, so recycled views pick up the
    // current colors.
    binding.setStatus(themeColorsLiveData)
    binding.titleLabel.text = item.displayName
    binding.valueLabel.text = item.userName
  }
}
