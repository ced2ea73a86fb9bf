/*
 * Implements UiStateManager with no members, so it holds no state.
 */
package ru.bravania.app.feature.device.state

class UiStateManagerImpl : UiStateManager
