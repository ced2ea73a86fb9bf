/*
 * Retrofit calls for device commands. postCmd sends a command and returns its CmdState,
 * getCmdState reads a CmdState by its cmd id, and the two ctrls paths list the command names and
 * the command library of the device.
 */
package ru.bravania.lib.slnet.internal

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import ru.bravania.lib.slnet.api.SlnetService
import ru.bravania.lib.slnet.model.cmd.CmdInput
import ru.bravania.lib.slnet.model.cmd.CmdLibraryResponse
import ru.bravania.lib.slnet.model.cmd.CmdNames
import ru.bravania.lib.slnet.model.cmd.CmdState

/**
 * Every path takes the device id; cmd_id is sent as a string path segment.
 */
interface SlnetCmdService : SlnetService {

    /*
     * POST: v1/device/{id}/cmd
     */

    @POST("v1/device/{id}/cmd")
    fun postCmd(
        @Path("id") deviceId: Long,
        @Body input: CmdInput
    ): Single<CmdState>

    /*
     * GET: v1/device/{id}/cmd/{cmd_id}
     */

    @GET("v1/device/{id}/cmd/{cmd_id}")
    fun getCmdState(
        @Path("id") deviceId: Long,
        @Path("cmd_id") cmdId: String
    ): Single<CmdState>

    /*
     * GET: v1/device/{id}/ctrls
     */

    @GET("v1/device/{id}/ctrls")
    fun getCmdNames(
        @Path("id") deviceId: Long
    ): Single<CmdNames>

    /*
     * GET: v1/device/{id}/ctrls_library
     */

    @GET("v1/device/{id}/ctrls_library")
    fun getCmdLibrary(
        @Path("id") deviceId: Long
    ): Single<CmdLibraryResponse>
}
