package ru.bravania.sdk.servicemessage.domain.model

/**
 * Message texts by language code, as the remote config gives them in JSON.
 */
class MessageLocalizationMap : HashMap<String, String>()
