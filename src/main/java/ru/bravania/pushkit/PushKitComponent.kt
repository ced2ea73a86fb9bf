/*
 * Declares the Dagger component for push handling. The builder binds the context, PushKit,
 * TokenDeliveryManager, scheduler and flavor string as instances. PushKitModule combines them into
 * the scoped PushKitManager that manager exposes.
 */
package ru.bravania.pushkit

import android.content.Context
import dagger.BindsInstance
import dagger.Component
import io.reactivex.Scheduler
import ru.bravania.pushkit.domain.PushKit
import ru.bravania.pushkit.domain.PushKitManager
import ru.bravania.pushkit.domain.delivery.TokenDeliveryManager

@PushKitScope
@Component(
    modules = [
        PushKitModule::class
    ]
)
interface PushKitComponent {

    val manager: PushKitManager

    @Component.Builder
    interface Builder {

        @BindsInstance
        fun context(context: Context): Builder

        @BindsInstance
        fun pushKit(pushKit: PushKit): Builder

        @BindsInstance
        fun deliveryManager(deliveryManager: TokenDeliveryManager): Builder

        @BindsInstance
        fun scheduler(scheduler: Scheduler): Builder

        /**
         * Flavor is bound as an unqualified String, so any other plain String binding in this
         * component would clash with it.
         */
        @BindsInstance
        fun flavor(flavor: String): Builder

        fun build(): PushKitComponent
    }
}
