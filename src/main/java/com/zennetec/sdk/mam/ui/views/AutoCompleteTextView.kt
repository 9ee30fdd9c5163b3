package com.zennetec.sdk.mam.ui.views

import android.annotation.SuppressLint
import androidx.appcompat.widget.AppCompatAutoCompleteTextView

/**
 * Has only a protected no-arg constructor passing a null context, so it is not meant to be created
 * directly.
 */
@SuppressLint("MAMProgrammaticViewDerivationIssue")
open class AutoCompleteTextView protected constructor() : AppCompatAutoCompleteTextView(null, null)
