/*
 * Picks the default command list from flavor checks; both checks return false, so the list is ign
 * and arm.
 */
package ru.bravania.widgetrender.utils

private const val SL2_FLAVOR = "starline"
private const val WEBASTO_FLAVOR = "webasto"

val defaultFlavorCmdList: List<String> by lazy {
    if (isWebastoApp()) listOf("webasto_off", "webasto_on")
    else listOf("ign", "arm")
}

fun isSL2App() = false

fun isWebastoApp() = false
