package ru.bravania.lib.std.mvvm

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * View models scoped to [fragment], made by [factory].
 */
fun of(factory: ViewModelProvider.Factory, fragment: Fragment) = ViewModelProvider(fragment, factory)

/**
 * View models scoped to [activity], shared by its fragments, made by [factory].
 */
fun of(factory: ViewModelProvider.Factory, activity: FragmentActivity) = ViewModelProvider(activity, factory)

@JvmName("ofFragment")
fun ViewModelProvider.Factory.of(fragment: Fragment) = of(this, fragment)

@JvmName("ofActivity")
fun ViewModelProvider.Factory.of(activity: FragmentActivity) = of(this, activity)
