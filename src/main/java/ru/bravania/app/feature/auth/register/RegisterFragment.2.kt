package ru.bravania.app.feature.auth.register

/**
 * Tag for log messages written from this file.
 */
private const val TAG = "RegisterFragment"
