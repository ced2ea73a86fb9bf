/*
 * Drives the widget settings screen. It first seeds default view state, then loads three things:
 * the stored widget settings, the unauthorized-control flag and the keepAlive value of the first
 * security state. After that it keeps listening for unauthorized-control changes. User edits to
 * transparency or update reason rewrite the current ItemWidgetSettings in widgetSettingsInternal,
 * the shared state every handler copies from, and then save the widget section. Paired mapToView
 * and mapToDomain helpers convert between the 0..1 float transparency and a percent integer, and
 * between the two UpdateReason enums. Failures are logged, and load and save failures are also
 * surfaced through onError.
 */
package ru.bravania.app.feature.appsettings.widget

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.rxkotlin.zipWith

import kotlin.Pair
import kotlin.Unit

import ru.bravania.app.R
import ru.bravania.app.demo.DemoManager
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.ErrorResult
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor
import ru.bravania.sdk.appsettings.domain.model.AppSettings
import ru.bravania.sdk.appsettings.domain.model.UnauthorizedControlSettings
import ru.bravania.sdk.security.domain.SecurityInteractor
import ru.bravania.sdk.security.domain.model.SecurityState
import ru.bravania.sdk.security.domain.model.SecurityStateLocked
import ru.bravania.sdk.security.domain.model.SecurityStateSessionExpired
import ru.bravania.sdk.security.domain.model.SecurityStateUnlocked

class WidgetSettingsViewModel(
    private val appSettingsInteractor: AppSettingsInteractor,
    private val securityInteractor: SecurityInteractor,
    private val demoManager: DemoManager,
    private val uiScheduler: Scheduler
) : BaseViewModel() {

    private val inProgressInternal = MutableLiveData<Boolean>()
    val inProgress: LiveData<Boolean> = inProgressInternal

    private val addWidgetButtonVisibleInternal = MutableLiveData<Boolean>()
    val addWidgetButtonVisible: LiveData<Boolean> = addWidgetButtonVisibleInternal

    private val widgetSettingsInternal = MutableLiveData<ItemWidgetSettings>()
    val widgetSettings: LiveData<ItemWidgetSettings> = widgetSettingsInternal

    private val previewAlphaInternal = MutableLiveData<Float>()
    val previewAlpha: LiveData<Float> = previewAlphaInternal

    private val updateReasonInternal = MutableLiveData<UpdateReason>()
    val updateReason: LiveData<UpdateReason> = updateReasonInternal

    val onUpdateReasonClick = SingleLiveEvent<UpdateReason?>()
    val onError = SingleLiveEvent<ErrorResult?>()
    val onWidgetControlWithoutAuth = SingleLiveEvent<Unit>()

    /**
     * Defaults are set before the loads start, so the screen has values at once and the copy-based
     * handlers have a non-null base to modify. The add-widget button is hidden in demo mode.
     */
    init {
        inProgressInternal.setValue(false)
        addWidgetButtonVisibleInternal.setValue(!demoManager.isDemoEnabled())
        widgetSettingsInternal.setValue(ItemWidgetSettings(false, 60, false))
        previewAlphaInternal.setValue(
            0.6f
        )
        updateReasonInternal.setValue(UpdateReason.PERIODICALLY)
        getWidgetSettings()
        observeUnauthorizedControlChanges()
    }

    private fun observeUnauthorizedControlChanges() {
        add(
            3,
            appSettingsInteractor.observeUnauthorizedControlChanges()
                .observeOn(uiScheduler)
                .subscribe(
                    { settings: UnauthorizedControlSettings ->
                        SLog.v(
                            TAG,
                            "[observeUnauthorizedControlChanges] unauthorized control settings: %s",
                            settings
                        )
                        // Only widgetControl is replaced; transparency, keepAlive and update
                        // reason are kept from the current value. If there were no current value,
                        // the result would stay null.
                        widgetSettingsInternal.setValue(
                            widgetSettingsInternal.getValue()
                                ?.copy(widgetControl = settings.widgetControl)
                        )
                    }
                ) { e: Throwable ->
                    SLog.e(TAG, "[observeUnauthorizedControlChanges] failed: %s", e)
                }
        )
    }

    /**
     * In demo mode this reports a demo error instead of raising the event.
     */
    fun onWidgetControlWithoutAuth() {
        if (demoManager.isDemoEnabled()) {
            onError.setValue(ErrorResult.DemoException)
        } else {
            onWidgetControlWithoutAuth.call()
        }
    }

    /**
     * progress is treated as a percent: 45 becomes transparency 45, is saved as 0.45 and sets the
     * preview alpha to 0.45. Every call starts its own save.
     */
    fun transparencyValueChanged(seekBar: Any, progress: Int, fromUser: Boolean) {
        val settings = widgetSettingsInternal.getValue()
            ?.copy(transparency = progress)
        if (settings != null) {
            widgetSettingsInternal.setValue(settings)
            setSettings(mapToDomain(settings))
            previewAlphaInternal.setValue(settings.transparency.toFloat() / 100)
        }
    }

    /**
     * Combines stored settings (first) with unauthorized-control settings (second). The stored
     * float transparency is scaled to a percent and truncated toward zero, so 0.75 gives 75.
     */
    private fun mapToView(
        settings: Pair<AppSettings, UnauthorizedControlSettings>,
        keepAlive: Boolean
    ): ItemWidgetSettings {
        val ( first, second) = settings
        return ItemWidgetSettings(
            widgetControl = second.widgetControl,
            transparency = (first.widget.transparency * 100).toInt(),
            keepAlive = keepAlive,
            updateReason = mapToView(first.widget.updateReason)
        )
    }

    /**
     * Exhaustive when over the four domain reasons, so adding a value to either enum means
     * updating this mapping and the reverse one below.
     */
    private fun mapToView(updateReason: AppSettings.Widget.UpdateReason): UpdateReason {
        return when (updateReason) {
            AppSettings.Widget.UpdateReason.PERIODICALLY -> UpdateReason.PERIODICALLY
            AppSettings.Widget.UpdateReason.MANUALLY -> UpdateReason.MANUALLY
            AppSettings.Widget.UpdateReason.BY_EVENTS -> UpdateReason.BY_EVENTS
            AppSettings.Widget.UpdateReason.COMBINED -> UpdateReason.COMBINED
        }
    }

    /**
     * Inverse of the transparency scaling in mapToView: 60 becomes 0.6.
     */
    private fun mapToDomain(widgetSettings: ItemWidgetSettings): AppSettings.Widget {
        return AppSettings.Widget(
            transparency = widgetSettings.transparency.toFloat() / 100,
            updateReason = mapToDomain(widgetSettings.updateReason)
        )
    }

    private fun mapToDomain(updateReason: UpdateReason): AppSettings.Widget.UpdateReason {
        return when (updateReason) {
            UpdateReason.PERIODICALLY -> AppSettings.Widget.UpdateReason.PERIODICALLY
            UpdateReason.MANUALLY -> AppSettings.Widget.UpdateReason.MANUALLY
            UpdateReason.BY_EVENTS -> AppSettings.Widget.UpdateReason.BY_EVENTS
            UpdateReason.COMBINED -> AppSettings.Widget.UpdateReason.COMBINED
        }
    }

    /**
     * Reads the full current AppSettings and writes it back with only the widget section replaced,
     * so the other sections are written back as they were read. A failure in either step is logged
     * and reported as a save error, then swallowed by onErrorComplete, so subscribe receives no
     * error.
     */
    private fun setSettings(widget: AppSettings.Widget) {
        add(
            2,
            appSettingsInteractor.getSettings()
                .doOnSubscribe { d: Any? -> SLog.v(TAG, "[setSettings] widget: %s", widget) }
                .observeOn(uiScheduler)
                .map { settings: AppSettings -> settings.copy(widget = widget) }
                .flatMapCompletable { settings: AppSettings ->
                    appSettingsInteractor.setSettings(settings)
                        .observeOn(uiScheduler)
                        .doOnComplete { SLog.v(TAG, "[setSettings] completed") }
                }
                .doOnError { e: Throwable? ->
                    SLog.e(TAG, "[setSettings] failed: %s", e)
                    onError.setValue(ErrorResult.Error(R.string.error_save_msg))
                }
                .onErrorComplete()
                .subscribe()
        )
    }

    /**
     * Zips three Singles: keepAlive, the stored widget settings and the unauthorized-control
     * settings. If any of them fails, nothing is shown and a load error is reported. On success
     * both the full view item and the separate updateReason LiveData are replaced.
     */
    private fun getWidgetSettings() {
        add(
            1,
            getKeepAlive(securityInteractor)
                .zipWith(
                    appSettingsInteractor.obtainWidgetSettings()
                        .zipWith(appSettingsInteractor.getUnauthorizedControl())
                )
                .map { pair: Pair<Boolean, Pair<AppSettings, UnauthorizedControlSettings>?> ->
                    mapToView(
                        pair.second!!,
                        pair.first
                    )
                }
                .observeOn(uiScheduler)
                .subscribe(
                    { settings: ItemWidgetSettings ->
                        SLog.v(TAG, "[getWidgetSettings] succeed: %s", settings)
                        widgetSettingsInternal.setValue(settings)
                        updateReasonInternal.setValue(settings.updateReason)
                    }
                ) { e: Throwable ->
                    SLog.e(TAG, "[getWidgetSettings] failed: %s", e)
                    onError.setValue(ErrorResult.Error(R.string.error_load_msg))
                }
        )
    }

    /**
     * Uses only the first emitted security state; if the stream completes without one,
     * singleOrError fails. A session-expired state has no keepAlive and fails the Single, which
     * getWidgetSettings turns into a load error.
     */
    private fun getKeepAlive(securityInteractor: SecurityInteractor): Single<Boolean> {
        return securityInteractor.state
            .take(1)
            .singleOrError()
            .map { securityState: SecurityState ->
                when (securityState) {
                    is SecurityStateLocked -> securityState.keepAlive
                    is SecurityStateUnlocked -> securityState.keepAlive
                    is SecurityStateSessionExpired -> throw IllegalStateException(
                        "[WidgetSettingsViewModel.getKeepAlive] no keepAlive in state: $securityState"
                    )
                }
            }
    }

    /**
     * updateReason is set even when there are no current widget settings, but the save only
     * happens when there are.
     */
    fun setUpdateReason(updateReason: ItemUpdateReason) {
        SLog.v(TAG, "[setUpdateReason] updateReason: %s", updateReason)
        updateReasonInternal.setValue(updateReason.reason)
        val settings = widgetSettingsInternal.getValue()
            ?.copy(updateReason = updateReason.reason)
        if (settings != null) {
            widgetSettingsInternal.setValue(settings)
            setSettings(mapToDomain(settings))
        }
    }

    /**
     * Emits the update reason currently held, which is still the PERIODICALLY default if loading
     * has not finished.
     */
    fun onUpdateReasonClick() {
        onUpdateReasonClick.postValue(updateReasonInternal.getValue())
    }

    companion object {
        private const val TAG = "WidgetSettingsViewModel"
    }
}
