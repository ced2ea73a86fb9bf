package ru.bravania.sdk.cmd.domain

import io.reactivex.Completable

interface CmdValidator {

    /**
     * Fails with CmdValidationTimeoutException while the command is still debounced.
     */
    fun validate(deviceId: Long, cmdKey: String): Completable

    /**
     * Records a completed command, starting its debounce window.
     */
    fun applyCompleted(deviceId: Long, cmdKey: String): Completable
}
