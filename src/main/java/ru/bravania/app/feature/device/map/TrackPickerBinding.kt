/*
 * Data binding adapters for the track picker. They pass touches from the section container to the
 * sections view, forward section selection to TrackViewModel and set the section count. They also
 * show the distance unit name and style the left, central and right time-period labels by
 * selection state, using theme attributes for the background and text colors.
 */
package ru.bravania.app.feature.device.map

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.BindingAdapter
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.common.UnitType
import ru.bravania.app.feature.device.map.support.SectionsView
import ru.bravania.app.feature.device.map.support.ThemeUtil
import ru.bravania.app.feature.device.settings.units.UnitInfo
import ru.bravania.lib.log.SLog

private const val TAG = "TrackPickerBinding"

@BindingAdapter("sectionTouchListener")
fun setSectionTouchListener(trackPicker: ViewGroup, stub: Any?) {
    // The !! throws if the track picker has no trackPickerSection child.
    trackPicker.findViewById<ViewGroup>(R.id.trackPickerSection)!!.setOnTouchListener { v, event ->
        val sectionsView = v?.findViewById<View>(R.id.track_sections) ?: return@setOnTouchListener false

        // Forward the touch to the sections view, shifted down by its height.
        event.offsetLocation(0f, sectionsView.height.toFloat())

        // The sections view's handled flag becomes this listener's result; with no sections view
        // found, the touch stays unhandled (false).
        sectionsView.onTouchEvent(event)
    }
}

@BindingAdapter("sectionListener")
fun setSectionListener(view: SectionsView, viewModel: TrackViewModel) {
    view.setListener(object : SectionsView.Listener {
        override fun onSectionSelected(startIndex: Int, endIndex: Int) {
            SLog.d(TAG, "onSectionSelected startIndex=%s, endIndex=%s", startIndex, endIndex)
            // The start and end indexes reach the view model unchanged.
            viewModel.onSectionSelected(startIndex, endIndex)
        }
    })
}

@BindingAdapter("sectionCount")
fun setSectionCount(view: SectionsView, count: Int) {
    view.setSectionsCount(count)
}

@BindingAdapter("trackUnit")
fun convertUnitName(view: TextView, unitInfo: UnitInfo) {
    // Only UnitType.ML shows the ml string; every other unit falls back to km.
    val unitName = when (unitInfo.unit) {
        UnitType.ML -> view.resources.getString(R.string.ml)
        else -> view.resources.getString(R.string.km)
    }
    view.text = unitName
}

@BindingAdapter("trackSelectedLeftPeriod")
fun setTrackSelectedLeftPeriod(view: TextView, selected: Boolean) {
    view.setTrackSelectedTimePeriod(selected, R.attr.trackTimeLeftBg)
}

@BindingAdapter("trackSelectedCentralPeriod")
fun setTrackSelectedCentralPeriod(view: TextView, selected: Boolean) {
    view.setTrackSelectedTimePeriod(selected, R.attr.trackTimeCenterBg)
}

@BindingAdapter("trackSelectedRightPeriod")
fun setTrackSelectedRightPeriod(view: TextView, selected: Boolean) {
    view.setTrackSelectedTimePeriod(selected, R.attr.trackTimeRightBg)
}

/**
 * Selected uses a themed background drawable and the selected text color; unselected uses the
 * normal text color on a transparent background.
 */
private fun TextView.setTrackSelectedTimePeriod(isSelected: Boolean, resIdAttrBg: Int) {
    if (isSelected) {
        setBackgroundResource(context.getResId(resIdAttrBg))
        setTextColor(ThemeUtil.getColor(context, R.attr.trackTimeTextSelectedColor))
    } else {
        setTextColor(ThemeUtil.getColor(context, R.attr.trackTimeTextColor))
        setBackgroundColor(Color.TRANSPARENT)
    }
}

private fun Context.getResId(resId: Int): Int {
    val outValue = TypedValue()
    // Passing true resolves references through to the final resource; -1 is returned when the
    // theme does not define the attribute.
    return if (theme.resolveAttribute(resId, outValue, true)) {
        outValue.resourceId
    } else {
        -1
    }
}
