/*
 * Data-binding adapters for the settings layout: one formats a cache number into a localized
 * string, and two make a container clickable so it opens the dialer for a phone number or starts
 * an activity for a URL.
 */
package ru.bravania.app.feature.appsettings.main

import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.BindingAdapter

import ru.bravania.app.feature.appsettings.R
import ru.bravania.lib.std.android.openCallApp
import ru.bravania.lib.std.android.startActivityByUrl

@BindingAdapter("cacheValue")
fun TextView.setLocalCacheValue(value: Int) {
    text = context.getString(R.string.cache_value, value)
}

@BindingAdapter("webastoSupport")
fun ViewGroup.setWebastoSupport(phone: String) {
    setOnClickListener { context.openCallApp(phone, false) }
}

@BindingAdapter("webastoAuthorizedServices")
fun ViewGroup.setWebastoAuthorizedServices(url: String) {
    setOnClickListener {
        context.startActivityByUrl(url)
    }
}
