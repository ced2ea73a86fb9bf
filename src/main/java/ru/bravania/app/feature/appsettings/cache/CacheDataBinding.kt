@file:JvmName("CacheDataBindingKt")

package ru.bravania.app.feature.appsettings.cache

import android.widget.TextView
import androidx.databinding.BindingAdapter
import ru.bravania.app.feature.appsettings.R

/**
 * Shows a size in megabytes with one decimal.
 */
@BindingAdapter("cacheValue")
fun setCacheValue(textView: TextView, value: Double) {
    textView.text = textView.context.getString(R.string.size_mb, value)
}
