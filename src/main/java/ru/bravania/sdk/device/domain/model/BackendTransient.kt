/*
 * Wraps a Transient value together with an online flag.
 */
package ru.bravania.sdk.device.domain.model

import kotlin.jvm.Transient

data class BackendTransient(val transient: Transient, val online: Boolean)
