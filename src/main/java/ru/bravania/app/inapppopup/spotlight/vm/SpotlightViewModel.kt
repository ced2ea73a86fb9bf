package ru.bravania.app.inapppopup.spotlight.vm

import androidx.lifecycle.LiveData
import ru.bravania.app.inapppopup.spotlight.model.TargetInfo
import ru.bravania.lib.std.mvvm.SingleLiveEvent

/**
 * Shared by the spotlight view models: start carries each step's target, finish signals the end.
 */
interface SpotlightViewModel {

    /**
     * Событие начала нового spotlight'а.
     */
    val start: LiveData<TargetInfo>

    /**
     * Событие завершения spotlight'a.
     */
    val finish: SingleLiveEvent<Unit>

    /**
     * Событие нажатия на кнопку перехода к следующему шагу.
     */
    fun onNextClick()

    /**
     * Событие нажатия на кнопку пропуска.
     */
    fun onSkipClick()
}
