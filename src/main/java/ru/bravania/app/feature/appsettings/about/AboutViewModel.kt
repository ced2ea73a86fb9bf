/*
 * Backs the about screen: on creation it loads map-brand settings once to decide whether the map
 * terms-of-use item is shown, and turns each click into a one-shot event for the view. State is
 * written through private mutable LiveData and exposed read-only, so only this class sets values.
 */
package ru.bravania.app.feature.appsettings.about

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Scheduler

import kotlin.Unit

import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.featureconfig.domain.FeatureConfigInteractor

internal class AboutViewModel(
    private val featureConfigInteractor: FeatureConfigInteractor,
    private val uiScheduler: Scheduler
) : BaseViewModel() {

    private val inProgressInternal = MutableLiveData<Boolean>().apply { value = false }
    /**
     * Starts false, so the terms item stays hidden until a config arrives and stays hidden if the
     * load fails.
     */
    private val yandexMapsTermsOfUseVisibleInternal = MutableLiveData<Boolean>().apply { value = false }
    val inProgress: LiveData<Boolean> = inProgressInternal
    val yandexMapsTermsOfUseVisible: LiveData<Boolean> = yandexMapsTermsOfUseVisibleInternal

    val onBrowseSiteEvent = SingleLiveEvent<Unit>()
    val onRateUsEvent = SingleLiveEvent<Unit>()
    val onWebVersionEvent = SingleLiveEvent<Unit>()
    val onPrivacyPolicyEvent = SingleLiveEvent<Unit>()
    val onYandexMapsTermsEvent = SingleLiveEvent<Unit>()

    init {
        getMapBrands()
    }

    /**
     * Logs each emitted config, then switches to uiScheduler before the write, because setting
     * LiveData.value off the main thread throws; errors are only logged and leave the flag
     * unchanged.
     */
    private fun getMapBrands() {
        add(1,
            featureConfigInteractor.getMapBrands()
                .doOnNext { SLog.v("AboutViewModel", "[getMapBrands] succeed: %s", it) }
                .observeOn(uiScheduler)
                .subscribe({ config ->
                    yandexMapsTermsOfUseVisibleInternal.value = config.yandex
                }, { throwable ->
                    SLog.e("AboutViewModel", "[getMapBrands] failed: %s", throwable)
                })
        )
    }

    /**
     * Each click handler only fires its event; the action itself is left to whoever observes that
     * event.
     */
    fun onBrowseSiteClick() {
        onBrowseSiteEvent.call()
    }

    fun onRateUsClick() {
        onRateUsEvent.call()
    }

    fun onWebVersionClick() {
        onWebVersionEvent.call()
    }

    fun onPrivacyPolicyClick() {
        onPrivacyPolicyEvent.call()
    }

    fun onYandexMapsTermsClick() {
        onYandexMapsTermsEvent.call()
    }
}
