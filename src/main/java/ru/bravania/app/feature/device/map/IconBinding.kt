/*
 * Data-binding adapters for the device map screen: they choose the find-device button image,
 * switch the toolbar between clickable and inert states, and tint an icon by its selected and
 * enabled flags, mostly using theme attributes.
 */
package ru.bravania.app.feature.device.map

import android.graphics.BitmapFactory
import android.util.TypedValue
import android.widget.ImageView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

import com.facebook.drawee.view.SimpleDraweeView

import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.map.model.ItemDevice
import ru.bravania.app.getAppComponent
import ru.bravania.app.util.downscaleIn
import ru.bravania.lib.std.android.getThemeResId

@BindingAdapter("findIconRes")
fun setFindIconRes(view: SimpleDraweeView, itemDevice: ItemDevice) {
    val context = view.context
    // A device marked as here shows the theme's here icon, and any custom map-button path is
    // ignored.
    if (itemDevice.isHere) {
        view.setImageResource(getThemeResId(context, R.attr.findDeviceHereIcon))
    } else {
        val mapButtonIconPath: String = itemDevice.mapIcons.mapButton
        // An empty path means there is no custom icon, so the theme's car icon is shown.
        if (mapButtonIconPath.isEmpty()) {
            view.setImageResource(getThemeResId(context, R.attr.findDeviceCarIcon))
        } else {
            val bitmap = BitmapFactory.decodeFile(mapButtonIconPath)

            val densityProvider = getAppComponent(context).densityProvider
            // The decoded file bitmap is downscaled by the ratio to the closest screen density
            // type before it is displayed.
            val density = densityProvider.getRatioToClosestDensityType()

            val scaled = bitmap.downscaleIn(density)
            view.setImageBitmap(scaled)
        }
    }
}

@BindingAdapter("mapToolbarIcons")
fun setMapToolbarIcons(view: Toolbar, mapClickable: Boolean) {
    // When the map is not clickable, the close icon is removed and the loop below disables every
    // menu item to match.
    view.navigationIcon =
        if (!mapClickable) null else ContextCompat.getDrawable(view.context, R.drawable.ic_close_white_24dp)

    val menu = view.menu
    val size = menu.size()
    for (i in 0 until size) {
        menu.getItem(i).isEnabled = mapClickable
    }
}

@BindingAdapter(value = ["viewSelected", "trackEventsIconEnabled"], requireAll = true)
fun setSelected(view: ImageView, selected: Boolean, enabled: Boolean) {
    // When enabled, a selected icon keeps its own colours and an unselected one gets mapIconTint.
    // When disabled, the selected state is left unchanged and mapIconTintDisabled is applied.
    if (enabled) {
        view.isSelected = selected
        if (selected) {
            view.colorFilter = null
        } else {
            val typedValue = TypedValue()
            view.context.theme.resolveAttribute(R.attr.mapIconTint, typedValue, true)
            val tintColor = typedValue.data
            view.setColorFilter(tintColor)
        }
    } else {
        val typedValue = TypedValue()
        view.context.theme.resolveAttribute(R.attr.mapIconTintDisabled, typedValue, true)
        val tintColor = typedValue.data
        view.setColorFilter(tintColor)
    }
}
