/*
 * A Dagger graph for the sharing feature that takes AppComponent as a dependency and adds a device
 * id and a navigator, both supplied at build time. Screens reach it through getFeatureComponent
 * and pull builders for their own graphs from it, as FspAccessSharedFragment does with
 * fspAccessSharedComponent.
 */
package ru.bravania.app.feature.sharing.di

import dagger.BindsInstance
import dagger.Component
import ru.bravania.app.AppComponent
import ru.bravania.app.feature.sharing.accesscontrol.AccessControlComponent
import ru.bravania.app.feature.sharing.fsp.FspAccessSharedComponent
import ru.bravania.app.feature.sharing.fsp.FspAccessSharingComponent
import ru.bravania.app.feature.sharing.navigator.SharingFeatureNavigator
import ru.bravania.app.feature.sharing.trunk.alreadyshared.TrunkAlreadySharedComponent
import ru.bravania.app.feature.sharing.trunk.instruction.TrunkInstructionComponent
import ru.bravania.app.feature.sharing.trunk.sharing.TrunkSharingComponent
import ru.bravania.app.feature.sharing.trunk.timeselection.TrunkTimeSelectionComponent
import ru.bravania.app.feature.sharing.users.UserAccessSharingComponent

@SharingFeatureScope
@Component(dependencies = [AppComponent::class])
interface SharingFeatureComponent {

    @Component.Builder
    interface Builder {

        /**
         * AppComponent's provision methods become available to this graph. Dagger's generated
         * build() throws IllegalStateException if this, or any other required builder value, was
         * not set.
         */
        fun appComponent(component: AppComponent): Builder

        /**
         * Bound as a bare Long with no qualifier, so any other unqualified Long binding in this
         * graph would clash with it.
         */
        @BindsInstance fun deviceId(value: Long): Builder
        @BindsInstance fun navigator(value: SharingFeatureNavigator): Builder

        fun build(): SharingFeatureComponent
    }

    /**
     * Each property hands out a builder that a screen configures and builds itself.
     */
    val userAccessSharingComponent: UserAccessSharingComponent.Builder
    val accessControlComponent: AccessControlComponent.Builder
    val fspAccessSharingComponent: FspAccessSharingComponent.Builder
    val fspAccessSharedComponent: FspAccessSharedComponent.Builder
    val trunkInstructionComponent: TrunkInstructionComponent.Builder
    val trunkAlreadySharedComponent: TrunkAlreadySharedComponent.Builder
    val trunkSharingComponent: TrunkSharingComponent.Builder
    val trunkTimeSelectionComponent: TrunkTimeSelectionComponent.Builder
}
