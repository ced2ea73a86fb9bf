package ru.bravania.sdk.security

/**
 * An activity of a restricted feature: entering it locks the app with the feature lock.
 */
interface Restrictable
