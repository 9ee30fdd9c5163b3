package com.zennetec.sdk.mam.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatAutoCompleteTextView

/**
 * Built from a layout (context and attributes), like the other views of this package; Kotlin has
 * no form of the protected no-arg constructor that passed a null context.
 */
@SuppressLint("MAMProgrammaticViewDerivationIssue")
open class AutoCompleteTextView protected constructor(context: Context, attrs: AttributeSet?) : AppCompatAutoCompleteTextView(context, attrs)
