/*
 * Wraps the user calls of SlnetClient as Completables for the wizard domain layer. Each public
 * method builds a request model, calls slnetClient.user, logs any failure, and drops the success
 * value. Most methods then swap a failure for a domain exception through one of the private
 * mappers, which switch on SlnetCodeException.code. Failures a mapper does not recognise are
 * reported, logged and passed on unchanged, so subscribers still receive the original error.
 */
package ru.bravania.sdk.wizard.data

import io.reactivex.Completable
import io.reactivex.Single
import ru.bravania.lib.log.SLog
import ru.bravania.lib.slnet.SlnetClient
import ru.bravania.lib.slnet.exception.SlnetCodeException
import ru.bravania.lib.slnet.model.user.ActivationCodeData
import ru.bravania.lib.slnet.model.user.BeaconData
import ru.bravania.lib.slnet.model.user.DeviceData
import ru.bravania.lib.slnet.model.user.HereData
import ru.bravania.lib.slnet.model.user.SigmodData
import ru.bravania.lib.slnet.model.user.Tracker
import ru.bravania.lib.slnet.model.user.TrackerData
import ru.bravania.lib.slnet.model.user.TransferDeviceData
import ru.bravania.sdk.wizard.domain.UserRepository
import ru.bravania.sdk.wizard.domain.exception.CodeFormatException
import ru.bravania.sdk.wizard.domain.exception.CodeTriesException
import ru.bravania.sdk.wizard.domain.exception.DeviceAlreadyMineException
import ru.bravania.sdk.wizard.domain.exception.DeviceOccupiedException
import ru.bravania.sdk.wizard.domain.exception.PermissionDeniedException
import ru.bravania.sdk.wizard.domain.exception.PinNotExistsException
import ru.bravania.sdk.wizard.domain.exception.ServerInternalException
import ru.bravania.sdk.wizard.domain.exception.WrongPinException

/**
 * Holds no state besides the injected client, so every method can be called in any order and any
 * number of times.
 */
class UserRepositoryImpl(private val slnetClient: SlnetClient) : UserRepository {
  /**
   * onErrorResumeNext runs before ignoreElement, so the replacement has to be a Single.error to
   * match the upstream type.
   */
  override fun addBeacon(name: String, tel: String, type: String, imei: String): Completable =
      slnetClient.user.addBeacon(BeaconData(name, tel, type, imei))
          .doOnError { SLog.e("UserRepository", "[addBeacon] failed: %s", it) }
          .onErrorResumeNext { Single.error(mapBeaconError(it)) }
          .ignoreElement()

  /**
   * pin.toInt() runs when addSigmod is called, before any stream exists. A pin such as "12a4"
   * therefore makes this method throw NumberFormatException directly instead of emitting it
   * through onError.
   */
  override fun addSigmod(name: String, tel: String, type: String, pin: String): Completable =
      slnetClient.user.addSigmod(SigmodData(name, tel, type, pin.toInt()))
          .doOnError { SLog.e("UserRepository", "[addSigmod] failed: %s", it) }
          .onErrorResumeNext { Single.error(mapSigmodError(it)) }
          .ignoreElement()

  // Errors are only logged and reported here, not mapped to domain exceptions
  override fun addTracker(name: String, tel: String): Completable =
      slnetClient.user.addTracker(TrackerData(Tracker(tel.removePrefix("+"), name)))
          .doOnError { SLog.e("UserRepository", "[addTracker] failed: %s", it) }
          .doOnError { SLog.report(UnexpectedErrorType("[addTracker] failed: $it", it)) }
          .ignoreElement()

  /**
   * ignoreElement comes first here, so the stream is already a Completable and the replacement
   * must be Completable.error.
   */
  override fun addDeviceBySerial(serial: String): Completable =
      slnetClient.user.addDevice(DeviceData(serial))
          .ignoreElement()
          .doOnComplete { SLog.v("UserRepository", "[addDeviceBySerial] completed") }
          .doOnError { SLog.e("UserRepository", "[addDeviceBySerial] failed: %s", it) }
          .onErrorResumeNext { Completable.error(it.mapDeviceSerialError()) }

  /**
   * This is the only call that passes the throwable to SLog.e both as its own argument and as the
   * format value.
   */
  override fun addHere(name: String, targetPhone: String, type: String,
      ownerPhone: String): Completable =
      slnetClient.user.addHere(HereData(name, targetPhone, type, ownerPhone))
          .ignoreElement()
          .doOnComplete { SLog.v("UserRepository", "[addHere] completed") }
          .doOnError { SLog.e("UserRepository", it, "[addHere] failed: %s", it) }
          .onErrorResumeNext { Completable.error(it.mapHereError()) }

  /**
   * code.toInt() is evaluated eagerly, like the pin in addSigmod. Leading zeros are lost, so
   * "0042" is sent as 42, and a non-numeric code throws from this method itself.
   */
  override fun transferDevice(code: String): Completable =
      slnetClient.user.transferDevice(TransferDeviceData(code.toInt()))
          .doOnError { SLog.e("UserRepository", "[transferDevice] failed: %s", it) }
          .onErrorResumeNext { Single.error(mapTransferDeviceError(it)) }
          .ignoreElement()

  /**
   * The code is sent as a string without conversion, but failures use the same code table as
   * transferDevice.
   */
  override fun addDeviceByActivationCode(code: String): Completable =
      slnetClient.user.addDeviceByActivationCode(ActivationCodeData(code))
          .doOnError { SLog.e("UserRepository", "[addDeviceByActivationCode] failed: %s", it) }
          .onErrorResumeNext { Single.error(mapTransferDeviceError(it)) }
          .ignoreElement()


  /**
   * Maps server codes for addSigmod. For example, code 409 becomes DeviceOccupiedException built
   * from the original error. Any code not listed, such as 402, falls to the else branch.
   */
  private fun mapSigmodError(error: Throwable): Throwable {
    return if (error is SlnetCodeException) {
      when (error.code) {
        201 -> DeviceAlreadyMineException(error)
        404 -> WrongPinException(error)
        409 -> DeviceOccupiedException(error)
        500 -> ServerInternalException(error)
        1006 -> PinNotExistsException(error)
        else -> {
          // The unexpected error is reported before it is logged, and the original error is still
          // returned to the stream.
          SLog.report(UnexpectedErrorType("[mapSigmodError] unexpected error: $error", error))
          SLog.e("UserRepository", "[mapSigmodError] unexpected error: %s", error)
          error
        }
      }
    } else {
      // A failure that is not a SlnetCodeException, such as a network error, goes through the same
      // report, log and pass-through path as an unknown code.
      SLog.report(UnexpectedErrorType("[mapSigmodError] unexpected error: $error", error))
      SLog.e("UserRepository", "[mapSigmodError] unexpected error: %s", error)
      error
    }
  }

  /**
   * Two codes share an exception: both 1001 and 1008 become CodeTriesException, so subscribers
   * cannot tell them apart.
   */
  private fun mapTransferDeviceError(error: Throwable): Throwable {
    return if (error is SlnetCodeException) {
      when (error.code) {
        403 -> PermissionDeniedException(error)
        404 -> WrongPinException(error)
        500 -> ServerInternalException(error)
        1001 -> CodeTriesException(error)
        1008 -> CodeTriesException(error)
        1007 -> CodeFormatException(error)
        else -> {
          SLog.report(UnexpectedErrorType("[mapTransferDeviceError] unexpected error: $error", error))
          SLog.e("UserRepository", "[mapTransferDeviceError] unexpected error: %s", error)
          error
        }
      }
    } else {
      SLog.report(UnexpectedErrorType("[mapTransferDeviceError] unexpected error: $error", error))
      SLog.e("UserRepository", "[mapTransferDeviceError] unexpected error: %s", error)
      error
    }
  }

  /**
   * Uses the same code table as mapSigmodError and differs only in its log text. Changing a
   * mapping in one of them does not change the other.
   */
  private fun mapBeaconError(error: Throwable): Throwable {
    return if (error is SlnetCodeException) {
      when (error.code) {
        201 -> DeviceAlreadyMineException(error)
        404 -> WrongPinException(error)
        409 -> DeviceOccupiedException(error)
        500 -> ServerInternalException(error)
        1006 -> PinNotExistsException(error)
        else -> {
          SLog.report(UnexpectedErrorType("[mapBeaconError] unexpected error: $error", error))
          SLog.e("UserRepository", "[mapBeaconError] unexpected error: %s", error)
          error
        }
      }
    } else {
      SLog.report(UnexpectedErrorType("[mapBeaconError] unexpected error: $error", error))
      SLog.e("UserRepository", "[mapBeaconError] unexpected error: %s", error)
      error
    }
  }
}
