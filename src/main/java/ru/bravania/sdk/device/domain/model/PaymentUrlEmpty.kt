/*
 * A single shared PaymentUrl instance that declares no state of its own.
 */
package ru.bravania.sdk.device.domain.model

object PaymentUrlEmpty : PaymentUrl()
