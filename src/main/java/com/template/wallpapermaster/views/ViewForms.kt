@file:JvmName("ViewForms")

package com.template.wallpapermaster.views

import android.view.View

/*
 * The plain forms in which ShopActivityNew calls the View extensions of ViewUtils.kt.
 */

fun setVisible(view: View) = view.setVisible()

fun setGone(view: View) = view.setGone()

fun disable(view: View) = view.disable()

fun enable(view: View) = view.enable()
