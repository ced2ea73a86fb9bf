/*
 * A Dagger module that builds the Wintec BLE stack, with each binding held once per WintecScope.
 * Context feeds the adapter and the transport. The transport and codec feed the client, and the
 * manager wraps that client together with the adapter. The recovery manager is built from the
 * RxBleClient, HidManager and BondManager it receives. Scheduler, Context, RxBleClient, HidManager
 * and BondManager are not provided here, so the graph must bind them in some other module.
 */
package ru.bravania.lib.ble.wintec

import android.content.Context

import com.polidea.rxandroidble2.RxBleClient

import dagger.Module
import dagger.Provides

import io.reactivex.Scheduler

import ru.bravania.lib.ble.common.BondManager
import ru.bravania.lib.ble.common.HidManager
import ru.bravania.lib.ble.common.connection.RecoveryManager
import ru.bravania.lib.ble.wintec.bluetooth.BluetoothAdapter
import ru.bravania.lib.ble.wintec.bluetooth.BluetoothAdapterImpl
import ru.bravania.lib.ble.wintec.connection.RecoveryManagerWT
import ru.bravania.lib.ble.wintec.protocol.WintecClient
import ru.bravania.lib.ble.wintec.protocol.WintecClientImpl
import ru.bravania.lib.ble.wintec.protocol.codec.WintecCodec
import ru.bravania.lib.ble.wintec.protocol.codec.WintecCodecImpl
import ru.bravania.lib.ble.wintec.transport.WintecTransport
import ru.bravania.lib.ble.wintec.transport.WintecTransportImpl

@Module
class WintecModule {

    @Provides
    @WintecScope
    internal fun provideBluetoothAdapter(context: Context): BluetoothAdapter =
        BluetoothAdapterImpl(context)

    @Provides
    @WintecScope
    internal fun provideWintecCodec(): WintecCodec =
        WintecCodecImpl()

    @Provides
    @WintecScope
    internal fun provideWintecTransport(context: Context): WintecTransport =
        WintecTransportImpl(context)

    /**
     * The client is registered as a listener on the transport it was given before it is returned,
     * so transport events reach it from creation onward. Because both bindings are scoped, it
     * listens to the same transport instance that any other consumer in the scope receives.
     */
    @Provides
    @WintecScope
    internal fun provideWintecClient(
        transport: WintecTransport,
        codec: WintecCodec,
        scheduler: Scheduler
    ): WintecClient =
        WintecClientImpl(transport, codec, scheduler)
            .also { client -> transport.addListener(client) }

    @Provides
    @WintecScope
    internal fun provideWintecManager(
        adapter: BluetoothAdapter,
        client: WintecClient,
        scheduler: Scheduler
    ): WintecManager =
        WintecManagerImpl(adapter, client, scheduler)

    @Provides
    @WintecScope
    internal fun provideRecoveryManager(
        rxBleClient: RxBleClient,
        hidManager: HidManager,
        bondManager: BondManager,
        scheduler: Scheduler
    ): RecoveryManager =
        RecoveryManagerWT(rxBleClient, hidManager, bondManager, scheduler)
}
