/*
 * Sealed root for received pushes, so an exhaustive when must handle every subclass.
 */
package ru.bravania.app.pushnotification.model

sealed class ReceivedPush
