package ru.bravania.alarmwidget.main.sync

import android.content.Context

/**
 * The alarm widgets of the app, as the sync component hands them out.
 */
interface AlarmWidgetManager

internal class AlarmWidgetManagerImpl(context: Context) : AlarmWidgetManager
