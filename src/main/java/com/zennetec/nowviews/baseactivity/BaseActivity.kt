/*
 * Open AppCompatActivity subclass with no added behavior, for others to extend.
 */
package com.zennetec.nowviews.baseactivity

import androidx.appcompat.app.AppCompatActivity

open class BaseActivity : AppCompatActivity()
