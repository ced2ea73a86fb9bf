/*
 * Computes the wizard's navigation by mapping one step node to the next or previous step, and
 * `forward` and `back` are the only methods. `forward` chooses the successor from the choice or
 * progress state stored in the node. If nothing has been chosen yet, or the input has not
 * completed, it returns the same node, so the caller can tell that nothing moved. `back` builds
 * the predecessor with the earlier choice preset and with carried data such as `phone` and `pass`.
 * Both `when` expressions have no `else`, so `Node` must be a sealed hierarchy, and any new node
 * type must get a branch in both methods.
 */
package ru.bravania.sdk.wizard.domain.model

/**
 * The router holds no state, so repeated calls with the same node give equal results.
 */
class WizardRouterImpl : WizardRouter {

    /**
     * Example of the M13 path: `NodeType(BEACON)` goes to `NodeBeaconType()`, then with type `M13`
     * to `NodeBeaconM13Terms`, then `NodeBeaconM13Phone()`, `NodeBeaconM13RequestImei(phone)`,
     * `NodeBeaconM13Input(phone)`, and finally `NodeEnd` once its state is `InputStateCompleted`.
     */
    override fun forward(node: Node): Node = when (node) {
        is NodeEnd -> NodeIntro()
        is NodeIntro -> when (node.action) {
            NodeIntro.Action.ADD_NEW_DEVICE -> NodeType()
            NodeIntro.Action.TRANSFER_DEVICE -> NodeTransferInput()
            NodeIntro.Action.HERE -> NodeHereTerms
            // `NONE` means no action has been picked yet, so the wizard stays on the intro.
            NodeIntro.Action.NONE -> node
        }
        is NodeType -> when (node.type) {
            // The branches below create nodes with default arguments, so their own selection
            // starts unset.
            NodeType.Type.SIGMOD -> NodeSigmodAddType()
            NodeType.Type.BEACON -> NodeBeaconType()
            NodeType.Type.REG_BLE -> NodeBleTerms
            NodeType.Type.NONE -> node
        }
        is NodeBeaconType -> when (node.type) {
            // Any other beacon type, including an unset one, falls to the `else` branch and keeps
            // the current node.
            NodeBeaconType.Type.M13 -> NodeBeaconM13Terms
            NodeBeaconType.Type.M15_M17 -> NodeBeaconTerms
            else -> node
        }
        is NodeBleTerms -> NodeBleDevices()
        is NodeSigmodAddType -> when (node.type) {
            NodeSigmodAddType.AddType.SMS -> NodeSigmodRequestPin()
            NodeSigmodAddType.AddType.ACTIVATION_CODE -> NodeActivationCodeInput()
            NodeSigmodAddType.AddType.NONE -> node
        }
        is NodeActivationCodeInput -> when (node.state) {
            is InputStateNone,
            is InputStateInProgress,
            is InputStateFailed -> node
            is InputStateCompleted -> NodeEnd
        }
        is NodeSigmodRequestPin -> NodeSigmodInput(phone = node.phone)
        is NodeSigmodInput -> when (node.state) {
            is InputStateNone,
            is InputStateInProgress,
            is InputStateFailed -> node
            is InputStateCompleted -> NodeEnd
        }
        is NodeTransferInput -> when (node.state) {
            is InputStateNone,
            is InputStateInProgress,
            is InputStateFailed -> node
            is InputStateCompleted -> NodeEnd
        }
        is NodeHereTerms -> NodeHereInput()
        is NodeHereInput -> when (node.state) {
            is InputStateNone,
            is InputStateInProgress,
            is InputStateFailed -> node
            is InputStateCompleted -> NodeHereDone
        }
        is NodeHereDone -> NodeEnd
        is NodeBeaconTerms -> NodeBeaconInfo
        is NodeBeaconInfo -> NodeBeaconPhone()
        is NodeBeaconPhone -> NodeBeaconPassword(node.phone)
        is NodeBeaconPassword -> NodeBeaconMonitoring(node.phone, node.pass)
        is NodeBeaconMonitoring -> when (node.state) {
            // While the SMS is still being composed, the step does not advance.
            SmsState.COMPOSE -> node
            // The phone number and password entered earlier are passed on through each following
            // beacon step.
            SmsState.SENT -> NodeBeaconRequestImei(node.phone, node.pass)
        }
        is NodeBeaconRequestImei -> NodeBeaconInput(node.phone, node.pass)
        is NodeBeaconInput -> when (node.state) {
            is InputStateNone,
            is InputStateInProgress,
            is InputStateFailed -> node
            is InputStateCompleted -> NodeEnd
        }
        is NodeBeaconM13Terms -> NodeBeaconM13Phone()
        is NodeBeaconM13Phone -> NodeBeaconM13RequestImei(node.phone)
        is NodeBeaconM13RequestImei -> NodeBeaconM13Input(node.phone)
        is NodeBeaconM13Input -> when (node.state) {
            is InputStateNone,
            is InputStateInProgress,
            is InputStateFailed -> node
            is InputStateCompleted -> NodeEnd
        }
        is NodeBleDevices -> when (node.state) {
            is BleSerialStateNone,
            is BleSerialStateInProgress,
            is BleSerialStateFailed -> node
            is BleSerialStateCompleted -> NodeEnd
        }
    }

    /**
     * Each branch returns the node that `forward` came from, with the choice that led here preset.
     * For example, `NodeBeaconTerms` goes back to `NodeBeaconType(M15_M17)`, which `forward` maps
     * to `NodeBeaconTerms` again. Input nodes such as `NodeHereInput()` are recreated with default
     * arguments, so entered progress is dropped. `NodeIntro` goes back to `NodeEnd`, and `forward`
     * maps `NodeEnd` to a fresh intro.
     */
    override fun back(node: Node): Node = when (node) {
        is NodeBeaconInput -> NodeBeaconRequestImei(node.phone, node.pass)
        is NodeBeaconRequestImei -> NodeBeaconMonitoring(node.phone, node.pass)
        is NodeBeaconMonitoring -> NodeBeaconPassword(node.phone, node.pass)
        is NodeBeaconPassword -> NodeBeaconPhone(node.phone)
        is NodeBeaconPhone -> NodeBeaconInfo
        is NodeBeaconInfo -> NodeBeaconTerms
        is NodeBeaconTerms -> NodeBeaconType(NodeBeaconType.Type.M15_M17)
        is NodeBeaconM13Input -> NodeBeaconM13RequestImei(node.phone)
        is NodeBeaconM13RequestImei -> NodeBeaconM13Phone(node.phone)
        is NodeBeaconM13Phone -> NodeBeaconM13Terms
        is NodeBeaconM13Terms -> NodeBeaconType(NodeBeaconType.Type.M13)
        is NodeBeaconType -> NodeType(NodeType.Type.BEACON)
        is NodeHereDone -> NodeHereInput()
        is NodeHereInput -> NodeHereTerms
        is NodeHereTerms -> NodeIntro(NodeIntro.Action.HERE)
        is NodeTransferInput -> NodeIntro(NodeIntro.Action.TRANSFER_DEVICE)
        is NodeBleTerms -> NodeType(NodeType.Type.REG_BLE)
        is NodeBleDevices -> NodeBleTerms
        is NodeSigmodAddType -> NodeType(NodeType.Type.SIGMOD)
        is NodeActivationCodeInput -> NodeSigmodAddType(NodeSigmodAddType.AddType.ACTIVATION_CODE)
        is NodeSigmodInput -> NodeSigmodRequestPin(node.phone)
        is NodeSigmodRequestPin -> NodeSigmodAddType(NodeSigmodAddType.AddType.SMS)
        is NodeType -> NodeIntro(NodeIntro.Action.ADD_NEW_DEVICE)
        is NodeIntro -> NodeEnd
        is NodeEnd -> NodeIntro()
    }
}
