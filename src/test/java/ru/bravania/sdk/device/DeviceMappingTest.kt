/*
 * Checks that a device answer from a mock HTTP server, read through the SLNet client and passed to
 * `SlnetDeviceMapper.mapToDomain`, gives the expected domain device. It also checks that
 * `DeviceConverter` turns that device into a string and back into an equal device. Each mapping
 * test queues exactly one JSON reply before calling `getDevice`, and the mock server serves queued
 * replies in order. The last test stands a reflective proxy in for the device table. It checks
 * that `DeviceDAOImpl.insertOrUpdate` fails with the lookup's error and never reaches the replace
 * call.
 */
package ru.bravania.sdk.device

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.bravania.lib.slnet.DefaultSlnetComponent
import ru.bravania.lib.slnet.auth.Credentials
import ru.bravania.lib.slnet.auth.InMemoryCookieJar
import ru.bravania.lib.slnet.auth.InMemoryCredentialsProvider
import ru.bravania.lib.slnet.auth.InMemoryUserIdStorage
import ru.bravania.sdk.device.data.DeviceDAOImpl
import ru.bravania.sdk.device.data.db.DeviceConverter
import ru.bravania.sdk.device.data.db.DeviceDao
import ru.bravania.sdk.device.data.mapper.SlnetDeviceMapper
import ru.bravania.sdk.device.domain.model.BatteryImpl
import ru.bravania.sdk.device.domain.model.BatteryValueVolt
import ru.bravania.sdk.device.domain.model.BleConnectionNone
import ru.bravania.sdk.device.domain.model.Device
import ru.bravania.sdk.device.domain.model.DeviceStateImpl
import ru.bravania.sdk.device.domain.model.FuelLiters
import ru.bravania.sdk.device.domain.model.Guard
import ru.bravania.sdk.device.domain.model.MileageImpl
import ru.bravania.sdk.device.domain.model.MotorHoursImpl
import ru.bravania.sdk.device.domain.model.Mode
import ru.bravania.sdk.device.domain.model.SensorsImpl
import ru.bravania.sdk.device.domain.model.Shared
import ru.bravania.sdk.device.domain.model.SignalLevelEmpty
import ru.bravania.sdk.device.domain.model.SignalLevelImpl
import ru.bravania.sdk.device.domain.model.StatusOnline
import ru.bravania.sdk.device.domain.model.TelemetryImpl
import ru.bravania.sdk.device.domain.model.TemperatureEmpty
import ru.bravania.sdk.device.domain.model.TemperatureImpl
import ru.bravania.sdk.device.domain.model.TimerImpl
import ru.bravania.sdk.device.domain.model.TimerPending
import ru.bravania.sdk.device.domain.model.TimestampImpl
import ru.bravania.sdk.device.domain.model.TypeSignalingA96
import ru.bravania.sdk.device.domain.model.Value

/**
 * The server's device answer, read by the SLNet client, mapped to the domain device and stored as
 * the device table keeps it.
 */
class DeviceMappingTest {

    /**
     * The server is started as the field is built, because the client below needs `server.url` at
     * construction time. JUnit makes a new instance for each test, so each test gets its own
     * server.
     */
    private val server = MockWebServer().apply { start() }
    /**
     * Real OkHttp talks to the mock server's `/json/` path with credentials already set. The
     * trampoline scheduler runs transport work on the calling thread, so `blockingGet` does not
     * wait on another thread.
     */
    private val client = DefaultSlnetComponent(
        endpoint = server.url("/json/").toString(),
        cookieJar = InMemoryCookieJar(),
        userIdStorage = InMemoryUserIdStorage(),
        credentialsProvider = InMemoryCredentialsProvider().apply { current = Credentials(token = "t", userId = "1") },
        transport = OkHttpClient(),
        transportScheduler = Schedulers.trampoline()
    ).client

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun serverAnswerIsMappedToDomainDeviceThatSurvivesStorage() {
        // Times in the reply are in seconds: common `ts` is 100 and OBD `ts` is 80. `functions`
        // names `state` and `position` but no GSM entry, which is why the GSM level below comes
        // out empty.
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(
            """{"data":{"device_id":7,"alias":"Car","type":20,"typename":"A96","status":1,"telephone":"+7900",
            "functions":["state","position"],
            "state":{"arm":true,"door":true,"run":true,"hfree":true,"webasto":true,"webasto_timer":300,"dvr":true},
            "alarm_state":{"door":true,"shock_l":true},
            "common":{"ctemp":21,"etemp":85,"battery":"12.5","gsm_lvl":25,"gps_lvl":7,"ts":100},
            "obd":{"fuel_litres":40,"mileage":1200,"ts":80}}}"""
        ))
        // The `!!` fails the test if the parsed response carries no device.
        val device = SlnetDeviceMapper.mapToDomain(client.device.getDevice(7).blockingGet().device!!, Shared.FALSE)

        assertEquals("Car", device.name)
        assertEquals(TypeSignalingA96, device.type)
        assertEquals(StatusOnline(BleConnectionNone), device.status)
        val state = device.state as DeviceStateImpl
        // The zone alarm raises the guard and the open door to ALARM; "run" is the ignition.
        assertEquals(Guard.ALARM, state.guard)
        assertEquals(Mode.REGULAR, state.mode)
        assertEquals(Value.ALARM, state.doors)
        assertEquals(Value.ACTIVE, state.ignition)
        // The engine is expected inactive even though `run` makes the ignition active.
        assertEquals(Value.INACTIVE, state.engine)
        assertEquals(true, state.handsFree)
        assertEquals(TimerImpl(300), state.webastoTimer)
        assertEquals(TimerPending, state.dvr)
        // Of the six sensor flags, only the first is expected to be set for this alarm state.
        assertEquals(SensorsImpl(true, false, false, false, false, false), state.sensors)
        val telemetry = device.telemetry as TelemetryImpl
        assertEquals(TemperatureImpl(21), telemetry.cabin)
        assertEquals(TemperatureImpl(85), telemetry.engine)
        assertEquals(BatteryImpl(BatteryValueVolt(12.5f)), telemetry.battery)
        // Levels count only with the matching function: GSM is not among them.
        assertEquals(SignalLevelEmpty, telemetry.gsm)
        // Fuel and mileage take the OBD block's time, scaled from seconds to milliseconds: 80
        // becomes 80_000.
        assertEquals(listOf(FuelLiters(40, TimestampImpl(80_000))), telemetry.fuel)
        assertEquals(MileageImpl(1200, TimestampImpl(80_000)), telemetry.mileage)
        // The later of the common and OBD report times.
        assertEquals(TimestampImpl(100_000), telemetry.timestamp)

        val converter = DeviceConverter()
        // The round trip must reproduce every field, including the derived timestamps, or the
        // equality fails.
        assertEquals(device, converter.toDevice(converter.toString(device)))
    }

    @Test
    fun deviceWithoutCommonBlockIsMappedFromItsObdBlock() {
        // There is no `common` block, so only the OBD block and the state can feed the telemetry.
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(
            """{"data":{"device_id":8,"alias":"Van","type":20,"typename":"A96","status":1,"telephone":"+7901",
            "functions":["state"],"state":{"arm":false},"obd":{"mileage":500,"ts":90}}}"""
        ))
        val device = SlnetDeviceMapper.mapToDomain(client.device.getDevice(8).blockingGet().device!!, Shared.FALSE)

        val telemetry = device.telemetry as TelemetryImpl
        assertEquals(MileageImpl(500, TimestampImpl(90_000)), telemetry.mileage)
        // With no common block, the cabin temperature falls back to the empty value instead of
        // failing the mapping.
        assertEquals(TemperatureEmpty, telemetry.cabin)
    }

    @Test
    fun motorHoursKeepTheirObdTimeInStorage() {
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(
            """{"data":{"device_id":9,"alias":"Truck","type":20,"typename":"A96","status":1,"telephone":"+7902",
            "functions":["state"],"state":{"arm":true,"motohrs":120},
            "common":{"ctemp":20,"ts":100},"obd":{"mileage":700,"ts":80}}}"""
        ))
        val device = SlnetDeviceMapper.mapToDomain(client.device.getDevice(9).blockingGet().device!!, Shared.FALSE)
        // Motor hours come from `state.motohrs` but carry the OBD time (80 → 80_000), not the
        // later common time of 100.
        assertEquals(MotorHoursImpl(120, TimestampImpl(80_000)), (device.telemetry as TelemetryImpl).motorHours)

        val converter = DeviceConverter()
        // The OBD time on motor hours must survive conversion to a string and back.
        assertEquals(device, converter.toDevice(converter.toString(device)))
    }

    @Test
    fun failedLookupOfStoredDevicesFailsTheUpdateAndReplacesNoRow() {
        val replaced = ArrayList<Any?>()
        // The proxy answers `DeviceDao` calls by method name. Any method not listed throws with
        // its name, so an unexpected call fails the test. `findByIds` fails, and `insertOrReplace`
        // records its argument so the test can see whether it ran.
        val dao = Proxy.newProxyInstance(DeviceDao::class.java.classLoader, arrayOf(DeviceDao::class.java)) { _, method, args ->
            when (method.name) {
                "findByIds" -> Single.error<Any>(IllegalStateException("database is locked"))
                "getMaxPosition" -> Single.just(0)
                "update" -> Single.just(0)
                "insertOrReplace" -> Single.fromCallable { replaced.add(args[0]); listOf(7L) }
                else -> error(method.name)
            }
        } as DeviceDao

        // `test()` subscribes synchronously. The error message must be the lookup's own, showing
        // the failure passes through unchanged.
        DeviceDAOImpl(dao).insertOrUpdate(listOf(Device.buildEmptyDevice().copy(id = 7, shared = Shared.FALSE))).test()
            .assertErrorMessage("database is locked")
        // Nothing was handed to `insertOrReplace`, so the failed lookup stopped the update before
        // any row was replaced.
        assertEquals(emptyList<Any?>(), replaced)
    }
}
