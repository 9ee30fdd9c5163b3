/*
 * Declares a sealed view holder base that also listens for page-title section visibility changes.
 */
package app.viewholder.section

import androidx.databinding.ViewDataBinding
import app.factory.SectionElement
import app.factory.SectionVisibilityListener

sealed class BindableBindingViewHolder(
    binding: ViewDataBinding
) : BindingViewHolder(binding), SectionVisibilityListener<SectionElement.PageTitle>
