/*
 * Data-binding adapters that turn an ItemLock into a TextView's text and text color. The "lock"
 * adapter picks a localized name for each lock subtype and, when biometrics are on, merges that
 * name with a biometrics label; the "biometricsTextColor" adapter picks a theme color based on
 * whether the value is an ItemLockContent.
 */
package ru.bravania.app.feature.securitysettings.access.binding

import android.widget.TextView

import androidx.databinding.BindingAdapter

import com.mazda.ru.appsettings.R

import ru.bravania.app.feature.securitysettings.ItemLock
import ru.bravania.app.feature.securitysettings.ItemLockContent
import ru.bravania.app.feature.securitysettings.ItemLockNone
import ru.bravania.app.feature.securitysettings.ItemLockPassword
import ru.bravania.app.feature.securitysettings.ItemLockPattern
import ru.bravania.app.feature.securitysettings.ItemLockPin
import ru.bravania.lib.std.android.getThemeColor

@BindingAdapter("lock")
fun setLock(view: TextView, lockType: ItemLock) {
    val context = view.context
    // The when is an expression with no else branch, so it compiles only if these four subtypes
    // cover every ItemLock.
    var text = when (lockType) {
        is ItemLockNone -> context.getString(R.string.none)
        is ItemLockPin -> context.getString(R.string.pin)
        is ItemLockPattern -> context.getString(R.string.patternlock)
        is ItemLockPassword -> context.getString(R.string.password)
    }
    if (lockType.useBiometrics) {
        // The resource string is a format pattern: the lock name fills its first placeholder and
        // the biometrics label fills its second.
        text = String.format(context.getString(R.string.method_access_biometrics), text, context.getString(R.string.biometrics))
    }
    view.text = text
}

@BindingAdapter("biometricsTextColor")
fun setBiometricsText(textView: TextView, lockType: ItemLock) {
    val ctx = textView.context
    val colorId = if (lockType is ItemLockContent) {
        getThemeColor(ctx, ru.bravania.app.R.attr.textEnableColor)
    } else {
        getThemeColor(ctx, ru.bravania.app.R.attr.inactiveTextColor)
    }

    textView.setTextColor(colorId)
}
