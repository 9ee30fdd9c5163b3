/*
 * Gives section view holders a binding plus a visibility callback typed to page sections.
 */
package app.viewholder.section

import androidx.databinding.ViewDataBinding
import app.factory.SectionElement
import app.factory.SectionVisibilityListener

abstract class SectionViewHolderBase(binding: ViewDataBinding) : BindingViewHolder(binding), SectionVisibilityListener<SectionElement.PageSection>
