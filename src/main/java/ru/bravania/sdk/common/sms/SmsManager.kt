package ru.bravania.sdk.common.sms

import io.reactivex.Flowable

interface SmsManager {

    /**
     * Emits each received SMS.
     */
    fun observeSms(): Flowable<Sms>
}
