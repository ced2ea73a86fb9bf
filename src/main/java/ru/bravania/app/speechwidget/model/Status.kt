package ru.bravania.app.speechwidget.model

/**
 * The stages of listening shown by SpeechInfoDialog.
 */
enum class Status {
    READY_TO_LISTEN,
    LISTENING,
    RECOGNIZING,
}
