/*
 * Declares the demo data operations: the device list and per-device info, settings and push
 * config, OBD data, commands, scoring, events, products, and tracks and slices.
 * SlnetDataHolderImpl answers each one from a bundled JSON data set or builds the value in code.
 * Its setters keep nothing, so a set followed by a get returns the data-set value. Commands are
 * the only stateful part: postCmd starts one and getCmdState polls it.
 */
package ru.bravania.lib.slnet.demo.data

import com.google.gson.JsonObject
import ru.bravania.lib.slnet.model.None
import ru.bravania.lib.slnet.model.cmd.CmdInput
import ru.bravania.lib.slnet.model.cmd.CmdLibraryResponse
import ru.bravania.lib.slnet.model.cmd.CmdState
import ru.bravania.lib.slnet.model.device.Device
import ru.bravania.lib.slnet.model.device.Info
import ru.bravania.lib.slnet.model.device.MobileViewResponse
import ru.bravania.lib.slnet.model.device.PushConfig
import ru.bravania.lib.slnet.model.device.Settings
import ru.bravania.lib.slnet.model.event.EventDescriptions
import ru.bravania.lib.slnet.model.event.EventDescriptionsV5
import ru.bravania.lib.slnet.model.event.EventErrorsV5
import ru.bravania.lib.slnet.model.event.EventSourcesV5
import ru.bravania.lib.slnet.model.event.Events
import ru.bravania.lib.slnet.model.event.EventsV5
import ru.bravania.lib.slnet.model.event.Period
import ru.bravania.lib.slnet.model.obd.ObdErrors
import ru.bravania.lib.slnet.model.obd.ObdErrorsRequested
import ru.bravania.lib.slnet.model.obd.ObdParams
import ru.bravania.lib.slnet.model.products.Products
import ru.bravania.lib.slnet.model.scoring.DrivingHistory
import ru.bravania.lib.slnet.model.scoring.InputDay
import ru.bravania.lib.slnet.model.scoring.InputDrivingHistory
import ru.bravania.lib.slnet.model.scoring.Scoring
import ru.bravania.lib.slnet.model.tracksupport.GetSlicesResponse
import ru.bravania.lib.slnet.model.tracksupport.GetTracksResponse
import ru.bravania.lib.slnet.model.tracksupport.SlicesData
import ru.bravania.lib.slnet.model.tracksupport.TrackData
import ru.bravania.lib.slnet.model.user.TokenData
import ru.bravania.lib.slnet.model.user.UserIdResponse

interface SlnetDataHolder {

    fun getDevices(): List<Device>

    /**
     * In SlnetDataHolderImpl the deviceId is not part of the lookup path, so every id gets the
     * same Info.
     */
    fun getDeviceInfoById(deviceId: Long): Info

    fun setDeviceInfoById(deviceId: Long, info: Info)

    /**
     * Throws when no device returned by getDevices has this id.
     */
    fun getDeviceById(deviceId: Long): Device

    fun getUserIdResponse(): UserIdResponse

    @Suppress("UNUSED")
    fun addToken(userId: Long?, data: TokenData): None

    fun getMobileViewById(deviceId: Long): MobileViewResponse

    fun getObdErrors(deviceId: Long): ObdErrors

    /**
     * Takes a nullable id; the result carries a request id and the time of the call.
     */
    fun requestObdErrors(deviceId: Long?): ObdErrorsRequested

    @Suppress("UNUSED")
    fun getObdParams(deviceId: Long?): ObdParams

    fun getPushConfigById(deviceId: Long): PushConfig

    fun setPushConfigById(deviceId: Long, pushConfig: PushConfig)

    fun getSettingsById(deviceId: Long): Settings

    fun setSettingsById(deviceId: Long, settings: Settings)

    fun getCmdLibrary(deviceId: Long): CmdLibraryResponse

    fun getCmdOrder(deviceId: Long, key: String): JsonObject

    /**
     * Polled after postCmd with the cmdId from its state; once a Completed state has been
     * returned, later polls for that device give NoData.
     */
    fun getCmdState(deviceId: Long, cmdId: String): CmdState

    /**
     * Returns the InProgress state at once; completion is reported only through getCmdState.
     */
    fun postCmd(deviceId: Long, input: CmdInput): CmdState

    fun getDrivingHistory(deviceId: Long, data: InputDrivingHistory): DrivingHistory

    fun getScoring(deviceId: Long, data: InputDay): Scoring

    @Deprecated("")
    fun getEvents(deviceId: Long, period: Period): Events

    /**
     * A null userId is accepted; SlnetDataHolderImpl turns it into the lookup key "null".
     */
    fun getProducts(userId: Long?): Products

    /**
     * Returns the same Products as getProducts.
     */
    fun getProductsHash(userId: Long?): Products

    fun getEventsV5(deviceId: Long, period: Period): EventsV5

    fun getSource(sourceId: Int): EventSourcesV5

    fun getError(errorId: Int): EventErrorsV5

    fun getDescriptionV5(eventType: Int): EventDescriptionsV5

    @Deprecated("")
    fun getDescriptions(): EventDescriptions

    /**
     * Tracks and slices come back as default-constructed responses in SlnetDataHolderImpl,
     * whatever the request.
     */
    fun obtainTracks(deviceId: Long, request: TrackData): GetTracksResponse

    fun obtainSlices(deviceId: Long, slicesData: SlicesData): GetSlicesResponse
}
