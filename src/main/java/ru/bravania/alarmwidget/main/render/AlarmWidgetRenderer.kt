package ru.bravania.alarmwidget.main.render

import io.reactivex.Completable
import ru.bravania.alarmwidget.common.model.ItemAlarmList

/**
 * Draws an alarm list into the placed alarm widgets.
 */
interface AlarmWidgetRenderer {

    /**
     * Draws into every placed alarm widget, showing the update progress while isUpdating.
     */
    fun render(toRender: ItemAlarmList, isUpdating: Boolean): Completable

    /**
     * Draws into one widget only, without update progress.
     */
    fun renderCached(toRender: ItemAlarmList, appWidgetId: Int): Completable
}
