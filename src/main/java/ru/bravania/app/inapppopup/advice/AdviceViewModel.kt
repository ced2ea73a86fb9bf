/*
 * Gives the view the manager's current advice type and handles its two buttons. Both buttons mark
 * the advice shown and then fire onClose once. Only the positive button also passes the type to
 * AdviceActionSelector, and it does this before closing.
 */
package ru.bravania.app.inapppopup.advice

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import ru.bravania.app.inapppopup.advice.model.AdviceType
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.SingleLiveEvent

class AdviceViewModel(
        private val availabilityManager: AdviceAvailabilityManager,
        private val adviceActionSelector: AdviceActionSelector
) : BaseViewModel() {

    val adviceType: LiveData<AdviceType>
        get() = adviceTypeInternal
    val onClose = SingleLiveEvent<Unit>()
    private val adviceTypeInternal = MutableLiveData<AdviceType>()

    fun onPositiveButtonClick() {
        availabilityManager.setAdviceShown()
        adviceActionSelector.selectAction(availabilityManager.adviceType)
        onClose.call()
    }

    fun onNegativeButtonClick() {
        availabilityManager.setAdviceShown()
        onClose.call()
    }

    init {
        // This is set only once, here; nothing else in this class updates it.
        adviceTypeInternal.value = availabilityManager.adviceType
    }
}
