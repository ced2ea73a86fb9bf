package ru.bravania.app.feature.auth.login

private const val LOCALE = "locale"

/**
 * File-private, so it does not clash with LoginViewModel's TAG in the same package.
 */
private const val TAG = "LoginFragment"
