package ru.bravania.pushkit.domain.exception

/**
 * No token status is stored yet.
 */
object NoTokenDeliveryFoundException : Exception("no token delivery found")
