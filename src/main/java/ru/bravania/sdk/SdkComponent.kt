/*
 * Defines the Dagger component that builds the SDK's object graph from SdkModule. The caller
 * supplies objects made outside the graph through the Builder: the application, database, time
 * provider, Bluetooth-related providers and SdkContext. Those objects become injectable into every
 * SdkModule provider. Each property is a provision method that Dagger implements, so reading it
 * returns an object resolved from that graph.
 */
package ru.bravania.sdk

import android.app.Application

import dagger.BindsInstance
import dagger.Component

import ru.gardavex.sdk.spotlight.domain.SpotlightInteractor
import ru.bravania.lib.slid.SlidComponent
import ru.bravania.lib.time.TimeProvider
import ru.bravania.sdk.agreement.domain.AgreementInteractor
import ru.bravania.sdk.alarmwidget.domain.AlarmWidgetInteractor
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor
import ru.bravania.sdk.auth.domain.AuthInteractor
import ru.bravania.sdk.cmd.domain.CmdInteractor
import ru.bravania.sdk.cmd.domain.engine.CmdWorkerProvider
import ru.bravania.sdk.common.bluetooth.BluetoothManager
import ru.bravania.sdk.common.network.NetworkManager
import ru.bravania.sdk.connection.domain.ConnectionInteractor
import ru.bravania.sdk.db.SdkDatabase
import ru.bravania.sdk.device.data.bluetooth.BluetoothDeviceManagerProvider
import ru.bravania.sdk.device.data.bluetooth.VinManagerProvider
import ru.bravania.sdk.device.domain.DeviceInteractor
import ru.bravania.sdk.diagnostics.domain.DiagnosticsInteractor
import ru.bravania.sdk.featureconfig.domain.FeatureConfigInteractor
import ru.bravania.sdk.feedback.domain.FeedbackInteractor
import ru.bravania.sdk.history.domain.HistoryInteractor
import ru.bravania.sdk.maps.domain.MapsInteractor
import ru.bravania.sdk.news.domain.NewsInteractor
import ru.bravania.sdk.obd.domain.ObdInteractor
import ru.bravania.sdk.profile.domain.ProfileInteractor
import ru.bravania.sdk.scoring.domain.ScoringInteractor
import ru.bravania.sdk.security.domain.SecurityInteractor
import ru.bravania.sdk.servicemessage.domain.ServiceMessageInteractor
import ru.bravania.sdk.settings.domain.SettingsInteractor
import ru.bravania.sdk.sharing.domain.SharingInteractor
import ru.bravania.sdk.telemetry.domain.TelemetryInteractor
import ru.bravania.sdk.tracksupport.domain.TrackInteractor
import ru.bravania.sdk.trunk.domain.TrunkInteractor
import ru.bravania.sdk.user.domain.UserInteractor
import ru.bravania.sdk.vehicles.data.DensityProvider
import ru.bravania.sdk.vehicles.domain.VehiclesInteractor
import ru.bravania.sdk.widget.domain.WidgetInteractor
import ru.bravania.sdk.wizard.domain.WizardInteractor
import ru.bravania.sdk.xmlsettings.data.XmlSettingsSlpProvider
import ru.bravania.sdk.xmlsettings.domain.XmlSettingsInteractor

/**
 * Bindings marked with SdkScope are created once per component instance, so building a second
 * component produces a separate set of those objects.
 */
@SdkScope
@Component(modules = [SdkModule::class])
interface SdkComponent {

    val slid: SlidComponent

    /**
     * Each interactor comes from SdkModule bindings; if its binding carries SdkScope, repeated
     * reads return the same instance for this component.
     */
    val authInteractor: AuthInteractor
    val telemetryInteractor: TelemetryInteractor
    val userInteractor: UserInteractor
    val vehiclesInteractor: VehiclesInteractor
    val deviceInteractor: DeviceInteractor
    val sharingInteractor: SharingInteractor
    val connectionInteractor: ConnectionInteractor
    val trunkInteractor: TrunkInteractor
    val securityInteractor: SecurityInteractor
    val obdInteractor: ObdInteractor
    val appSettingsInteractor: AppSettingsInteractor
    /**
     * These two are bound through the Builder, so reading them returns exactly the objects passed
     * to timeProvider() and vinManagerProvider().
     */
    val timeProvider: TimeProvider
    val vinManagerProvider: VinManagerProvider
    /**
     * Unlike the two above, these are not supplied by the Builder and must come from SdkModule
     * bindings.
     */
    val densityProvider: DensityProvider
    val networkManager: NetworkManager
    val agreementInteractor: AgreementInteractor
    val newsInteractor: NewsInteractor
    val profileInteractor: ProfileInteractor
    val cmdInteractor: CmdInteractor
    val feedbackInteractor: FeedbackInteractor
    val mapsInteractor: MapsInteractor
    val xmlSettingsInteractor: XmlSettingsInteractor
    val wizardInteractor: WizardInteractor
    val historyInteractor: HistoryInteractor
    val settingsInteractor: SettingsInteractor
    val scoringInteractor: ScoringInteractor
    val trackInteractor: TrackInteractor
    val serviceMessageInteractor: ServiceMessageInteractor
    val spotlightInteractor : SpotlightInteractor
    val featureConfigInteractor : FeatureConfigInteractor
    val widgetInteractor : WidgetInteractor
    val alarmWidgetInteractor : AlarmWidgetInteractor
    val diagnosticsInteractor : DiagnosticsInteractor

    @Component.Builder
    interface Builder {

        /**
         * Binding Application lets SdkModule providers take it as a parameter.
         */
        @BindsInstance
        fun application(application: Application): Builder

        @BindsInstance
        fun sdkDatabase(sdkDatabase: SdkDatabase): Builder

        @BindsInstance
        fun timeProvider(timeProvider: TimeProvider): Builder

        @BindsInstance
        fun vinManagerProvider(vinManagerProvider: VinManagerProvider): Builder

        /**
         * BluetoothManager is only an input to the graph; the component does not expose it as a
         * property.
         */
        @BindsInstance
        fun bluetoothManager(bluetoothManager: BluetoothManager): Builder

        @BindsInstance
        fun bluetoothDeviceManagerProvider(bluetoothDeviceManagerProvider: BluetoothDeviceManagerProvider): Builder

        /**
         * Dagger keys the binding by the parameter type, CmdWorkerProvider, not by the method
         * name, so only one such instance can be bound.
         */
        @BindsInstance
        fun bluetoothCmdWorkerProvider(cmdWorkerProvider: CmdWorkerProvider): Builder

        /**
         * Like the setter above, this binding is keyed by the type XmlSettingsSlpProvider,
         * whatever the method is called.
         */
        @BindsInstance
        fun bluetoothXmlSettingsProvider(bluetoothXmlSettingsSlpProvider: XmlSettingsSlpProvider): Builder

        @BindsInstance
        fun sdkContext(sdkContext: SdkContext): Builder

        /**
         * Calling a setter again before build() replaces the earlier value; only the last one is
         * bound.
         */
        fun build(): SdkComponent
    }
}
