package ru.bravania.sdk.common.bluetooth

import io.reactivex.Flowable

/**
 * Used when the app brings no Bluetooth support: no VIN ever comes.
 */
object VinManagerDummy : VinManager {

    override fun getVin(): Flowable<Vin> = Flowable.never()
}
