package ru.bravania.app.inapppopup.model

/**
 * How a popup is put on screen.
 */
interface ViewProvider
