/*
 * A closed set of payload kinds, in which None is the only case.
 */
package ru.bravania.app.locale

sealed class LocaleChangePayload {
    object None : LocaleChangePayload()
}
