/*
 * Tells wizard-style navigation apart from regular navigation, two values only.
 */
package ru.bravania.app.feature.wizard.model

enum class NavigationType {
    WIZARD,
    REGULAR
}
