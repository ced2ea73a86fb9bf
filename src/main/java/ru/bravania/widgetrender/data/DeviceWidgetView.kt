/*
 * Writes a device's state into a RemoteViews for one app widget. onDraw fills the status part:
 * name, update time, online flags, guard and mode, timers, indicators, balances, battery,
 * temperatures and sensors, and it wires the click intents for those areas. The command part is
 * drawn separately, in the order initCommands, drawCmdList, then the all-commands and config
 * buttons. Loaded images arrive later through onDrawVehicle, onDrawCabinTempIcon and
 * onDrawCmdIcon. Every method only changes the views passed in, and nothing appears on screen
 * until a caller hands them to AppWidgetManager.
 */
package ru.bravania.widgetrender.data

import android.annotation.TargetApi
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import ru.bravania.lib.log.SLog
import ru.bravania.sdk.widget.domain.model.BalanceOperator
import ru.bravania.sdk.widget.domain.model.BalanceValueImpl
import ru.bravania.sdk.widget.domain.model.BatteryType
import ru.bravania.sdk.widget.domain.model.BatteryValueImpl
import ru.bravania.sdk.widget.domain.model.CmdResultEmpty
import ru.bravania.sdk.widget.domain.model.CmdResultFinished
import ru.bravania.sdk.widget.domain.model.CmdResultInProgress
import ru.bravania.sdk.widget.domain.model.DeviceWidgetItem
import ru.bravania.sdk.widget.domain.model.ItemGuard
import ru.bravania.sdk.widget.domain.model.ItemHoodLocks
import ru.bravania.sdk.widget.domain.model.ItemIndicator
import ru.bravania.sdk.widget.domain.model.ItemStatus
import ru.bravania.sdk.widget.domain.model.ItemTimer
import ru.bravania.sdk.widget.domain.model.Mode
import ru.bravania.sdk.widget.domain.model.StatusValue
import ru.bravania.sdk.widget.domain.model.StatusValueEmpty
import ru.bravania.sdk.widget.domain.model.StatusValueImpl
import ru.bravania.sdk.widget.domain.model.WidgetDeviceId
import ru.bravania.sdk.widget.domain.model.WidgetItem
import ru.bravania.widgetrender.domain.PENDING_REQUEST_ARM_CONFIRMATION_DIALOG
import ru.bravania.widgetrender.domain.PENDING_REQUEST_ICON_CABIN
import ru.bravania.widgetrender.domain.PENDING_REQUEST_ICON_ENGINE
import ru.bravania.widgetrender.domain.PENDING_REQUEST_IGN_CONFIRMATION_DIALOG
import ru.bravania.widgetrender.domain.PENDING_REQUEST_MAKE_PAYMENT
import ru.bravania.widgetrender.domain.PENDING_REQUEST_SETTINGS
import ru.bravania.widgetrender.domain.PENDING_REQUEST_SIM_1_BALANCE
import ru.bravania.widgetrender.domain.PENDING_REQUEST_SIM_2_BALANCE
import ru.bravania.widgetrender.domain.PENDING_REQUEST_VALET_CONFIRMATION_DIALOG
import ru.bravania.widgetrender.domain.PENDING_REQUEST_WEBASTO_OFF_CONFIRMATION_DIALOG
import ru.bravania.widgetrender.domain.PENDING_REQUEST_WEBASTO_ON_CONFIRMATION_DIALOG
import ru.bravania.widgetrender.domain.WidgetView
import ru.bravania.widgetrender.utils.isSL2App
import ru.bravania.widgetsync.R

private const val TAG = "DeviceWidgetView"

/**
 * FLAG_IMMUTABLE exists from API 23, hence the target annotation. Without FLAG_UPDATE_CURRENT, an
 * existing matching PendingIntent is returned with its original extras.
 */
@TargetApi(Build.VERSION_CODES.M)
internal fun defaultPendingIntentFlag(): Int =
    PendingIntent.FLAG_IMMUTABLE

private const val ZERO = 0

/**
 * FLAG_UPDATE_CURRENT puts the new Intent's extras into an existing matching PendingIntent. Each
 * render therefore refreshes extras such as the RemoteViews or the device id, while the request
 * code stays the same.
 */
@TargetApi(Build.VERSION_CODES.M)
internal fun updateCurrentPendingIntentFlag(): Int =
    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

/**
 * formatAutostart uses these to split a timer given in seconds into hours and minutes.
 */
private const val SECONDS_IN_HOUR = 60 * 60
private const val SECONDS_IN_MINUTE = 60
private const val EXTRA_COMMAND_NAME = "commandName"
private const val EXTRA_COMMAND_KEY = "commandKey"
private const val REMOTE_VIEW_BACKGROUND_METHOD_RESOURCE = "setBackgroundResource"

/**
 * Holds no drawing state of its own. WidgetRendererImpl creates a new instance for each drawing
 * step, and all instances built for one widget write into the same RemoteViews, so later calls
 * overwrite what earlier ones set on the same view ids.
 */
class DeviceWidgetView(
    private val widgetDeviceId: WidgetDeviceId,
    private val context: Context,
    private val remoteViews: RemoteViews,
    private val appWidgetId: Int
) : WidgetView {

    /**
     * The pattern ##.# with RoundingMode.DOWN keeps at most one decimal and cuts the rest, so
     * 12.68 gives 12.6 and 13.0 gives 13. The English locale fixes a point as the decimal
     * separator, whatever the device locale.
     */
    private val decimalFormat: DecimalFormat by lazy {
        val numberFormat =
            NumberFormat.getNumberInstance(Locale("en", "UK")) as DecimalFormat
        numberFormat.applyPattern("##.#")
        numberFormat.roundingMode = RoundingMode.DOWN
        numberFormat
    }

    /**
     * 24-hour clock in the device locale, for example 21:05.
     */
    private val updateTimeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    /**
     * The three command slots, in layout order. Command i of cmdList goes into slot i. Every
     * lookup uses getOrNull, so a fourth command or a stray index has no slot and is skipped.
     */
    private val cmdButtons: List<CmdButton> by lazy {
        listOf(
            CmdButton(
                layoutId = R.id.cmd_first_layout,
                controlId = R.id.cmd_first_control,
                progressId = R.id.cmd_first_progress,
                successId = R.id.cmd_first_status_success,
                failureId = R.id.cmd_first_status_failure
            ),
            CmdButton(
                layoutId = R.id.cmd_second_layout,
                controlId = R.id.cmd_second_control,
                progressId = R.id.cmd_second_progress,
                successId = R.id.cmd_second_status_success,
                failureId = R.id.cmd_second_status_failure
            ),
            CmdButton(
                layoutId = R.id.cmd_third_layout,
                controlId = R.id.cmd_third_control,
                progressId = R.id.cmd_third_progress,
                successId = R.id.cmd_third_status_success,
                failureId = R.id.cmd_third_status_failure
            )
        )
    }

    /**
     * Accepts only a DeviceWidgetItem; any other WidgetItem fails the cast with
     * ClassCastException. The command slots are not touched here; WidgetRendererImpl draws them
     * later through initCommands and drawCmdList.
     */
    override fun onDraw(widgetItem: WidgetItem) {
        SLog.v("DeviceWidgetView", "[onDraw] remoteViews = %s widgetItem = %s", remoteViews, widgetItem)
        val deviceItem = widgetItem as DeviceWidgetItem
        // The renderer builds a new RemoteViews for each render, and it carries no click handlers,
        // so the update and open-app buttons are wired on every draw.
        initUpdateViews(remoteViews)
        remoteViews.setTextViewText(R.id.device_name, deviceItem.alias)
        drawSelectDeviceArrow(deviceItem, remoteViews)
        // Shows when the widget was drawn, taken from the current clock, not from a time stored in
        // the item.
        remoteViews.setTextViewText(
            R.id.update_time,
            updateTimeFormat.format(Calendar.getInstance().time)
        )
        drawOnlineStatus(remoteViews, deviceItem)
        drawVehicle(remoteViews, deviceItem)
        drawTimers(remoteViews, deviceItem)
        drawIndicators(remoteViews, deviceItem)
        drawStatuses(remoteViews, deviceItem)
        drawSensors(deviceItem, remoteViews)
    }

    /**
     * The online icon always stays and only its drawable changes. The BLE marker is GONE when off,
     * so neighbouring views close the gap.
     */
    private fun drawOnlineStatus(remoteViews: RemoteViews, deviceItem: DeviceWidgetItem) {
        remoteViews.setImageViewResource(
            R.id.online_status,
            if (deviceItem.online) R.drawable.ic_status_online else R.drawable.ic_status_offline
        )
        remoteViews.setViewVisibility(R.id.ble_online, if (deviceItem.bleOnline) View.VISIBLE else View.GONE)
    }

    /**
     * The guard dome swaps to its alarm drawable. The vehicle view uses INVISIBLE, so it keeps its
     * space when hidden; it gets its bitmap later from onDrawVehicle.
     */
    private fun drawVehicle(remoteViews: RemoteViews, deviceItem: DeviceWidgetItem) {
        draw(
            itemGuard = deviceItem.guard,
            remoteViews = remoteViews,
            layoutId = R.id.guard,
            defaultResId = R.drawable.dome,
            alarmResId = R.drawable.dome_alarm
        )
        draw(mode = deviceItem.mode, remoteViews = remoteViews)
        remoteViews.setViewVisibility(R.id.vehicle, if (deviceItem.vehicleVisible) View.VISIBLE else View.INVISIBLE)
        remoteViews.setViewVisibility(R.id.engine_lock, if (deviceItem.engineLock) View.VISIBLE else View.GONE)
        remoteViews.setViewVisibility(R.id.stay_home, if (deviceItem.stayHome) View.VISIBLE else View.GONE)
    }

    /**
     * A timer is clickable only when the item offers the matching prolong action. Otherwise null
     * goes to draw and clears any click handler left on the timer views. Both prolong actions go
     * through the command confirmation intent built by getPendingIntent.
     */
    private fun drawTimers(remoteViews: RemoteViews, deviceItem: DeviceWidgetItem) {
        val prolongEngine =
            if (deviceItem.hasProlongEngineAction) {
                // The key ign_start is not in getPendingIntent's request-code table, so it gets
                // code 1 plus the widget offset: 401 on widget 4.
                getPendingIntent(
                    "ign_start",
                    context.getString(R.string.cmd_description_prolong_engine),
                    deviceItem.id
                )
            } else {
                null
            }
        val prologWebasto =
            if (deviceItem.hasProlongWebastoAction) {
                // Uses the webasto_on key, so it shares the webasto_on request code with a command
                // button of that key.
                getPendingIntent(
                    "webasto_on",
                    context.getString(R.string.cmd_description_prolong_webasto),
                    deviceItem.id
                )
            } else {
                null
            }
        draw(
            itemTimer = deviceItem.autostartTimer,
            remoteViews = remoteViews,
            iconLayoutId = R.id.r_start_icon,
            textLayoutId = R.id.r_start_value,
            onClick = prolongEngine,
            timerToString = ::formatAutostart
        )
        draw(
            itemTimer = deviceItem.webastoTimer,
            remoteViews = remoteViews,
            iconLayoutId = R.id.webasto_icon,
            textLayoutId = R.id.webasto_value,
            onClick = prologWebasto,
            timerToString = ::formatAutostart
        )
    }

    /**
     * Each indicator is shown or made GONE by its visibility flag, and it swaps between a regular
     * and a critical drawable.
     */
    private fun drawIndicators(remoteViews: RemoteViews, deviceItem: DeviceWidgetItem) {
        draw(
            itemIndicator = deviceItem.handsFree,
            remoteViews = remoteViews,
            layoutId = R.id.status_hands_free,
            defaultResId = R.drawable.status_hands_free_regular,
            criticalResId = R.drawable.status_hands_free_critical
        )
        draw(
            itemIndicator = deviceItem.key,
            remoteViews = remoteViews,
            layoutId = R.id.status_key,
            defaultResId = R.drawable.status_key_regular,
            criticalResId = R.drawable.status_key_critical
        )
        draw(
            itemIndicator = deviceItem.parking,
            remoteViews = remoteViews,
            layoutId = R.id.status_parking,
            defaultResId = R.drawable.status_parking_regular,
            criticalResId = R.drawable.status_parking_critical
        )
        draw(
            itemIndicator = deviceItem.neutral,
            remoteViews = remoteViews,
            layoutId = R.id.status_neutral,
            defaultResId = R.drawable.status_neutral_regular,
            criticalResId = R.drawable.status_neutral_critical
        )
    }

    /**
     * A null operator gets the generic SIM icon; null also occurs when the value is not a
     * BalanceValueImpl. Any unlisted operator gets the same icon.
     */
    @DrawableRes
    private fun getOperatorRes(operator: BalanceOperator?) =
        when (operator) {
            BalanceOperator.BEELINE -> R.drawable.ic_sim_beeline_20dp
            BalanceOperator.MEGAFON -> R.drawable.ic_sim_megafon_20dp
            BalanceOperator.MTS -> R.drawable.ic_sim_mts_20dp
            BalanceOperator.TELE2 -> R.drawable.ic_sim_tele2_20dp
            else -> R.drawable.ic_sim_20dp
        }

    /**
     * The critical fallback is the generic balance-critical drawable, not a SIM icon.
     */
    @DrawableRes
    private fun getOperatorCriticalRes(operator: BalanceOperator?) =
        when (operator) {
            BalanceOperator.BEELINE -> R.drawable.ic_sim_beeline_critical
            BalanceOperator.MEGAFON -> R.drawable.ic_sim_megafon_critical
            BalanceOperator.MTS -> R.drawable.ic_sim_mts_critical
            BalanceOperator.TELE2 -> R.drawable.ic_sim_tele2_critical
            else -> R.drawable.status_balance_critical
        }

    /**
     * Draws balances, battery and temperatures, then sets click intents on their layouts. Whether
     * a layout is visible is not decided here; WidgetRendererImpl.mapStatusVisibility decides it
     * from saved flags. A tap sends these views to RemoteViewsUpdateBroadcastReceiver, which swaps
     * a pair on them: SIM 1 with SIM 2, or cabin with engine temperature.
     */
    private fun drawStatuses(remoteViews: RemoteViews, deviceItem: DeviceWidgetItem) {
        // balanceList is indexed into these two-element lists: entry 0 draws into the SIM 1 views
        // and entry 1 into the SIM 2 views. The list must hold at most two entries; a third throws
        // IndexOutOfBoundsException.
        val layoutIds = listOf(
            R.id.sim1_balance_icon,
            R.id.sim2_balance_icon
        )
        val textLayoutIds = listOf(
            R.id.sim1_balance_value,
            R.id.sim2_balance_value
        )

        deviceItem.balanceList.forEachIndexed { index, itemStatus ->
            val balanceValue = itemStatus.value as? BalanceValueImpl
            draw(
                itemStatus = itemStatus,
                remoteViews = remoteViews,
                iconLayoutId = layoutIds[index],
                textLayoutId = textLayoutIds[index],
                defaultResId = getOperatorRes(balanceValue?.balanceOperator),
                criticalResId = getOperatorCriticalRes(balanceValue?.balanceOperator),
                mapToString = ::formatBalance
            )
        }

        // Only BatteryType.PERCENT gets the battery icons. Any other type, or a value that is not
        // a BatteryValueImpl, gets the accumulator and voltage icons.
        val batteryType = (deviceItem.battery.value as? BatteryValueImpl)?.type
        draw(
            itemStatus = deviceItem.battery,
            remoteViews = remoteViews,
            iconLayoutId = R.id.battery_icon,
            textLayoutId = R.id.battery_value,
            defaultResId = if (batteryType == BatteryType.PERCENT) R.drawable.ic_battery_20dp else R.drawable.ic_accumulator_20dp,
            criticalResId = if (batteryType == BatteryType.PERCENT) R.drawable.status_battery_percent_critical else R.drawable.status_battery_voltage_critical,
            mapToString = ::formatBattery
        )

        // Cabin temperature only sets text here; its icon is the loaded bitmap that
        // onDrawCabinTempIcon sets later.
        val cabinTempText = formatTemp(deviceItem.cabinTemp.value)
        remoteViews.setTextViewText(R.id.cabin_temp_value, cabinTempText)

        val airHeaterTemp = deviceItem.airHeaterTemp
        val liquidHeaterTemp = deviceItem.liquidHeaterTemp
        val engineTemp = deviceItem.engineTemp

        // The engine temperature slot shows the first source with a real value: air heater, then
        // liquid heater, then engine temperature. For example, an empty air heater and a
        // StatusValueImpl liquid heater show the liquid heater reading with the heater icon. The
        // heaters use one icon for both states, so only engine temperature can look critical.
        when {
            airHeaterTemp.value is StatusValueImpl -> {
                draw(
                    itemStatus = airHeaterTemp,
                    remoteViews = remoteViews,
                    iconLayoutId = R.id.engine_temp_icon,
                    textLayoutId = R.id.engine_temp_value,
                    defaultResId = R.drawable.ic_heater_20dp,
                    criticalResId = R.drawable.ic_heater_20dp,
                    mapToString = ::formatTemp
                )
            }
            liquidHeaterTemp.value is StatusValueImpl -> {
                draw(
                    itemStatus = liquidHeaterTemp,
                    remoteViews = remoteViews,
                    iconLayoutId = R.id.engine_temp_icon,
                    textLayoutId = R.id.engine_temp_value,
                    defaultResId = R.drawable.ic_heater_20dp,
                    criticalResId = R.drawable.ic_heater_20dp,
                    mapToString = ::formatTemp
                )
            }
            else -> {
                draw(
                    itemStatus = engineTemp,
                    remoteViews = remoteViews,
                    iconLayoutId = R.id.engine_temp_icon,
                    textLayoutId = R.id.engine_temp_value,
                    defaultResId = R.drawable.status_engine_temp_regular,
                    criticalResId = R.drawable.status_engine_temp_critical,
                    mapToString = ::formatTemp
                )
            }
        }

        // Each is null when balanceList is too short. A null entry is not StatusValueEmpty, so the
        // checks below treat it as present.
        val sim1Balance = deviceItem.balanceList.firstOrNull()
        val sim2Balance = deviceItem.balanceList.getOrNull(1)

        // The when is checked in order. With one SIM, the tap does nothing. A critical SIM 1 with
        // a non-blank payment URL opens the payment page. An empty SIM 2 disables the tap.
        // Otherwise the SIM_1 click broadcast is sent. For example, SIM 1 critical with a URL and
        // SIM 2 empty still opens payment, because that branch comes first.
        setOnClickAction(remoteViews, R.id.sim1_balance_layout) {
            val refreshPendingIntent = getOnClickPendingIntent(
                remoteViews = remoteViews,
                actionId = ItemClickId.SIM_1,
                requestCode = PENDING_REQUEST_SIM_1_BALANCE
            )
            val paymentUrl = (sim1Balance?.value as? BalanceValueImpl)?.paymentUrl
            // A missing or blank URL gives null, so only a usable URL can select the payment
            // branch.
            val paymentProceedPendingIntent = paymentUrl
                ?.takeIf { it.isNotBlank() }
                ?.let { getMakePaymentPendingIntent(remoteViews, it, PENDING_REQUEST_MAKE_PAYMENT) }
            when {
                deviceItem.balanceList.size == 1 -> null
                sim1Balance?.critical == true && paymentProceedPendingIntent != null ->
                    paymentProceedPendingIntent
                sim2Balance?.value is StatusValueEmpty -> null
                else -> refreshPendingIntent
            }
        }
        // The tap is disabled when SIM 1 holds StatusValueEmpty. A missing SIM 1 entry gives null,
        // which is not equal to StatusValueEmpty, so the tap stays enabled.
        setOnClickAction(remoteViews, R.id.sim2_balance_layout) {
            if (sim1Balance?.value == StatusValueEmpty) {
                null
            } else {
                getOnClickPendingIntent(
                    remoteViews = remoteViews,
                    actionId = ItemClickId.SIM_2,
                    requestCode = PENDING_REQUEST_SIM_2_BALANCE
                )
            }
        }
        // Each temperature tap checks the other temperature: the cabin tap is disabled when
        // engineTemp is empty, and the engine tap when cabinTemp is empty. The engine tap checks
        // cabinTemp even when the slot shows a heater reading.
        setOnClickAction(remoteViews, R.id.cabin_temp_layout) {
            if (deviceItem.engineTemp.value == StatusValueEmpty) {
                null
            } else {
                getOnClickPendingIntent(
                    remoteViews = remoteViews,
                    actionId = ItemClickId.CABIN_TEMP,
                    requestCode = PENDING_REQUEST_ICON_CABIN
                )
            }
        }
        setOnClickAction(remoteViews, R.id.engine_temp_layout) {
            if (deviceItem.cabinTemp.value == StatusValueEmpty) {
                null
            } else {
                getOnClickPendingIntent(
                    remoteViews = remoteViews,
                    actionId = ItemClickId.ENGINE_TEMP,
                    requestCode = PENDING_REQUEST_ICON_ENGINE
                )
            }
        }
    }

    /**
     * The lambda runs at once. A null result removes any click handler on the layout.
     */
    private fun setOnClickAction(
        remoteViews: RemoteViews,
        @IdRes layoutId: Int,
        getPendingIntent: () -> PendingIntent?
    ) {
        remoteViews.setOnClickPendingIntent(layoutId, getPendingIntent())
    }

    /**
     * Sends the current RemoteViews itself to RemoteViewsUpdateBroadcastReceiver, so the receiver
     * can change visibility on these exact views and push them back without a new render. The
     * request code is requestCode + appWidgetId * 100; for example, code 5 on widget 12 gives
     * 1205. The same tap on different widgets therefore keeps its own PendingIntent and extras.
     */
    internal fun getOnClickPendingIntent(
        remoteViews: RemoteViews,
        actionId: ItemClickId,
        requestCode: Int
    ): PendingIntent {
        val refreshIntent = Intent(
            context,
            Class.forName("ru.bravania.widgetrender.data.RemoteViewsUpdateBroadcastReceiver")
        ).apply {
            // The action comes from the ItemClickId and selects the branch in the receiver's
            // onReceive.
            action = actionId.action
            removeExtra("remoteViews")
            removeExtra("appWidgetId")
            // These key strings must match EXTRA_REMOTE_VIEWS and EXTRA_APPWIDGET_ID in the
            // receiver, which reads them back.
            putExtra("remoteViews", remoteViews)
            putExtra("appWidgetId", appWidgetId)
        }
        // Intents that differ only in extras count as equal, so the request code is what keeps
        // widgets apart. FLAG_UPDATE_CURRENT then swaps in the views of the latest render.
        return PendingIntent.getBroadcast(
            context,
            requestCode + appWidgetId * 100,
            refreshIntent,
            updateCurrentPendingIntentFlag()
        )
    }

    /**
     * Opens the URL in whatever activity handles ACTION_VIEW for it. An activity PendingIntent
     * starts outside an existing activity task, which requires FLAG_ACTIVITY_NEW_TASK. NO_HISTORY
     * keeps the opened activity off the back stack once the user leaves it.
     */
    private fun getMakePaymentPendingIntent(
        remoteViews: RemoteViews,
        paymentUrl: String,
        requestCode: Int
    ): PendingIntent {
        val paymentIntent = Intent(Intent.ACTION_VIEW, Uri.parse(paymentUrl)).apply {
            flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_HISTORY
        }
        return PendingIntent.getActivity(
            context,
            requestCode + appWidgetId * 100,
            paymentIntent,
            updateCurrentPendingIntentFlag()
        )
    }

    /**
     * BatteryValueImpl is checked first and formats by its type. A plain StatusValueImpl is always
     * shown as voltage with its raw value. Anything else, such as StatusValueEmpty, shows the
     * no-data text.
     */
    private fun formatBattery(value: StatusValue): String =
        when (value) {
            is BatteryValueImpl -> formatBatteryType(value)
            is StatusValueImpl -> String.format(
                context.getString(R.string.widget_battery_voltage),
                value.value
            )
            else -> context.getString(R.string.widget_no_data)
        }

    /**
     * Percent values go into the string unformatted. Every other type counts as voltage and is cut
     * to one decimal by decimalFormat; for example, 12.68 gives 12.6.
     */
    private fun formatBatteryType(battery: BatteryValueImpl): String =
        when (battery.type) {
            BatteryType.PERCENT -> String.format(
                context.getString(R.string.widget_battery_percent),
                battery.value
            )
            else -> String.format(
                context.getString(R.string.widget_battery_voltage),
                decimalFormat.format(battery.value.toBigDecimal())
            )
        }

    /**
     * toInt truncates toward zero, so 21.9 shows as 21 and -3.7 as -3. A value that is not a
     * StatusValueImpl shows the no-data text.
     */
    private fun formatTemp(value: StatusValue): String =
        if (value is StatusValueImpl) {
            String.format(
                context.getString(R.string.widget_temp_format),
                value.value.toInt()
            )
        } else {
            context.getString(R.string.widget_no_data)
        }

    /**
     * Both value kinds use one format with an amount and a currency. StatusValueImpl has no
     * currency, so an empty string fills that place. The amount is truncated to whole units, so
     * 149.99 shows 149.
     */
    private fun formatBalance(value: StatusValue): String =
        when (value) {
            is StatusValueImpl -> String.format(
                context.getString(R.string.widget_balance_format),
                value.value.toInt(),
                ""
            )
            is BalanceValueImpl -> String.format(
                context.getString(R.string.widget_balance_format),
                value.value.toInt(),
                value.currency
            )
            else -> context.getString(R.string.widget_no_data)
        }

    /**
     * Splits seconds into whole hours and leftover minutes, dropping the seconds. 3600 and 3630
     * both give the one-hour text with 1. 5400 gives 1 hour 30 minutes, and 125 gives 2 minutes.
     * Anything under 60, including 0 and negatives, gives the less-than-a-minute text.
     */
    private fun formatAutostart(timeSeconds: Int): String {
        val hours = if (timeSeconds >= SECONDS_IN_HOUR) timeSeconds / SECONDS_IN_HOUR else 0
        val minutes =
            (timeSeconds - hours * SECONDS_IN_HOUR).let { if (it >= SECONDS_IN_MINUTE) it / SECONDS_IN_MINUTE else 0 }
        return when {
            hours > 0 && minutes == 0 -> String.format(
                context.getString(R.string.widget_autostart_one_hour),
                hours
            )
            hours > 0 -> String.format(
                context.getString(R.string.widget_autostart_more_one_hour),
                hours,
                minutes
            )
            timeSeconds < SECONDS_IN_MINUTE -> context.getString(R.string.widget_autostart_less_one_minute)
            else -> String.format(
                context.getString(R.string.widget_autostart_normal),
                minutes
            )
        }
    }

    /**
     * Called once the vehicle image has loaded. The bitmap goes into the views passed in, and the
     * caller pushes them.
     */
    fun onDrawVehicle(remoteViews: RemoteViews, bitmap: Bitmap) {
        SLog.i("DeviceWidgetView", "[onDrawVehicle] success = %s", bitmap)
        remoteViews.setImageViewBitmap(R.id.vehicle, bitmap)
    }

    fun onDrawCabinTempIcon(remoteViews: RemoteViews, bitmap: Bitmap) {
        SLog.i("DeviceWidgetView", "[onDrawCabinTempIcon] success = %s", bitmap)
        remoteViews.setImageViewBitmap(R.id.cabin_temp_icon, bitmap)
    }

    /**
     * The update button's request code is appWidgetId times a constant, so each widget asks to
     * update its own device id. The open-app intent is shared by all widgets.
     */
    private fun initUpdateViews(remoteViews: RemoteViews) {
        remoteViews.setOnClickPendingIntent(
            R.id.update_button,
            context.updateWidgetIntent(
                appWidgetId = appWidgetId,
                deviceId = widgetDeviceId.deviceId
            )
        )
        remoteViews.setOnClickPendingIntent(
            R.id.open_app_button,
            context.openAppIntent()
        )
    }

    /**
     * Sets what surrounds the command slots, not the slots themselves. notSupported is true when
     * the device has no controls or no commands. Both messages appear only with
     * controlWithoutAuth. The settings button shows exactly when neither controlWithoutAuth nor
     * biometrics is on, which is when drawCmdList hides every slot.
     */
    fun initCommands(remoteViews: RemoteViews, deviceWidgetItem: DeviceWidgetItem) {
        val notSupported =
            !(deviceWidgetItem.hasControls && deviceWidgetItem.cmdList.isNotEmpty())

        remoteViews.setViewVisibility(
            R.id.controls_restricted_messgage,
            if (deviceWidgetItem.controlsRestricted && deviceWidgetItem.controlWithoutAuth)
                View.VISIBLE
            else
                View.GONE
        )
        remoteViews.setViewVisibility(
            R.id.controls_not_supported_message,
            if (notSupported && deviceWidgetItem.controlWithoutAuth)
                View.VISIBLE
            else
                View.GONE
        )

        // The valet and hijack layouts are hidden on every call; no method of this class shows
        // them.
        remoteViews.setViewVisibility(R.id.cmd_valet_layout, View.GONE)
        remoteViews.setViewVisibility(R.id.cmd_hijack_layout, View.GONE)

        remoteViews.setViewVisibility(
            R.id.cmd_settings_control,
            if (deviceWidgetItem.controlWithoutAuth || deviceWidgetItem.biometricsEnabled) {
                View.GONE
            } else {
                View.VISIBLE
            }
        )
        // Uses one fixed request code without the widget offset, so every widget shares this
        // PendingIntent. It carries no per-widget extras.
        val settingsIntent = Intent(
            context,
            Class.forName("ru.bravania.app.widget.WidgetSettingsBroadcastReceiver")
        ).apply {
            action = "ru.bravania.app.widget.WidgetSettingsBroadcastReceiver"
        }
        val pendingSettingsIntent = PendingIntent.getBroadcast(
            context,
            PENDING_REQUEST_SETTINGS,
            settingsIntent,
            updateCurrentPendingIntentFlag()
        )
        remoteViews.setOnClickPendingIntent(R.id.cmd_settings_control, pendingSettingsIntent)
    }

    /**
     * Fills the slots in cmdList order. A slot is visible only with controlWithoutAuth or
     * biometrics, and its markers follow the command's result state. Its background and click
     * intent require hasControls and no restriction, so a restricted device shows disabled buttons
     * that do nothing. Slots from cmdList.size upward are then hidden: one command hides slots 1
     * and 2, and with three or more commands the range is empty.
     */
    fun drawCmdList(remoteViews: RemoteViews, deviceWidgetItem: DeviceWidgetItem) {
        val cmdList = deviceWidgetItem.cmdList
        cmdList.forEachIndexed { index, itemCommand ->
            SLog.v("DeviceWidgetView", "[drawCmdList] itemCommand = {%s, %s}", index, itemCommand)
            cmdButtons.getOrNull(index)?.let { cmdButton ->
                remoteViews.setViewVisibility(
                    cmdButton.layoutId,
                    if (deviceWidgetItem.controlWithoutAuth || deviceWidgetItem.biometricsEnabled) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                )
                val state = itemCommand.state
                when (state) {
                    is CmdResultEmpty -> hideProgress(remoteViews, index)
                    is CmdResultInProgress -> showProgress(remoteViews, index)
                    is CmdResultFinished -> showFinishState(
                        remoteViews,
                        index,
                        cmdState = state
                    )
                }

                val background =
                    if (deviceWidgetItem.hasControls && !deviceWidgetItem.controlsRestricted) R.drawable.round_button_background else R.drawable.rounded_button_disabled
                // RemoteViews calls the named method on the control view with the drawable id.
                remoteViews.setInt(cmdButton.controlId, "setBackgroundResource", background)

                val commandPendingIntent =
                    getPendingIntent(itemCommand.cmdKey, itemCommand.cmdName, deviceWidgetItem.id)

                remoteViews.setOnClickPendingIntent(
                    cmdButton.controlId,
                    if (deviceWidgetItem.hasControls && !deviceWidgetItem.controlsRestricted) commandPendingIntent else null
                )
            }
        }

        (cmdList.size..cmdButtons.lastIndex).forEach {
            cmdButtons.getOrNull(it)?.let { cmdButton ->
                remoteViews.setViewVisibility(cmdButton.layoutId, View.GONE)
            }
        }
    }

    /**
     * The button shows only when every gate passes. The mode must be neither HIJACK nor VALET, and
     * the slots must be shown (controlWithoutAuth or biometrics). Controls must exist and not be
     * restricted, and at least one command must be present. Any failed gate hides the button. A
     * tap opens command selection for this widget and device.
     */
    fun drawAllCommandsButton(remoteViews: RemoteViews, deviceWidgetItem: DeviceWidgetItem) {
        if (deviceWidgetItem.mode != Mode.HIJACK &&
            deviceWidgetItem.mode != Mode.VALET &&
            (deviceWidgetItem.controlWithoutAuth || deviceWidgetItem.biometricsEnabled) &&
            deviceWidgetItem.hasControls &&
            !deviceWidgetItem.controlsRestricted &&
            deviceWidgetItem.cmdList.isNotEmpty()
        ) {
            remoteViews.setOnClickPendingIntent(
                R.id.all_commands_control,
                context.selectCommandIntent(appWidgetId, deviceWidgetItem.id)
            )
            remoteViews.setViewVisibility(R.id.all_commands_layout, View.VISIBLE)
        } else {
            hideAllCommandsButton(remoteViews)
        }
    }

    fun hideAllCommandsButton(remoteViews: RemoteViews) {
        remoteViews.setViewVisibility(R.id.all_commands_layout, View.GONE)
    }

    /**
     * Sensors use INVISIBLE, so their space stays reserved when a sensor is off.
     */
    private fun drawSensors(deviceItem: DeviceWidgetItem, remoteViews: RemoteViews) {
        draw(
            visible = deviceItem.tiltSensor,
            remoteViews = remoteViews,
            layoutId = R.id.tilt_sensor
        )
        draw(
            visible = deviceItem.moveSensor,
            remoteViews = remoteViews,
            layoutId = R.id.move_sensor
        )
        draw(
            visible = deviceItem.hitSensor,
            remoteViews = remoteViews,
            layoutId = R.id.hit_sensor
        )
        draw(
            itemHoodLocks = deviceItem.hoodLock,
            remoteViews = remoteViews,
            layoutId = R.id.hood_lock
        )
    }

    /**
     * The arrow and the tap on the name area go together. Without another device to select, the
     * arrow is GONE and null removes the click handler.
     */
    private fun drawSelectDeviceArrow(deviceItem: DeviceWidgetItem, remoteViews: RemoteViews) {
        remoteViews.setViewVisibility(
            R.id.select_device_arrow,
            if (deviceItem.canSelectOtherDevice) View.VISIBLE else View.GONE
        )
        remoteViews.setOnClickPendingIntent(
            R.id.device_name_container,
            if (deviceItem.canSelectOtherDevice) context.selectDeviceIntent(
                appWidgetId
            ) else null
        )
    }

    /**
     * Visibility depends on isSL2App() and on available, unrestricted commands, but the click
     * intent is set in every case. A GONE view takes no taps.
     */
    fun drawConfigButton(remoteViews: RemoteViews, deviceWidgetItem: DeviceWidgetItem) {
        remoteViews.setViewVisibility(
            R.id.config_button,
            if (isSL2App() && deviceWidgetItem.hasControls &&
                deviceWidgetItem.cmdList.isNotEmpty() && !deviceWidgetItem.controlsRestricted
            ) View.VISIBLE else View.GONE
        )
        remoteViews.setOnClickPendingIntent(
            R.id.config_button,
            context.configWidgetIntent(appWidgetId)
        )
    }

    /**
     * Each of the three marker methods sets all of progress, success and failure. The markers
     * therefore stay mutually exclusive, and a previous render's state is fully replaced.
     */
    private fun hideProgress(remoteViews: RemoteViews, index: Int) {
        cmdButtons.getOrNull(index)?.run {
            remoteViews.setViewVisibility(successId, View.GONE)
            remoteViews.setViewVisibility(failureId, View.GONE)
            remoteViews.setViewVisibility(progressId, View.GONE)
        }
    }

    private fun showProgress(remoteViews: RemoteViews, index: Int) {
        cmdButtons.getOrNull(index)?.run {
            remoteViews.setViewVisibility(successId, View.GONE)
            remoteViews.setViewVisibility(failureId, View.GONE)
            remoteViews.setViewVisibility(progressId, View.VISIBLE)
        }
    }

    private fun showFinishState(
        remoteViews: RemoteViews,
        index: Int,
        cmdState: CmdResultFinished
    ) {
        cmdButtons.getOrNull(index)?.run {
            if (cmdState.success) {
                remoteViews.setViewVisibility(progressId, View.GONE)
                remoteViews.setViewVisibility(successId, View.VISIBLE)
                remoteViews.setViewVisibility(failureId, View.GONE)
            } else {
                remoteViews.setViewVisibility(progressId, View.GONE)
                remoteViews.setViewVisibility(successId, View.GONE)
                remoteViews.setViewVisibility(failureId, View.VISIBLE)
            }
        }
    }

    /**
     * Sets a slot's icon from a drawable id, which is used for fallbacks; the overload below takes
     * a loaded bitmap. An index without a slot is ignored.
     */
    fun onDrawCmdIcon(remoteViews: RemoteViews, index: Int, resource: Int) {
        cmdButtons.getOrNull(index)?.let { cmdButton ->
            remoteViews.setImageViewResource(cmdButton.controlId, resource)
        }
    }

    fun onDrawCmdIcon(remoteViews: RemoteViews, index: Int, bitmap: Bitmap) {
        cmdButtons.getOrNull(index)?.let { cmdButton ->
            remoteViews.setImageViewBitmap(cmdButton.controlId, bitmap)
        }
    }

    /**
     * The hijack key opens the app instead of asking for confirmation. Other keys broadcast to the
     * confirmation receiver with the key, description and device id. Their request code comes from
     * the table below plus appWidgetId * 100. Keys not in the table share code 1, giving 401 on
     * widget 4, for example.
     */
    private fun getPendingIntent(
        cmdKey: String,
        cmdDescription: String,
        deviceId: Long
    ): PendingIntent {
        if (cmdKey == "hijack") {
            return context.openAppIntent()
        }
        val confirmationBroadcast = Intent(
            context,
            Class.forName("ru.bravania.app.feature.cmdconfirmation.CmdConfirmationBroadcastReceiver")
        ).apply {
            action = "ru.bravania.app.feature.cmdconfirmation.SOURCE_WIDGET"
            putExtra("commandKey", cmdKey)
            putExtra("commandName", cmdDescription)
            putExtra("deviceId", deviceId)
            // Extras are ignored by Intent.filterEquals, so the intent is encoded into its own
            // data. Each command, and each timer, then gets its own PendingIntent.
            data = Uri.parse(toUri(Intent.URI_INTENT_SCHEME))
        }
        val requestCode = when (cmdKey) {
            "ign" -> PENDING_REQUEST_IGN_CONFIRMATION_DIALOG
            "arm" -> PENDING_REQUEST_ARM_CONFIRMATION_DIALOG
            "webasto_off" -> PENDING_REQUEST_WEBASTO_OFF_CONFIRMATION_DIALOG
            "webasto_on" -> PENDING_REQUEST_WEBASTO_ON_CONFIRMATION_DIALOG
            "valet" -> PENDING_REQUEST_VALET_CONFIRMATION_DIALOG
            else -> 1
        }
        return PendingIntent.getBroadcast(
            context,
            requestCode + appWidgetId * 100,
            confirmationBroadcast,
            updateCurrentPendingIntentFlag()
        )
    }

    /**
     * The icon follows visibility alone, but the text also needs a non-zero timer, so a visible
     * timer at 0 shows only its icon. The same intent, or null, goes on both icon and text.
     */
    private fun draw(
        itemTimer: ItemTimer,
        remoteViews: RemoteViews,
        @IdRes iconLayoutId: Int,
        @IdRes textLayoutId: Int,
        onClick: PendingIntent? = null,
        timerToString: (Int) -> String
    ) {
        remoteViews.setViewVisibility(iconLayoutId, if (itemTimer.visibility) View.VISIBLE else View.GONE)
        remoteViews.setViewVisibility(
            textLayoutId,
            if (itemTimer.visibility && itemTimer.timer != 0) View.VISIBLE else View.GONE
        )
        val text = timerToString(itemTimer.timer)
        remoteViews.setTextViewText(textLayoutId, text)
        remoteViews.setOnClickPendingIntent(iconLayoutId, onClick)
        remoteViews.setOnClickPendingIntent(textLayoutId, onClick)
    }

    /**
     * Visibility and drawable are set independently, so the alarm drawable is chosen even while
     * the dome is hidden.
     */
    private fun draw(
        itemGuard: ItemGuard,
        remoteViews: RemoteViews,
        @IdRes layoutId: Int,
        @DrawableRes defaultResId: Int,
        @DrawableRes alarmResId: Int
    ) {
        remoteViews.setViewVisibility(layoutId, if (itemGuard.visibility) View.VISIBLE else View.GONE)
        remoteViews.setImageViewResource(layoutId, if (itemGuard.alarm) alarmResId else defaultResId)
    }

    /**
     * At most one marker shows, because mode has one value. stop_sign keeps its space with
     * INVISIBLE, while valet and hijack use GONE.
     */
    private fun draw(
        mode: Mode,
        remoteViews: RemoteViews
    ) {
        remoteViews.setViewVisibility(R.id.stop_sign, if (mode == Mode.STOP) View.VISIBLE else View.INVISIBLE)
        remoteViews.setViewVisibility(R.id.valet_mode, if (mode == Mode.VALET) View.VISIBLE else View.GONE)
        remoteViews.setViewVisibility(R.id.hijack_mode, if (mode == Mode.HIJACK) View.VISIBLE else View.GONE)
    }

    private fun draw(
        visible: Boolean,
        remoteViews: RemoteViews,
        @IdRes layoutId: Int
    ) {
        remoteViews.setViewVisibility(layoutId, if (visible) View.VISIBLE else View.INVISIBLE)
    }

    /**
     * Both locks, the first only or the second only each pick a drawable. With neither set, the
     * drawable stays as the layout or an earlier call set it. Visibility is applied in every case.
     */
    private fun draw(
        itemHoodLocks: ItemHoodLocks,
        remoteViews: RemoteViews,
        @IdRes layoutId: Int
    ) {
        val visible = if (itemHoodLocks.visibility) View.VISIBLE else View.INVISIBLE
        when {
            itemHoodLocks.first && itemHoodLocks.second ->
                remoteViews.setImageViewResource(
                    layoutId,
                    R.drawable.ic_hood_lock_widget_both
                )
            itemHoodLocks.first ->
                remoteViews.setImageViewResource(
                    layoutId,
                    R.drawable.ic_hood_lock_widget_1
                )
            itemHoodLocks.second ->
                remoteViews.setImageViewResource(
                    layoutId,
                    R.drawable.ic_hood_lock_widget_2
                )
        }
        remoteViews.setViewVisibility(layoutId, visible)
    }

    private fun draw(
        itemIndicator: ItemIndicator,
        remoteViews: RemoteViews,
        @IdRes layoutId: Int,
        @DrawableRes defaultResId: Int,
        @DrawableRes criticalResId: Int
    ) {
        remoteViews.setViewVisibility(layoutId, if (itemIndicator.visibility) View.VISIBLE else View.GONE)
        remoteViews.setImageViewResource(
            layoutId,
            if (itemIndicator.critical) criticalResId else defaultResId
        )
    }

    /**
     * Only the icon and text change; layout visibility comes from mapStatusVisibility. The
     * formatter gets the raw StatusValue, so each one decides how to show missing data.
     */
    private fun draw(
        itemStatus: ItemStatus,
        remoteViews: RemoteViews,
        @IdRes iconLayoutId: Int,
        @IdRes textLayoutId: Int,
        @DrawableRes defaultResId: Int,
        @DrawableRes criticalResId: Int,
        mapToString: (value: StatusValue) -> String
    ) {
        val iconResId = if (itemStatus.critical) criticalResId else defaultResId
        val text = mapToString(itemStatus.value)
        remoteViews.setImageViewResource(iconLayoutId, iconResId)
        remoteViews.setTextViewText(textLayoutId, text)
    }
}
