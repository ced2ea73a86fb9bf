package ru.bravania.sdk.common.bluetooth

import io.reactivex.Flowable

interface VinManager {

    /**
     * Emits the VIN each time the car reports it.
     */
    fun getVin(): Flowable<Vin>
}
