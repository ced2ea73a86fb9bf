/*
 * Runs a step-by-step wizard that adds or transfers devices, as a state machine over Node values
 * held in a BehaviorSubject. Public calls read the current node and either build a changed copy or
 * ask WizardRouter for the next or previous node, then pass the result to setActive, which saves
 * it to WizardRepository before emitting it. Every emission runs handleNode, which starts the work
 * tied to the node's state: SMS watchers for a PIN or IMEI, or a UserInteractor request whose
 * success or mapped error is written back as a new state. Running work is kept in a keyed
 * Disposables and released when NodeEnd is reached. On creation the last saved node is restored,
 * so an interrupted step picks up its watcher or request again.
 */
package ru.bravania.sdk.wizard.domain

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.subjects.BehaviorSubject

import ru.gardavex.sdk.wizard.domain.WizardSmsManager
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.reactive.Disposables
import ru.bravania.lib.std.reactive.execute
import ru.bravania.sdk.wizard.domain.exception.CodeFormatException
import ru.bravania.sdk.wizard.domain.exception.CodeTriesException
import ru.bravania.sdk.wizard.domain.exception.DeviceAlreadyMineException
import ru.bravania.sdk.wizard.domain.exception.DeviceHasGsmModuleException
import ru.bravania.sdk.wizard.domain.exception.DeviceNotFoundException
import ru.bravania.sdk.wizard.domain.exception.DeviceOccupiedException
import ru.bravania.sdk.wizard.domain.exception.InvalidSerialFormatException
import ru.bravania.sdk.wizard.domain.exception.MaxAttemptsLimitReachedException
import ru.bravania.sdk.wizard.domain.exception.PermissionDeniedException
import ru.bravania.sdk.wizard.domain.exception.PinNotExistsException
import ru.bravania.sdk.wizard.domain.exception.ServerInternalException
import ru.bravania.sdk.wizard.domain.exception.WrongPinException
import ru.bravania.sdk.wizard.domain.model.BleSerialStateCompleted
import ru.bravania.sdk.wizard.domain.model.BleSerialStateFailed
import ru.bravania.sdk.wizard.domain.model.BleSerialStateInProgress
import ru.bravania.sdk.wizard.domain.model.BleSerialStateNone
import ru.bravania.sdk.wizard.domain.model.Error
import ru.bravania.sdk.wizard.domain.model.InputStateCompleted
import ru.bravania.sdk.wizard.domain.model.InputStateFailed
import ru.bravania.sdk.wizard.domain.model.InputStateInProgress
import ru.bravania.sdk.wizard.domain.model.InputStateNone
import ru.bravania.sdk.wizard.domain.model.Node
import ru.bravania.sdk.wizard.domain.model.NodeActivationCodeInput
import ru.bravania.sdk.wizard.domain.model.NodeBeaconInput
import ru.bravania.sdk.wizard.domain.model.NodeBeaconM13Input
import ru.bravania.sdk.wizard.domain.model.NodeBeaconM13Phone
import ru.bravania.sdk.wizard.domain.model.NodeBeaconMonitoring
import ru.bravania.sdk.wizard.domain.model.NodeBeaconPassword
import ru.bravania.sdk.wizard.domain.model.NodeBeaconPhone
import ru.bravania.sdk.wizard.domain.model.NodeBeaconType
import ru.bravania.sdk.wizard.domain.model.NodeBleDevices
import ru.bravania.sdk.wizard.domain.model.NodeEnd
import ru.bravania.sdk.wizard.domain.model.NodeHereDone
import ru.bravania.sdk.wizard.domain.model.NodeHereInput
import ru.bravania.sdk.wizard.domain.model.NodeIntro
import ru.bravania.sdk.wizard.domain.model.NodeSigmodAddType
import ru.bravania.sdk.wizard.domain.model.NodeSigmodInput
import ru.bravania.sdk.wizard.domain.model.NodeSigmodRequestPin
import ru.bravania.sdk.wizard.domain.model.NodeTransferInput
import ru.bravania.sdk.wizard.domain.model.NodeType
import ru.bravania.sdk.wizard.domain.model.SmsState
import ru.bravania.sdk.wizard.domain.model.WizardRouter

private const val TAG = "WizardInteractor"
/**
 * Keys for the watchers and requests stored in subscriptions; handleNode removes entries by these
 * keys. ID_ADD_BEACON is shared by both beacon request methods, so a plain beacon request and an
 * M13 request are stored under one key.
 */
private const val ID_ADD_SIGMOD = 1
private const val ID_ADD_TRACKER = 2
private const val ID_ADD_BEACON = 3
private const val ID_PIN = 4
private const val ID_IMEI = 5

private const val ID_TRANSFER_DEVICE = 6
private const val ID_MOVE_DEVICE_WITHOUT_GSM = 7
private const val ID_ADD_DEVICE_BY_CODE = 8
private const val ID_ADD_HERE = 9

/**
 * scheduler is used both to run the public operations and to observe SMS and request results, so
 * every node change except jumpTo goes through it.
 */
internal class WizardInteractorImpl(
    private val userInteractor: UserInteractor,
    private val wizardRepository: WizardRepository,
    private val router: WizardRouter,
    private val smsManager: WizardSmsManager,
    private val scheduler: Scheduler
) : WizardInteractor {
    /**
     * Holds the running SMS watchers and UserInteractor requests under the ID_ keys; handleNode
     * releases it as a whole when NodeEnd becomes active.
     */
    private val subscriptions: Disposables = Disposables()

    /**
     * Single source of the current node: every public method reads its value as the state to
     * change, and setActive is the only place that pushes a new one.
     */
    private val nodeObservable: BehaviorSubject<Node> = BehaviorSubject.create()
    /**
     * With LATEST backpressure, a slow consumer of observeNode only gets the newest node and skips
     * the ones emitted in between.
     */
    private val node: Flowable<Node> = nodeObservable.toFlowable(BackpressureStrategy.LATEST)

    init {
        // Subscribed before restore so that the restored node also goes through handleNode; for
        // example, a saved NodeSigmodInput in InputStateInProgress starts addSigmod again, and one
        // in InputStateNone with an empty pin starts the PIN watcher again.
        nodeObservable.subscribe {
            handleNode(it)
        }
        // Called before restore and before any keyed entry is added in this instance.
        subscriptions.release()
        // The saved node is loaded later on the scheduler, so until then nodeObservable has no
        // value and the public methods that read it do nothing.
        restore()
    }

    /**
     * All callers share one Flowable; because it is backed by a BehaviorSubject, a new subscriber
     * first gets the current node, if there is one, and then every later one.
     */
    override fun observeNode(): Flowable<Node> = node

    /**
     * Moves the wizard one step. An input node that reports completed changes its own state
     * instead of leaving: InputStateNone becomes InputStateInProgress, which makes handleNode send
     * the request, and a failed state goes back to none so the user can edit and retry. Only when
     * no branch matches is the router asked for the next node. The branches are checked in order,
     * and the first one that matches wins.
     */
    override fun getForward() {
        scheduler.execute {
            nodeObservable.value?.let { node ->
                SLog.d(TAG, "[getForward] current node: %s", node)
                val newNode = when {
                    // A monitoring node in COMPOSE that reports completed moves to SENT on the
                    // same node; the router is not consulted.
                    node is NodeBeaconMonitoring && node.state == SmsState.COMPOSE && node.completed -> node.copy(
                        state = SmsState.SENT
                    )
                    // Example: a completed NodeBeaconInput in InputStateNone becomes
                    // InputStateInProgress, handleNode then calls addBeacon, and the request
                    // result later sets InputStateCompleted or InputStateFailed.
                    node is NodeBeaconInput && node.state is InputStateNone && node.completed -> node.copy(state = InputStateInProgress)
                    node is NodeBeaconM13Input && node.state is InputStateNone && node.completed -> node.copy(state = InputStateInProgress)
                    node is NodeSigmodInput && node.state is InputStateNone && node.completed -> node.copy(state = InputStateInProgress)
                    node is NodeHereInput && node.state is InputStateNone && node.completed -> node.copy(state = InputStateInProgress)
                    node is NodeTransferInput && node.state is InputStateNone && node.completed -> node.copy(state = InputStateInProgress)
                    node is NodeActivationCodeInput && node.state is InputStateNone && node.completed -> node.copy(state = InputStateInProgress)
                    // The BLE serial node works the same way with its own state types; going into
                    // progress triggers moveDeviceWithoutGsm.
                    node is NodeBleDevices && node.state is BleSerialStateNone && node.completed -> node.copy(state = BleSerialStateInProgress)
                    // Retry path: a completed node in InputStateFailed goes back to
                    // InputStateNone, keeping its entered fields. For beacon and Sigmod nodes
                    // whose IMEI or PIN is still empty, handleNode starts the SMS watcher again.
                    node is NodeBeaconInput && node.state is InputStateFailed && node.completed -> node.copy(state = InputStateNone)
                    node is NodeBeaconM13Input && node.state is InputStateFailed && node.completed -> node.copy(state = InputStateNone)
                    node is NodeSigmodInput && node.state is InputStateFailed && node.completed -> node.copy(state = InputStateNone)
                    node is NodeHereInput && node.state is InputStateFailed && node.completed -> node.copy(state = InputStateNone)
                    node is NodeTransferInput && node.state is InputStateFailed && node.completed -> node.copy(state = InputStateNone)
                    node is NodeActivationCodeInput && node.state is InputStateFailed && node.completed -> node.copy(state = InputStateNone)
                    node is NodeBleDevices && node.state is BleSerialStateFailed && node.completed -> node.copy(state = BleSerialStateNone)
                    else -> router.forward(node)
                }
                // A null result, which can only come from the router branch, leaves the current
                // node as it is and saves nothing.
                newNode?.let { setActive(it) }
            }
        }
    }

    /**
     * Replaces the current node with whatever the router returns for it. Nothing happens when no
     * node is active yet.
     */
    override fun getBack() {
        scheduler.execute {
            val from = nodeObservable.value
            from?.let {
                val to = router.back(it)
                setActive(to)
            }
        }
    }

    /**
     * Trace: setActive saves and emits NodeEnd, handleNode releases every running watcher and
     * request, and setActive then saves and emits a new NodeIntro. Observers therefore see NodeEnd
     * followed at once by NodeIntro.
     */
    override fun end() {
        scheduler.execute {
            setActive(NodeEnd)
        }
    }

    /**
     * Unlike end, this does not pass through NodeEnd, so handleNode releases nothing, and watchers
     * or requests started earlier keep running.
     */
    override fun reset() {
        scheduler.execute {
            setActive(NodeIntro())
        }
    }

    /**
     * Runs on the caller's thread rather than through scheduler, unlike the other public methods,
     * and accepts any node, including an InputStateInProgress one that starts a request right
     * away.
     */
    override fun jumpTo(node: Node) {
        setActive(node)
    }

    /**
     * Each apply method follows the same rule: it acts only on the node types listed, and if the
     * value equals the current one it produces null. In that case nothing is saved or emitted and
     * handleNode does not run again. For example, applying the type already set is a no-op, while
     * a different type emits a copy.
     */
    override fun applyType(type: NodeType.Type) {
        scheduler.execute {
            nodeObservable.value?.let { node ->
                val newNode: NodeType? = when (node) {
                    is NodeType -> if (node.type != type) node.copy(type = type) else null
                    else -> {
                        SLog.w(TAG, "[applyType] skip: %s", node)
                        null
                    }
                }
                newNode?.let { setActive(it) }
            }
        }
    }

    override fun applyBeaconType(type: NodeBeaconType.Type) {
        scheduler.execute {
            nodeObservable.value?.let { node ->
                val newNode: NodeBeaconType? = when (node) {
                    is NodeBeaconType -> if (node.type != type) node.copy(type = type) else null
                    else -> {
                        SLog.w(TAG, "[applyBeaconType] skip: %s", node)
                        null
                    }
                }
                newNode?.let { setActive(it) }
            }
        }
    }

    override fun applyAction(action: NodeIntro.Action) {
        scheduler.execute {
            nodeObservable.value?.let { node ->
                val newNode: NodeIntro? = when (node) {
                    is NodeIntro -> if (node.action != action) node.copy(action = action) else null
                    else -> {
                        SLog.w(TAG, "[applyAction] skip: %s", node)
                        null
                    }
                }
                newNode?.let { setActive(it) }
            }
        }
    }

    override fun applySigmodAddType(type: NodeSigmodAddType.AddType) {
        scheduler.execute {
            nodeObservable.value?.let { node ->
                val newNode: NodeSigmodAddType? = when (node) {
                    is NodeSigmodAddType -> if (node.type != type) node.copy(type = type) else null
                    else -> {
                        SLog.w(TAG, "[applySigmodAddType] skip: %s", node)
                        null
                    }
                }
                newNode?.let { setActive(it) }
            }
        }
    }

    /**
     * For NodeHereInput the phone is written to ownerPhone; the other three node types keep it in
     * their phone field. That phone is later compared with the SMS sender in observePin and
     * observeImei.
     */
    override fun applyPhone(phone: String) {
        scheduler.execute {
            nodeObservable.value?.let { node ->
                val newNode: Node? = when (node) {
                    is NodeBeaconPhone -> if (node.phone != phone) node.copy(phone = phone) else null
                    is NodeBeaconM13Phone -> if (node.phone != phone) node.copy(phone = phone) else null
                    is NodeSigmodRequestPin -> if (node.phone != phone) node.copy(phone = phone) else null
                    is NodeHereInput -> if (node.ownerPhone != phone) node.copy(ownerPhone = phone) else null
                    else -> {
                        SLog.w(TAG, "[applyPhone] skip: %s", node)
                        null
                    }
                }
                newNode?.let { setActive(it) }
            }
        }
    }

    /**
     * For NodeHereInput the value is written to targetPhone, the same field applyTargetPhone sets.
     */
    override fun applyName(name: String) {
        scheduler.execute {
            nodeObservable.value?.let { node ->
                val newNode: Node? = when (node) {
                    is NodeBeaconInput -> if (node.name != name) node.copy(name = name) else null
                    is NodeBeaconM13Input -> if (node.name != name) node.copy(name = name) else null
                    is NodeSigmodInput -> if (node.name != name) node.copy(name = name) else null
                    is NodeHereInput -> if (node.targetPhone != name) node.copy(targetPhone = name) else null
                    else -> {
                        SLog.w(TAG, "[applyName] skip; active is an inappropriate: %s", node)
                        null
                    }
                }
                newNode?.let { setActive(it) }
            }
        }
    }

    /**
     * Sets the same field that observePin fills from SMS; once it is non-empty, a node in
     * InputStateNone no longer starts a PIN watcher in handleNode.
     */
    override fun applyPin(pin: String) {
        scheduler.execute {
            nodeObservable.value?.let { node ->
                val newNode: NodeSigmodInput? = when (node) {
                    is NodeSigmodInput -> if (node.pin != pin) node.copy(pin = pin) else null
                    else -> {
                        SLog.w(TAG, "[applyPin] skip; active is an inappropriate: %s", node)
                        null
                    }
                }
                newNode?.let { setActive(it) }
            }
        }
    }

    override fun applyPassword(pass: String) {
        scheduler.execute {
            nodeObservable.value?.let { node ->
                val newNode: NodeBeaconPassword? = when (node) {
                    is NodeBeaconPassword -> if (node.pass != pass) node.copy(pass = pass) else null
                    else -> {
                        SLog.w(TAG, "[applyPassword] skip: %s", node)
                        null
                    }
                }
                newNode?.let { setActive(it) }
            }
        }
    }

    /**
     * Manual counterpart to observeImei for both beacon input types; a non-empty imei stops
     * handleNode from starting another IMEI watcher.
     */
    override fun applyImei(imei: String) {
        scheduler.execute {
            nodeObservable.value?.let { node ->
                val newNode: Node? = when (node) {
                    is NodeBeaconInput -> if (node.imei != imei) node.copy(imei = imei) else null
                    is NodeBeaconM13Input -> if (node.imei != imei) node.copy(imei = imei) else null
                    else -> {
                        SLog.w(TAG, "[applyImei] skip: %s", node)
                        null
                    }
                }
                newNode?.let { setActive(it) }
            }
        }
    }

    /**
     * One code field serves two flows: transfer codes go to transferDevice and activation codes to
     * addDeviceByActivationCode once the node goes into progress.
     */
    override fun applyCode(code: String) {
        scheduler.execute {
            nodeObservable.value?.let { node ->
                val newNode: Node? = when (node) {
                    is NodeTransferInput -> if (node.code != code) node.copy(code = code) else null
                    is NodeActivationCodeInput -> if (node.code != code) node.copy(code = code) else null
                    else -> {
                        SLog.w(TAG, "[applyTransferCode] skip: %s", node)
                        null
                    }
                }
                newNode?.let { setActive(it) }
            }
        }
    }

    /**
     * The serial is sent by moveDeviceWithoutGsm once getForward moves the node to
     * BleSerialStateInProgress.
     */
    override fun applySerial(serial: String) {
        scheduler.execute {
            nodeObservable.value?.let { node ->
                val newNode = when (node) {
                    is NodeBleDevices -> if (node.serial != serial) node.copy(serial = serial) else null
                    else -> {
                        SLog.w(TAG, "[applySerial] skip: %s", node)
                        null
                    }
                }
                newNode?.let { setActive(it) }
            }
        }
    }

    /**
     * Only NodeHereInput is accepted; any other active node is logged and left unchanged.
     */
    override fun applyTargetPhone(phone: String) {
        scheduler.execute {
            nodeObservable.value?.let { node ->
                SLog.d(TAG, "[applyTargetPhone] node: %s", node)
                val newNode: NodeHereInput? = when (node) {
                    is NodeHereInput -> if (node.targetPhone != phone) node.copy(targetPhone = phone) else null
                    else -> {
                        SLog.w(TAG, "[applyTargetPhone] skip: %s", node)
                        null
                    }
                }
                newNode?.let { setActive(it) }
            }
        }
    }

    override fun applyOwnerPhone(phone: String) {
        scheduler.execute {
            nodeObservable.value?.let { node ->
                SLog.d(TAG, "[applyOwnerPhone] node: %s", node)
                val newNode: NodeHereInput? = when (node) {
                    is NodeHereInput -> if (node.ownerPhone != phone) node.copy(ownerPhone = phone) else null
                    else -> {
                        SLog.w(TAG, "[applyOwnerPhone] skip: %s", node)
                        null
                    }
                }
                newNode?.let { setActive(it) }
            }
        }
    }

    /**
     * getLast is declared to return a non-null Node, so something is always emitted here; it is
     * saved again by setActive before being emitted.
     */
    private fun restore() {
        scheduler.execute {
            val last: Node = wizardRepository.getLast()
            SLog.i(TAG, "[restore] restored: %s", last)
            setActive(last)
        }
    }

    /**
     * Called synchronously from nodeObservable for each emitted node, so it runs on whichever
     * thread called setActive, usually the scheduler. It starts work when a node enters a state
     * and stops the SMS watcher once the input finishes.
     */
    private fun handleNode(node: Node) {
        when (node) {
            is NodeBeaconInput -> {
                when (node.state) {
                    is InputStateNone -> {
                        // imei not entered yet: wait for it to arrive by sms
                        if (node.imei.isEmpty()) {
                            // Runs on every InputStateNone emission while imei is still empty,
                            // such as after each applyName, not just the first one.
                            observeImei()
                        }
                    }
                    is InputStateInProgress -> addBeacon(node)
                    is InputStateCompleted,
                    is InputStateFailed -> subscriptions.remove(ID_IMEI)
                }
            }
            is NodeBeaconM13Input -> {
                // Same rules as the plain beacon node, and both use ID_IMEI for the watcher.
                when (node.state) {
                    is InputStateNone -> {
                        if (node.imei.isEmpty()) {
                            observeImei()
                        }
                    }
                    is InputStateInProgress -> addBeaconM13(node)
                    is InputStateCompleted,
                    is InputStateFailed -> subscriptions.remove(ID_IMEI)
                }
            }
            is NodeSigmodInput -> {
                // Completed and failed both remove the PIN watcher; going back to InputStateNone
                // after a failure starts a new one if the pin is still empty.
                when (node.state) {
                    is InputStateNone -> {
                        // pin not entered yet: wait for it to arrive by sms
                        if (node.pin.isEmpty()) {
                            observePin()
                        }
                    }
                    is InputStateInProgress -> addSigmod(node)
                    is InputStateCompleted,
                    is InputStateFailed -> subscriptions.remove(ID_PIN)
                }
            }
            is NodeHereInput -> {
                // This flow has no SMS step; only InputStateInProgress triggers work.
                when (node.state) {
                    is InputStateInProgress -> addHere(node)
                    else -> {}
                }
            }
            is NodeTransferInput -> {
                when (node.state) {
                    is InputStateInProgress -> transferDevice(node)
                    else -> {}
                }
            }
            is NodeActivationCodeInput -> {
                when (node.state) {
                    is InputStateInProgress -> addDeviceByActivationCode(node)
                    else -> {}
                }
            }
            is NodeBleDevices -> {
                when (node.state) {
                    is BleSerialStateInProgress -> moveDeviceWithoutGsm(node)
                    else -> {}
                }
            }
            is NodeEnd -> {
                // Releasing here also drops any request still in flight, so its result is never
                // written back to a node.
                subscriptions.release()
            }
            else -> {
            }
        }
    }

    /**
     * Watches incoming PIN messages. Only messages with a non-empty sender address pass the
     * filter, and a PIN is accepted only while a NodeSigmodInput is active in InputStateNone.
     */
    private fun observePin() {
        val disposable = smsManager.observePin()
            .observeOn(scheduler)
            .doFinally { SLog.v(TAG, "[observePin] unsubscribed") }
            .doOnSubscribe { SLog.v(TAG, "[observePin] subscribe") }
            .doOnNext { SLog.d(TAG, "[observePin] next: %s", it) }
            .filter { (_, address) -> address.isNotEmpty() }
            .subscribe({ pin ->
                nodeObservable.value?.let { node ->
                    when (node) {
                        is NodeSigmodInput -> {
                            when (node.state) {
                                is InputStateNone -> {
                                    // The sender address must equal the phone on the node exactly;
                                    // messages from any other number are ignored.
                                    if (node.phone == pin.address) {
                                        // The copy stays in InputStateNone, so the user still has
                                        // to call getForward to send the request. Because the pin
                                        // is now non-empty, handleNode does not start another
                                        // watcher.
                                        setActive(node.copy(pin = pin.pin))
                                    }
                                }
                                else -> {}
                            }
                        }
                        else -> {}
                    }
                }
            }, {
                // An error ends this stream without a retry here; a new watcher starts only when a
                // later InputStateNone emission still has an empty pin.
                SLog.e(TAG, "[observePin] failed: %s", it)
            })
        subscriptions.add(ID_PIN, disposable)
    }

    /**
     * IMEI counterpart of observePin: messages with a non-empty sender are matched against the
     * phone of the active beacon input node, whether plain or M13.
     */
    private fun observeImei() {
        val disposable = smsManager.observeImei()
            .observeOn(scheduler)
            .doFinally { SLog.v(TAG, "[observeImei] unsubscribed") }
            .doOnSubscribe { SLog.v(TAG, "[observeImei] subscribe") }
            .doOnNext { SLog.d(TAG, "[observeImei] next: %s", it) }
            .filter { (_, address) -> address.isNotEmpty() }
            .subscribe({ imei ->
                nodeObservable.value?.let { node ->
                    when (node) {
                        is NodeBeaconM13Input -> {
                            when (node.state) {
                                is InputStateNone -> {
                                    if (node.phone == imei.address) {
                                        // Stays in InputStateNone with the IMEI filled in; sending
                                        // still waits for getForward.
                                        setActive(node.copy(imei = imei.imei))
                                    }
                                }
                                else -> {}
                            }
                        }
                        is NodeBeaconInput -> {
                            // Only a beacon input node (plain or M13) in None whose phone matches
                            // the sender takes the IMEI; any other active node ignores the message.
                            when (node.state) {
                                is InputStateNone -> {
                                    if (node.phone == imei.address) {
                                        setActive(node.copy(imei = imei.imei))
                                    }
                                }
                                else -> {}
                            }
                        }
                        else -> {}
                    }
                }
            }, {
                // As with the PIN watcher, a failure ends the stream; only a later InputStateNone
                // emission with an empty imei starts a new one.
                SLog.e(TAG, "[observeImei] failed: %s", it)
            })
        subscriptions.add(ID_IMEI, disposable)
    }

    private fun addSigmod(node: NodeSigmodInput) {
        // Sends name, phone and pin in one request; the result is delivered on scheduler like
        // every other node change.
        val disposable = userInteractor.addSigmod(node.name, node.phone, node.pin)
            .observeOn(scheduler)
            .doOnDispose { SLog.v(TAG, "[addSigmod] unsubscribed") }
            .doOnSubscribe { SLog.v(TAG, "[addSigmod] subscribe") }
            .subscribe({
                // The result is written onto the node as it was captured when the request started,
                // so it replaces whatever node is active at that moment, including one reached
                // through getBack.
                setActive(node.copy(state = InputStateCompleted))
            }, { error ->
                val errorType: Error = mapError(error)
                // The failure carries the mapped Error in the state; a later getForward on a
                // completed node resets it to InputStateNone for a retry.
                setActive(node.copy(state = InputStateFailed(errorType)))
            })
        subscriptions.add(ID_ADD_SIGMOD, disposable)
    }

    /**
     * On success this flow leaves the input node and goes straight to NodeHereDone instead of
     * setting InputStateCompleted.
     */
    private fun addHere(node: NodeHereInput) {
        val disposable = userInteractor.addHere(node.targetPhone, node.ownerPhone)
            .observeOn(scheduler)
            .doOnDispose { SLog.v(TAG, "[addHere] unsubscribed") }
            .doOnSubscribe { SLog.v(TAG, "[addHere] subscribe") }
            .subscribe({
                setActive(NodeHereDone)
            }, { error ->
                val errorType: Error = mapError(error)
                setActive(node.copy(state = InputStateFailed(errorType)))
            })
        subscriptions.add(ID_ADD_HERE, disposable)
    }

    private fun transferDevice(node: NodeTransferInput) {
        // Only the entered code is sent; success and failure are stored on the same node as for
        // the other input flows.
        val disposable = userInteractor.transferDevice(node.code)
            .observeOn(scheduler)
            .doOnDispose { SLog.v(TAG, "[transferDevice] unsubscribed") }
            .doOnSubscribe { SLog.v(TAG, "[transferDevice] subscribe") }
            .subscribe({
                setActive(node.copy(state = InputStateCompleted))
            }, { error ->
                val errorType: Error = mapError(error)
                setActive(node.copy(state = InputStateFailed(errorType)))
            })
        subscriptions.add(ID_TRANSFER_DEVICE, disposable)
    }

    private fun moveDeviceWithoutGsm(node: NodeBleDevices) {
        // Sends the serial through addDeviceBySerial and reports the result with BLE serial states
        // rather than input states.
        val disposable = userInteractor.addDeviceBySerial(node.serial)
            .observeOn(scheduler)
            .doOnDispose { SLog.v(TAG, "[moveDeviceWithoutGsm] unsubscribed") }
            .doOnSubscribe { SLog.v(TAG, "[moveDeviceWithoutGsm] subscribe") }
            .subscribe({
                setActive(node.copy(state = BleSerialStateCompleted))
            }, { error ->
                val errorType: Error = mapError(error)
                setActive(node.copy(state = BleSerialStateFailed(errorType)))
            })
        subscriptions.add(ID_MOVE_DEVICE_WITHOUT_GSM, disposable)
    }

    private fun addDeviceByActivationCode(node: NodeActivationCodeInput) {
        // Same shape as transferDevice but calls the activation-code request, under its own key.
        val disposable = userInteractor.addDeviceByActivationCode(node.code)
            .observeOn(scheduler)
            .doOnDispose { SLog.v(TAG, "[addDeviceByActivationCode] unsubscribed") }
            .doOnSubscribe { SLog.v(TAG, "[addDeviceByActivationCode] subscribe") }
            .subscribe({
                setActive(node.copy(state = InputStateCompleted))
            }, { error ->
                val errorType: Error = mapError(error)
                setActive(node.copy(state = InputStateFailed(errorType)))
            })
        subscriptions.add(ID_ADD_DEVICE_BY_CODE, disposable)
    }

    private fun addBeacon(node: NodeBeaconInput) {
        // Sends name, phone and IMEI, whether the IMEI was typed in or arrived by SMS.
        val disposable = userInteractor.addBeacon(node.name, node.phone, node.imei)
            .observeOn(scheduler)
            .doOnDispose { SLog.v(TAG, "[addBeacon] unsubscribed") }
            .doOnSubscribe { SLog.v(TAG, "[addBeacon] subscribe") }
            .subscribe({
                setActive(node.copy(state = InputStateCompleted))
            }, { error ->
                val errorType: Error = mapError(error)
                setActive(node.copy(state = InputStateFailed(errorType)))
            })
        subscriptions.add(ID_ADD_BEACON, disposable)
    }

    private fun addBeaconM13(node: NodeBeaconM13Input) {
        // Calls the same addBeacon request as the plain beacon flow and is stored under the same
        // ID_ADD_BEACON key; only the node type it writes back differs.
        val disposable = userInteractor.addBeacon(node.name, node.phone, node.imei)
                .observeOn(scheduler)
                .doOnDispose { SLog.v(TAG, "[addBeaconM13] unsubscribed") }
                .doOnSubscribe { SLog.v(TAG, "[addBeaconM13] subscribe") }
                .subscribe({
                    setActive(node.copy(state = InputStateCompleted))
                }, { error ->
                    val errorType: Error = mapError(error)
                    setActive(node.copy(state = InputStateFailed(errorType)))
                })
        subscriptions.add(ID_ADD_BEACON, disposable)
    }

    /**
     * Converts request failures into the Error values kept in failed states. The `is` checks run
     * in order and the first match wins, so a class that matches more than one branch gets the
     * earlier value.
     */
    private fun mapError(e: Throwable): Error {
        return when (e) {
            is WrongPinException -> Error.WRONG_PIN
            is DeviceOccupiedException -> Error.DEVICE_OCCUPIED
            is DeviceAlreadyMineException -> Error.DEVICE_ALREADY_MINE
            is PinNotExistsException -> Error.PIN_NOT_EXISTS
            is ServerInternalException -> Error.SERVER_INTERNAL
            is PermissionDeniedException -> Error.PERMISSION_DENIED
            is CodeTriesException -> Error.CODE_TRIES
            is CodeFormatException -> Error.CODE_FORMAT
            is InvalidSerialFormatException -> Error.SERIAL_FORMAT
            is MaxAttemptsLimitReachedException -> Error.MAX_ATTEMPTS
            is DeviceHasGsmModuleException -> Error.HAS_GSM_MODULE
            is DeviceNotFoundException -> Error.DEVICE_NOT_FOUND
            else -> {
                // Any other Throwable is logged and becomes Error.UNEXPECTED, so a request failure
                // always ends in a failed state and never escapes the subscriber.
                SLog.e(TAG, "[map] failed; unexpected error: %s", e)
                Error.UNEXPECTED
            }
        }
    }

    /**
     * The one place where the current node changes: it saves first and then emits, and the
     * emission runs handleNode before this method returns.
     */
    private fun setActive(active: Node) {
        SLog.d(TAG, "[setActive] active: %s", active)
        // Saving before onNext means the repository already holds the node when handleNode starts
        // work, so restore resumes from the latest state.
        wizardRepository.saveLast(active)
        nodeObservable.onNext(active)
        // the wizard starts over once it has ended
        if (active == NodeEnd) {
            // NodeIntro is saved after NodeEnd, so the repository never keeps NodeEnd as the last
            // node reached this way, and restore starts at the intro.
            setActive(NodeIntro())
        }
    }

    private companion object {
        const val TAG = "WizardInteractor"
    }
}
