/*
 * Provides the two scoped bindings of the push component. The storage is built from the context
 * and flavor. The manager combines that storage with the PushKit, delivery manager and scheduler
 * bound through the component builder.
 */
package ru.bravania.pushkit

import android.content.Context
import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import ru.bravania.pushkit.data.storage.TokenDeliveryStorageImpl
import ru.bravania.pushkit.domain.PushKit
import ru.bravania.pushkit.domain.PushKitManager
import ru.bravania.pushkit.domain.PushKitManagerImpl
import ru.bravania.pushkit.domain.delivery.TokenDeliveryManager
import ru.bravania.pushkit.domain.storage.TokenDeliveryStorage

@Module
internal class PushKitModule {

    /**
     * Because of PushKitScope, each component creates one storage instance, and the manager below
     * gets that same instance.
     */
    @Provides
    @PushKitScope
    @JvmName("provideTokenDeliveryStorage\$pushkit_release")
    internal fun provideTokenDeliveryStorage(context: Context, flavor: String): TokenDeliveryStorage {
        return TokenDeliveryStorageImpl(context, flavor)
    }

    /**
     * Arguments are passed to PushKitManagerImpl in this exact order, and the PushKit instance is
     * named firebase here.
     */
    @Provides
    @PushKitScope
    @JvmName("provideFirebaseManager\$pushkit_release")
    internal fun provideFirebaseManager(
        firebase: PushKit,
        deliveryStorage: TokenDeliveryStorage,
        deliveryManager: TokenDeliveryManager,
        scheduler: Scheduler
    ): PushKitManager {
        return PushKitManagerImpl(
            firebase,
            deliveryStorage,
            deliveryManager,
            scheduler
        )
    }
}
