package ru.bravania.sdk.client

/**
 * What the app tells the servers about itself and the phone it runs on.
 */
interface ClientInfo {
    val osType: String
    val osVersion: String
    val appVersion: String
    val phoneModel: String
    val networkType: String
    val language: String
    val locale: String
    val flavor: String
    val theme: String
}
