/*
 * Writes one alarm's state into a RemoteViews row: colors for enabled or disabled, the on/off
 * control, the time text, and either the repeat days or the no-repeat label. setAlarmData is the
 * entry point and runs these steps in a fixed order; hide and show are shared with the renderer.
 */
package ru.bravania.alarmwidget.main.render

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.widget.RemoteViews

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat

import kotlin.NoWhenBranchMatchedException

import ru.bravania.alarmwidget.common.android.getAlarmEnabledDaysString
import ru.bravania.alarmwidget.common.model.ItemAlarmImpl
import ru.bravania.alarmwidget.common.model.ItemDay
import ru.bravania.alarmwidget.main.R

internal fun RemoteViews.setAlarmData(context: Context, item: ItemAlarmImpl, widgetSmall: Boolean) {
    setTextEnabledColor(context, item.alarmEnabled)
    setSwitchEnabled(item.alarmEnabled, widgetSmall)
    showTime(item.hours, item.minutes)
    setAlarmDaysData(context, item)
}

private fun RemoteViews.setAlarmDaysData(
    context: Context,
    item: ItemAlarmImpl
) {
    // Exactly one of the days text and the no-repeat label ends up visible.
    if (item.repeat) {
        showDays(context, item.days)
    } else {
        showNoRepeat()
    }
}

/**
 * Small widgets show an indicator image. On Android 12 (API 31) and later, the control is a
 * checkable button set through setCompoundButtonChecked; older versions swap switch drawables on
 * the same view id.
 */
private fun RemoteViews.setSwitchEnabled(isEnabled: Boolean, isWidgetSmall: Boolean) {
    if (isWidgetSmall) {
        setSmallWidgetEnabledStatus(isEnabled)
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        setSwitchChecked(isEnabled)
    } else {
        setSwitchImageResource(isEnabled)
    }
}

private fun RemoteViews.setSmallWidgetEnabledStatus(isEnabled: Boolean) {
    setImageViewResource(
        R.id.alarmEnabled,
        if (isEnabled) R.drawable.alarm_enabled_small_indicator else R.drawable.alarm_disabled_small_indicator
    )
}

@SuppressLint("NewApi") // Suppressing [NewApi] warning due to RemoteViews.setCompoundButtonChecked
@RequiresApi(Build.VERSION_CODES.S)
private fun RemoteViews.setSwitchChecked(isEnabled: Boolean) {
    setCompoundButtonChecked(R.id.alarmEnabled, isEnabled)
}

@DrawableRes
private fun getSwitchImageResource(isEnabled: Boolean): Int = when {
    isEnabled -> R.drawable.switch_on
    !isEnabled -> R.drawable.switch_off
    else -> throw NoWhenBranchMatchedException()
}

private fun RemoteViews.setSwitchImageResource(isEnabled: Boolean) {
    @DrawableRes val imageResource = getSwitchImageResource(isEnabled)
    setImageViewResource(R.id.alarmEnabled, imageResource)
}

private fun RemoteViews.showTime(hours: String, minutes: String) {
    // The strings are joined as given, with no padding: hours "7" and minutes "05" give "7:05".
    val time = "$hours:$minutes"
    setTextViewText(R.id.time, time)
}

private fun RemoteViews.showNoRepeat() {
    hide(R.id.days)
    show(R.id.noRepeat)
}

private fun RemoteViews.showDays(context: Context, items: List<ItemDay>) {
    hide(R.id.noRepeat)
    show(R.id.days)
    setTextViewText(R.id.days, context.getAlarmEnabledDaysString(items))
}

/**
 * Time uses one color pair, and both the days text and the no-repeat label share the weekday pair,
 * so whichever is visible matches the enabled state.
 */
private fun RemoteViews.setTextEnabledColor(context: Context, isEnabled: Boolean) {
    val timeTextActiveColor =
        ContextCompat.getColor(context, if (isEnabled) R.color.timeTextActive else R.color.timeTextInactive)
    setTextColor(R.id.time, timeTextActiveColor)

    val weekdayTextActiveColor =
        ContextCompat.getColor(context, if (isEnabled) R.color.weekdayTextActive else R.color.weekdayTextInactive)
    setTextColor(R.id.noRepeat, weekdayTextActiveColor)
    setTextColor(R.id.days, weekdayTextActiveColor)
}

/**
 * GONE removes the view from layout, so unlike INVISIBLE it takes no space.
 */
internal fun RemoteViews.hide(@IdRes viewId: Int) = setViewVisibility(viewId, android.view.View.GONE)

internal fun RemoteViews.show(@IdRes viewId: Int) = setViewVisibility(viewId, android.view.View.VISIBLE)
