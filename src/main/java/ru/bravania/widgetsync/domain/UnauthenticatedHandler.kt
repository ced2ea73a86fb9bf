/*
 * Forwards a non-authenticated state to the engine, together with the captured emitter, so the
 * engine can finish the pending sync.
 */
package ru.bravania.widgetsync.domain

import io.reactivex.SingleEmitter
import ru.bravania.sdk.auth.domain.model.Authentication
import ru.bravania.sdk.widget.domain.model.WidgetItem

/**
 * [Authentication] → [WidgetSyncEngineImpl.onUnauthenticated]
 */
internal class UnauthenticatedHandler(
    private val impl: WidgetSyncEngineImpl,
    private val emitter: SingleEmitter<WidgetItem>
) : (Authentication) -> Unit {
    /**
     * The emitter goes first and the authentication value second; the engine decides how the
     * single completes.
     */
    override fun invoke(authentication: Authentication) =
        impl.onUnauthenticated(emitter, authentication)
}
