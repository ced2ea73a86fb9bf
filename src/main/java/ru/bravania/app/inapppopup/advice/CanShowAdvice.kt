package ru.bravania.app.inapppopup.advice

import ru.bravania.app.inapppopup.InAppPopup
import ru.bravania.app.inapppopup.model.InAppPopupDescriptor
import ru.bravania.app.inapppopup.model.Priority
import ru.bravania.app.inapppopup.model.ViewProvider

class CanShowAdvice(adviceAvailabilityManager: AdviceAvailabilityManager) : InAppPopup {

    /**
     * getView builds a new AdviceDialogFragment on every call, so no fragment instance is reused.
     */
    override val descriptor = InAppPopupDescriptor(
            adviceAvailabilityManager,
            object : ViewProvider {
                override fun getView() = AdviceDialogFragment()
            },
            Priority.VERY_LOW
    )
}
