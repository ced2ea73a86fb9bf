package ru.bravania.app.speechwidget.model

/**
 * A command named in speech, with the words (any part of a word, ignoring case) that name it.
 */
enum class Command(val pattern: List<String>) {
    ARM(listOf("arm", "lock", "guard", "охран", "закр")),
    IGN(listOf("engine", "ignition", "motor", "двигат", "мотор", "завед", "заглуш")),
    WEBASTO(listOf("heater", "webasto", "heating", "подогрев", "вебаст", "отопител")),
}
