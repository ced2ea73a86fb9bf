/*
 * A single shared SimSlot instance that declares no state of its own.
 */
package ru.bravania.sdk.device.domain.model

object SimSlotEmpty : SimSlot()
