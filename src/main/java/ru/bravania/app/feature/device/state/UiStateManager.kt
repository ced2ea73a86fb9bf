package ru.bravania.app.feature.device.state

/**
 * UI state shared by the screens of one device feature component.
 */
interface UiStateManager
