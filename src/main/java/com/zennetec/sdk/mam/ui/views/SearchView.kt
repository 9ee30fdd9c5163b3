package com.zennetec.sdk.mam.ui.views

import android.annotation.SuppressLint
import android.content.Context

/**
 * Built with a context, like the other views of this package; Kotlin has no form of the protected
 * no-arg constructor that passed a null context.
 */
@SuppressLint("MAMProgrammaticViewDerivationIssue")
open class SearchView protected constructor(context: Context) : androidx.appcompat.widget.SearchView(context)
