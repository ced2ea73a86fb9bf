package ru.bravania.app.feature.emergencywidget.model

/**
 * The user is signed out, so no device can be chosen.
 */
class UnauthenticatedException : Exception("unauthenticated")

/**
 * The device supports none of the widget's commands.
 */
class NoCommandsSupportedException : Exception("no commands supported")

/**
 * The device has no phone number to call or text.
 */
class NoPhoneDeclaredException : Exception("no phone declared")
