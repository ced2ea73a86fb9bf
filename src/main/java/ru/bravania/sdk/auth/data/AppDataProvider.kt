package ru.bravania.sdk.auth.data

import ru.bravania.lib.slnet.model.app.AppData

/**
 * What the app tells SLNet about itself when a user signs in.
 */
interface AppDataProvider {

    fun getAppData(): AppData
}
