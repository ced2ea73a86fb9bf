/*
 * Dagger component for the devices feature scope, built on AppComponent, that exposes the UI
 * scheduler and builders for AgreementViewComponent and DevicesViewComponent.
 */
package ru.bravania.app.feature.devices

import dagger.Component
import io.reactivex.Scheduler
import ru.bravania.app.AppComponent
import ru.bravania.app.feature.devices.agreement.AgreementViewComponent

@Component(
    dependencies = [AppComponent::class],
    modules = [DevicesFeatureModule::class]
)
@DevicesFeatureScope
interface DevicesFeatureComponent {
    val uiScheduler: Scheduler
    val agreementComponent: AgreementViewComponent.Builder
    val devicesViewComponent: DevicesViewComponent.Builder
}
