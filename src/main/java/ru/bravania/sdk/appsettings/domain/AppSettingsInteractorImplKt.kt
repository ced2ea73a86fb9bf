/*
 * Defines a private log tag constant, visible only within this file.
 */
package ru.bravania.sdk.appsettings.domain

private const val TAG = "AppSettingsInteractor"
