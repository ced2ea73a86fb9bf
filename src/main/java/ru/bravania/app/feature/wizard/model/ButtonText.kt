/*
 * Label sets a wizard screen's buttons can show, or back alone.
 */
package ru.bravania.app.feature.wizard.model

enum class ButtonText {
    FORWARD_BACK,
    DONE_BACK,
    YES_NO,
    BACK
}
