/*
 * An activity-level view model that only carries the scheduler for UI work.
 */
package ru.bravania.app.feature.feedback

import io.reactivex.Scheduler
import ru.bravania.lib.std.mvvm.BaseViewModel

class FeedbackFeatureViewModel(
    val uiScheduler: Scheduler
) : BaseViewModel()
