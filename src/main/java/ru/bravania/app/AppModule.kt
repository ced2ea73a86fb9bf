/*
 * Dagger module that creates the app-scoped services, most of them by passing the Application to
 * an implementation class. With @AppScope, each provider yields one shared instance per scoped
 * component. The push chain is the one that links several providers: a TokenDeliveryManager built
 * on UserInteractor, a PushKit loaded by class name and the IO scheduler given to this module all
 * go into a separate PushKit component, and only that component's manager is exposed.
 * NotificationManager feeds PushMessageConsumer, and ShortcutManager feeds CmdShortcutManager;
 * both shortcut providers fall back to dummy objects below API 25.
 */
package ru.bravania.app

import android.app.Application
import android.content.Context
import android.os.Build

import dagger.Module
import dagger.Provides

import io.reactivex.Completable
import io.reactivex.Scheduler

import ru.bravania.app.cmd.CmdNotificationManager
import ru.bravania.app.cmd.CmdNotificationManagerImpl
import ru.bravania.app.cmd.EngineTimerNotificationManager
import ru.bravania.app.cmd.EngineTimerNotificationManagerImpl
import ru.bravania.app.cmd.WebastoTimerNotificationManager
import ru.bravania.app.cmd.WebastoTimerNotificationManagerImpl
import ru.bravania.app.feedback.FeedbackManager
import ru.bravania.app.feedback.FeedbackManagerImpl
import ru.bravania.app.locale.LocaleSelectionManager
import ru.bravania.app.locale.LocaleSelectionManagerImpl
import ru.bravania.app.logincounter.AppLaunchCounter
import ru.bravania.app.logincounter.AppLaunchCounterImpl
import ru.bravania.app.mapbox.MapboxUrlsProvider
import ru.bravania.app.mapbox.MapboxUrlsProviderImpl
import ru.bravania.app.market.google.GooglePlayServiceManager
import ru.bravania.app.market.google.GooglePlayServiceManagerImpl
import ru.bravania.app.pushnotification.NotificationManager
import ru.bravania.app.pushnotification.NotificationManagerImpl
import ru.bravania.app.pushnotification.PushMessageConsumer
import ru.bravania.app.pushnotification.PushMessageConsumerImpl
import ru.bravania.app.sharing.trunk.TrunkLinkNotificationManager
import ru.bravania.app.sharing.trunk.TrunkLinkNotificationManagerImpl
import ru.bravania.app.sharing.trunk.TrunkManager
import ru.bravania.app.sharing.trunk.TrunkManagerImpl
import ru.bravania.app.shortcut.CmdShortcutManager
import ru.bravania.app.shortcut.CmdShortcutManagerDummy
import ru.bravania.app.shortcut.CmdShortcutManagerImpl
import ru.bravania.app.shortcut.ShortcutManager
import ru.bravania.app.shortcut.ShortcutManagerDummy
import ru.bravania.app.shortcut.ShortcutManagerImpl
import ru.bravania.app.util.DeviceUpdatePriorityStorage
import ru.bravania.app.util.DeviceUpdatePriorityStorageImpl
import ru.bravania.pushkit.DaggerPushKitComponent
import ru.bravania.pushkit.domain.PushKit
import ru.bravania.pushkit.domain.PushKitManager
import ru.bravania.pushkit.domain.delivery.TokenDeliveryManager
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor
import ru.bravania.sdk.user.domain.UserInteractor

/**
 * Market keys matched in providePushKitManager to pick which push kit to load.
 */
private const val MARKET_GOOGLE = "google"
private const val MARKET_HUAWEI = "huawei"

/**
 * Held as strings so that each implementation is resolved only at runtime; the chosen class must
 * be on the classpath, or Class.forName throws ClassNotFoundException.
 */
private const val PUSH_KIT_GOOGLE = "ru.bravania.pushkit.firebase.data.FirebasePushKit"
private const val PUSH_KIT_HUAWEI = "ru.bravania.pushkit.huawei.data.HuaweiPushKit"

/**
 * The scheduler passed to the constructor is used only by the PushKit component built in
 * providePushKitManager.
 */
@Module
class AppModule(private val ioScheduler: Scheduler) {

    @Provides
    @AppScope
    fun provideNotificationManager(
        application: Application,
        appSettingsInteractor: AppSettingsInteractor
    ): NotificationManager =
        NotificationManagerImpl(application)

    @Provides
    @AppScope
    fun provideTrunkLinkNotificationManager(application: Application): TrunkLinkNotificationManager =
        TrunkLinkNotificationManagerImpl(application)

    /**
     * Adapts UserInteractor to the push kit's TokenDeliveryManager, so each token the kit hands
     * over goes to UserInteractor.addToken.
     */
    @Provides
    @AppScope
    fun provideTokenDeliveryManager(userInteractor: UserInteractor): TokenDeliveryManager =
        object : TokenDeliveryManager {
            // The Completable is returned as is; subscribing to it is left to the caller in the
            // push kit.
            override fun deliverToken(token: String): Completable = userInteractor.addToken(token)
        }

    @Provides
    @AppScope
    fun providePushKitManager(
        application: Application,
        deliveryManager: TokenDeliveryManager
    ): PushKitManager {
        // The push kit implementation for the market is loaded by class name
        val pushKit = when ("google") {
            // The Google kit is built with its no-argument constructor, while the Huawei kit needs
            // a Context constructor. Because the when subject is the literal "google", the Google
            // branch is the one taken. If the loaded class does not implement PushKit, the cast
            // below throws ClassCastException.
            MARKET_GOOGLE -> Class.forName(PUSH_KIT_GOOGLE).newInstance()
            MARKET_HUAWEI -> Class.forName(PUSH_KIT_HUAWEI).getConstructor(Context::class.java)
                .newInstance(application)
            else -> error("unexpected market: google")
        } as PushKit

        // Builds a new PushKit component on each call, and @AppScope limits this to one call per
        // scope. The component gets the context, the flavor string, the IO scheduler, the token
        // delivery adapter and the loaded kit, and only its manager leaves this method.
        return DaggerPushKitComponent.builder()
            .context(application)
            .flavor("mazdaGoogle")
            .scheduler(ioScheduler)
            .deliveryManager(deliveryManager)
            .pushKit(pushKit)
            .build()
            .manager
    }

    @Provides
    @AppScope
    fun provideTrunkManager(
        application: Application
    ): TrunkManager = TrunkManagerImpl(application)

    @Provides
    @AppScope
    fun provideFeedbackManager(application: Application): FeedbackManager =
        FeedbackManagerImpl(application)

    @Provides
    @AppScope
    fun provideEngineTimerNotificationManager(application: Application): EngineTimerNotificationManager =
        EngineTimerNotificationManagerImpl(application)

    @Provides
    @AppScope
    fun provideWebastoTimerNotifiacationManager(application: Application): WebastoTimerNotificationManager =
        WebastoTimerNotificationManagerImpl(application)

    @Provides
    @AppScope
    fun provideCmdNotificationManager(application: Application): CmdNotificationManager =
        CmdNotificationManagerImpl(application)

    @Provides
    @AppScope
    fun provideGooglePlayServiceManager(application: Application): GooglePlayServiceManager =
        GooglePlayServiceManagerImpl(application)

    /**
     * Gets the scoped NotificationManager from provideNotificationManager, so pushes and other
     * notifications share one instance.
     */
    @Provides
    @AppScope
    fun providePushMessageConsumer(
        notificationManager: NotificationManager,
        appSettingsInteractor: AppSettingsInteractor
    ): PushMessageConsumer =
        PushMessageConsumerImpl(notificationManager, appSettingsInteractor)

    /**
     * The platform ShortcutManager exists only from API 25, so older devices get a no-op object
     * instead.
     */
    @Provides
    @AppScope
    fun provideShortcutManager(application: Application): ShortcutManager =
        if (Build.VERSION.SDK_INT >= 25) ShortcutManagerImpl(application)
        else ShortcutManagerDummy

    /**
     * On older devices the injected shortcutManager is already the dummy, so the same API check
     * keeps both providers on the same branch.
     */
    @Provides
    @AppScope
    fun provideCmdShortcutManager(application: Application, shortcutManager: ShortcutManager): CmdShortcutManager =
        if (Build.VERSION.SDK_INT >= 25) CmdShortcutManagerImpl(application, shortcutManager)
        else CmdShortcutManagerDummy

    @Provides
    @AppScope
    fun provideAppLaunchCounter(application: Application): AppLaunchCounter =
        AppLaunchCounterImpl(application)

    @Provides
    @AppScope
    fun provideLocaleSelectionManager(application: Application): LocaleSelectionManager =
        LocaleSelectionManagerImpl(application)

    @Provides
    @AppScope
    fun provideDeviceUpdatePriorityStorage(application: Application): DeviceUpdatePriorityStorage =
        DeviceUpdatePriorityStorageImpl(application)

    /**
     * Unlike the other providers, this one takes its inputs from AppConfig rather than the
     * Application.
     */
    @Provides
    @AppScope
    fun provideMapboxUrlsProvider(appConfig: AppConfig): MapboxUrlsProvider =
        MapboxUrlsProviderImpl(appConfig)
}
