package ru.bravania.sdk.cmd.data

import ru.bravania.lib.log.SLog
import ru.bravania.lib.slnet.model.cmd.CmdInfo
import ru.bravania.lib.slnet.model.cmd.CmdLibrary
import ru.bravania.lib.slnet.model.cmd.CmdOrder
import ru.bravania.sdk.cmd.domain.model.Ble
import ru.bravania.sdk.cmd.domain.model.BleAction
import ru.bravania.sdk.cmd.domain.model.BleCodes
import ru.bravania.sdk.cmd.domain.model.BleEmpty
import ru.bravania.sdk.cmd.domain.model.BleOff
import ru.bravania.sdk.cmd.domain.model.BleOn
import ru.bravania.sdk.cmd.domain.model.Cmd
import ru.bravania.sdk.cmd.domain.model.Commands
import ru.bravania.sdk.cmd.domain.model.FixedPosition
import ru.bravania.sdk.cmd.domain.model.NoFixedPosition
import ru.bravania.sdk.cmd.domain.model.Property
import ru.bravania.sdk.cmd.domain.model.PropertyDependant
import ru.bravania.sdk.cmd.domain.model.PropertyEmpty
import ru.bravania.sdk.cmd.domain.model.PropertyIntended
import ru.bravania.sdk.cmd.domain.model.Sms
import ru.bravania.sdk.cmd.domain.model.SmsAction
import ru.bravania.sdk.cmd.domain.model.SmsCodes
import ru.bravania.sdk.cmd.domain.model.SmsEmpty
import ru.bravania.sdk.cmd.domain.model.SmsOff
import ru.bravania.sdk.cmd.domain.model.SmsOn
import ru.bravania.sdk.cmd.domain.model.UrlEmpty
import ru.bravania.sdk.cmd.domain.model.UrlImpl
import ru.bravania.sdk.cmd.domain.model.VariablesEmpty
import ru.bravania.sdk.common.cache.CacheStorage
import ru.bravania.sdk.common.cache.TypedEntry
import ru.bravania.sdk.device.data.DeviceDAO

private const val CMD_CLICKS_COUNT_KEY = "cmdClicksCount"
private const val CMD_LIB = "cmd_lib"
private const val CMD_ORDER = "cmd_order"
private const val DEFAULT_CMD_CLICKS_COUNT = 0
/**
 * 86400000 ms is 24 hours; SOFT_EXPIRED below is 12 hours.
 */
private const val EXPIRED = 86400000L
private const val SOFT_EXPIRED = 43200000L
private const val TAG = "CmdRepository"

/**
 * A device without GSM support gets an empty phone, so its SMS commands have no number to send to.
 */
private fun DeviceDAO.findPhone(deviceId: Long) =
    findById(deviceId).map { if (it.supportedFeatures.gsm) it.phone else "" }

private fun CacheStorage.getCmdLibraryEntry(deviceId: Long, lang: String) =
    get(cmdLibraryKey(deviceId, lang), CmdLibrary::class.java)

private fun CacheStorage.putCmdLibraryEntry(deviceId: Long, lang: String, entry: TypedEntry<CmdLibrary>) =
    put(cmdLibraryKey(deviceId, lang), entry)

private fun CacheStorage.getCmdOrderEntry(deviceId: Long) =
    get(cmdOrderKey(deviceId), CmdOrder::class.java)

private fun CacheStorage.putCmdOrderEntry(deviceId: Long, entry: TypedEntry<CmdOrder>) =
    put(cmdOrderKey(deviceId), entry)

/**
 * The library is cached per device and language, while the order below is per device only and
 * shared across languages.
 */
private fun cmdLibraryKey(deviceId: Long, lang: String) = "cmd_lib_${deviceId}_$lang"

private fun cmdOrderKey(deviceId: Long) = "cmd_order_${deviceId}"

private fun mapToDomain(deviceId: Long, address: String, phone: String, data: CmdData): Commands =
    with(data) {
        Commands(
            deviceId = deviceId,
            address = address,
            phone = phone,
            src = if (src == CmdData.Source.REMOTE) Commands.Source.REMOTE else Commands.Source.LOCAL,
            url = library.url ?: "",
            commands = library.commands?.mapNotNull(CmdInfo::mapToDomain) ?: emptyList()
        )
    }

/**
 * Entries lacking a key or name yield null and are dropped by mapNotNull in mapToDomain.
 */
private fun CmdInfo.mapToDomain(): Cmd? {
    val key = key
    val name = name
    if (key == null || name == null) return null
    return Cmd(
        id = key,
        name = name,
        property = affected.mapToDomain(),
        noReply = noReply == true,
        sms = sms.mapSmsToDomain(),
        ble = ble.mapBleToDomain(),
        variables = VariablesEmpty,
        url = url?.let(::UrlImpl) ?: UrlEmpty,
        position = position?.toIntOrNull()?.let(::FixedPosition) ?: NoFixedPosition
    )
}

// 1. CmdInfo.AffectedProperty? -> Property
private fun CmdInfo.AffectedProperty?.mapToDomain(): Property =
    when {
        this == null -> PropertyEmpty
        // A key with a target value means the command sets the property; a key alone means it only
        // depends on it.
        key != null && targetValue != null -> PropertyIntended(key!!, targetValue!!)
        key != null -> PropertyDependant(key!!)
        else -> PropertyEmpty
    }

// 2. List<CmdInfo.Sms>? -> Sms
private fun List<CmdInfo.Sms>?.mapSmsToDomain(): Sms =
    when {
        this == null -> SmsEmpty
        size == 0 -> SmsEmpty
        size == 1 -> single().mapSingleSmsToDomain()
        // Two entries must form an on/off pair; three or more are logged and treated as no SMS.
        size == 2 -> mapTwoSmsToDomain()
        else -> {
            SLog.w(TAG, "[mapSmsToDomain] invalid sms list: %s", this)
            SmsEmpty
        }
    }

// 2.1. sms list of size 1
private fun CmdInfo.Sms.mapSingleSmsToDomain(): Sms =
    when (val code = code) {
        null -> {
            SLog.w(TAG, "[mapSingleSmsToDomain] invalid sms: %s", this)
            SmsEmpty
        }
        else -> when (targetValue) {
            null -> SmsAction(code)
            true -> SmsOn(code)
            false -> SmsOff(code)
        }
    }

// 2.2. sms list of size 2
private fun List<CmdInfo.Sms>.mapTwoSmsToDomain(): Sms =
    if (hasOppositeValidSms(this)) {
        // hasOppositeValidSms has already confirmed one true and one false entry, each with a
        // code, so both finds match.
        SmsCodes(
            on = find { it.targetValue == true }!!.code!!,
            off = find { it.targetValue == false }!!.code!!
        )
    } else {
        SLog.w(TAG, "[mapTwoSmsToDomain] invalid smsList: %s", this)
        SmsEmpty
    }
/**
 * Returns false at the first blank code or null target value. Both flags must end up set, so
 * [true, true] gives false and [true, false] gives true.
 */
private fun hasOppositeValidSms(smsList: List<CmdInfo.Sms>): Boolean =
    smsList.fold(Pair(false, false)) { acc, item ->
        if (item.code.isNullOrBlank()) return false
        when (item.targetValue) {
            true -> acc.copy(first = true)
            false -> acc.copy(second = true)
            else -> return false
        }
    }.run { first && second }

// 3. List<CmdInfo.Ble>? -> Ble
private fun List<CmdInfo.Ble>?.mapBleToDomain(): Ble =
    when {
        this == null -> BleEmpty
        size == 0 -> BleEmpty
        size == 1 -> single().mapSingleBleToDomain()
        size == 2 -> mapTwoBleToDomain()
        else -> {
            SLog.w(TAG, "[mapBleToDomain] invalid sms list: %s", this)
            BleEmpty
        }
    }

// 3.1. ble list of size 1
private fun CmdInfo.Ble.mapSingleBleToDomain(): Ble =
    when (val code = code) {
        null -> {
            SLog.w(TAG, "[mapSingleBleToDomain] invalid ble: %s", this)
            BleEmpty
        }
        else -> when (targetValue) {
            null -> BleAction(code)
            true -> BleOn(code)
            false -> BleOff(code)
        }
    }

// 3.2. ble list of size 2
private fun List<CmdInfo.Ble>.mapTwoBleToDomain(): Ble =
    if (hasOppositeValidBle(this)) {
        // hasOppositeValidBle has already confirmed one true and one false entry, so both finds
        // match.
        BleCodes(
            on = find { it.targetValue == true }!!.code!!,
            off = find { it.targetValue == false }!!.code!!
        )
    } else {
        SLog.w(TAG, "[mapTwoBleToDomain] invalid bleList: %s", this)
        BleEmpty
    }
/**
 * Unlike the SMS check, only a null code is rejected here; a blank BLE code passes.
 */
private fun hasOppositeValidBle(bleList: List<CmdInfo.Ble>): Boolean =
    bleList.fold(Pair(false, false)) { acc, item ->
        if (item.code == null) return false
        when (item.targetValue) {
            true -> acc.copy(first = true)
            false -> acc.copy(second = true)
            else -> return false
        }
    }.run { first && second }
