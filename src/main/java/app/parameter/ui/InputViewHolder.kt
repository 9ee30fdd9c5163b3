package app.parameter.ui

import androidx.databinding.ViewDataBinding
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input

/**
 * View holder for binding input data.
 *
 * @param binding The ViewDataBinding instance used for binding UI components.
 */
sealed class InputViewHolder(binding: ViewDataBinding) : BaseInputViewHolder(binding),
    InputBinder<Input>
