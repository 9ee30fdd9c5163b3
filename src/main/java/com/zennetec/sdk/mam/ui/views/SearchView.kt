package com.zennetec.sdk.mam.ui.views

import android.annotation.SuppressLint

/**
 * Has only a protected no-arg constructor passing a null context, so it is not meant to be created
 * directly.
 */
@SuppressLint("MAMProgrammaticViewDerivationIssue")
open class SearchView protected constructor() : androidx.appcompat.widget.SearchView(null)
