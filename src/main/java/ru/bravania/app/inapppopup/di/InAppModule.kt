/*
 * Dagger module for what all in-app popups share. It builds market URLs from AppConfig, creates
 * the rate-app manager and the update-manager provider by class name, and takes the update and
 * start managers from that one provider. It also builds the popup manager from the Set<InAppPopup>
 * that the other modules contribute. The UI config decides whether that manager is a no-op, shows
 * every popup, or drops the rate-app popup.
 */
package ru.bravania.app.inapppopup.di

import android.app.Application
import android.content.Context

import dagger.Module
import dagger.Provides

import ru.bravania.app.AppConfig
import ru.bravania.app.AppScope
import ru.bravania.app.inapppopup.InAppPopup
import ru.bravania.app.inapppopup.InAppPopupManager
import ru.bravania.app.inapppopup.InAppPopupManagerDummy
import ru.bravania.app.inapppopup.InAppPopupManagerImpl
import ru.bravania.app.inapppopup.InAppPopupShowStatusHolder
import ru.bravania.app.inapppopup.InAppPopupShowStatusHolderImpl
import ru.bravania.app.inapppopup.rate.CanShowRateApp
import ru.bravania.appupdate.AppUpdateManagerProvider
import ru.bravania.appupdate.startmanager.AppUpdateStartManager
import ru.bravania.appupdate.updatemanager.ApplicationUpdateManager
import ru.bravania.rateapp.RateAppManager
import ru.bravania.rateapp.model.MarketUrls

private const val MARKET_GOOGLE = "google"
private const val MARKET_HUAWEI = "huawei"

/**
 * The providers below load these names with Class.forName. A class absent at runtime throws
 * ClassNotFoundException, and a missing constructor throws NoSuchMethodException, so the binding
 * fails when it is first requested.
 */
private const val RATE_APP_MANAGER_GOOGLE = "ru.bravania.rateapp.google.RateAppManagerGoogle"
private const val RATE_APP_MANAGER_HUAWEI = "ru.bravania.rateapp.huawei.RateAppManagerHuawei"

private const val UPDATE_MANAGER_GOOGLE = "ru.bravania.appupdate.google.AppUpdateManagerProviderGoogle"
private const val UPDATE_MANAGER_HUAWEI = "ru.bravania.appupdate.huawei.AppUpdateManagerProviderHuawei"

@Module
class InAppModule {

    @Provides
    @AppScope
    fun provideMarketUrls(appConfig: AppConfig): MarketUrls {
        return MarketUrls(
            deeplink = appConfig.rateUrl,
            link = appConfig.rateHttpUrl
        )
    }

    // The market implementation is loaded by reflection
    @Provides
    @AppScope
    fun provideRateAppManager(marketUrls: MarketUrls): RateAppManager {
        // The loaded class needs a public constructor taking exactly MarketUrls. The cast throws
        // ClassCastException if the class does not implement RateAppManager.
        return Class.forName(RATE_APP_MANAGER_GOOGLE)
            .getConstructor(MarketUrls::class.java)
            .newInstance(marketUrls) as RateAppManager
    }

    @Provides
    @AppScope
    fun provideAppUpdateManagerProvider(application: Application): AppUpdateManagerProvider {
        // getConstructor matches the declared parameter type exactly, so the class must declare a
        // Context parameter. The Application is then accepted as that Context.
        return Class.forName(UPDATE_MANAGER_GOOGLE)
            .getConstructor(Context::class.java)
            .newInstance(application) as AppUpdateManagerProvider
    }

    @Provides
    @AppScope
    fun provideApplicationUpdateManager(
        provider: AppUpdateManagerProvider
    ): ApplicationUpdateManager {
        // The update manager and the start manager both come from the same app-scoped provider
        // instance.
        return provider.updateManager
    }

    @Provides
    @AppScope
    fun provideAppUpdateStartManager(
        provider: AppUpdateManagerProvider
    ): AppUpdateStartManager {
        return provider.startManager
    }

    @Provides
    @AppScope
    fun provideInAppPopupManager(
        appConfig: AppConfig,
        inAppPopups: Set<@JvmSuppressWildcards InAppPopup>
    ): InAppPopupManager {
        // The order of branches matters: the disabled check comes first, so it wins over
        // rateUsVisible. For example, inAppPopupsEnabled=false with rateUsVisible=true gives
        // InAppPopupManagerDummy. With true and false, the result is the set minus any
        // CanShowRateApp.
        return when {
            appConfig.uiConfig.inAppPopupsEnabled.not() -> {
                InAppPopupManagerDummy
            }
            appConfig.uiConfig.rateUsVisible -> {
                InAppPopupManagerImpl(inAppPopups.toList())
            }
            else -> {
                // The type check removes the element RateAppModule contributes and keeps every
                // other popup in the set.
                val list = inAppPopups.filterNot { it is CanShowRateApp }.toList()
                InAppPopupManagerImpl(list)
            }
        }
    }

    @Provides
    @AppScope
    fun provideInAppPopupShowStatusHolder(): InAppPopupShowStatusHolder {
        // A single app-scoped holder, so the advice availability manager and any other injector
        // share this one instance.
        return InAppPopupShowStatusHolderImpl()
    }
}
