package ru.bravania.sdk.servicemessage.domain.model

/**
 * The remote config holds no service message.
 */
class NoConfigDelivered : Exception("no service message delivered")
