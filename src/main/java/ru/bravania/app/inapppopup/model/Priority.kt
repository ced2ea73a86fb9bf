/*
 * Popup priority levels, with ordinals running from HIGH at 0 to VERY_LOW at 3.
 */
package ru.bravania.app.inapppopup.model

enum class Priority {
    HIGH,
    NORMAL,
    LOW,
    VERY_LOW
}
