/*
 * Turns the wizard interactor's node stream into screen state for the transfer-code step and
 * passes typed codes back to the interactor. A node reaches showNode only if it is a
 * NodeTransferInput whose state differs from the last one seen. showNode syncs the code and maps
 * the state to the progress flag, a one-shot completion event or a one-shot error event. Codes
 * from the text field and from incoming nodes both go through applyCode, whose equality check
 * keeps an echoed code from being sent again.
 */
package ru.bravania.app.feature.wizard.steps.transfer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import ru.bravania.app.feature.wizard.steps.transfer.exception.CodeFormatException
import ru.bravania.app.feature.wizard.steps.transfer.exception.NoTriesException
import ru.bravania.app.feature.wizard.steps.transfer.exception.PermissionDeniedException
import ru.bravania.app.feature.wizard.steps.transfer.exception.ServerInternalException
import ru.bravania.app.feature.wizard.steps.transfer.exception.TransferInputException
import ru.bravania.app.feature.wizard.steps.transfer.exception.UndefinedException
import ru.bravania.app.feature.wizard.steps.transfer.exception.WrongCodeException
import ru.bravania.lib.livedata.setDistinctValue
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.wizard.domain.WizardInteractor
import ru.bravania.sdk.wizard.domain.model.Error
import ru.bravania.sdk.wizard.domain.model.InputState
import ru.bravania.sdk.wizard.domain.model.InputStateCompleted
import ru.bravania.sdk.wizard.domain.model.InputStateFailed
import ru.bravania.sdk.wizard.domain.model.InputStateInProgress
import ru.bravania.sdk.wizard.domain.model.InputStateNone
import ru.bravania.sdk.wizard.domain.model.NodeTransferInput

/**
 * ViewModel для работы с экраном передачи Авто пользователю.
 */
class TransferInputViewModel(private val wizardInteractor: WizardInteractor,
                             private val uiScheduler: Scheduler
) : BaseViewModel() {
    // Private
    private val inProgressInternal = MutableLiveData<Boolean>().apply { value = false }
    private val codeInternal = MutableLiveData<String>().apply { value = "" }
    /**
     * Holds the last state passed to showNode. The stream drops a node whose state equals it, so
     * repeated emissions of an unchanged state do not fire the events again.
     */
    private val lastInputStateInternal = MutableLiveData<InputState?>()

    // Public
    /**
     * Отображение диалога загрузки при выполнении операций.
     */
    val inProgress: LiveData<Boolean> = inProgressInternal

    /**
     * Код для передачи Авто.
     */
    val code: LiveData<String> = codeInternal

    /**
     * Сообщение об ошибке выполнения операции.
     */
    val onError = SingleLiveEvent<TransferInputException>()

    /**
     * Событие добавления устройства.
     */
    val onDeviceAdded = SingleLiveEvent<Unit>()

    /**
     * The subscription starts on construction, before any view observes the LiveData fields.
     */
    init {
        observeNode()
    }

    /**
     * Подписка на обновление состояний шага.
     */
    private fun observeNode() {
        // The state filter and doOnNext come after observeOn, so lastInputStateInternal is read
        // and written on uiScheduler. doFinally resets it to null when the stream ends or is
        // disposed, so any non-null state seen after that passes the filter.
        val disposable = wizardInteractor
            .observeNode()
            .filter { it is NodeTransferInput }
            .map { it as NodeTransferInput }
            .observeOn(uiScheduler)
            .filter { it.state != lastInputStateInternal.value }
            .doOnNext { lastInputStateInternal.value = it.state }
            .doFinally { lastInputStateInternal.value = null }
            .subscribe(this::showNode)
        add(1, disposable)
    }

    private fun showNode(
        node: NodeTransferInput
    ) {
        // The code is applied before the state is handled, so the field shows the node's code even
        // when the node carries a failure.
        applyCode(node.code)
        when (val state = node.state) {
            is InputStateNone -> {
                inProgressInternal.setDistinctValue(false)
            }
            is InputStateInProgress -> inProgressInternal.setDistinctValue(true)
            is InputStateCompleted -> {
                // Progress is cleared before the completion event is raised, so an active observer
                // closes the progress dialog before the completion dialog opens.
                inProgressInternal.setDistinctValue(false)
                onDeviceAdded.call()
            }
            is InputStateFailed -> {
                SLog.e("TransferInputViewModel", "[showNode] error: %s", state.error)
                inProgressInternal.setDistinctValue(false)
                // Each known Error maps to its exception object, and any other value becomes
                // UndefinedException. For example, Error.CODE_TRIES yields NoTriesException, which
                // the fragment shows as wiz_error_1008.
                onError.value =
                    when (state.error) {
                        Error.PERMISSION_DENIED -> PermissionDeniedException
                        Error.WRONG_PIN -> WrongCodeException
                        Error.CODE_TRIES -> NoTriesException
                        Error.CODE_FORMAT -> CodeFormatException
                        Error.SERVER_INTERNAL -> ServerInternalException
                        else -> UndefinedException
                    }
            }
        }

    }

    /**
     * Событие изменения кода в TextView.
     */
    fun onCodeChanged(
        newValue: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
        // The parameters follow the text-changed callback shape, but only the new text is used.
        applyCode(newValue.toString())
    }

    /**
     * Применение кода.
     *
     * @param code Код.
     */
    private fun applyCode(
        code: String
    ) {
        with(codeInternal) {
            // Only a changed code reaches the interactor. For example, typing 12 sends
            // applyCode(12). When a node later arrives with code 12, showNode's call finds it
            // equal and sends nothing, which stops a loop between the field and the stream.
            if (value != code) {
                wizardInteractor.applyCode(code)
                value = code
            }
        }
    }

    /**
     * Переход на следующий шаг.
     */
    fun getForward() {
        // Delegates to the interactor; both dialog Close buttons in the fragment end here.
        wizardInteractor.getForward()
    }

}
