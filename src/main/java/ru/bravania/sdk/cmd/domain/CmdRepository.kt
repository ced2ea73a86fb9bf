/*
 * Reactive access to command data: a click counter, a global priority list of keys, and per-device
 * commands, their user order, a refresh and a feature check.
 */
package ru.bravania.sdk.cmd.domain

import io.reactivex.Completable
import io.reactivex.Single
import ru.bravania.sdk.cmd.domain.model.Commands

interface CmdRepository {

    val cmdClicksCount: Single<Int>

    val commandsPriority: Single<List<String>>

    fun setCmdClicksCount(count: Int): Completable

    fun getCommands(deviceId: Long): Single<Commands>

    fun getOrder(deviceId: Long): Single<List<String>>

    /**
     * The order is a list of command keys, the form that Commands.sortedBy takes for its order.
     */
    fun updateOrder(deviceId: Long, order: List<String>): Completable

    fun fetchCommands(deviceId: Long): Completable

    fun hasMotorHoursResetFeature(deviceId: Long): Single<Boolean>
}
