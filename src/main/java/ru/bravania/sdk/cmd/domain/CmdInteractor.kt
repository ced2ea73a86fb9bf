package ru.bravania.sdk.cmd.domain

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

import ru.bravania.sdk.cmd.domain.engine.CmdStateType
import ru.bravania.sdk.cmd.domain.engine.CmdStatesSnapshot
import ru.bravania.sdk.cmd.domain.exception.SmsFallback
import ru.bravania.sdk.cmd.domain.model.Commands
import ru.bravania.sdk.cmd.domain.model.Variable
import ru.bravania.sdk.cmd.domain.model.VariablesEmpty

/**
 * Команды
 */
interface CmdInteractor {

    /**
     * Получить список команд
     */
    fun getCommands(deviceId: Long): Flowable<Commands>

    /**
     * Emits the same Commands type as getCommands for one device; the signature does not show
     * whether the current list or only later changes are emitted.
     */
    fun observeCommandsChange(deviceId: Long): Flowable<Commands>

    /**
     * Post command
     *
     * @param key commands key
     * @param params extra commands params (default - empty)
     */
    fun postCommand(
        deviceId: Long,
        cmdStateType: CmdStateType,
        key: String,
        params: List<Variable> = VariablesEmpty
    ): Completable

    /**
     * Post command via SMS (manual)
     */
    fun postSmsCommand(
        deviceId: Long,
        cmdStateType: CmdStateType,
        key: String,
        params: List<Variable> = VariablesEmpty
    ): Single<SmsFallback>

    /**
     * Обновить порядок кнопок
     */
    fun updateOrder(deviceId: Long, order: List<String>): Completable

    /**
     * Get command status
     */
    fun getCmdState(): Flowable<CmdStatesSnapshot>

    /**
     * Takes no device id, so the count it returns is not kept per device.
     */
    fun increaseCmdClicksCount(): Single<Int>
}
