package ru.bravania.sdk.common.network

import io.reactivex.Flowable

interface NetworkManager {

    /**
     * Emits whether the network is connected each time that changes.
     */
    fun observeNetwork(): Flowable<Boolean>

    val isConnected: Boolean
}
