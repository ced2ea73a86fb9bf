/*
 * Closed set of third-button choices: a Cmd holding a key and a name, or one of the singletons
 * AllCommands and Empty.
 */
package ru.bravania.app.feature.widgetconfig.model

sealed class ThirdButtonConfig {
    @Suppress("CanSealedSubClassBeObject")
    data class Cmd(val cmdKey: String, val cmdName: String) : ThirdButtonConfig()
    /**
     * The singletons override toString, so logs show a plain name instead of the default
     * class-and-hash form.
     */
    object AllCommands : ThirdButtonConfig() {
        override fun toString() = "AllCommands"
    }

    object Empty : ThirdButtonConfig() {
        override fun toString() = "Empty"
    }
}
