/*
 * Saves and restores what each home-screen app widget shows, keyed by its appWidgetId, and which
 * status items each widget shows. The public write methods store only in CacheStorage, under keys
 * of the form "<field>_<appWidgetId>". Reads try CacheStorage first. When no type tag exists there
 * for the widget, they fall back to a SharedPreferences file whose keys carry no widget id. Each
 * WidgetItem subtype is recorded as a tag (its simple class name) plus its own fields, and nested
 * values such as status values and command lists are flattened into dotted sub-keys with their own
 * class tags. Every public method wraps its work in an RxJava source that runs on the injected
 * scheduler once subscribed.
 */
package ru.bravania.sdk.widget.data

import android.content.Context
import android.content.SharedPreferences
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import ru.bravania.lib.log.SLog
import ru.bravania.lib.time.TimeProvider
import ru.bravania.sdk.common.cache.CacheStorage
import ru.bravania.sdk.widget.domain.WidgetRepository
import ru.bravania.sdk.widget.domain.model.BalanceOperator
import ru.bravania.sdk.widget.domain.model.BalanceValueImpl
import ru.bravania.sdk.widget.domain.model.BatteryType
import ru.bravania.sdk.widget.domain.model.BatteryValueImpl
import ru.bravania.sdk.widget.domain.model.CmdResult
import ru.bravania.sdk.widget.domain.model.CmdResultEmpty
import ru.bravania.sdk.widget.domain.model.CmdResultFinished
import ru.bravania.sdk.widget.domain.model.CmdResultInProgress
import ru.bravania.sdk.widget.domain.model.DeviceNotSelectedWidgetItem
import ru.bravania.sdk.widget.domain.model.DeviceNotSupportedWidgetItem
import ru.bravania.sdk.widget.domain.model.DeviceWidgetItem
import ru.bravania.sdk.widget.domain.model.HiJackModeWidgetItem
import ru.bravania.sdk.widget.domain.model.ItemCommand
import ru.bravania.sdk.widget.domain.model.ItemGuard
import ru.bravania.sdk.widget.domain.model.ItemHoodLocks
import ru.bravania.sdk.widget.domain.model.ItemIndicator
import ru.bravania.sdk.widget.domain.model.ItemStatus
import ru.bravania.sdk.widget.domain.model.ItemTimer
import ru.bravania.sdk.widget.domain.model.ItemVehicleState
import ru.bravania.sdk.widget.domain.model.Mode
import ru.bravania.sdk.widget.domain.model.StandaloneWidgetItem
import ru.bravania.sdk.widget.domain.model.StatusItemType
import ru.bravania.sdk.widget.domain.model.StatusValue
import ru.bravania.sdk.widget.domain.model.StatusValueEmpty
import ru.bravania.sdk.widget.domain.model.StatusValueImpl
import ru.bravania.sdk.widget.domain.model.UnauthenticatedWidgetItem
import ru.bravania.sdk.widget.domain.model.UnsupportedWidgetItemException
import ru.bravania.sdk.widget.domain.model.ValetModeWidgetItem
import ru.bravania.sdk.widget.domain.model.WidgetItem

/**
 * Implements WidgetRepository over two stores: CacheStorage, which holds per-widget keys, and a
 * private SharedPreferences file that is read when CacheStorage has nothing. All store access in
 * the public methods is deferred into fromCallable or fromAction and moved to the scheduler with
 * subscribeOn. Nothing happens until a caller subscribes, and emissions come on that scheduler's
 * thread because no observeOn is applied here.
 */
class WidgetRepositoryImpl(
    private val context: Context,
    private val cacheStorage: CacheStorage,
    private val timeProvider: TimeProvider,
    private val scheduler: Scheduler
) : WidgetRepository {
    /**
     * Opened lazily on first access. In the public methods that access happens inside the deferred
     * callables, so it runs on the scheduler's thread. The same file backs both the item fallback
     * read and the status-visibility fallback.
     */
    private val prefs: SharedPreferences by lazy { context.getSharedPreferences("widgetItem", Context.MODE_PRIVATE) }
    /**
     * Emits the restored item or fails. getCachedWidgetItem throws when neither store holds a
     * recognised tag, and fromCallable turns that throw into onError.
     */
    override fun getCachedItem(appWidgetId: Int): Single<WidgetItem> {
        return Single.fromCallable { getCachedWidgetItem(appWidgetId) }.subscribeOn(scheduler)
    }

    /**
     * Completes after cacheWidgetItemNew has issued one putTyped per stored field. Keys that the
     * new item's subtype does not write keep their earlier values, but the reader only reads the
     * fields of the tagged subtype, so those values are not picked up.
     */
    override fun cacheItem(appWidgetId: Int, item: WidgetItem): Completable {
        return Completable.fromAction { cacheWidgetItemNew(appWidgetId, item) }.subscribeOn(scheduler)
    }

    /**
     * For each requested type, a value set through setStatusItemVisibility wins. Otherwise the
     * SharedPreferences entry under the same "<appWidgetId>.<TYPE name>" key is used, and only
     * when that is absent too does defaultValue decide. Example: for widget 7 and a type named T,
     * if both stores lack "7.T", the result is result[T] = defaultValue(T). Duplicate types
     * overwrite the same map entry, and an empty list gives an empty map.
     */
    override fun getStatusItemsVisibility(
        appWidgetId: Int,
        items: List<StatusItemType>,
        defaultValue: (StatusItemType) -> Boolean
    ): Single<HashMap<StatusItemType, Boolean>> {
        return Single
            .fromCallable {
                val result: HashMap<StatusItemType, Boolean> = hashMapOf()
                items.forEach {
                    // A null from getTyped is the only sign of "not set". A stored false stays
                    // false and does not fall through to the preferences.
                    val value: Boolean? = cacheStorage.getTyped(widgetStatusItemTypeKey(appWidgetId, it), Boolean::class.java)
                    if (value != null) {
                        result[it] = value
                    } else {
                        // Builds the same string that widgetStatusItemTypeKey returns, so both
                        // stores are looked up under one key. defaultValue is called only on this
                        // branch.
                        result[it] = prefs.getBoolean("$appWidgetId.${it.name}", defaultValue(it))
                    }
                }
                result
            }
            .subscribeOn(scheduler)
    }

    /**
     * Writes only to CacheStorage. Because reads consult CacheStorage first, this value from now
     * on hides any SharedPreferences entry for the same widget and type.
     */
    override fun setStatusItemVisibility(appWidgetId: Int, type: StatusItemType, value: Boolean): Completable {
        return Completable
            .fromAction {
                cacheStorage.putTyped(widgetStatusItemTypeKey(appWidgetId, type), value)
            }
            .subscribeOn(scheduler)
    }

    /**
     * Writes tag, alpha and update time for every subtype, then the subtype's own fields. The tag
     * is the simple class name, and getCachedWidgetItem(id) matches it against the same simple
     * names, so renaming a WidgetItem class makes earlier caches fail to parse. Example: a
     * DeviceWidgetItem for widget 7 stores "tag_7" = "DeviceWidgetItem" and "alpha_7" = its alpha.
     */
    private fun cacheWidgetItemNew(appWidgetId: Int, widgetItem: WidgetItem) {
        SLog.v("WidgetRepositoryImpl", "[cacheWidgetItem] cache widget item with tag = %s", widgetItem::class.simpleName, context, cacheStorage)
        // simpleName is nullable, and toString() turns null into the text "null", which matches no
        // branch of the reader.
        cacheStorage.putTyped(widgetTagKey(appWidgetId), widgetItem::class.simpleName.toString())
        cacheStorage.putTyped(widgetAlphaKey(appWidgetId), widgetItem.alpha)
        // No parse method reads this key. Every restored item gets timeProvider.getNow() instead.
        cacheStorage.putTyped(widgetUpdateTimeKey(appWidgetId), widgetItem.updateTimestamp)

        // Each branch writes only its own subtype's fields. StandaloneWidgetItem and
        // UnauthenticatedWidgetItem store nothing beyond the three common entries above.
        when (widgetItem) {
            is DeviceWidgetItem -> {
                cacheStorage.putTyped(widgetIdKey(appWidgetId), widgetItem.id)
                cacheStorage.putTyped(widgetAliasKey(appWidgetId), widgetItem.alias)
                cacheStorage.putTyped(widgetBleOnlineKey(appWidgetId), widgetItem.bleOnline)
                cacheStorage.putTyped(widgetOnlineKey(appWidgetId), widgetItem.online)
                cacheStorage.putTyped(widgetCanSelectOtherDevice(appWidgetId), widgetItem.canSelectOtherDevice)
                // ItemTimer, ItemVehicleState, ItemGuard, ItemIndicator and ItemHoodLocks values
                // go to putTyped as whole objects. parseDeviceWidgetItem reads them back by class,
                // so their round trip relies on how CacheStorage stores those classes.
                cacheStorage.putTyped(widgetAutostartKey(appWidgetId), widgetItem.autostartTimer)
                cacheStorage.putTyped(widgetWebastoKey(appWidgetId), widgetItem.webastoTimer)
                cacheStorage.putTyped(widgetVehicleStateKey(appWidgetId), widgetItem.vehicleState)
                cacheStorage.putTyped(widgetVehicleUriKey(appWidgetId), widgetItem.vehicleUri)
                cacheStorage.putTyped(widgetIconsKey(appWidgetId), widgetItem.icons)
                cacheStorage.putTyped(widgetGuardKey(appWidgetId), widgetItem.guard)
                cacheStorage.putTyped(widgetStayHomeKey(appWidgetId), widgetItem.stayHome)
                cacheStorage.putTyped(widgetHandsFreeKey(appWidgetId), widgetItem.handsFree)
                cacheStorage.putTyped(widgetParkingKey(appWidgetId), widgetItem.parking)
                cacheStorage.putTyped(widgetKeyKey(appWidgetId), widgetItem.key)
                cacheStorage.putTyped(widgetNeutralKey(appWidgetId), widgetItem.neutral)
                // Always writes exactly two SIM entries, so the restored balanceList has size 2
                // whatever the length here.
                putBalanceList(cacheStorage, appWidgetId, widgetItem.balanceList)
                // Each ItemStatus is flattened under its prefix. For widget 7 the cabin
                // temperature lands in "cabinTemp_7.value.class", "cabinTemp_7.value.value" (for
                // StatusValueImpl) and "cabinTemp_7.critical".
                putItemStatus(cacheStorage, widgetCabinTempKey(appWidgetId), widgetItem.cabinTemp)
                putItemStatus(cacheStorage, widgetEngineTempKey(appWidgetId), widgetItem.engineTemp)
                putItemStatus(cacheStorage, widgetLiquidHeaterTempKey(appWidgetId), widgetItem.liquidHeaterTemp)
                putItemStatus(cacheStorage, widgetAirTempKey(appWidgetId), widgetItem.airHeaterTemp)
                putItemStatus(cacheStorage, widgetBatteryKey(appWidgetId), widgetItem.battery)
                cacheStorage.putTyped(widgetHasControlsKey(appWidgetId), widgetItem.hasControls)
                cacheStorage.putTyped(widgetControlsRestrictedKey(appWidgetId), widgetItem.controlsRestricted)
                cacheStorage.putTyped(widgetControlsWithoutAuthKey(appWidgetId), widgetItem.controlWithoutAuth)
                cacheStorage.putTyped(widgetBiometricsEnabledKey(appWidgetId), widgetItem.biometricsEnabled)
                cacheStorage.putTyped(widgetVehicleVisibleKey(appWidgetId), widgetItem.vehicleVisible)
                // Stored as the enum name. parseDeviceWidgetItem converts it back with
                // enumValueOf, which throws if the text is not a Mode constant.
                cacheStorage.putTyped(widgetModeKey(appWidgetId), widgetItem.mode.name)
                cacheStorage.putTyped(widgetEngineLockKey(appWidgetId), widgetItem.engineLock)
                // Stored as a size entry plus one indexed group of keys per command; see
                // putCmdList.
                putCmdList(cacheStorage, widgetCmdListKey(appWidgetId), widgetItem.cmdList)
                cacheStorage.putTyped(widgetHitSensorKey(appWidgetId), widgetItem.hitSensor)
                cacheStorage.putTyped(widgetTiltSensorKey(appWidgetId), widgetItem.tiltSensor)
                cacheStorage.putTyped(widgetMoveSensorKey(appWidgetId), widgetItem.moveSensor)
                cacheStorage.putTyped(widgetHoodLocksKey(appWidgetId), widgetItem.hoodLock)
                cacheStorage.putTyped(widgetProlongEngineActionKey(appWidgetId), widgetItem.hasProlongEngineAction)
                cacheStorage.putTyped(widgetProlongWebastoActionKey(appWidgetId), widgetItem.hasProlongWebastoAction)
                cacheStorage.putTyped(widgetCanSelectOtherDevice(appWidgetId), widgetItem.canSelectOtherDevice)
            }
            is StandaloneWidgetItem, is UnauthenticatedWidgetItem -> {
            }
            is DeviceNotSelectedWidgetItem -> {
                // Only this flag is stored for this subtype. Its reader restores alpha and this
                // flag and stamps the current time.
                cacheStorage.putTyped(widgetCanSelectOtherDevice(appWidgetId), widgetItem.canSelectOtherDevice)
            }
            is DeviceNotSupportedWidgetItem -> {
                // DeviceNotSupported, ValetMode and HiJackMode items store the same five identity
                // and connectivity fields. Their three parse methods read these same keys back.
                cacheStorage.putTyped(widgetIdKey(appWidgetId), widgetItem.id)
                cacheStorage.putTyped(widgetAliasKey(appWidgetId), widgetItem.alias)
                cacheStorage.putTyped(widgetBleOnlineKey(appWidgetId), widgetItem.bleOnline)
                cacheStorage.putTyped(widgetOnlineKey(appWidgetId), widgetItem.online)
                cacheStorage.putTyped(widgetCanSelectOtherDevice(appWidgetId), widgetItem.canSelectOtherDevice)
            }
            is ValetModeWidgetItem -> {
                cacheStorage.putTyped(widgetIdKey(appWidgetId), widgetItem.id)
                cacheStorage.putTyped(widgetAliasKey(appWidgetId), widgetItem.alias)
                cacheStorage.putTyped(widgetBleOnlineKey(appWidgetId), widgetItem.bleOnline)
                cacheStorage.putTyped(widgetOnlineKey(appWidgetId), widgetItem.online)
                cacheStorage.putTyped(widgetCanSelectOtherDevice(appWidgetId), widgetItem.canSelectOtherDevice)
            }
            is HiJackModeWidgetItem -> {
                cacheStorage.putTyped(widgetIdKey(appWidgetId), widgetItem.id)
                cacheStorage.putTyped(widgetAliasKey(appWidgetId), widgetItem.alias)
                cacheStorage.putTyped(widgetBleOnlineKey(appWidgetId), widgetItem.bleOnline)
                cacheStorage.putTyped(widgetOnlineKey(appWidgetId), widgetItem.online)
                cacheStorage.putTyped(widgetCanSelectOtherDevice(appWidgetId), widgetItem.canSelectOtherDevice)
            }
        }
    }

    /**
     * Writes the whole item into the SharedPreferences file through one editor, using keys without
     * a widget id. Only one item fits in that layout, and getCachedWidgetItem() returns it for any
     * widget. The field layout mirrors cacheWidgetItemNew, with prefixes such as "cabinTemp" in
     * place of "cabinTemp_<id>". Nothing reaches the file before commit is called.
     */
    @Deprecated("Use cacheWidgetItem(appWidgetId, widgetItem)")
    private fun cacheWidgetItem(widgetItem: WidgetItem) {
        val editor = prefs.edit()
        SLog.v("WidgetRepositoryImpl", "[cacheWidgetItem] cache widget item with tag = %s", widgetItem::class.simpleName, context, editor)
        // getCachedWidgetItem() reads this "tag" key to pick the parser. putString takes the
        // nullable simpleName directly.
        editor.putString("tag", widgetItem::class.simpleName)
        editor.putFloat("alpha", widgetItem.alpha)
        editor.putLong("updateTimestamp", widgetItem.updateTimestamp)

        when (widgetItem) {
            is DeviceWidgetItem -> {
                editor.putLong("id", widgetItem.id)
                editor.putString("alias", widgetItem.alias)
                editor.putBoolean("bleOnline", widgetItem.bleOnline)
                editor.putBoolean("online", widgetItem.online)
                editor.putBoolean("canSelectOtherDevice", widgetItem.canSelectOtherDevice)
                // Unlike the CacheStorage path, composite values are split here into primitive
                // sub-keys such as "autoStartTimer.visibility" and "autoStartTimer.timer", which
                // SharedPreferences.getItemTimer reads.
                editor.putItemTimer("autoStartTimer", widgetItem.autostartTimer)
                editor.putItemTimer("webastoTimer", widgetItem.webastoTimer)
                editor.putItemVehicleState("vehicleState", widgetItem.vehicleState)
                editor.putString("vehicleUri", widgetItem.vehicleUri)
                editor.putString("icons", widgetItem.icons)
                editor.putItemGuard("guard", widgetItem.guard)
                editor.putBoolean("stayHome", widgetItem.stayHome)
                editor.putItemIndicator("handsFree", widgetItem.handsFree)
                editor.putItemIndicator("parking", widgetItem.parking)
                editor.putItemIndicator("key", widgetItem.key)
                editor.putItemIndicator("neutral", widgetItem.neutral)
                // Uses the fixed prefixes "balance_sim1" and "balance_sim2", which are the names
                // getBalanceList() reads.
                editor.putBalanceList(widgetItem.balanceList)
                editor.putItemStatus("cabinTemp", widgetItem.cabinTemp)
                editor.putItemStatus("engineTemp", widgetItem.engineTemp)
                editor.putItemStatus("liquidHeaterTemp", widgetItem.liquidHeaterTemp)
                editor.putItemStatus("airHeaterTemp", widgetItem.airHeaterTemp)
                editor.putItemStatus("battery", widgetItem.battery)
                editor.putBoolean("hasControls", widgetItem.hasControls)
                editor.putBoolean("controlsRestricted", widgetItem.controlsRestricted)
                editor.putBoolean("controlWithoutAuth", widgetItem.controlWithoutAuth)
                editor.putBoolean("biometricsEnabled", widgetItem.biometricsEnabled)
                editor.putBoolean("vehicleVisible", widgetItem.vehicleVisible)
                editor.putString("mode", widgetItem.mode.name)
                editor.putBoolean("engineLock", widgetItem.engineLock)
                // Commands land under "cmdList.size", then "cmdList.0.cmdKey",
                // "cmdList.0.state.class" and so on.
                editor.putCmdList("cmdList", widgetItem.cmdList)
                editor.putBoolean("hitSensor", widgetItem.hitSensor)
                editor.putBoolean("tiltSensor", widgetItem.tiltSensor)
                editor.putBoolean("moveSensor", widgetItem.moveSensor)
                editor.putItemHoodLocks("hoodLocks", widgetItem.hoodLock)
                editor.putBoolean("prolongEngineAction", widgetItem.hasProlongEngineAction)
                editor.putBoolean("prolongWebastoAction", widgetItem.hasProlongWebastoAction)
                editor.putBoolean("canSelectOtherDevice", widgetItem.canSelectOtherDevice)
            }
            is StandaloneWidgetItem, is UnauthenticatedWidgetItem -> {
            }
            is DeviceNotSelectedWidgetItem -> {
                editor.putBoolean("canSelectOtherDevice", widgetItem.canSelectOtherDevice)
            }
            is DeviceNotSupportedWidgetItem -> {
                editor.putLong("id", widgetItem.id)
                editor.putString("alias", widgetItem.alias)
                editor.putBoolean("bleOnline", widgetItem.bleOnline)
                editor.putBoolean("online", widgetItem.online)
                editor.putBoolean("canSelectOtherDevice", widgetItem.canSelectOtherDevice)
            }
            is ValetModeWidgetItem -> {
                editor.putLong("id", widgetItem.id)
                editor.putString("alias", widgetItem.alias)
                editor.putBoolean("bleOnline", widgetItem.bleOnline)
                editor.putBoolean("online", widgetItem.online)
                editor.putBoolean("canSelectOtherDevice", widgetItem.canSelectOtherDevice)
            }
            is HiJackModeWidgetItem -> {
                editor.putLong("id", widgetItem.id)
                editor.putString("alias", widgetItem.alias)
                editor.putBoolean("bleOnline", widgetItem.bleOnline)
                editor.putBoolean("online", widgetItem.online)
                editor.putBoolean("canSelectOtherDevice", widgetItem.canSelectOtherDevice)
            }
        }
        editor.commit()
        editor.commit()
    }

    /**
     * Pads or truncates to exactly two entries. An empty list stores two StatusValueEmpty statuses
     * with critical false. A one-element list stores that element as SIM 1 plus an empty SIM 2.
     * Elements after index 1 are not stored.
     */
    private fun putBalanceList(cacheStorage: CacheStorage, id: Int, balanceList: List<ItemStatus>) {
        // firstOrNull and getOrNull never throw on short lists, which is what lets an empty or
        // one-element list be padded.
        val sim1 = balanceList.firstOrNull() ?: ItemStatus(StatusValueEmpty, false)
        val sim2 = balanceList.getOrNull(1) ?: ItemStatus(StatusValueEmpty, false)
        putItemStatus(cacheStorage, widgetBalanceSim1Key(id), sim1)
        putItemStatus(cacheStorage, widgetBalanceSim2Key(id), sim2)
    }

    /**
     * Splits one status into "<prefix>.value.*" for the value and "<prefix>.critical" for the
     * flag. CacheStorage.getItemStatus reads back the same layout.
     */
    private fun putItemStatus(cacheStorage: CacheStorage, keyPrefix: String, itemStatus: ItemStatus) {
        putStatusValue(cacheStorage, "$keyPrefix.value", itemStatus.value)
        cacheStorage.putTyped("$keyPrefix.critical", itemStatus.critical)
    }

    /**
     * The ".class" entry is written for every subtype and decides on read which constructor runs.
     * For StatusValueEmpty it is the only entry. The readers compare it with literal names such as
     * "StatusValueImpl", so those strings and the class names must stay in step. An unmatched name
     * reads back as StatusValueEmpty.
     */
    private fun putStatusValue(cacheStorage: CacheStorage, keyPrefix: String, statusValue: StatusValue) {
        cacheStorage.putTyped("$keyPrefix.class", statusValue::class.simpleName.toString())

        when (statusValue) {
            is StatusValueEmpty -> {

            }
            is StatusValueImpl -> {
                cacheStorage.putTyped("$keyPrefix.value", statusValue.value)
            }
            is BalanceValueImpl -> {
                cacheStorage.putTyped("$keyPrefix.value", statusValue.value)
                cacheStorage.putTyped("$keyPrefix.currency", statusValue.currency)
                // Stored lowercase. getOperatorValue maps only "beeline", "mts", "tele2" and
                // "megafon" back; any other text becomes BalanceOperator.UNDEFINED.
                cacheStorage.putTyped("$keyPrefix.operator", statusValue.balanceOperator.name.lowercase())
                cacheStorage.putTyped("$keyPrefix.payment", statusValue.paymentUrl)
            }
            is BatteryValueImpl -> {
                cacheStorage.putTyped("$keyPrefix.value", statusValue.value)
                // Stored as the enum name and restored by parseString, which falls back to
                // BatteryType.VOLTAGE for a missing or unknown name.
                cacheStorage.putTyped("$keyPrefix.type", statusValue.type.name)
            }
        }
    }

    /**
     * The reader loops over the size entry only. After a shorter list is cached, the extra indexed
     * keys from a longer earlier list stay stored but are not read. Example: three commands for
     * widget 7 write "cmdList_7.size" = 3 and the groups "cmdList_7.0" to "cmdList_7.2".
     */
    private fun putCmdList(cacheStorage: CacheStorage, keyPrefix: String, cmdList: List<ItemCommand>) {
        cacheStorage.putTyped("$keyPrefix.size", cmdList.size)
        cmdList.forEachIndexed { index, itemCommand ->
            putItemCommand(cacheStorage, "$keyPrefix.$index", itemCommand)
        }
    }

    /**
     * Each command group holds its key, name, toggle flag and icon URL, plus a nested ".state"
     * group tagged by its CmdResult class.
     */
    private fun putItemCommand(cacheStorage: CacheStorage, keyPrefix: String, itemCommand: ItemCommand) {
        cacheStorage.putTyped("$keyPrefix.cmdKey", itemCommand.cmdKey)
        cacheStorage.putTyped("$keyPrefix.cmdName", itemCommand.cmdName)
        putCmdResult(cacheStorage, "$keyPrefix.state", itemCommand.state)
        cacheStorage.putTyped("$keyPrefix.toggleOn", itemCommand.toggleOn)
        cacheStorage.putTyped("$keyPrefix.cmdIconUrl", itemCommand.iconUrl)
    }

    /**
     * Only CmdResultFinished carries data, its success flag. The other two results are identified
     * by the ".class" entry alone, which getCmdResult maps back.
     */
    private fun putCmdResult(cacheStorage: CacheStorage, keyPrefix: String, cmdResult: CmdResult) {
        cacheStorage.putTyped("$keyPrefix.class", cmdResult::class.simpleName.toString())
        when (cmdResult) {
            is CmdResultEmpty -> {
            }
            is CmdResultInProgress -> {
            }
            is CmdResultFinished -> {
                cacheStorage.putTyped("$keyPrefix.success", cmdResult.success)
            }
        }
    }

    /**
     * SharedPreferences counterpart of putBalanceList with the same two-entry padding, using fixed
     * keys without a widget id.
     */
    @Deprecated("Use SharedPreferences.Editor.putBalanceList(id, balanceList")
    private fun SharedPreferences.Editor.putBalanceList(balanceList: List<ItemStatus>) {
        val balanceSim1 = balanceList.firstOrNull() ?: ItemStatus(StatusValueEmpty, false)
        val balanceSim2 = balanceList.getOrNull(1) ?: ItemStatus(StatusValueEmpty, false)
        putItemStatus("balance_sim1", balanceSim1)
        putItemStatus("balance_sim2", balanceSim2)
    }

    /**
     * Splits a timer into "<prefix>.visibility" and "<prefix>.timer", which
     * SharedPreferences.getItemTimer reads back.
     */
    @Deprecated("")
    private fun SharedPreferences.Editor.putItemTimer(prefix: String, itemTimer: ItemTimer) {
        putBoolean("$prefix.visibility", itemTimer.visibility)
        putInt("$prefix.timer", itemTimer.timer)
    }

    /**
     * Two booleans under "<prefix>.visibility" and "<prefix>.alarm", matched by
     * SharedPreferences.getItemGuard.
     */
    @Deprecated("")
    private fun SharedPreferences.Editor.putItemGuard(prefix: String, itemGuard: ItemGuard) {
        putBoolean("$prefix.visibility", itemGuard.visibility)
        putBoolean("$prefix.alarm", itemGuard.alarm)
    }

    /**
     * Two booleans under "<prefix>.visibility" and "<prefix>.critical", matched by
     * SharedPreferences.getItemIndicator.
     */
    @Deprecated("")
    private fun SharedPreferences.Editor.putItemIndicator(prefix: String, itemIndicator: ItemIndicator) {
        putBoolean("$prefix.visibility", itemIndicator.visibility)
        putBoolean("$prefix.critical", itemIndicator.critical)
    }

    /**
     * Three booleans under ".visibility", ".first" and ".second", matched by
     * SharedPreferences.getItemHoodLocks.
     */
    @Deprecated("")
    private fun SharedPreferences.Editor.putItemHoodLocks(prefix: String, itemHoodLocks: ItemHoodLocks) {
        putBoolean("$prefix.visibility", itemHoodLocks.visibility)
        putBoolean("$prefix.first", itemHoodLocks.first)
        putBoolean("$prefix.second", itemHoodLocks.second)
    }

    /**
     * Same layout as the CacheStorage putItemStatus: "<prefix>.value.*" plus "<prefix>.critical".
     */
    @Deprecated("Use CacheStorage.putItemStatus(keyPrefix, itemStatus)")
    private fun SharedPreferences.Editor.putItemStatus(prefix: String, itemStatus: ItemStatus) {
        putStatusValue("$prefix.value", itemStatus.value)
        putBoolean("$prefix.critical", itemStatus.critical)
    }

    /**
     * Same ".class" tagging as the CacheStorage version. Numbers go through putFloat, and the
     * reader uses getFloat with default 0.
     */
    @Deprecated("Use CacheStorage.putStatusValue(keyPrefix, statusValue)")
    private fun SharedPreferences.Editor.putStatusValue(prefix: String, statusValue: StatusValue) {
        putString("$prefix.class", statusValue::class.simpleName)
        when (statusValue) {
            is StatusValueEmpty -> {
                // nothing
            }
            is StatusValueImpl -> {
                putFloat("$prefix.value", statusValue.value)
            }
            is BalanceValueImpl -> {
                putFloat("$prefix.value", statusValue.value)
                putString("$prefix.currency", statusValue.currency)
                putString("$prefix.operator", statusValue.balanceOperator.name.lowercase())
                putString("$prefix.payment", statusValue.paymentUrl)
            }
            is BatteryValueImpl -> {
                putFloat("$prefix.value", statusValue.value)
                putString("$prefix.type", statusValue.type.name)
            }
        }
    }

    /**
     * Five booleans under "<prefix>.<part>", read back by SharedPreferences.getItemVehicleState
     * with false defaults.
     */
    @Deprecated("")
    private fun SharedPreferences.Editor.putItemVehicleState(prefix: String, itemVehicleState: ItemVehicleState) {
        putBoolean("$prefix.alarm", itemVehicleState.alarm)
        putBoolean("$prefix.door", itemVehicleState.door)
        putBoolean("$prefix.hood", itemVehicleState.hood)
        putBoolean("$prefix.trunk", itemVehicleState.trunk)
        putBoolean("$prefix.engine", itemVehicleState.engine)
    }

    /**
     * Same size-plus-index layout as the CacheStorage putCmdList.
     */
    @Deprecated("")
    private fun SharedPreferences.Editor.putCmdList(prefix: String, cmdList: List<ItemCommand>) {
        putInt("$prefix.size", cmdList.size)
        cmdList.forEachIndexed { index, itemCommand ->
            putItemCommand("$prefix.$index", itemCommand)
        }
    }

    @Deprecated("")
    private fun SharedPreferences.Editor.putItemCommand(prefix: String, itemCommand: ItemCommand) {
        putString("$prefix.cmdKey", itemCommand.cmdKey)
        putString("$prefix.cmdName", itemCommand.cmdName)
        putCmdResult("$prefix.state", itemCommand.state)
        putBoolean("$prefix.toggleOn", itemCommand.toggleOn)
        putString("$prefix.cmdIconUrl", itemCommand.iconUrl)
    }

    /**
     * Same class-tag scheme as putCmdResult on CacheStorage, read back by
     * SharedPreferences.getCmdResult.
     */
    @Deprecated("")
    private fun SharedPreferences.Editor.putCmdResult(prefix: String, cmdResult: CmdResult) {
        putString("$prefix.class", cmdResult::class.simpleName)
        when (cmdResult) {
            is CmdResultEmpty -> {
                // nothing
            }
            is CmdResultInProgress -> {
                // nothing
            }
            is CmdResultFinished -> {
                putBoolean("$prefix.success", cmdResult.success)
            }
        }
    }

    /**
     * Reads the single item held in SharedPreferences. Its keys have no widget id, so every widget
     * that falls back here gets the same item. An absent tag reads as "", matches no class name
     * and ends in error(), as does any unknown tag.
     */
    @Deprecated("Use getCachedWidgetItem(id)")
    private fun getCachedWidgetItem(): WidgetItem {
        val tag = prefs.getString("tag", "")
        SLog.v("WidgetRepositoryImpl", "[getCachedWidgetItem] tag = %s", tag, context, prefs)
        // error() throws IllegalStateException whose message is the string form of the
        // UnsupportedWidgetItemException. Code catching the failure sees an IllegalStateException.
        return when (tag) {
            DeviceWidgetItem::class.simpleName -> parseDeviceWidgetItem(prefs)
            StandaloneWidgetItem::class.simpleName -> parseStandaloneWidgetItem(prefs)
            UnauthenticatedWidgetItem::class.simpleName -> parseUnauthenticatedWidgetItem(prefs)
            DeviceNotSelectedWidgetItem::class.simpleName -> parseDeviceNotSelectedWidgetItem(prefs)
            DeviceNotSupportedWidgetItem::class.simpleName -> parseDeviceNotSupportedWidgetItem(prefs)
            ValetModeWidgetItem::class.simpleName -> parseValetModeWidgetItem(prefs)
            HiJackModeWidgetItem::class.simpleName -> parseHiJackModeWidgetItem(prefs)
            else -> error(UnsupportedWidgetItemException(tag))
        }
    }

    /**
     * Stamps the current time and uses DEFAULT_ALPHA (0.6) when "alpha" was never stored.
     */
    @Deprecated("Use SharedPreferences.parseStandaloneWidgetItem(id)")
    private fun parseStandaloneWidgetItem(prefs: SharedPreferences): StandaloneWidgetItem = StandaloneWidgetItem(
        updateTimestamp = timeProvider.getNow(),
        alpha = prefs.getFloat("alpha", DEFAULT_ALPHA)
    )

    @Deprecated("Use SharedPreferences.parseUnauthenticatedWidgetItem(id)")
    private fun parseUnauthenticatedWidgetItem(prefs: SharedPreferences): UnauthenticatedWidgetItem =
        UnauthenticatedWidgetItem(
            updateTimestamp = timeProvider.getNow(),
            alpha = prefs.getFloat("alpha", DEFAULT_ALPHA)
        )

    /**
     * canSelectOtherDevice reads as false when absent.
     */
    @Deprecated("Use SharedPreferences.parseDeviceNotSelectedWidgetItem(id)")
    private fun parseDeviceNotSelectedWidgetItem(prefs: SharedPreferences): DeviceNotSelectedWidgetItem =
        DeviceNotSelectedWidgetItem(
            updateTimestamp = timeProvider.getNow(),
            alpha = prefs.getFloat("alpha", DEFAULT_ALPHA),
            canSelectOtherDevice = prefs.getBoolean("canSelectOtherDevice", false)
        )

    /**
     * Missing entries become id 0, an empty alias and false flags. The ?: "" turns getString's
     * nullable platform result into a non-null String.
     */
    @Deprecated("Use SharedPreferences.parseDeviceNotSupportedWidgetItem(id)")
    private fun parseDeviceNotSupportedWidgetItem(prefs: SharedPreferences): DeviceNotSupportedWidgetItem =
        DeviceNotSupportedWidgetItem(
            id = prefs.getLong("id", 0),
            alpha = prefs.getFloat("alpha", DEFAULT_ALPHA),
            alias = prefs.getString("alias", "") ?: "",
            bleOnline = prefs.getBoolean("bleOnline", false),
            online = prefs.getBoolean("online", false),
            canSelectOtherDevice = prefs.getBoolean("canSelectOtherDevice", false),
            updateTimestamp = timeProvider.getNow()
        )

    @Deprecated("Use SharedPreferences.parseValetModeWidgetItem(id)")
    private fun parseValetModeWidgetItem(prefs: SharedPreferences): ValetModeWidgetItem =
        ValetModeWidgetItem(
            id = prefs.getLong("id", 0),
            alpha = prefs.getFloat("alpha", DEFAULT_ALPHA),
            alias = prefs.getString("alias", "") ?: "",
            bleOnline = prefs.getBoolean("bleOnline", false),
            online = prefs.getBoolean("online", false),
            canSelectOtherDevice = prefs.getBoolean("canSelectOtherDevice", false),
            updateTimestamp = timeProvider.getNow()
        )

    @Deprecated("Use SharedPreferences.parseHiJackModeWidgetItem(id)")
    private fun parseHiJackModeWidgetItem(prefs: SharedPreferences): HiJackModeWidgetItem =
        HiJackModeWidgetItem(
            id = prefs.getLong("id", 0),
            alpha = prefs.getFloat("alpha", DEFAULT_ALPHA),
            alias = prefs.getString("alias", "") ?: "",
            bleOnline = prefs.getBoolean("bleOnline", false),
            online = prefs.getBoolean("online", false),
            canSelectOtherDevice = prefs.getBoolean("canSelectOtherDevice", false),
            updateTimestamp = timeProvider.getNow()
        )

    /**
     * Rebuilds every DeviceWidgetItem field from the un-suffixed keys. Each reader supplies false,
     * 0, "" or an empty status when a key is missing, so a partly written set still parses. mode
     * falls back to REGULAR only when absent; a stored text that is not a Mode name makes
     * enumValueOf throw.
     */
    @Deprecated("Use SharedPreferences.parseDeviceWidgetItem(id)")
    private fun parseDeviceWidgetItem(prefs: SharedPreferences): DeviceWidgetItem = DeviceWidgetItem(
        id = prefs.getLong("id", 0),
        alpha = prefs.getFloat("alpha", DEFAULT_ALPHA),
        alias = prefs.getString("alias", "") ?: "",
        bleOnline = prefs.getBoolean("bleOnline", false),
        online = prefs.getBoolean("online", false),
        canSelectOtherDevice = prefs.getBoolean("canSelectOtherDevice", false),
        updateTimestamp = timeProvider.getNow(),
        autostartTimer = prefs.getItemTimer("autoStartTimer"),
        webastoTimer = prefs.getItemTimer("webastoTimer"),
        vehicleState = prefs.getItemVehicleState("vehicleState"),
        vehicleUri = prefs.getString("vehicleUri", "") ?: "",
        icons = prefs.getString("icons", "") ?: "",
        guard = prefs.getItemGuard("guard"),
        stayHome = prefs.getBoolean("stayHome", false),
        handsFree = prefs.getItemIndicator("handsFree"),
        parking = prefs.getItemIndicator("parking"),
        key = prefs.getItemIndicator("key"),
        neutral = prefs.getItemIndicator("neutral"),
        balanceList = prefs.getBalanceList(),
        cabinTemp = prefs.getItemStatus("cabinTemp"),
        engineTemp = prefs.getItemStatus("engineTemp"),
        liquidHeaterTemp = prefs.getItemStatus("liquidHeaterTemp"),
        airHeaterTemp = prefs.getItemStatus("airHeaterTemp"),
        battery = prefs.getItemStatus("battery"),
        hasControls = prefs.getBoolean("hasControls", false),
        controlsRestricted = prefs.getBoolean("controlsRestricted", false),
        controlWithoutAuth = prefs.getBoolean("controlWithoutAuth", false),
        biometricsEnabled = prefs.getBoolean("biometricsEnabled", false),
        vehicleVisible = prefs.getBoolean("vehicleVisible", false),
        mode = enumValueOf(prefs.getString("mode", Mode.REGULAR.name) ?: Mode.REGULAR.name),
        engineLock = prefs.getBoolean("engineLock", false),
        cmdList = prefs.getCmdList("cmdList"),
        hitSensor = prefs.getBoolean("hitSensor", false),
        tiltSensor = prefs.getBoolean("tiltSensor", false),
        moveSensor = prefs.getBoolean("moveSensor", false),
        hoodLock = prefs.getItemHoodLocks("hoodLocks"),
        hasProlongEngineAction = prefs.getBoolean("prolongEngineAction", false),
        hasProlongWebastoAction = prefs.getBoolean("prolongWebastoAction", false)
    )

    /**
     * Always returns two entries, matching the padding on write. A SIM with nothing stored comes
     * back as StatusValueEmpty with critical false.
     */
    @Deprecated("Use SharedPreferences.getBalanceList(id)")
    private fun SharedPreferences.getBalanceList(): List<ItemStatus> {
        val result = mutableListOf<ItemStatus>()
        val balanceSim1 = getItemStatus("balance_sim1")
        result.add(balanceSim1)

        val balanceSim2 = getItemStatus("balance_sim2")
        result.add(balanceSim2)

        return result
    }

    /**
     * Picks the store by whether "tag_<id>" exists in CacheStorage. With the tag, every field
     * comes from CacheStorage under that id; without it, the item comes from SharedPreferences. An
     * unrecognised tag throws through error() just as on the fallback path. Example: widget 7
     * saved by cacheItem has "tag_7" = "DeviceWidgetItem", so parseDeviceWidgetItem(cacheStorage,
     * 7) runs.
     */
    private fun getCachedWidgetItem(id: Int): WidgetItem {
        // Any stored tag, even an unknown one, keeps the read on the CacheStorage side; only null
        // switches stores.
        val tag: String? = cacheStorage.getTyped(widgetTagKey(id), String::class.java)
        return if (tag == null) {
            // Nothing cached for this widget id yet: read the legacy SharedPreferences storage
            getCachedWidgetItem()
        } else {
            SLog.v("WidgetRepositoryImpl", "[getCachedWidgetItem] tag = %s", tag, context, cacheStorage)
            when (tag) {
                DeviceWidgetItem::class.simpleName -> parseDeviceWidgetItem(cacheStorage, id)
                StandaloneWidgetItem::class.simpleName -> parseStandaloneWidgetItem(cacheStorage, id)
                UnauthenticatedWidgetItem::class.simpleName -> parseUnauthenticatedWidgetItem(
                    cacheStorage,
                    id
                )
                DeviceNotSelectedWidgetItem::class.simpleName -> parseDeviceNotSelectedWidgetItem(
                    cacheStorage,
                    id
                )
                DeviceNotSupportedWidgetItem::class.simpleName -> parseDeviceNotSupportedWidgetItem(
                    cacheStorage,
                    id
                )
                ValetModeWidgetItem::class.simpleName -> parseValetModeWidgetItem(cacheStorage, id)
                HiJackModeWidgetItem::class.simpleName -> parseHiJackModeWidgetItem(cacheStorage, id)
                else -> error(UnsupportedWidgetItemException(tag))
            }
        }
    }

    /**
     * Current time plus alpha from "alpha_<id>", defaulting to DEFAULT_ALPHA like the
     * SharedPreferences version.
     */
    private fun parseStandaloneWidgetItem(cacheStorage: CacheStorage, id: Int): StandaloneWidgetItem =
        StandaloneWidgetItem(
            updateTimestamp = timeProvider.getNow(),
            alpha = cacheStorage.getTyped(widgetAlphaKey(id), Float::class.java) ?: DEFAULT_ALPHA
        )

    private fun parseUnauthenticatedWidgetItem(
        cacheStorage: CacheStorage,
        id: Int,
    ): UnauthenticatedWidgetItem = UnauthenticatedWidgetItem(
        updateTimestamp = timeProvider.getNow(),
        alpha = cacheStorage.getTyped(widgetAlphaKey(id), Float::class.java) ?: DEFAULT_ALPHA
    )

    /**
     * canSelectOtherDevice reads as false when "canSelectOtherDevice_<id>" is absent.
     */
    private fun parseDeviceNotSelectedWidgetItem(
        cacheStorage: CacheStorage,
        id: Int,
    ): DeviceNotSelectedWidgetItem = DeviceNotSelectedWidgetItem(
        updateTimestamp = timeProvider.getNow(),
        alpha = cacheStorage.getTyped(widgetAlphaKey(id), Float::class.java) ?: DEFAULT_ALPHA,
        canSelectOtherDevice = cacheStorage.getTyped(widgetCanSelectOtherDevice(id), Boolean::class.java) ?: false
    )

    /**
     * The id parameter is the widget id, while the item's own id field is the Long read from
     * "id_<widgetId>". Missing values read as 0L, "" and false.
     */
    private fun parseDeviceNotSupportedWidgetItem(
        cacheStorage: CacheStorage,
        id: Int,
    ): DeviceNotSupportedWidgetItem = DeviceNotSupportedWidgetItem(
        id = cacheStorage.getTyped(widgetIdKey(id), Long::class.java) ?: 0L,
        alpha = cacheStorage.getTyped(widgetAlphaKey(id), Float::class.java) ?: DEFAULT_ALPHA,
        alias = cacheStorage.getTyped(widgetAliasKey(id), String::class.java) ?: "",
        bleOnline = cacheStorage.getTyped(widgetBleOnlineKey(id), Boolean::class.java) ?: false,
        online = cacheStorage.getTyped(widgetOnlineKey(id), Boolean::class.java) ?: false,
        canSelectOtherDevice = cacheStorage.getTyped(widgetCanSelectOtherDevice(id), Boolean::class.java) ?: false,
        updateTimestamp = timeProvider.getNow()
    )

    private fun parseValetModeWidgetItem(
        cacheStorage: CacheStorage,
        id: Int,
    ): ValetModeWidgetItem = ValetModeWidgetItem(
        id = cacheStorage.getTyped(widgetIdKey(id), Long::class.java) ?: 0L,
        alpha = cacheStorage.getTyped(widgetAlphaKey(id), Float::class.java) ?: DEFAULT_ALPHA,
        alias = cacheStorage.getTyped(widgetAliasKey(id), String::class.java) ?: "",
        bleOnline = cacheStorage.getTyped(widgetBleOnlineKey(id), Boolean::class.java) ?: false,
        online = cacheStorage.getTyped(widgetOnlineKey(id), Boolean::class.java) ?: false,
        canSelectOtherDevice = cacheStorage.getTyped(widgetCanSelectOtherDevice(id), Boolean::class.java) ?: false,
        updateTimestamp = timeProvider.getNow()
    )

    private fun parseHiJackModeWidgetItem(
        cacheStorage: CacheStorage,
        id: Int,
    ): HiJackModeWidgetItem = HiJackModeWidgetItem(
        id = cacheStorage.getTyped(widgetIdKey(id), Long::class.java) ?: 0L,
        alpha = cacheStorage.getTyped(widgetAlphaKey(id), Float::class.java) ?: DEFAULT_ALPHA,
        alias = cacheStorage.getTyped(widgetAliasKey(id), String::class.java) ?: "",
        bleOnline = cacheStorage.getTyped(widgetBleOnlineKey(id), Boolean::class.java) ?: false,
        online = cacheStorage.getTyped(widgetOnlineKey(id), Boolean::class.java) ?: false,
        canSelectOtherDevice = cacheStorage.getTyped(widgetCanSelectOtherDevice(id), Boolean::class.java) ?: false,
        updateTimestamp = timeProvider.getNow()
    )

    /**
     * Composite fields are fetched whole by class, with all-false defaults and ItemTimer(false, 0)
     * for timers. Status fields go through getItemStatus, balances through getBalanceList and
     * commands through getCmdList. An absent mode gives REGULAR, while a stored unknown name makes
     * enumValueOf throw.
     */
    private fun parseDeviceWidgetItem(cacheStorage: CacheStorage, id: Int): DeviceWidgetItem = DeviceWidgetItem(
        id = cacheStorage.getTyped(widgetIdKey(id), Long::class.java) ?: 0L,
        alpha = cacheStorage.getTyped(widgetAlphaKey(id), Float::class.java) ?: DEFAULT_ALPHA,
        alias = cacheStorage.getTyped(widgetAliasKey(id), String::class.java) ?: "",
        bleOnline = cacheStorage.getTyped(widgetBleOnlineKey(id), Boolean::class.java) ?: false,
        online = cacheStorage.getTyped(widgetOnlineKey(id), Boolean::class.java) ?: false,
        canSelectOtherDevice = cacheStorage.getTyped(widgetCanSelectOtherDevice(id), Boolean::class.java) ?: false,
        updateTimestamp = timeProvider.getNow(),
        autostartTimer = cacheStorage.getTyped(widgetAutostartKey(id), ItemTimer::class.java) ?: ItemTimer(false, 0),
        webastoTimer = cacheStorage.getTyped(widgetWebastoKey(id), ItemTimer::class.java) ?: ItemTimer(false, 0),
        vehicleState = cacheStorage.getTyped(widgetVehicleStateKey(id), ItemVehicleState::class.java)
            ?: ItemVehicleState(false, false, false, false, false),
        vehicleUri = cacheStorage.getTyped(widgetVehicleUriKey(id), String::class.java) ?: "",
        icons = cacheStorage.getTyped(widgetIconsKey(id), String::class.java) ?: "",
        guard = cacheStorage.getTyped(widgetGuardKey(id), ItemGuard::class.java) ?: ItemGuard(false, false),
        stayHome = cacheStorage.getTyped(widgetStayHomeKey(id), Boolean::class.java) ?: false,
        handsFree = cacheStorage.getTyped(widgetHandsFreeKey(id), ItemIndicator::class.java) ?: ItemIndicator(false, false),
        parking = cacheStorage.getTyped(widgetParkingKey(id), ItemIndicator::class.java) ?: ItemIndicator(false, false),
        key = cacheStorage.getTyped(widgetKeyKey(id), ItemIndicator::class.java) ?: ItemIndicator(false, false),
        neutral = cacheStorage.getTyped(widgetNeutralKey(id), ItemIndicator::class.java) ?: ItemIndicator(false, false),
        balanceList = cacheStorage.getBalanceList(id),
        cabinTemp = cacheStorage.getItemStatus(widgetCabinTempKey(id)),
        engineTemp = cacheStorage.getItemStatus(widgetEngineTempKey(id)),
        liquidHeaterTemp = cacheStorage.getItemStatus(widgetLiquidHeaterTempKey(id)),
        airHeaterTemp = cacheStorage.getItemStatus(widgetAirTempKey(id)),
        battery = cacheStorage.getItemStatus(widgetBatteryKey(id)),
        hasControls = cacheStorage.getTyped(widgetHasControlsKey(id), Boolean::class.java) ?: false,
        controlsRestricted = cacheStorage.getTyped(widgetControlsRestrictedKey(id), Boolean::class.java) ?: false,
        controlWithoutAuth = cacheStorage.getTyped(widgetControlsWithoutAuthKey(id), Boolean::class.java) ?: false,
        biometricsEnabled = cacheStorage.getTyped(widgetBiometricsEnabledKey(id), Boolean::class.java) ?: false,
        vehicleVisible = cacheStorage.getTyped(widgetVehicleVisibleKey(id), Boolean::class.java) ?: false,
        mode = enumValueOf(cacheStorage.getTyped(widgetModeKey(id), String::class.java) ?: Mode.REGULAR.name),
        engineLock = cacheStorage.getTyped(widgetEngineLockKey(id), Boolean::class.java) ?: false,
        cmdList = cacheStorage.getCmdList(widgetCmdListKey(id)),
        hitSensor = cacheStorage.getTyped(widgetHitSensorKey(id), Boolean::class.java) ?: false,
        tiltSensor = cacheStorage.getTyped(widgetTiltSensorKey(id), Boolean::class.java) ?: false,
        moveSensor = cacheStorage.getTyped(widgetMoveSensorKey(id), Boolean::class.java) ?: false,
        hoodLock = cacheStorage.getTyped(widgetHoodLocksKey(id), ItemHoodLocks::class.java)
            ?: ItemHoodLocks(false, false, false),
        hasProlongEngineAction = cacheStorage.getTyped(widgetProlongEngineActionKey(id), Boolean::class.java) ?: false,
        hasProlongWebastoAction = cacheStorage.getTyped(widgetProlongWebastoActionKey(id), Boolean::class.java) ?: false
    )

    /**
     * Always two entries, read from "balance_sim1_<id>" and "balance_sim2_<id>", the keys
     * putBalanceList writes.
     */
    private fun CacheStorage.getBalanceList(id: Int): List<ItemStatus> = mutableListOf<ItemStatus>().apply {
        this += getItemStatus(widgetBalanceSim1Key(id))
        this += getItemStatus(widgetBalanceSim2Key(id))
    }

    /**
     * critical reads as false when absent.
     */
    private fun CacheStorage.getItemStatus(keyPrefix: String): ItemStatus = ItemStatus(
        value = getStatusValue("$keyPrefix.value"),
        critical = getTyped("$keyPrefix.critical", Boolean::class.java) ?: false
    )

    /**
     * Dispatches on the ".class" entry. The three named value classes are rebuilt with 0f and
     * empty strings for any missing field, and a missing or unrecognised class gives
     * StatusValueEmpty. Example: "cabinTemp_7.value.class" = "StatusValueImpl" with no
     * "cabinTemp_7.value.value" gives StatusValueImpl(0f).
     */
    private fun CacheStorage.getStatusValue(keyPrefix: String): StatusValue {
        return when (getTyped("$keyPrefix.class", String::class.java) ?: "") {
            "StatusValueImpl" -> StatusValueImpl(
                value = getTyped("$keyPrefix.value", Float::class.java) ?: 0f
            )
            "BalanceValueImpl" -> BalanceValueImpl(
                value = getTyped("$keyPrefix.value", Float::class.java) ?: 0f,
                currency = getTyped("$keyPrefix.currency", String::class.java) ?: "",
                balanceOperator = getOperatorValue("$keyPrefix.operator"),
                paymentUrl = getTyped("$keyPrefix.payment", String::class.java) ?: ""
            )
            "BatteryValueImpl" -> BatteryValueImpl(
                value = getTyped("$keyPrefix.value", Float::class.java) ?: 0f,
                type = getTyped<String>("$keyPrefix.type", String::class.java).parseString()
            )
            else -> StatusValueEmpty
        }
    }

    /**
     * Matches the lowercase operator names written by putStatusValue. Anything else, including a
     * missing entry, yields UNDEFINED.
     */
    private fun CacheStorage.getOperatorValue(keyPrefix: String): BalanceOperator =
        when (getTyped(keyPrefix, String::class.java) ?: "") {
            "beeline" -> BalanceOperator.BEELINE
            "mts" -> BalanceOperator.MTS
            "tele2" -> BalanceOperator.TELE2
            "megafon" -> BalanceOperator.MEGAFON
            else -> BalanceOperator.UNDEFINED
        }

    /**
     * A missing size reads as 0 and gives an empty list. Otherwise exactly size groups,
     * "<prefix>.0" to "<prefix>.<size-1>", are read, each defaulting field by field.
     * buildList(size) only presizes the list.
     */
    private fun CacheStorage.getCmdList(keyPrefix: String): List<ItemCommand> {
        val size: Int = getTyped("$keyPrefix.size", Int::class.java) ?: 0
        return buildList(size) {
            for (i in 0 until size) {
                add(getItemCommand("$keyPrefix.$i"))
            }
        }
    }

    /**
     * Missing text fields read as "" and toggleOn as false.
     */
    private fun CacheStorage.getItemCommand(keyPrefix: String): ItemCommand = ItemCommand(
        cmdKey = getTyped("$keyPrefix.cmdKey", String::class.java) ?: "",
        cmdName = getTyped("$keyPrefix.cmdName", String::class.java) ?: "",
        state = getCmdResult("$keyPrefix.state"),
        toggleOn = getTyped("$keyPrefix.toggleOn", Boolean::class.java) ?: false,
        iconUrl = getTyped("$keyPrefix.cmdIconUrl", String::class.java) ?: ""
    )

    /**
     * "CmdResultFinished" rebuilds with its success flag (false when absent).
     * "CmdResultInProgress" maps to that object. Anything else, including an absent tag, becomes
     * CmdResultEmpty.
     */
    private fun CacheStorage.getCmdResult(keyPrefix: String): CmdResult {
        return when (getTyped("$keyPrefix.class", String::class.java) ?: "") {
            "CmdResultFinished" -> CmdResultFinished(
                success = getTyped("$keyPrefix.success", Boolean::class.java) ?: false
            )
            "CmdResultInProgress" -> CmdResultInProgress
            else -> CmdResultEmpty
        }
    }

    /**
     * Returns a dot plus one more than the list size, so a two-element list gives ".3".
     */
    private fun getPostfix(list: List<ItemStatus>) = ".${(list.size + 1)}"

    /**
     * Defaults are false and 0, the same as the CacheStorage fallback ItemTimer(false, 0).
     */
    @Deprecated("")
    private fun SharedPreferences.getItemTimer(prefix: String): ItemTimer = ItemTimer(
        visibility = getBoolean("$prefix.visibility", false),
        timer = getInt("$prefix.timer", 0)
    )

    /**
     * All five parts default to false, the same as the CacheStorage fallback.
     */
    @Deprecated("")
    private fun SharedPreferences.getItemVehicleState(prefix: String): ItemVehicleState = ItemVehicleState(
        alarm = getBoolean("$prefix.alarm", false),
        door = getBoolean("$prefix.door", false),
        hood = getBoolean("$prefix.hood", false),
        trunk = getBoolean("$prefix.trunk", false),
        engine = getBoolean("$prefix.engine", false)
    )

    @Deprecated("")
    private fun SharedPreferences.getItemGuard(prefix: String): ItemGuard = ItemGuard(
        visibility = getBoolean("$prefix.visibility", false),
        alarm = getBoolean("$prefix.alarm", false)
    )

    @Deprecated("")
    private fun SharedPreferences.getItemIndicator(prefix: String): ItemIndicator = ItemIndicator(
        visibility = getBoolean("$prefix.visibility", false),
        critical = getBoolean("$prefix.critical", false)
    )

    @Deprecated("")
    private fun SharedPreferences.getItemStatus(prefix: String): ItemStatus = ItemStatus(
        value = getStatusValue("$prefix.value"),
        critical = getBoolean("$prefix.critical", false)
    )

    /**
     * SharedPreferences mirror of CacheStorage.getStatusValue. Because the "" default matches no
     * name, an absent class falls to StatusValueEmpty.
     */
    @Deprecated("")
    private fun SharedPreferences.getStatusValue(prefix: String): StatusValue {
        return when (getString("$prefix.class", "")) {
            "StatusValueImpl" -> StatusValueImpl(
                value = getFloat("$prefix.value", 0f)
            )
            "BalanceValueImpl" -> BalanceValueImpl(
                value = getFloat("$prefix.value", 0f),
                currency = getString("$prefix.currency", "") ?: "",
                balanceOperator = getOperatorValue("$prefix.operator"),
                paymentUrl = getString("$prefix.payment", "") ?: ""
            )
            "BatteryValueImpl" -> BatteryValueImpl(
                value = getFloat("$prefix.value", 0f),
                type = getString("$prefix.type", "").parseString()
            )
            else -> StatusValueEmpty
        }
    }

    /**
     * Same operator mapping as the CacheStorage version; a missing entry reads as "" and gives
     * UNDEFINED.
     */
    @Deprecated("")
    private fun SharedPreferences.getOperatorValue(prefix: String): BalanceOperator = when (getString(prefix, "")) {
        "beeline" -> BalanceOperator.BEELINE
        "mts" -> BalanceOperator.MTS
        "tele2" -> BalanceOperator.TELE2
        "megafon" -> BalanceOperator.MEGAFON
        else -> BalanceOperator.UNDEFINED
    }

    @Deprecated("")
    private fun SharedPreferences.getItemHoodLocks(prefix: String): ItemHoodLocks = ItemHoodLocks(
        visibility = getBoolean("$prefix.visibility", false),
        first = getBoolean("$prefix.first", false),
        second = getBoolean("$prefix.second", false)
    )

    /**
     * Turns a stored BatteryType name back into the enum. requireNotNull throws on null and
     * valueOf throws on an unknown name; both are caught, so the result falls back to VOLTAGE.
     * Example: null or "" gives VOLTAGE.
     */
    private fun String?.parseString() = try {
        requireNotNull(this).let { BatteryType.valueOf(it) }
    } catch (ex: Throwable) {
        BatteryType.VOLTAGE
    }

    /**
     * A missing size reads as 0 and gives an empty list, the same as the CacheStorage getCmdList.
     */
    @Deprecated("")
    private fun SharedPreferences.getCmdList(prefix: String): List<ItemCommand> {
        val size = getInt("$prefix.size", 0)
        return buildList(size) {
            for (i in 0 until size) {
                add(getItemCommand("$prefix.$i"))
            }
        }
    }

    @Deprecated("")
    private fun SharedPreferences.getItemCommand(prefix: String): ItemCommand = ItemCommand(
        cmdKey = getString("$prefix.cmdKey", "") ?: "",
        cmdName = getString("$prefix.cmdName", "") ?: "",
        state = getCmdResult("$prefix.state"),
        toggleOn = getBoolean("$prefix.toggleOn", false),
        iconUrl = getString("$prefix.cmdIconUrl", "") ?: ""
    )

    /**
     * Same mapping as the CacheStorage getCmdResult, with "" as the absent-tag default.
     */
    @Deprecated("")
    private fun SharedPreferences.getCmdResult(prefix: String): CmdResult {
        return when (getString("$prefix.class", "")) {
            "CmdResultFinished" -> CmdResultFinished(
                success = getBoolean("$prefix.success", false)
            )
            "CmdResultInProgress" -> CmdResultInProgress
            else -> CmdResultEmpty
        }
    }
}


/**
 * Equals the "cmdIconUrl" sub-key that putItemCommand and getItemCommand spell out inline for each
 * command.
 */
private const val POSTFIX_CMD_ICON: String = "cmdIconUrl"

private const val POSTFIX_CMD_NAME: String = "cmdName"

private const val POSTFIX_CMD_KEY: String = "cmdKey"

private const val POSTFIX_CMD_STATE: String = "state"

/**
 * Lowercase operator names, equal to the four strings that both getOperatorValue readers match.
 */
private const val OPERATOR_TELE2: String = "tele2"

private const val OPERATOR_BEELINE: String = "beeline"

private const val OPERATOR_MEGAFON: String = "megafon"

private const val OPERATOR_MTS: String = "mts"

private const val POSTFIX_TIMER: String = "timer"

private const val POSTFIX_CURRENCY: String = "currency"

private const val POSTFIX_PAYMENT_URL: String = "payment"

private const val POSTFIX_SUCCESS: String = "success"

private const val POSTFIX_VISIBILITY: String = "visibility"

private const val POSTFIX_OPERATOR: String = "operator"

private const val POSTFIX_CRITICAL: String = "critical"

/**
 * Equals the ".value" part that putItemStatus and the status readers add to a prefix.
 */
private const val POSTFIX_VALUE: String = "value"

private const val POSTFIX_SIZE: String = "size"

private const val POSTFIX_SECOND_ITEM: String = "second"

private const val POSTFIX_FIRST_ITEM: String = "first"

private const val POSTFIX_MEASURE_UNIT: String = "type"

private const val POSTFIX_CLASS: String = "class"

private const val POSTFIX_TRUNK: String = "trunk"

private const val POSTFIX_ALARM: String = "alarm"

private const val POSTFIX_HOOD: String = "hood"

private const val POSTFIX_DOOR: String = "door"

private const val POSTFIX_ENGINE: String = "engine"

/**
 * Separator between the widget id and the status type name in widgetStatusItemTypeKey. A dot also
 * joins every nested key part elsewhere.
 */
private const val POSTFIX_SPACE: String = "."

/**
 * Transparency used when a stored alpha is absent in either store.
 */
private const val DEFAULT_ALPHA: Float = 0.6f

/**
 * The SharedPreferences layout uses these names without a suffix; the CacheStorage key builders
 * below use the same names followed by "_<id>".
 */
private const val PREF_KEY_ALPHA: String = "alpha"

private const val PREF_KEY_TAG: String = "tag"

private const val PREF_KEY_VEHICLE_VISIBLE: String = "vehicleVisible"

private const val PREF_KEY_CAN_SELECT_OTHER_DEVICE: String = "canSelectOtherDevice"

private const val PREF_KEY_UPDATE_TIME: String = "updateTimestamp"

private const val PREF_KEY_BLE_ONLINE: String = "bleOnline"

private const val PREF_KEY_BIOMETRICS_ENABLED: String = "biometricsEnabled"

private const val PREF_KEY_ONLINE: String = "online"

private const val PREF_KEY_VEHICLE_URI: String = "vehicleUri"

private const val PREF_KEY_ALIAS: String = "alias"

private const val PREF_KEY_ID: String = "id"

private const val PREF_KEY_LIQUID_HEATER_TEMP: String = "liquidHeaterTemp"

private const val PREF_KEY_AIR_HEATER_TEMP: String = "airHeaterTemp"

private const val PREF_KEY_ENGINE_TEMP: String = "engineTemp"

private const val PREF_KEY_CABIN_TEMP: String = "cabinTemp"

private const val PREF_KEY_MODE: String = "mode"

private const val PREF_KEY_BATTERY: String = "battery"

private const val PREF_KEY_BALANCE_SIM2: String = "balance_sim2"

private const val PREF_KEY_BALANCE_SIM1: String = "balance_sim1"

private const val PREF_KEY_CMD_LIST: String = "cmdList"

private const val PREF_KEY_VEHICLE_STATE: String = "vehicleState"

private const val PREF_KEY_NEUTRAL: String = "neutral"

private const val PREF_KEY_KEY: String = "key"

private const val PREF_KEY_PARKING: String = "parking"

private const val PREF_KEY_HANDS_FREE: String = "handsFree"

private const val PREF_KEY_STAY_HOME: String = "stayHome"

private const val PREF_KEY_GUARD: String = "guard"

private const val PREF_KEY_HOOD_LOCKS: String = "hoodLocks"

private const val PREF_KEY_MOVE_SENSOR: String = "moveSensor"

private const val PREF_KEY_TILT_SENSOR: String = "tiltSensor"

private const val PREF_KEY_HIT_SENSOR: String = "hitSensor"

private const val PREF_KEY_ENGINE_LOCK: String = "engineLock"

private const val PREF_KEY_WEBASTO: String = "webastoTimer"

private const val PREF_KEY_AUTOSTART: String = "autoStartTimer"

private const val PREF_KEY_HAS_PROLONG_WEBASTO_ACTION: String = "prolongWebastoAction"

private const val PREF_KEY_HAS_PROLONG_ENGINE_ACTION: String = "prolongEngineAction"

private const val PREF_KEY_CONTROLS_RESTRICTED: String = "controlsRestricted"

private const val PREF_KEY_CONTROLS_WITHOUT_AUTH: String = "controlWithoutAuth"

private const val PREF_KEY_HAS_CONTROLS: String = "hasControls"

private const val PREF_KEY_ICONS: String = "icons"

/**
 * Equals the file name the prefs property opens.
 */
private const val PREF_NAME: String = "widgetItem"

/**
 * Equals the tag string passed to SLog.v.
 */
private const val TAG: String = "WidgetRepositoryImpl"

/**
 * Each builder appends "_" and the widget id to a field name, keeping each widget's entries apart.
 * Widget 7 gives "id_7".
 */
private fun widgetIdKey(
  id: Int
): String = "id_" + id

/**
 * Whether this key exists decides which store getCachedWidgetItem(id) reads from.
 */
private fun widgetTagKey(
  id: Int
): String = "tag_" + id

private fun widgetAlphaKey(
  id: Int
): String = "alpha_" + id

private fun widgetUpdateTimeKey(
  id: Int
): String = "updateTimestamp_" + id

private fun widgetAliasKey(
  id: Int
): String = "alias_" + id

private fun widgetBleOnlineKey(
  id: Int
): String = "bleOnline_" + id

private fun widgetOnlineKey(
  id: Int
): String = "online_" + id

/**
 * Written by every subtype except StandaloneWidgetItem and UnauthenticatedWidgetItem.
 */
private fun widgetCanSelectOtherDevice(
  id: Int
): String = "canSelectOtherDevice_" + id

private fun widgetAutostartKey(
  id: Int
): String = "autoStartTimer_" + id

private fun widgetWebastoKey(
  id: Int
): String = "webastoTimer_" + id

private fun widgetVehicleStateKey(
  id: Int
): String = "vehicleState_" + id

private fun widgetVehicleUriKey(
  id: Int
): String = "vehicleUri_" + id

private fun widgetIconsKey(
  id: Int
): String = "icons_" + id

private fun widgetGuardKey(
  id: Int
): String = "guard_" + id

private fun widgetStayHomeKey(
  id: Int
): String = "stayHome_" + id

private fun widgetHandsFreeKey(
  id: Int
): String = "handsFree_" + id

private fun widgetParkingKey(
  id: Int
): String = "parking_" + id

private fun widgetKeyKey(
  id: Int
): String = "key_" + id

private fun widgetNeutralKey(
  id: Int
): String = "neutral_" + id

/**
 * Widget 7 gives "balance_sim1_7". putItemStatus then adds suffixes such as ".value.class", giving
 * "balance_sim1_7.value.class".
 */
private fun widgetBalanceSim1Key(
  id: Int
): String = "balance_sim1_" + id

private fun widgetBalanceSim2Key(
  id: Int
): String = "balance_sim2_" + id

private fun widgetCabinTempKey(
  id: Int
): String = "cabinTemp_" + id

private fun widgetEngineTempKey(
  id: Int
): String = "engineTemp_" + id

private fun widgetLiquidHeaterTempKey(
  id: Int
): String = "liquidHeaterTemp_" + id

private fun widgetAirTempKey(
  id: Int
): String = "airHeaterTemp_" + id

private fun widgetBatteryKey(
  id: Int
): String = "battery_" + id

private fun widgetHasControlsKey(
  id: Int
): String = "hasControls_" + id

private fun widgetControlsRestrictedKey(
  id: Int
): String = "controlsRestricted_" + id

private fun widgetControlsWithoutAuthKey(
  id: Int
): String = "controlWithoutAuth_" + id

private fun widgetBiometricsEnabledKey(
  id: Int
): String = "biometricsEnabled_" + id

private fun widgetVehicleVisibleKey(
  id: Int
): String = "vehicleVisible_" + id

private fun widgetModeKey(
  id: Int
): String = "mode_" + id

private fun widgetEngineLockKey(
  id: Int
): String = "engineLock_" + id

/**
 * Base for command keys: widget 7 gives "cmdList_7.size" and "cmdList_7.0.cmdKey".
 */
private fun widgetCmdListKey(
  id: Int
): String = "cmdList_" + id

private fun widgetHitSensorKey(
  id: Int
): String = "hitSensor_" + id

private fun widgetTiltSensorKey(
  id: Int
): String = "tiltSensor_" + id

private fun widgetMoveSensorKey(
  id: Int
): String = "moveSensor_" + id

private fun widgetHoodLocksKey(
  id: Int
): String = "hoodLocks_" + id

private fun widgetProlongEngineActionKey(
  id: Int
): String = "prolongEngineAction_" + id

private fun widgetProlongWebastoActionKey(
  id: Int
): String = "prolongWebastoAction_" + id

/**
 * Unlike the other builders, this key has no field prefix. Widget 7 and a type named T give "7.T",
 * the same string getStatusItemsVisibility builds for its SharedPreferences lookup. The leading ""
 * makes the expression String concatenation, since Int has no plus taking a String.
 */
private fun widgetStatusItemTypeKey(
  id: Int,
  type: StatusItemType
): String = "" + id + POSTFIX_SPACE + type.name
