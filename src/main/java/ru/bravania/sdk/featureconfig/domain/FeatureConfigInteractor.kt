/*
 * Declares the feature-configuration operations that callers use. One-shot Single lookups cover
 * base URLs, update notices, remote feature keys and a single feature. Flowable streams cover map
 * brands, a feature and the latest critical-update notice. Each result is an RxJava type, so no
 * work runs until it is subscribed.
 */
package ru.bravania.sdk.featureconfig.domain

import io.reactivex.Flowable
import io.reactivex.Single

import ru.bravania.sdk.featureconfig.domain.model.AppUpdateAvailable
import ru.bravania.sdk.featureconfig.domain.model.CriticalAppUpdate
import ru.bravania.sdk.featureconfig.domain.model.Feature
import ru.bravania.sdk.featureconfig.domain.model.FeatureConfig
import ru.bravania.sdk.featureconfig.domain.model.MapBrands
import ru.bravania.sdk.featureconfig.domain.model.Urls

interface FeatureConfigInteractor {

    fun getBaseUrl(): Single<Urls>

    fun getCriticalAppUpdateInfo(): Single<CriticalAppUpdate>

    fun observeCriticalAppUpdateInfo(): Flowable<CriticalAppUpdate>

    fun getAppUpdateAvailableInfo(): Single<AppUpdateAvailable>

    fun getMapBrands(): Flowable<MapBrands>

    fun fetchFeatureConfig(type: FeatureConfig): Single<Feature>

    fun getFeatureConfig(type: FeatureConfig): Flowable<Feature>

    fun getFeatureConfigKeysRemote(): Single<String>

}
