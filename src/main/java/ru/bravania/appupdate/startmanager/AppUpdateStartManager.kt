package ru.bravania.appupdate.startmanager

import ru.bravania.appupdate.model.AppUpdateParam

interface AppUpdateStartManager {
    fun startAppUpdate(params: AppUpdateParam)

    fun installAppUpdate(params: AppUpdateParam)

    fun startAppUpdateForResult(params: AppUpdateParam)
}
