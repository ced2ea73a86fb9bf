package ru.gardavex.sdk.wizard.domain

import io.reactivex.Flowable
import ru.bravania.sdk.wizard.domain.model.Imei
import ru.bravania.sdk.wizard.domain.model.Pin

/**
 * Reads the unit's replies to the setup wizard's SMS.
 */
interface WizardSmsManager {
    /** A PIN for every incoming SMS; empty when the SMS holds none. */
    fun observePin(): Flowable<Pin>
    /** An IMEI for every incoming SMS; empty when the SMS holds none. */
    fun observeImei(): Flowable<Imei>
}
