/*
 * Lists the data operations the interactor forwards to, one for each interactor method, with
 * getFeatureKeysRemote backing getFeatureConfigKeysRemote. The interactor adds thread switching
 * and critical-update caching on top, so an implementation need only produce the values.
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

interface FeatureConfigRepository {

    fun getBaseUrl(): Single<Urls>

    fun getCriticalAppUpdateInfo(): Single<CriticalAppUpdate>

    fun getAppUpdateAvailableInfo(): Single<AppUpdateAvailable>

    fun getMapBrands(): Flowable<MapBrands>

    fun fetchFeatureConfig(type: FeatureConfig): Single<Feature>

    fun getFeatureConfig(type: FeatureConfig): Flowable<Feature>

    fun getFeatureKeysRemote(): Single<String>
}
