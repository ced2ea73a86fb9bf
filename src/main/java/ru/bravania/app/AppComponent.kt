/*
 * Declares the application-wide Dagger graph. Its builder takes the SDK component, four module
 * instances and four runtime objects bound directly. The interface then exposes managers,
 * interactors and helpers as provision properties and hands out builders for view-level
 * subcomponents. Callers set the builder's values, call build, and read objects through the
 * properties; subcomponents created from it can use this graph's bindings.
 */
package ru.bravania.app

import android.app.Application

import dagger.BindsInstance
import dagger.Component

import io.reactivex.Scheduler

import ru.gardavex.sdk.spotlight.domain.SpotlightInteractor
import ru.bravania.app.access.AccessViewComponent
import ru.bravania.app.appupdate.CriticalAppUpdateViewComponent
import ru.bravania.app.ble.BleConnectionPreferences
import ru.bravania.app.ble.BleModule
import ru.bravania.app.ble.BluetoothDeviceSerialManager
import ru.bravania.app.cmd.CmdModule
import ru.bravania.app.cmd.CmdNotificationManager
import ru.bravania.app.cmd.CmdSoundPlayer
import ru.bravania.app.cmd.EngineTimerNotificationManager
import ru.bravania.app.cmd.WebastoTimerNotificationManager
import ru.bravania.app.demo.DemoManager
import ru.bravania.app.feedback.FeedbackManager
import ru.bravania.app.inapppopup.appupdate.AppUpdateVersionCheckManager
import ru.bravania.app.inapppopup.di.AdviceModule
import ru.bravania.app.inapppopup.di.AppUpdateModule
import ru.bravania.app.inapppopup.di.InAppComponent
import ru.bravania.app.inapppopup.di.InAppModule
import ru.bravania.app.inapppopup.di.RateAppModule
import ru.bravania.app.inapppopup.spotlight.SpotlightViewComponent
import ru.bravania.app.inapppopup.spotlight.di.SpotlightModule
import ru.bravania.app.locale.LocaleSelectionManager
import ru.bravania.app.locale.LocaleViewComponent
import ru.bravania.app.logincounter.AppLaunchCounter
import ru.bravania.app.mapbox.MapboxUrlsProvider
import ru.bravania.app.market.google.GooglePlayServiceManager
import ru.bravania.app.pushnotification.NotificationManager
import ru.bravania.app.pushnotification.PushMessageConsumer
import ru.bravania.app.servicemessage.ServiceMessageComponent
import ru.bravania.app.sharing.trunk.TrunkLinkNotificationManager
import ru.bravania.app.sharing.trunk.TrunkManager
import ru.bravania.app.shortcut.CmdShortcutManager
import ru.bravania.app.unreadmessages.UnreadMessagesComponent
import ru.bravania.app.util.DeviceUpdatePriorityStorage
import ru.bravania.app.wear.WearConnectionManager
import ru.bravania.app.wear.WearModule
import ru.bravania.appupdate.startmanager.AppUpdateStartManager
import ru.bravania.appupdate.updatemanager.ApplicationUpdateManager
import ru.bravania.lib.ble.common.BleDetector
import ru.bravania.lib.ble.common.connection.RecoveryManagerProvider
import ru.bravania.lib.time.TimeProvider
import ru.bravania.pushkit.domain.PushKitManager
import ru.bravania.rateapp.RateAppManager
import ru.bravania.sdk.SdkComponent
import ru.bravania.sdk.agreement.domain.AgreementInteractor
import ru.bravania.sdk.alarmwidget.domain.AlarmWidgetInteractor
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor
import ru.bravania.sdk.auth.domain.AuthInteractor
import ru.bravania.sdk.cmd.domain.CmdInteractor
import ru.bravania.sdk.common.bluetooth.BluetoothManager
import ru.bravania.sdk.common.network.NetworkManager
import ru.bravania.sdk.connection.domain.ConnectionInteractor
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
import ru.bravania.sdk.settings.domain.SettingsInteractor
import ru.bravania.sdk.sharing.domain.SharingInteractor
import ru.bravania.sdk.telemetry.domain.TelemetryInteractor
import ru.bravania.sdk.tracksupport.domain.TrackInteractor
import ru.bravania.sdk.trunk.domain.TrunkInteractor
import ru.bravania.sdk.user.domain.UserInteractor
import ru.bravania.sdk.vehicles.data.DensityProvider
import ru.bravania.sdk.vehicles.domain.VehiclesInteractor
import ru.bravania.sdk.wizard.domain.WizardInteractor
import ru.bravania.sdk.xmlsettings.domain.XmlSettingsInteractor

/**
 * Bindings annotated with AppScope are created once per AppComponent instance, while unscoped
 * bindings give a new object on each request. From the SdkComponent dependency, only the provision
 * methods it declares are visible here. Modules listed without a builder setter must be
 * instantiable by Dagger itself.
 */
@AppScope
@Component(
    dependencies = [SdkComponent::class],
    modules = [
        AppModule::class,
        BleModule::class,
        CmdModule::class,
        InAppModule::class,
        RateAppModule::class,
        AppUpdateModule::class,
        SpotlightModule::class,
        AdviceModule::class,
        WearModule::class,
    ]
)
interface AppComponent {

    /**
     * Dagger generates the implementation. The SdkComponent and every BindsInstance value must be
     * set before build, or build throws IllegalStateException. A module left unset is created by
     * Dagger only when it can be constructed without arguments.
     */
    @Component.Builder
    interface Builder {

        /**
         * Supplies the bindings this graph gets through the component dependency.
         */
        fun sdkComponent(sdkComponent: SdkComponent): Builder

        fun appModule(appModule: AppModule): Builder

        fun bleModule(bleModule: BleModule): Builder

        fun cmdModule(cmdModule: CmdModule): Builder

        fun wearModule(wearModule: WearModule): Builder

        /**
         * BindsInstance puts the passed object into the graph as the Application binding, so every
         * injection of Application receives this instance.
         */
        @BindsInstance
        fun application(application: Application): Builder

        @BindsInstance
        fun appConfig(appConfig: AppConfig): Builder

        @BindsInstance
        fun demo(demo: DemoManager): Builder

        /**
         * Bound without a qualifier, so this is the Scheduler every unqualified Scheduler
         * injection receives. Any module that also provided an unqualified Scheduler would cause a
         * duplicate-binding compile error.
         */
        @BindsInstance
        fun uiScheduler(uiScheduler: Scheduler): Builder

        /**
         * Each call to build gives a separate component instance with its own AppScope objects.
         */
        fun build(): AppComponent
    }

    /**
     * Each property is a provision method: reading it asks the graph for that type, so repeated
     * reads return the same object only if its binding is scoped.
     */
    val cmdShortcutManager: CmdShortcutManager

    val googlePlayServiceManager: GooglePlayServiceManager

    val cmdNotificationManager: CmdNotificationManager

    val trunkLinkNotificationManager: TrunkLinkNotificationManager

    val trunkManager: TrunkManager

    val engineTimerNotificationManager: EngineTimerNotificationManager

    val webastoTimerNotificationManager: WebastoTimerNotificationManager

    val wearConnectionManager: WearConnectionManager

    val cmdSoundPlayer: CmdSoundPlayer

    /**
     * These return subcomponent builders; a subcomponent built from one sees every binding of this
     * graph in addition to its own modules.
     */
    fun spotlightViewComponent(): SpotlightViewComponent.Builder

    fun criticalAppUpdateComponent(): CriticalAppUpdateViewComponent.Builder

    fun unreadMessagesComponent(): UnreadMessagesComponent.Builder

    fun inAppPopupComponent(): InAppComponent.Builder

    fun serviceMessageComponent(): ServiceMessageComponent.Builder

    fun accessViewComponent(): AccessViewComponent.Builder

    val pushKitManager: PushKitManager

    val appUpdateVersionCheckManager: AppUpdateVersionCheckManager

    val appUpdateStartManager: AppUpdateStartManager

    val applicationUpdateManager: ApplicationUpdateManager

    val notificationManager: NotificationManager

    val pushMessageConsumer: PushMessageConsumer

    val cmdInteractor: CmdInteractor

    val bluetoothDeviceSerialManager: BluetoothDeviceSerialManager

    val featureConfigInteractor: FeatureConfigInteractor

    val mapboxUrlsProvider: MapboxUrlsProvider

    val bluetoothManager: BluetoothManager

    val networkManager: NetworkManager

    val bleDetector: BleDetector

    val spotlightInteractor: SpotlightInteractor

    val rateAppManager: RateAppManager

    val xmlSettingsInteractor: XmlSettingsInteractor

    val feedbackManager: FeedbackManager

    val feedbackInteractor: FeedbackInteractor

    val trunkInteractor: TrunkInteractor

    val deviceInteractor: DeviceInteractor

    val connectionInteractor: ConnectionInteractor

    val diagnosticsInteractor: DiagnosticsInteractor

    val bleConnectionPreferences: BleConnectionPreferences

    val recoveryManagerProvider: RecoveryManagerProvider

    val localeSelectionManager: LocaleSelectionManager

    val trackInteractor: TrackInteractor

    val scoringInteractor: ScoringInteractor

    val authInteractor: AuthInteractor

    val profileInteractor: ProfileInteractor

    val telemetryInteractor: TelemetryInteractor

    /**
     * Returns the DemoManager passed to the builder's demo setter, since that is its BindsInstance
     * binding.
     */
    val demoManager: DemoManager

    val userInteractor: UserInteractor

    val appLaunchCounter: AppLaunchCounter

    val newsInteractor: NewsInteractor

    val mapsInteractor: MapsInteractor

    val securityInteractor: SecurityInteractor

    val historyInteractor: HistoryInteractor

    /**
     * Returns the same Scheduler passed to uiScheduler on the builder.
     */
    val uiScheduler: Scheduler

    val sharingInteractor: SharingInteractor

    val timeProvider: TimeProvider

    val densityProvider: DensityProvider

    val deviceUpdatePriorityStorage: DeviceUpdatePriorityStorage

    /**
     * Returns the AppConfig passed to appConfig on the builder.
     */
    val appConfig: AppConfig

    val agreementInteractor: AgreementInteractor

    fun localeViewComponent(): LocaleViewComponent.Builder

    val wizardInteractor: WizardInteractor

    val vehiclesInteractor: VehiclesInteractor

    val settingsInteractor: SettingsInteractor

    val obdInteractor: ObdInteractor

    val alarmWidgetInteractor: AlarmWidgetInteractor

    /**
     * A property added here compiles only if the graph has a binding for its type.
     */
    val appSettingsInteractor: AppSettingsInteractor
}
