/*
 * Singleton ViewProvider that holds no data of its own.
 */
package ru.bravania.app.inapppopup.model

object NoViewProvided : ViewProvider
