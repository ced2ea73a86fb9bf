/*
 * Error callback for a sync: logs the throwable at verbose level under the engine's tag, then
 * fails the emitter.
 */
package ru.bravania.widgetsync.domain

import io.reactivex.SingleEmitter
import ru.bravania.lib.log.SLog
import ru.bravania.sdk.widget.domain.model.WidgetItem

/**
 * Логирует ошибку синхронизации и передаёт её в [emitter]
 */
internal class ErrorLogger(
    private val emitter: SingleEmitter<WidgetItem>
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        SLog.v("WidgetSyncEngineImpl", "[sync] error: %s", error)
        // Logging happens first, so the error is recorded before the single terminates with it.
        emitter.onError(error)
    }
}
