/*
 * Builds each device's command list from the repository and sends chosen commands to the engine.
 * getCommands reads the stored list, appends the synthetic motohours_reset and update_info entries
 * and reorders it. If that list came from local storage, getCommands then waits for the session to
 * require a remote refresh. The shared forceUpdate subject drives that wait: onSessionStarted sets
 * REQUIRED, a fetched or remote-sourced list sets HAPPENED, and onSessionStopped resets it.
 * Posting runs the validator's debounce, looks the command up in the same assembled list and
 * enqueues a CmdTask, while the init block reports completed engine states back to the validator.
 */
package ru.bravania.sdk.cmd.domain

import ru.bravania.sdk.cmd.domain.model.BleEmpty
import ru.bravania.sdk.cmd.domain.model.Cmd
import ru.bravania.sdk.cmd.domain.model.Commands
import ru.bravania.sdk.cmd.domain.model.NoFixedPosition
import ru.bravania.sdk.cmd.domain.model.PropertyEmpty
import ru.bravania.sdk.cmd.domain.model.SmsEmpty
import ru.bravania.sdk.cmd.domain.model.UrlEmpty
import ru.bravania.sdk.cmd.domain.model.VariablesEmpty
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.rxkotlin.zipWith
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.atomic.AtomicInteger
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.reactive.execute
import ru.bravania.sdk.cmd.domain.engine.CmdEngine
import ru.bravania.sdk.cmd.domain.engine.CmdStateCompleted
import ru.bravania.sdk.cmd.domain.engine.CmdStateType
import ru.bravania.sdk.cmd.domain.engine.CmdStatesSnapshot
import ru.bravania.sdk.cmd.domain.engine.CmdTask
import ru.bravania.sdk.cmd.domain.exception.CmdLocalNoInternetException
import ru.bravania.sdk.cmd.domain.exception.SmsFallback
import ru.bravania.sdk.cmd.domain.exception.SmsFallbackEmpty
import ru.bravania.sdk.cmd.domain.model.Variable
import ru.bravania.sdk.cmd.domain.model.sortedBy
import ru.bravania.sdk.common.reactive.concatDependantMaybe
import ru.bravania.sdk.common.session.SessionListener

// Adds a local "update_info" command when the balance request command is present
internal fun Commands.addUpdateInfoIfNeeded(): Commands =
    if (commands.firstOrNull { it.key == "getbalance" } != null)
        /**
         * Returns a copy with the extra entry appended at the end. Its final place is set later by
         * getReordered, which runs after this step in both getCommandsDefault and
         * getCommandsForced.
         */
        copy(
            commands = commands + Cmd(
                "update_info",
                "",
                PropertyEmpty,
                true,
                SmsEmpty,
                BleEmpty,
                VariablesEmpty,
                UrlEmpty,
                NoFixedPosition
            )
        )
    else this

private const val TAG = "CmdInteractor"

internal class CmdInteractorImpl(
  private val validator: CmdValidator,
  private val engine: CmdEngine,
  private val repository: CmdRepository,
  private val scheduler: Scheduler
) : CmdInteractor, SessionListener {

  /**
   * Status of the forced commands fetch from remote, required once per session.
   */
  private val forceUpdate = BehaviorSubject.createDefault(SessionForceUpdate.NOT_NEEDED)
  /**
   * The subject that is notified with each commands list emitted by getCommands
   */
  private val commandsChangedSubject = BehaviorSubject.create<Commands>()

  /**
   * Gives each getCommands call its own id, used only in log lines to tell concurrent flows apart.
   */
  private val flowIdGenerator = AtomicInteger()

  /**
   * Every engine snapshot is scanned for completed states, and each one goes to
   * validator.applyCompleted, so that device and key's debounce window starts at completion. A
   * re-emitted snapshot can repeat a completion. applyCompleted only writes when the stored time
   * is over two minutes old, so repeats leave it unchanged. onErrorComplete ends this subscription
   * on the first error.
   */
  init {
    engine.getState()
      .observeOn(scheduler)
      .map { snapshot -> snapshot.states().filterIsInstance<CmdStateCompleted>() }
      .flatMapIterable { list -> list } // Produce events one by one instead of list by list
      .flatMapCompletable {
        validator.applyCompleted(it.task.deviceId, it.task.cmd.key)
      }
      .onErrorComplete()
      .subscribe()
  }

  override fun getCmdState(): Flowable<CmdStatesSnapshot> = engine.getState()

  /**
   * Reads the stored count, stores it plus one and emits the new value: a stored 4 is written back
   * as 5 and 5 is emitted.
   */
  override fun increaseCmdClicksCount() = repository.cmdClicksCount
    .map { it + 1 }
    .flatMap { clicksCount -> repository.setCmdClicksCount(clicksCount).andThen(Single.just(clicksCount)) }

  /**
   * Completes once the task is queued, not when the device answers; progress is followed through
   * getCmdState.
   */
  override fun postCommand(
    deviceId: Long,
    cmdStateType: CmdStateType,
    key: String,
    params: List<Variable>
  ) = validateAndEnqueueTask(deviceId, cmdStateType, key, params, false)
    .doOnSubscribe { SLog.v(TAG, "[postCommand] deviceId: %s, key: %s", deviceId, key) }
    .doOnComplete { SLog.v(TAG, "[postCommand] posted[%s]", deviceId) }
    .doOnError { SLog.e(TAG, "[postCommand] failed[%s]: %s", deviceId, it) }

  override fun postSmsCommand(
    deviceId: Long,
    cmdStateType: CmdStateType,
    key: String,
    params: List<Variable>
  ): Single<SmsFallback> {
    // On success the Single emits SmsFallbackEmpty. A CmdLocalNoInternetException is turned into a
    // successful SmsFallback; any other error fails the Single.
    return Single.create<SmsFallback> { emitter ->
      val flowableSubscription = validateAndEnqueueTask(deviceId, cmdStateType, key, params, forceSmsSend = true)
        .doOnSubscribe { SLog.v(TAG, "[postSmsCommand] deviceId: %s, key: %s", deviceId, key) }
        .onErrorResumeNext {
          // Either branch settles the emitter and then ends the chain without error. The subscribe
          // callback below then also calls onSuccess(SmsFallbackEmpty), which the emitter ignores
          // because it has already terminated.
          if (it is CmdLocalNoInternetException) emitter.onSuccess(it.fallback) else emitter.onError(it)
          Completable.complete()
        }
        .doOnComplete { SLog.v(TAG, "[postSmsCommand] posted[%s]", deviceId) }
        .doOnError { SLog.e(TAG, "[postSmsCommand] failed[%s]: %s", deviceId, it) }
        .subscribe { emitter.onSuccess(SmsFallbackEmpty) }

      emitter.setDisposable(flowableSubscription)
    }
  }

  /**
   * The key's hashCode serves only as the log id. The list is assembled like getCommands' list, so
   * the synthetic motohours_reset and update_info keys are found here too.
   */
  private fun validateAndEnqueueTask(
    deviceId: Long,
    cmdStateType: CmdStateType,
    key: String,
    params: List<Variable>,
    forceSmsSend: Boolean
  ) = validator.validate(deviceId, key)
    .andThen(getCommandsDefault(key.hashCode(), deviceId))
    .flatMapCompletable {
      Completable.fromAction {
        // The found command takes the caller's params. A missing key throws IllegalStateException
        // from error(), failing the Completable before anything is enqueued.
        val cmd = (it.commands.firstOrNull { cmd -> cmd.key == key }
          ?: error("No command found with the key '$key' in a list: $it")).copy(params = params)
        engine.enqueue(createCmdTask(it, cmd, cmdStateType, forceSmsSend))
      }
    }

  private fun createCmdTask(
    commands: Commands,
    cmdWithParams: Cmd,
    cmdStateType: CmdStateType,
    forceSmsSend: Boolean
  ) = CmdTask(
    commands.deviceId,
    commands.address,
    commands.phone,
    cmdWithParams,
    cmdStateType,
    forceSmsSend
  )

  /**
   * Each emitted list is also pushed to commandsChangedSubject, so observeCommandsChange sees
   * lists from every getCommands flow.
   */
  override fun getCommands(deviceId: Long): Flowable<Commands> = flowIdGenerator.incrementAndGet()
    .let { flowId ->
      obtainCommands(flowId, deviceId)
        .subscribeOn(scheduler)
        .doOnSubscribe { SLog.d(TAG, "[getCommands] flowId: %s, deviceId: %s, forceUpdate: %s", flowId, deviceId, forceUpdate.value) }
        .doOnNext { SLog.v(TAG, "[getCommands] flowId: %s; emitted[%s]: %s", flowId, deviceId, it.commands.size) }
        .doOnNext { commandsChangedSubject.onNext(it) }
        .doOnComplete { SLog.v(TAG, "[getCommands] flowId: %s; completed[%s]", flowId, deviceId) }
        .doOnError { SLog.e(TAG, "[getCommands] flowId: %s; failed[%s]: %s", flowId, deviceId, it) }
        .doOnCancel { SLog.v(TAG, "[getCommands] flowId: %s; canceled[%s]", flowId, deviceId) }
        .doFinally { SLog.v(TAG, "[getCommands] flowId: %s; finished[%s]", flowId, deviceId) }
    }

  /**
   * The subject replays only its latest list. If that list is for another device, the filter drops
   * it and nothing arrives until a matching flow emits.
   */
  override fun observeCommandsChange(deviceId: Long): Flowable<Commands> = commandsChangedSubject
    .toFlowable(BackpressureStrategy.LATEST)
    .filter { it.deviceId == deviceId }
    .observeOn(scheduler)

  override fun updateOrder(deviceId: Long, order: List<String>): Completable {
    return repository.updateOrder(deviceId, order)
  }

  /**
   * Setting REQUIRED releases any getCommandsForced flow waiting on forceUpdate.
   */
  override fun onSessionStarted() {
    scheduler.execute {
      SLog.d(TAG, "[onSessionStarted] forceUpdateRequired: %s", forceUpdate.value)
      forceUpdate.publish(SessionForceUpdate.REQUIRED)
    }
  }

  /**
   * Resetting to NOT_NEEDED lets the next session start set REQUIRED again, so each session gets
   * one forced fetch.
   */
  override fun onSessionStopped() {
    scheduler.execute {
      SLog.d(TAG, "[onSessionStopped] forceUpdateRequired: %s", forceUpdate.value)
      forceUpdate.publish(SessionForceUpdate.NOT_NEEDED)
    }
  }

  private fun obtainCommands(flowId: Int, deviceId: Long): Flowable<Commands> {
    val everyCommandsListItem =
      getCommandsDefault(flowId, deviceId)
        .doOnSubscribe { SLog.d(TAG, "[obtainCommands] flowId: %s, deviceId: %s", flowId, deviceId) }
        .doOnSuccess { SLog.v(TAG, "[obtainCommands] flowId: %s; default emitted[%s]: %s", flowId, deviceId, it.commands.size) }
        .doOnError { SLog.e(TAG, "[obtainCommands] flowId: %s; default failed[%s]: %s", flowId, deviceId, it) }
        .concatDependantMaybe { commands ->
          when (commands.src) {
            // A remote-sourced list already counts as this session's refresh, so HAPPENED is
            // published as soon as this branch runs and nothing is added.
            Commands.Source.REMOTE -> Maybe.empty<Commands>().also {
              forceUpdate.publish(SessionForceUpdate.HAPPENED)
            }
            // A local-sourced list may be followed by a fetched one. If getCommandsForced fails,
            // including the no-element case after HAPPENED, onErrorComplete yields an empty Maybe
            // and the failure does not reach subscribers.
            Commands.Source.LOCAL -> getCommandsForced(flowId, deviceId).toMaybe()
              .onErrorComplete()
              .doOnError { SLog.e(TAG, "[obtainCommands] flowId: %s; forced failed[%s]: %s", flowId, deviceId, it) }
              .doOnSuccess { SLog.v(TAG, "[obtainCommands] flowId: %s; forced emitted[%s]: %s", flowId, deviceId, it) }
              .doOnComplete { SLog.v(TAG, "[obtainCommands] flowId: %s; forced completed[%s]", flowId, deviceId) }
          }
        }

    return everyCommandsListItem
      .doOnCancel { SLog.v(TAG, "[obtainCommands] flowId: %s; canceled[%s]", flowId, deviceId) }
      .doFinally { SLog.v(TAG, "[obtainCommands] flowId: %s; finished[%s]", flowId, deviceId) }
  }

  /**
   * Reads only what the repository holds, with no remote fetch, then assembles it the same way
   * getCommandsForced does.
   */
  private fun getCommandsDefault(flowId: Int, deviceId: Long): Single<Commands> = repository.getCommands(deviceId)
    .flatMap { it.addMotorHoursResetIfNeeded(deviceId) }
    .map { it.addUpdateInfoIfNeeded() }
    .flatMap { getReordered(it) }
    .doOnSubscribe { SLog.d(TAG, "[getCommandsDefault] flowId: %s; subscribed[%s]", flowId, deviceId) }
    .doOnSuccess { SLog.v(TAG, "[getCommandsDefault] flowId: %s; succeed[%s]: %s", flowId, deviceId, it.commands.size) }
    .doOnError { SLog.e(TAG, "[getCommandsDefault] flowId: %s; failed[%s]: %s", flowId, deviceId, it) }
    .doOnDispose { SLog.v(TAG, "[getCommandsDefault] flowId: %s; disposed[%s]", flowId, deviceId) }
    .doFinally { SLog.v(TAG, "[getCommandsDefault] flowId: %s; finished[%s]", flowId, deviceId) }

  /**
   * The BehaviorSubject replays its current value first. With REQUIRED, the fetch starts at once.
   * With NOT_NEEDED, it waits for the next session start. With HAPPENED, takeWhile completes empty
   * and singleOrError fails with NoSuchElementException. After the remote fetch the list is read
   * back and assembled. Success publishes HAPPENED, so later flows skip the fetch.
   */
  private fun getCommandsForced(flowId: Int, deviceId: Long): Single<Commands> = forceUpdate.takeWhile { it != SessionForceUpdate.HAPPENED }
    .filter { it == SessionForceUpdate.REQUIRED }
    .take(1)
    .singleOrError()
    .flatMapCompletable { repository.fetchCommands(deviceId) }
    .observeOn(scheduler)
    .andThen(repository.getCommands(deviceId))
    .flatMap { it.addMotorHoursResetIfNeeded(deviceId) }
    .map { it.addUpdateInfoIfNeeded() }
    .flatMap { getReordered(it) }
    .observeOn(scheduler)
    .doOnSubscribe { SLog.d(TAG, "[getCommandsForced] flowId: %s; subscribed[%s]", flowId, deviceId) }
    .doOnSuccess { SLog.v(TAG, "[getCommandsForced] flowId: %s; succeed[%s]: %s", flowId, deviceId, it.commands.size) }
    .doOnSuccess { forceUpdate.publish(SessionForceUpdate.HAPPENED) }
    .doOnError { SLog.e(TAG, "[getCommandsForced] flowId: %s; failed[%s]: %s", flowId, deviceId, it) }
    .doOnDispose { SLog.v(TAG, "[getCommandsForced] flowId: %s; disposed[%s]", flowId, deviceId) }
    .doFinally { SLog.v(TAG, "[getCommandsForced] flowId: %s; finished[%s]", flowId, deviceId) }

  /**
   * A failed order read counts as an empty order, but a failed priority read fails the whole
   * Single.
   */
  private fun getReordered(commands: Commands): Single<Commands> = getOrder(commands.deviceId)
    .zipWith(repository.commandsPriority)
    .map { (order, priority) -> commands.sortedBy(order, priority) }
    .doOnSuccess { SLog.v(TAG, "[getReordered] succeed[%s]: %s", commands.deviceId, it) }
    .doOnError { SLog.e(TAG, "[getReordered] failed[%s]: %s", commands.deviceId, it) }

  private fun getOrder(deviceId: Long) = repository.getOrder(deviceId)
    .doOnSuccess { SLog.v(TAG, "[getOrder] succeed[%s]: %s", deviceId, it) }
    .doOnError { SLog.e(TAG, "[getOrder] failed[%s]: %s", deviceId, it) }
    .onErrorReturn { emptyList() }

  /**
   * NOT_NEEDED outside a session, REQUIRED from session start until a remote list is obtained,
   * then HAPPENED until the session stops.
   */
  private enum class SessionForceUpdate { NOT_NEEDED, REQUIRED, HAPPENED }

  /**
   * An equal value is skipped with a warning, so subscribers are never re-notified with the same
   * state. The return inside the inline lambda exits publish itself.
   */
  private fun BehaviorSubject<SessionForceUpdate>.publish(update: SessionForceUpdate) {
    value.also { if (it == update) SLog.w(TAG, "[publish] skip; same update: %s", update).also { return } }
      .let { SLog.i(TAG, "[publish] %s <= %s", update, it) }
      .also { onNext(update) }
  }

  /**
   * The feature check goes through the repository, so this returns a Single. When it reports true,
   * a motohours_reset entry is appended; otherwise the list is returned unchanged.
   */
  private fun Commands.addMotorHoursResetIfNeeded(deviceId: Long) =
    repository.hasMotorHoursResetFeature(deviceId).map { hasMotorHoursResetCommand ->
      when {
        hasMotorHoursResetCommand -> copy(
          commands = commands + Cmd(
            key = "motohours_reset",
            name = "",
            affected = PropertyEmpty,
            noReply = true,
            sms = SmsEmpty,
            ble = BleEmpty,
            params = VariablesEmpty,
            url = UrlEmpty,
            position = NoFixedPosition
          )
        )
        else -> this
      }
    }

  companion object {
    private const val TAG = "CmdInteractor"
  }
}
