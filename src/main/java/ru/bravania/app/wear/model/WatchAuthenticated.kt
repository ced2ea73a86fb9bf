/*
 * Stateless singleton for the authenticated case of WatchLoginStatus.
 */
package ru.bravania.app.wear.model

object WatchAuthenticated : WatchLoginStatus()
