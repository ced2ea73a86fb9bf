package ru.bravania.app.feature.appsettings

import io.reactivex.Scheduler
import ru.bravania.lib.std.mvvm.BaseViewModel

/**
 * The app settings activity's model: it holds the subscriptions of the activity's lifetime.
 */
class SettingsViewModel(
    @Suppress("unused") private val uiScheduler: Scheduler
) : BaseViewModel()
