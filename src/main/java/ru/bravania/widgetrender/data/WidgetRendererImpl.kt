/*
 * Renders a WidgetItem into each given app widget. For each widget id whose provider class is
 * known, a new RemoteViews is inflated from a layout chosen by widget type and item kind. A fixed
 * sequence of Completables then fills it: item content, status visibility from the cache,
 * background alpha and updating state. The views are pushed to AppWidgetManager, and after that
 * come command buttons and vehicle images. The images push the same views again once loaded. All
 * steps for one widget change the same RemoteViews instance.
 */
package ru.bravania.widgetrender.data

import android.annotation.SuppressLint
import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.widget.RemoteViews
import androidx.annotation.VisibleForTesting
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import ru.bravania.lib.log.SLog
import ru.bravania.sdk.vehicles.data.ScreenDensity
import ru.bravania.sdk.widget.domain.model.CmdButtonSetting
import ru.bravania.sdk.widget.domain.model.DeviceNotSelectedWidgetItem
import ru.bravania.sdk.widget.domain.model.DeviceNotSupportedWidgetItem
import ru.bravania.sdk.widget.domain.model.DeviceWidgetItem
import ru.bravania.sdk.widget.domain.model.ItemCommand
import ru.bravania.sdk.widget.domain.model.Mode
import ru.bravania.sdk.widget.domain.model.StandaloneWidgetItem
import ru.bravania.sdk.widget.domain.model.StatusItemType
import ru.bravania.sdk.widget.domain.model.StatusValue
import ru.bravania.sdk.widget.domain.model.StatusValueEmpty
import ru.bravania.sdk.widget.domain.model.UnauthenticatedWidgetItem
import ru.bravania.sdk.widget.domain.model.WidgetDeviceId
import ru.bravania.sdk.widget.domain.model.WidgetItem
import ru.bravania.sdk.widget.domain.model.WidgetSettings
import ru.bravania.widgetrender.domain.WidgetType
import ru.bravania.widgetrender.domain.isSmall
import ru.bravania.widgetrender.utils.ImageLoader
import ru.bravania.widgetrender.utils.ImageLoaderImpl
import ru.bravania.widgetrender.utils.ImageResizer
import ru.bravania.widgetrender.utils.defaultFlavorCmdList
import ru.bravania.widgetrender.utils.isSL2App
import ru.bravania.widgetsync.R
import ru.bravania.widgetsync.domain.WidgetCacheManager
import ru.bravania.widgetsync.domain.WidgetRenderer

private const val TAG = "WidgetRendererImpl"

/**
 * Applied to each command icon load and to the vehicle chain in updateVehicle.
 */
private val IMAGE_LOADER_TIMEOUT_IN_SECONDS = 5L

private const val SET_ALPHA_METHOD_NAME = "setAlpha"

/**
 * Alpha from 0 to 1 is scaled to 0 to 255 and truncated: 0.8 gives 204.
 */
private const val DRAWABLE_MAX_ALPHA = 255

private const val CMD_BUTTON_IMAGE_SIZE = 128
private const val ICON_IMAGE_SIZE = 100
private const val VEHICLE_IMAGE_SIZE = 320

@SuppressLint("CheckResult")
class WidgetRendererImpl(
    private val imageLoader: ImageLoader = ImageLoaderImpl(),
    private val context: Context,
    private val cacheManager: WidgetCacheManager,
    private val scheduler: Scheduler,
    private val imageResizer: ImageResizer = ImageResizer(context)
) : WidgetRenderer {

    /**
     * Everything except commands and images is set before the first updateAppWidget, so the widget
     * is drawn before any image load starts. The later steps change the same views and are pushed
     * again from updateVehicle. The observeOn before flatMapCompletable puts each widget's steps
     * on the given scheduler.
     */
    @SuppressLint("CheckResult")
    override fun render(
        widgetDeviceId: WidgetDeviceId,
        widgetItem: WidgetItem,
        updating: Boolean,
        appWidgetIds: IntArray

    ): Completable = getRemoteViews(widgetItem, appWidgetIds)
        .observeOn(scheduler)
        .doOnSubscribe { SLog.v("WidgetRendererImpl", "[render] widgetDeviceId: %s", widgetDeviceId) }
        .doFinally { SLog.v("WidgetRendererImpl", "[render] finally") }
        .flatMapCompletable { triple ->
            val (appWidgetId, views, type) = triple
            mapWidgetItem(views, widgetDeviceId, widgetItem, appWidgetId, type)
                .andThen(mapStatusVisibility(views, widgetItem, appWidgetId))
                .andThen(applyAlpha(views, widgetItem.alpha))
                .andThen(applyUpdateStatus(views, updating))
                .andThen(updateAppWidget(views, appWidgetId))
                .andThen(updateCommands(views, widgetDeviceId, widgetItem, appWidgetId))
                .andThen(updateVehicleIfNecessary(views, widgetDeviceId, widgetItem, appWidgetId))
        }

    /**
     * Reads saved visibility for every status type, and a type missing from the map is GONE. For
     * device items, isVisible adjusts the saved flag by the current values; for other items, the
     * saved flag is used as is. Errors are logged and passed on, which fails the remaining steps
     * for this widget.
     */
    private fun mapStatusVisibility(views: RemoteViews, widgetItem: WidgetItem, appWidgetId: Int): Completable {
        return cacheManager.getStatusItemsVisibility(appWidgetId, StatusItemType.values().asList())
            .observeOn(scheduler)
            .doOnSuccess {
                StatusItemType.values().forEach { type ->
                    val isVisible = if (it[type] != null) {
                        if (widgetItem is DeviceWidgetItem) isVisible(type, widgetItem, it) else it[type]
                    } else false

                    views.setViewVisibility(
                        getLayoutId(type),
                        if (isVisible == true) View.VISIBLE else View.GONE
                    )
                }
            }
            .doOnError {
                SLog.e("WidgetRendererImpl", "[mapStatusVisibility] err = %s ", it)
            }
            .ignoreElement()
    }

    /**
     * MILEAGE always reads as empty here, and a missing SIM entry reads as empty too.
     */
    private fun getValue(item: DeviceWidgetItem, type: StatusItemType): StatusValue {
        return when (type) {
            StatusItemType.SIM_1_BALANCE -> item.balanceList.firstOrNull()?.value ?: StatusValueEmpty
            StatusItemType.SIM_2_BALANCE -> item.balanceList.getOrNull(1)?.value ?: StatusValueEmpty
            StatusItemType.BATTERY -> item.battery.value
            StatusItemType.MILEAGE -> StatusValueEmpty
            StatusItemType.CABIN_TEMP -> item.cabinTemp.value
            StatusItemType.ENGINE_TEMP -> item.engineTemp.value
        }
    }

    /**
     * SIM 2 shows only when it is saved and has a value. SIM 1, cabin and engine show when saved
     * with a value, or when they have a value while their saved partner is empty. BATTERY and
     * MILEAGE follow the saved flag. SIM 2 never stands in for SIM 1.
     */
    @Suppress("ComplexMethod")
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal fun isVisible(
        type: StatusItemType,
        deviceWidgetItem: DeviceWidgetItem,
        savedVisibility: HashMap<StatusItemType, Boolean>
    ): Boolean {
        val value = getValue(deviceWidgetItem, type)
        // A type absent from savedVisibility counts as not saved.
        val isVisible = savedVisibility[type] ?: false
        return when (type) {
            StatusItemType.SIM_2_BALANCE -> {
                if (value is StatusValueEmpty) false else isVisible
            }
            StatusItemType.SIM_1_BALANCE, StatusItemType.CABIN_TEMP, StatusItemType.ENGINE_TEMP -> {
                // Заполненный показатель показывается и вместо пустого парного, если тот был включён
                val secondType = when (type) {
                    StatusItemType.SIM_1_BALANCE -> StatusItemType.SIM_2_BALANCE
                    StatusItemType.CABIN_TEMP -> StatusItemType.ENGINE_TEMP
                    else -> StatusItemType.CABIN_TEMP
                }
                // For example, with cabin not saved, engine saved but empty, and cabin holding 21,
                // secondIsSaved and secondIsEmpty are true, so cabin is shown.
                val secondIsEmpty = getValue(deviceWidgetItem, secondType) is StatusValueEmpty
                val secondIsSaved = savedVisibility[secondType] ?: false
                val isSaved = isVisible && !(value is StatusValueEmpty)
                val firstIsVisibleSecondIsGone =  !(value is StatusValueEmpty) && secondIsSaved && secondIsEmpty
                isSaved || firstIsVisibleSecondIsGone
            }
            else -> isVisible
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal fun getLayoutId(type: StatusItemType): Int = when (type) {
        StatusItemType.SIM_1_BALANCE -> R.id.sim1_balance_layout
        StatusItemType.SIM_2_BALANCE -> R.id.sim2_balance_layout
        StatusItemType.BATTERY -> R.id.battery_layout
        StatusItemType.MILEAGE -> R.id.mileage_layout
        StatusItemType.CABIN_TEMP -> R.id.cabin_temp_layout
        StatusItemType.ENGINE_TEMP -> R.id.engine_temp_layout
    }

    /**
     * Emits one (id, views, type) triple for each widget whose provider is one of the listed class
     * names; unknown providers are skipped. Two class names map to BIG_WIDGET_WITH_CONTROLS.
     * Device items get the full layout for their type, and every other item gets the unavailable
     * layout of matching size.
     */
    private fun getRemoteViews(
        widgetItem: WidgetItem,
        appWidgetId: IntArray
    ): Observable<Triple<Int, RemoteViews, WidgetType>> =
        Observable.create { emitter ->
            SLog.v("WidgetRendererImpl", "[getRemoteViews], widgetItem: %s, appWidgetId: %s", widgetItem, appWidgetId)
            for (id in appWidgetId) {
                // Each id must belong to a bound widget. For any other id, getAppWidgetInfo gives
                // null, and the exception raised ends the Observable with an error.
                val className = AppWidgetManager.getInstance(context).getAppWidgetInfo(id).provider.className
                val widgetType = when (className) {
                    "ru.bravania.app.feature.widget.BigWidgetWithoutControls" -> WidgetType.BIG_WIDGET_WITHOUT_CONTROLS
                    "ru.bravania.app.feature.widget.AppWidgetUpdateReceiver" -> WidgetType.BIG_WIDGET_WITH_CONTROLS
                    "ru.bravania.app.feature.widget.SmallWidgetWithoutControls" -> WidgetType.SMALL_WIDGET_WITHOUT_CONTROLS
                    "ru.bravania.app.feature.widget.BigWidgetWithControls" -> WidgetType.BIG_WIDGET_WITH_CONTROLS
                    "ru.bravania.app.feature.widget.SmallWidgetWithControls" -> WidgetType.SMALL_WIDGET_WITH_CONTROLS
                    else -> null
                }
                widgetType?.let {
                    SLog.w("WidgetRendererImpl", "[getRemoteViews] class = %s type = %s", className, widgetType)
                    emitter.onNext(
                        Triple(
                            id,
                            RemoteViews(
                                context.packageName,
                                if (widgetItem is DeviceWidgetItem) getLayout(widgetType)
                                else getUnavailableLayout(widgetType)
                            ),
                            widgetType
                        )
                    )
                }
            }
            emitter.onComplete()
        }

    private fun getUnavailableLayout(type: WidgetType): Int {
        return if (type.isSmall()) R.layout.small_view_unavailable_layout else R.layout.view_unavailable_layout
    }

    private fun getLayout(type: WidgetType): Int {
        return when (type) {
            WidgetType.BIG_WIDGET_WITHOUT_CONTROLS -> R.layout.no_control_view_layout
            WidgetType.SMALL_WIDGET_WITH_CONTROLS -> R.layout.small_control_view_layout
            WidgetType.SMALL_WIDGET_WITHOUT_CONTROLS -> R.layout.small_no_control_view_layout
            WidgetType.BIG_WIDGET_WITH_CONTROLS -> R.layout.control_view_layout
        }
    }

    /**
     * Dispatches by item kind: device items go to DeviceWidgetView, and each unavailable kind goes
     * to WidgetUnavailableView with its own texts. Other kinds are only logged, leaving the layout
     * as inflated. The work runs on subscription, so it happens on the render scheduler.
     */
    private fun mapWidgetItem(
        views: RemoteViews,
        widgetDeviceId: WidgetDeviceId,
        widgetItem: WidgetItem,
        appWidgetId: Int,
        widgetType: WidgetType
    ): Completable {
        return Completable.create {
            when (widgetItem) {
                is DeviceWidgetItem -> {
                    render(views, widgetDeviceId, widgetItem, appWidgetId)
                }
                is DeviceNotSelectedWidgetItem -> {
                    render(views, widgetItem, appWidgetId, widgetType)
                }
                is UnauthenticatedWidgetItem -> {
                    render(views, widgetItem, appWidgetId, widgetType)
                }
                is StandaloneWidgetItem -> {
                    render(views, widgetItem, appWidgetId, widgetType)
                }
                is DeviceNotSupportedWidgetItem -> {
                    render(views, widgetItem, appWidgetId, widgetType)
                }
                else -> SLog.v("WidgetRendererImpl", "[render] default view widgetRenderItem = %s", widgetItem)
            }

            SLog.v("WidgetRendererImpl", "[render] draw appwidget = %s remoteview = %s ", AppWidgetManager.getInstance(context), views)
            it.onComplete()
        }
    }

    /**
     * Sets the background view's alpha through its setAlpha(int) method, called by name.
     */
    private fun applyAlpha(views: RemoteViews, alpha: Float): Completable =
        Completable.fromAction {
            views.setInt(R.id.background, "setAlpha", (alpha * DRAWABLE_MAX_ALPHA).toInt())
        }

    /**
     * The progress indicator and the update button are mutually exclusive.
     */
    private fun applyUpdateStatus(views: RemoteViews, updating: Boolean): Completable =
            Completable.fromAction {
                views.setViewVisibility(R.id.layout_updating_progress, if (updating) View.VISIBLE else View.GONE)
                views.setViewVisibility(R.id.update_button, if (updating) View.GONE else View.VISIBLE)
            }

    private fun render(views: RemoteViews, widgetDeviceId: WidgetDeviceId, deviceItem: DeviceWidgetItem, appWidgetId: Int) {
        DeviceWidgetView(widgetDeviceId, context, views, appWidgetId)
            .onDraw(deviceItem)
    }

    /**
     * Replaces the widget's whole view with these views; later steps push the same instance again.
     */
    private fun updateAppWidget(views: RemoteViews, appWidgetId: Int): Completable =
        Completable.fromAction {
            SLog.w("WidgetRendererImpl", "[updateAppWidgets] ids = %s", appWidgetId)
            AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, views)
        }

    private fun updateVehicleIfNecessary(views: RemoteViews,
                                         widgetDeviceId: WidgetDeviceId,
                                         widgetItem: WidgetItem,
                                         appWidgetId: Int): Completable {
        // Only device items load vehicle images. Other items complete at once. An image that
        // can't be loaded leaves the vehicle as the layout draws it and does not fail the render.
        return (widgetItem as? DeviceWidgetItem)
            ?.let {
                updateVehicle(views, widgetDeviceId, it, appWidgetId)
                    .ignoreElement()
                    .onErrorComplete()
            } ?: Completable.complete()
    }

    /**
     * Returns null for items that are not device items. For a device item the icon is downscaled
     * by the ratio imageResizer reports, and any load error becomes the built-in car drawable, so
     * this Single itself does not fail.
     */
    private fun updateCabinTempIcon(views: RemoteViews,
                                    widgetItem: WidgetItem): Single<Bitmap>? {
        return (widgetItem as? DeviceWidgetItem)
            ?.let { item ->
                imageLoader.loadImageAsBitmap(item.icons, ICON_IMAGE_SIZE)
                    .doOnSubscribe { SLog.v("WidgetRendererImpl", "[updateCabinTempIcon] request. url = %s", item.icons) }
                    .map {
                        val targetRatio = imageResizer.getRatioToClosestDensityType()
                        with(imageResizer) { it.downscaleIn(targetRatio) }
                    }
                    .onErrorReturn {
                        BitmapFactory.decodeResource(context.resources, R.drawable.ic_car_20dp)
                    }
                    .doOnSuccess { SLog.i("WidgetRendererImpl", "[loadImageAsBitmap] draw appwidget = %s remoteview = %s", AppWidgetManager.getInstance(context), views) }
            }
    }

    /**
     * Loads the vehicle first and the icon after it, in sequence. A vehicle load error skips the
     * icon and fails the Single, which updateVehicleIfNecessary turns into completion. The list is
     * always [vehicle, icon].
     */
    private fun updateVehicle(
        views: RemoteViews,
        widgetDeviceId: WidgetDeviceId,
        deviceWidgetItem: DeviceWidgetItem,
        appWidgetId: Int
    ): Single<List<Bitmap>> {
        // The 5 second timeout covers both the vehicle and the icon loads. On error or timeout
        // doFinally still pushes the views, so command icons already set are not lost.
        return imageLoader.loadImageAsBitmap(deviceWidgetItem.vehicleUri, VEHICLE_IMAGE_SIZE)
            .flatMap { bitmap ->
                updateCabinTempIcon(views, deviceWidgetItem)
                    ?.flatMap { Single.just(listOf(bitmap, it)) } ?: Single.just(
                    listOf(
                        bitmap,
                        BitmapFactory.decodeResource(
                            context.resources,
                            R.drawable.ic_car_20dp
                        )
                    )
                )
            }
            .timeout(IMAGE_LOADER_TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
            .doOnSubscribe { SLog.v("WidgetRendererImpl", "[updateVehicle] request. url = %s", deviceWidgetItem.vehicleUri) }
            .doOnError { SLog.e("WidgetRendererImpl", "[updateVehicle] url = %s error = %s", deviceWidgetItem.vehicleUri, it) }
            .doOnSuccess { pair ->
                val view = DeviceWidgetView(widgetDeviceId, context, views, appWidgetId)
                // firstOrNull is the vehicle bitmap and lastOrNull the cabin temperature icon.
                pair.firstOrNull()?.let { view.onDrawVehicle(views, it) }
                pair.lastOrNull()?.let { view.onDrawCabinTempIcon(views, it) }
                SLog.i("WidgetRendererImpl", "[loadImageAsBitmap] draw appwidget = %s remoteview = %s", AppWidgetManager.getInstance(context), views) }
            .doFinally { AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, views) }
    }

    // Обновляем кнопки согласно настройкам пользователя и режиму авто
    private fun updateCommands(views: RemoteViews, widgetDeviceId: WidgetDeviceId, widgetItem: WidgetItem, appWidgetId: Int): Completable {
        // Reads this widget's settings for the device. In VALET or HIJACK mode the slots shrink to
        // that single command. Otherwise the flavour's default list is followed by the
        // third-button command, if one is configured. For example, defaults [arm, ign] plus
        // webasto_on give [arm, ign, webasto_on]. If the device lacks ign, matching yields [arm,
        // webasto_on], and webasto_on moves to slot 2.
        return (widgetItem as? DeviceWidgetItem)
            ?.let {
                cacheManager.getWidgetSettings(appWidgetId, it.id)
                    .observeOn(scheduler)
                    .flatMapCompletable { widgetSettings ->
                        val cmdList = when (it.mode) {
                            Mode.VALET -> listOf("valet")
                            Mode.HIJACK -> listOf("hijack")
                            else -> defaultFlavorCmdList + getThirdButtonCmdList(widgetSettings)
                        }
                        // Оставляем только доступные устройству команды в порядке cmdList
                        val matchedCmdList: List<ItemCommand> = cmdList.mapNotNull { cmd ->
                            it.cmdList
                                .find { it.cmdKey == cmd }
                        }
                        // drawDeviceCommands sees the copy, not the device's full list. Slots, the
                        // all-commands gate, the settings button and the config button therefore
                        // all use the matched commands, and an empty match hides every slot.
                        it.copy(cmdList = matchedCmdList).let { item ->
                            drawDeviceCommands(views, widgetDeviceId, item, appWidgetId, widgetSettings)
                            // Icons load after the slots are drawn, so loaded or fallback icons
                            // replace the layout's defaults on the same views.
                            loadCmdIcons(views, widgetDeviceId, matchedCmdList, appWidgetId)
                        }
                    }
            } ?: Completable.complete()
    }

    /**
     * Empty unless isSL2App() is true and the third button is set to a specific command.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal fun getThirdButtonCmdList(widgetSettings: WidgetSettings): List<String> {
        return (widgetSettings.thirdButtonConfig as? CmdButtonSetting.Cmd)
            .takeIf { isSL2App() }
            ?.let { listOf(it.cmdKey) } ?: emptyList()
    }

    /**
     * Draws in a fixed order: messages and settings, then slots, then the all-commands and config
     * buttons. The all-commands button is considered only when isSL2App() is true and the third
     * button is AllCommands; otherwise it is hidden. If drawAllCommandsButton ran, let returns
     * Unit, which is not null, so the elvis does not also hide it.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal fun drawDeviceCommands(views: RemoteViews, widgetDeviceId: WidgetDeviceId, deviceWidgetItem: DeviceWidgetItem, appWidgetId: Int, widgetSettings: WidgetSettings) {
        val deviceWidgetView = DeviceWidgetView(widgetDeviceId, context, views, appWidgetId)
        deviceWidgetView.initCommands(views, deviceWidgetItem)
        deviceWidgetView.drawCmdList(views, deviceWidgetItem)
        (widgetSettings.thirdButtonConfig as? CmdButtonSetting.AllCommands)
            .takeIf { isSL2App() }
            ?.let { deviceWidgetView.drawAllCommandsButton(views, deviceWidgetItem) }
            ?: deviceWidgetView.hideAllCommandsButton(views)
        deviceWidgetView.drawConfigButton(views, deviceWidgetItem)
    }

    /**
     * Loads all slot icons at once through Completable.merge. Each load swallows its own error, so
     * the merge completes even when every load fails. The list index is the slot index.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal fun loadCmdIcons(views: RemoteViews, widgetDeviceId: WidgetDeviceId, cmdList: List<ItemCommand>, appWidgetId: Int): Completable {
        return Completable.merge(cmdList.mapIndexed { i, cmd -> loadCmdIcon(views, widgetDeviceId, i, cmd, appWidgetId) })
    }

    /**
     * Downscales by imageResizer's ratio, then scales for XXXHDPI. A success sets the bitmap. A
     * failure, or a load over the timeout, sets a fallback drawable chosen by command key.
     */
    private fun loadCmdIcon(views: RemoteViews, widgetDeviceId: WidgetDeviceId, cmdIndex: Int, itemCommand: ItemCommand, appWidgetId: Int): Completable {
        return imageLoader
            .loadImageAsBitmap(itemCommand.iconUrl, CMD_BUTTON_IMAGE_SIZE)
            .map {
                val targetRatio = imageResizer.getRatioToClosestDensityType()
                with(imageResizer) { it.downscaleIn(targetRatio) }
            }
            .map {
                with(imageResizer) { it.scaleToDeviceDensity(ScreenDensity.XXXHDPI) }
            }
            .timeout(IMAGE_LOADER_TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
            .doOnSubscribe { SLog.v("WidgetRendererImpl", "[loadCmdIcon] request. url = %s", itemCommand.iconUrl) }
            .doOnError {
                SLog.e("WidgetRendererImpl", "[loadCmdIcon] url = %s error = %s", itemCommand.iconUrl, it)
                val deviceWidgetView = DeviceWidgetView(widgetDeviceId, context, views, appWidgetId)

                // Keys not listed fall back to the generic out icon.
                val fallbackIcon = when (itemCommand.cmdKey) {
                    "webasto_on" -> R.drawable.ic_cmd_second_32dp
                    "hijack" -> R.drawable.ic_antihijacking_mode_32dp
                    "arm" -> R.drawable.ic_cmd_second_32dp
                    "ign" -> R.drawable.ic_cmd_first_32dp
                    "valet" -> R.drawable.ic_service_mode_off_32dp
                    "webasto_off" -> R.drawable.ic_cmd_first_32dp
                    else -> R.drawable.ic_cmd_out_32dp
                }

                deviceWidgetView.onDrawCmdIcon(views, cmdIndex, fallbackIcon)
            }
            .doOnSuccess { DeviceWidgetView(widgetDeviceId, context, views, appWidgetId).onDrawCmdIcon(views, cmdIndex, it) }
            .ignoreElement()
            .onErrorComplete()
    }

    /**
     * The unauthenticated and not-selected items show only a primary text; the not-supported and
     * standalone items also show a secondary description.
     */
    private fun render(views: RemoteViews,
                       widgetItem: UnauthenticatedWidgetItem,
                       appWidgetId: Int,
                       widgetType: WidgetType) {
        WidgetUnavailableView(
            context = context,
            views = views,
            appWidgetId = appWidgetId,
            primaryText = context.getString(R.string.unautheficated_widget_reason),
            type = widgetType
        ).onDraw(widgetItem)
    }

    private fun render(views: RemoteViews,
                       widgetItem: DeviceNotSelectedWidgetItem,
                       appWidgetId: Int,
                       widgetType: WidgetType) {
        WidgetUnavailableView(
            context = context,
            views = views,
            appWidgetId = appWidgetId,
            primaryText = context.getString(R.string.device_not_selected_widget_reason),
            type = widgetType
        ).onDraw(widgetItem)
    }

    private fun render(views: RemoteViews,
                       widgetItem: DeviceNotSupportedWidgetItem,
                       appWidgetId: Int,
                       widgetType: WidgetType) {
        WidgetUnavailableView(
            context = context,
            views = views,
            appWidgetId = appWidgetId,
            primaryText = context.getString(R.string.device_not_supported_widget_reason),
            secondaryText = context.getString(R.string.device_not_supported_widget_description),
            type = widgetType
        ).onDraw(widgetItem)
    }

    private fun render(views: RemoteViews,
                       widgetItem: StandaloneWidgetItem,
                       appWidgetId: Int,
                       widgetType: WidgetType) {
        WidgetUnavailableView(
            context = context,
            views = views,
            appWidgetId = appWidgetId,
            primaryText = context.getString(R.string.device_standalone_widget_reason),
            secondaryText = context.getString(R.string.device_standalone_widget_description),
            type = widgetType
        ).onDraw(widgetItem)
    }
}
