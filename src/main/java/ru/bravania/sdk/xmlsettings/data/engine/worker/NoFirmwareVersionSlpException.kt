/*
 * Plain Exception with a message, used in the protocol worker package.
 */
package ru.bravania.sdk.xmlsettings.data.engine.worker

class NoFirmwareVersionSlpException(message: String) : Exception(message)
