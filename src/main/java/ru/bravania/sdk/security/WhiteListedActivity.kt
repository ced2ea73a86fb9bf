package ru.bravania.sdk.security

/**
 * An activity that works without unlocking the app.
 */
interface WhiteListedActivity
