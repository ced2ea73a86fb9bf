/*
 * Dagger component for the wizard feature. It takes the app-wide bindings from AppComponent and
 * gets the navigator as a bound instance when it is built. It exposes the feature's ViewModel
 * factory and a builder for each wizard step's view component, so the step screens are built from
 * the bindings this graph holds. Both the app component and the navigator must be set on the
 * builder before build(); Dagger's generated build() throws IllegalStateException when a required
 * one is missing.
 */
package ru.bravania.app.feature.wizard.di

import dagger.BindsInstance
import dagger.Component

import ru.bravania.app.AppComponent
import ru.bravania.app.feature.wizard.WizardFeatureViewModelFactory
import ru.bravania.app.feature.wizard.navigator.WizardFeatureNavigator
import ru.bravania.app.feature.wizard.steps.activationcode.ActivationCodeInputViewComponent
import ru.bravania.app.feature.wizard.steps.beacon.m13.input.BeaconM13InputViewComponent
import ru.bravania.app.feature.wizard.steps.beacon.m13.phone.BeaconM13PhoneViewComponent
import ru.bravania.app.feature.wizard.steps.beacon.m13.requestimei.BeaconM13RequestImeiViewComponent
import ru.bravania.app.feature.wizard.steps.beacon.m15m17.input.BeaconInputViewComponent
import ru.bravania.app.feature.wizard.steps.beacon.m15m17.monitoring.BeaconMonitoringViewComponent
import ru.bravania.app.feature.wizard.steps.beacon.m15m17.pass.BeaconPassViewComponent
import ru.bravania.app.feature.wizard.steps.beacon.m15m17.phone.BeaconPhoneViewComponent
import ru.bravania.app.feature.wizard.steps.beacon.m15m17.requestimei.BeaconRequestImeiViewComponent
import ru.bravania.app.feature.wizard.steps.beacon.type.BeaconTypeViewComponent
import ru.bravania.app.feature.wizard.steps.bledevice.devices.BleDevicesViewComponent
import ru.bravania.app.feature.wizard.steps.here.done.HereDoneViewComponent
import ru.bravania.app.feature.wizard.steps.here.input.HereInputViewComponent
import ru.bravania.app.feature.wizard.steps.here.terms.HereTermsViewComponent
import ru.bravania.app.feature.wizard.steps.intro.IntroViewComponent
import ru.bravania.app.feature.wizard.steps.sigmod.addtype.SigmodAddTypeViewComponent
import ru.bravania.app.feature.wizard.steps.sigmod.input.SigmodInputViewComponent
import ru.bravania.app.feature.wizard.steps.sigmod.requestpin.SigmodRequestPinViewComponent
import ru.bravania.app.feature.wizard.steps.transfer.TransferInputViewComponent
import ru.bravania.app.feature.wizard.steps.type.TypeViewComponent

/**
 * Bindings carrying this same scope are created once per instance of this component and shared by
 * everything built from it.
 */
@WizardFeatureScope
@Component(
    dependencies = [AppComponent::class]
)
interface WizardFeatureComponent {
    @Component.Builder
    interface Builder {
        /**
         * Not a bound instance but the declared component dependency, so only the provision
         * methods of AppComponent become injectable here.
         */
        fun appComponent(appComponent: AppComponent): Builder
        /**
         * The navigator goes into the graph as is, so any binding within this feature can receive
         * the same WizardFeatureNavigator instance.
         */
        @BindsInstance
        fun navigator(navigator: WizardFeatureNavigator): Builder
        fun build(): WizardFeatureComponent
    }

    /**
     * Gives callers the feature-level ViewModel factory built from this graph's bindings.
     */
    fun getViewModelFactory(): WizardFeatureViewModelFactory

    /**
     * Each getter returns a fresh builder for one step's view component, which is then configured
     * and built by the caller.
     */
    fun getActivationCodeInputViewComponentBuilder(): ActivationCodeInputViewComponent.Builder
    fun getBeaconInputViewComponentBuilder(): BeaconInputViewComponent.Builder
    fun getBeaconM13InputViewComponentBuilder(): BeaconM13InputViewComponent.Builder
    fun getBeaconM13PhoneViewComponentBuilder(): BeaconM13PhoneViewComponent.Builder
    fun getBeaconM13RequestImeiViewComponentBuilder(): BeaconM13RequestImeiViewComponent.Builder
    fun getBeaconMonitoringViewComponentBuilder(): BeaconMonitoringViewComponent.Builder
    fun getBeaconPassViewComponentBuilder(): BeaconPassViewComponent.Builder
    fun getBeaconPhoneViewComponentBuilder(): BeaconPhoneViewComponent.Builder
    fun getBeaconRequestImeiViewComponentBuilder(): BeaconRequestImeiViewComponent.Builder
    /**
     * Returns a Builder like the other getters, although its name lacks the Builder suffix; the
     * next getter follows the same naming.
     */
    fun getBeaconTypeViewComponent(): BeaconTypeViewComponent.Builder
    fun getBleDevicesViewComponent(): BleDevicesViewComponent.Builder
    fun getHereDoneViewComponentBuilder(): HereDoneViewComponent.Builder
    fun getHereInputViewComponentBuilder(): HereInputViewComponent.Builder
    fun getHereTermsViewComponentBuilder(): HereTermsViewComponent.Builder
    fun getIntroViewComponentBuilder(): IntroViewComponent.Builder
    fun getTransferInputViewComponentBuilder(): TransferInputViewComponent.Builder
    fun getSigmodAddTypeViewComponentBuilder(): SigmodAddTypeViewComponent.Builder
    fun getSigmodInputViewComponentBuilder(): SigmodInputViewComponent.Builder
    fun getSigmodRequestPinViewComponentBuilder(): SigmodRequestPinViewComponent.Builder
    fun getTypeViewComponentBuilder(): TypeViewComponent.Builder
}
