package ru.bravania.app.speechwidget.model

/**
 * What a phrase asks of a command: to turn it on, to turn it off, or neither.
 */
enum class Action {
    INDEPENDENT,
    TURN_ON,
    TURN_OFF,
}
