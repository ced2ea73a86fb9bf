/*
 * Forwards command posting, state, names and library lookups to the internal delegate, and keeps
 * each device's command order as a JSON string under the key android_cmd_order in a storage
 * service, using Gson in both directions. Reading falls back to an empty order when parsing fails,
 * while writing reads the stored value back and fails unless it equals the order that was sent.
 */
package ru.bravania.lib.slnet.internal.impl

import com.google.gson.Gson
import io.reactivex.Completable
import io.reactivex.Single
import ru.bravania.lib.log.SLog
import ru.bravania.lib.slnet.api.SlnetCmdService
import ru.bravania.lib.slnet.exception.SlnetStorageException
import ru.bravania.lib.slnet.internal.SlnetStorageService
import ru.bravania.lib.slnet.model.cmd.CmdInput
import ru.bravania.lib.slnet.model.cmd.CmdLibraryResponse
import ru.bravania.lib.slnet.model.cmd.CmdNames
import ru.bravania.lib.slnet.model.cmd.CmdOrder
import ru.bravania.lib.slnet.model.cmd.CmdState

class SlnetCmdServiceImpl constructor(
    private val delegate: ru.bravania.lib.slnet.internal.SlnetCmdService,
    private val storageService: SlnetStorageService,
    private val gson: Gson
) : SlnetCmdService {

    override fun postCmd(deviceId: Long, input: CmdInput): Single<CmdState> =
        delegate.postCmd(deviceId, input)

    override fun getCmdState(deviceId: Long, cmdId: String): Single<CmdState> =
        delegate.getCmdState(deviceId, cmdId)

    override fun getCmdNames(deviceId: Long): Single<CmdNames> =
        delegate.getCmdNames(deviceId)

    override fun getCmdLibrary(deviceId: Long): Single<CmdLibraryResponse> =
        delegate.getCmdLibrary(deviceId)

    override fun getCmdOrder(deviceId: Long): Single<CmdOrder> = storageService
        .get(deviceId, "android_cmd_order")
        .map { json ->
            runCatching {
                // A missing key becomes the empty string, which Gson parses to null, so the elvis
                // yields an empty order instead of an error.
                gson.fromJson(json.get("android_cmd_order")?.asString ?: "", CmdOrder::class.java)
                    ?: CmdOrder(emptyList())
            }.getOrElse {
                // Parse errors are logged and swallowed here, so only storage failures reach the
                // doOnError below.
                SLog.e("SlnetCmdService", "[getCmdOrder] failed silently: %s", json)
                CmdOrder(emptyList())
            }
        }
        .doOnError { SLog.e("SlnetCmdService", "[getCmdOrder] failed: %s", it) }

    // Stores the order, then verifies that the stored value matches it
    override fun setCmdOrder(deviceId: Long, order: CmdOrder): Completable = storageService
        .put(deviceId, "android_cmd_order", gson.toJsonTree(order).asJsonObject)
        .map { it.any.get("android_cmd_order").asString }
        .map { gson.fromJson(it, CmdOrder::class.java) }
        .flatMapCompletable {
            // The check depends on CmdOrder's equals, and a mismatch is reported as
            // SlnetStorageException carrying both values.
            if (it == order) {
                Completable.complete()
            } else {
                Completable.error(
                    SlnetStorageException(
                        "'Actual cmd order is not equal to Expected." +
                                "\n  Expected: $order\n  Actual:   $it\n'"
                    )
                )
            }
        }
        .doOnError { SLog.e("SlnetCmdService", "[setCmdOrder] failed: %s", it) }
}
