/*
 * Reports device connectivity both as a current snapshot and as a stream that re-reads it on each
 * connectivity broadcast, suppressing repeated values.
 */
package ru.bravania.sdk.common.network

import android.content.Context
import android.net.ConnectivityManager
import io.reactivex.Flowable
import ru.bravania.lib.std.android.isConnected
import ru.bravania.lib.std.reactive.android.listenBroadcast

class NetworkManagerImpl(
    private val context: Context
) : NetworkManager {

    override fun observeNetwork(): Flowable<Boolean> = context
        .listenBroadcast(ConnectivityManager.CONNECTIVITY_ACTION)
        .map { context.isConnected }
        .distinctUntilChanged()

    override val isConnected: Boolean
        get() = context.isConnected
}
