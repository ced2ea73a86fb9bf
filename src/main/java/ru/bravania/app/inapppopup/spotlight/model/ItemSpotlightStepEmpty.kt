/*
 * Singleton view model for a step that carries no data, with a fixed toString name.
 */
package ru.bravania.app.inapppopup.spotlight.model

object ItemSpotlightStepEmpty: ItemSpotlightStep() {
    override fun toString(): String = "ItemSpotlightStepEmpty"
}
