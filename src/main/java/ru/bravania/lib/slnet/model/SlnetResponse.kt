package ru.bravania.lib.slnet.model

/**
 * Base of the SLNet response bodies. Server error codes are not read here: SlnetClientError turns
 * them into exceptions before a body reaches its model.
 */
abstract class SlnetResponse
