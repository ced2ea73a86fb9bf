/*
 * Binding adapters for the history screen: filter adapters tint an icon with a category color when
 * its flag is on and with the disabled color when off, setPeriodName puts the selected period into
 * a Toolbar title, and the item adapters build an event's text and set a view's background by
 * event group. All colors are theme attributes read with getThemeColor, so they follow the active
 * theme.
 */
package ru.bravania.app.feature.device.history

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.ImageViewCompat
import androidx.databinding.BindingAdapter
import java.text.SimpleDateFormat
import ru.bravania.app.R
import ru.bravania.app.feature.device.R as DeviceR
import ru.bravania.app.feature.device.model.Custom
import ru.bravania.app.feature.device.model.Period
import ru.bravania.app.feature.device.model.Today
import ru.bravania.app.feature.device.model.Week
import ru.bravania.app.feature.device.model.Yesterday
import ru.bravania.lib.std.android.getThemeColor
import ru.bravania.sdk.history.domain.model.EventGroup

/**
 * Day pattern in the default locale, e.g. "Mon 05 Mar" in English; Custom periods compare these
 * strings, so two instants on one calendar day print alike.
 */
private val dateFormat = SimpleDateFormat("EE dd MMM")

/**
 * Each filter adapter sets the tint on every bind, so turning a flag off brings back
 * disableIconColor; this one reads armEvent.
 */
@BindingAdapter("alarmFilter")
fun setAlarmFilter(imageView: ImageView, filter: ItemFilter) {
	val context = imageView.context
	val iconColor = if (filter.armEvent) {
		context.getThemeColor(R.attr.historyAlarmEventColor)
	} else {
		context.getThemeColor(R.attr.disableIconColor)
	}
	ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(iconColor))

}

@BindingAdapter("alertFilter")
fun setAlertFilter(imageView: ImageView, filter: ItemFilter) {
	val context = imageView.context
	val iconColor = if (filter.alertEvent) {
		context.getThemeColor(R.attr.historyAlertEventColor)
	} else {
		context.getThemeColor(R.attr.disableIconColor)
	}
	ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(iconColor))

}

@BindingAdapter("subsystemsFilter")
fun setSubsystemsFilter(imageView: ImageView, filter: ItemFilter) {
	val context = imageView.context
	val iconColor = if (filter.subsystemsEvent) {
		context.getThemeColor(R.attr.historySubsystemsEventColor)
	} else {
		context.getThemeColor(R.attr.disableIconColor)
	}
	ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(iconColor))

}

@BindingAdapter("commonFilter")
fun setCommonFilter(imageView: ImageView, filter: ItemFilter) {
	val context = imageView.context
	val iconColor = if (filter.commonEvent) {
		context.getThemeColor(R.attr.historyCommonEventColor)
	} else {
		context.getThemeColor(R.attr.disableIconColor)
	}
	ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(iconColor))

}

/**
 * sensorsFilter pairs with EventGroup.SENSOR rows through historySensorEventColor, just as
 * subsystemsFilter and commonFilter pair with CAR_SUBSYSTEMS and COMMON.
 */
@BindingAdapter("sensorsFilter")
fun setSensorsFilter(imageView: ImageView, filter: ItemFilter) {
	val context = imageView.context
	val iconColor = if (filter.sensorsEvent) {
		context.getThemeColor(R.attr.historySensorEventColor)
	} else {
		context.getThemeColor(R.attr.disableIconColor)
	}
	ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(iconColor))

}

/**
 * Every branch wraps its label in the period_name string; the toolbar is returned after its title
 * is set.
 */
@BindingAdapter("period")
fun setPeriodName(toolbar: Toolbar, period: Period): Toolbar {
	val periodName = when (period) {
		is Today -> {
			toolbar.context.getString(
				DeviceR.string.period_name,
				toolbar.resources.getString(DeviceR.string.track_time_today)
			)
		}
		is Yesterday -> {
			toolbar.context.getString(
				DeviceR.string.period_name,
				toolbar.resources.getString(DeviceR.string.track_time_yesterday)
			)
		}
		is Week -> {
			toolbar.context.getString(
				DeviceR.string.period_name,
				toolbar.resources.getString(DeviceR.string.track_time_week)
			)
		}
		is Custom -> {
			val from = dateFormat.format(period.from)
			val to = dateFormat.format(period.to)
			// Compared as formatted text, so a Custom range within one day shows one date, "Mon 05
			// Mar", and a longer one "Mon 05 Mar - Wed 07 Mar".
			if (from == to) {
				toolbar.context.getString(DeviceR.string.period_name, from)
			} else {
				toolbar.context.getString(DeviceR.string.period_name, "$from - $to")
			}
		}
	}
	toolbar.title = periodName
	return toolbar
}

/**
 * The description comes first, then the source filled into the history_event_source format, then
 * the error as is, each joined by history_event_dot_divider; the when has no else, so a new
 * ItemHistory subtype needs a branch here.
 */
@BindingAdapter("eventDescription")
fun setEventDescription(view: TextView, item: ItemHistory) {
	view.text = when (item) {
		is ItemHistoryDescription -> item.description
		is ItemHistoryDescriptionSource -> item.description + view.context.getString(DeviceR.string.history_event_dot_divider) + String.format(
			view.context.getString(DeviceR.string.history_event_source),
			item.source
		)
		is ItemHistoryDescriptionError -> item.description + view.context.getString(DeviceR.string.history_event_dot_divider) + item.error
		is ItemHistoryDescriptionSourceError -> item.description + view.context.getString(DeviceR.string.history_event_dot_divider) + String.format(
			view.context.getString(DeviceR.string.history_event_source),
			item.source
		) + view.context.getString(DeviceR.string.history_event_dot_divider) + item.error
	}
}

/**
 * ARMING uses historyAlarmEventColor and ALARM uses historyAlertEventColor, the same colors
 * alarmFilter and alertFilter give their icons.
 */
@BindingAdapter("historyItemType")
fun setHistoryItemType(view: View, item: ItemHistory) {
	val type = item.type
	when (type) {
		EventGroup.ALARM -> view.setBackgroundColor(view.context.getThemeColor(R.attr.historyAlertEventColor))
		EventGroup.ARMING -> view.setBackgroundColor(view.context.getThemeColor(R.attr.historyAlarmEventColor))
		EventGroup.CAR_SUBSYSTEMS -> view.setBackgroundColor(view.context.getThemeColor(R.attr.historySubsystemsEventColor))
		EventGroup.COMMON -> view.setBackgroundColor(view.context.getThemeColor(R.attr.historyCommonEventColor))
		EventGroup.SENSOR -> view.setBackgroundColor(view.context.getThemeColor(R.attr.historySensorEventColor))
	}
}
