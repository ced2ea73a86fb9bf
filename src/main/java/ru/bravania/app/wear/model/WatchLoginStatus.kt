/*
 * Sealed root class whose subtypes are the watch's login states.
 */
package ru.bravania.app.wear.model

sealed class WatchLoginStatus
