/*
 * Dagger component that gives a scoped SharingInteractor built from the SharingRepository set in
 * its builder. It binds no scheduler.
 */
package ru.bravania.sdk.sharing

import dagger.BindsInstance
import dagger.Component
import ru.bravania.sdk.sharing.domain.SharingInteractor
import ru.bravania.sdk.sharing.domain.SharingRepository

@SharingSdkScope
@Component(modules = [SharingSdkModule::class])
interface SharingSdkComponent {

    val sharingInteractor: SharingInteractor

    @Component.Builder
    interface Builder {

        @BindsInstance
        fun repository(repository: SharingRepository): Builder

        fun build(): SharingSdkComponent
    }
}
