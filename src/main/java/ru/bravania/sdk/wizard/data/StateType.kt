/*
 * Tags for the four InputState subclasses, mapped both ways by the extension functions in
 * NodeConverterImplKt.
 */
package ru.bravania.sdk.wizard.data

enum class StateType {
    NONE,
    IN_PROGRESS,
    COMPLETED,
    FAILED
}
