/*
 * Binding adapters that fill telemetry rows for both plain and editable items. GSM and GPS types
 * get fixed string labels, and every other type shows its current value. For the icon, an item
 * with no icon path uses its common drawable resource. Otherwise the icon file is decoded and
 * passed to downscaleIn with the density ratio taken from the app component.
 */
package ru.bravania.app.feature.device.control.binding

import android.graphics.BitmapFactory
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.facebook.drawee.view.SimpleDraweeView
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.control.item.ItemEditableTelemetry
import ru.bravania.app.feature.device.control.item.ItemTelemetry
import ru.bravania.app.feature.device.control.item.ItemTelemetryType
import ru.bravania.app.feature.device.settings.indicators.commonDrawableResId
import ru.bravania.app.getAppComponent
import ru.bravania.app.util.downscaleIn

@BindingAdapter("telemetryText")
fun setTelemetryText(view: TextView, item: ItemTelemetry) {
    view.text = when (item.type) {
        is ItemTelemetryType.GSM -> view.context.getString(R.string.indicator_gsm)
        is ItemTelemetryType.GPS -> view.context.getString(R.string.indicator_gps)
        else -> item.currentValue
    }
}

@BindingAdapter("editableTelemetryText")
fun setEditableTelemetryText(view: TextView, item: ItemEditableTelemetry) {
    view.text = when (item.type) {
        is ItemTelemetryType.GSM -> view.context.getString(R.string.indicator_gsm)
        is ItemTelemetryType.GPS -> view.context.getString(R.string.indicator_gps)
        else -> item.currentValue
    }
}

@BindingAdapter("telemetryIcon")
fun setIcon(
    view: SimpleDraweeView,
    item: ItemTelemetry
) {
    // An empty path uses a bundled drawable resource instead of reading a file.
    if (item.iconPath.isEmpty()) {
        view.setImageResource(item.commonDrawableResId)
    } else {
        // The ratio is looked up on every bind through the app component's density provider.
        val ratioToClosestDensityType =
            view.context.getAppComponent().densityProvider.getRatioToClosestDensityType()
        val bitmap = BitmapFactory.decodeFile(item.iconPath)
        view.setImageBitmap(
            bitmap.downscaleIn(
                ratioToClosestDensityType
            )
        )
    }
}

@BindingAdapter("editableTelemetryIcon")
fun setIcon(
    view: SimpleDraweeView,
    item: ItemEditableTelemetry
) {
    if (item.iconPath.isEmpty()) {
        view.setImageResource(item.commonDrawableResId)
    } else {
        val ratioToClosestDensityType =
            view.context.getAppComponent().densityProvider.getRatioToClosestDensityType()
        val bitmap = BitmapFactory.decodeFile(item.iconPath)
        view.setImageBitmap(
            bitmap.downscaleIn(
                ratioToClosestDensityType
            )
        )
    }
}
