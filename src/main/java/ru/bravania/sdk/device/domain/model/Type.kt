/*
 * A closed set of device models: one object per known model, TypeEmpty for none, and
 * TypeUnexpected carrying the raw Int code of a model outside the set. Because each known model is
 * a singleton object, models compare by identity and a when over Type can cover every case without
 * an else branch.
 */
package ru.bravania.sdk.device.domain.model

/**
 * Hardware model of a device.
 */
sealed class Type

object TypeEmpty : Type()

object TypeBeaconM10 : Type()
object TypeBeaconM11 : Type()
object TypeBeaconM12 : Type()
object TypeBeaconM15 : Type()
object TypeBeaconM17 : Type()
object TypeModuleM20 : Type()
object TypeModuleM21 : Type()
object TypeModuleM30 : Type()
object TypeModuleM31 : Type()
object TypeSignalingA94Gsm : Type()
object TypeSignalingA96 : Type()
object TypeSignalingB94Gsm : Type()
object TypeSignalingB94GsmGps : Type()
object TypeSignalingD94Gsm : Type()
object TypeSignalingD94GsmGps : Type()
object TypeSignalingE90Gsm : Type()
object TypeSignalingM66 : Type()
object TypeSignalingM96 : Type()
object TypeSignalingS96 : Type()
object TypeSignalingX96 : Type()
object TypeTracker : Type()

/**
 * A model code this app does not know.
 */
data class TypeUnexpected(val value: Int) : Type()
