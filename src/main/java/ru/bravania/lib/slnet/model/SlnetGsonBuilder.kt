/*
 * Creates the Gson instance for this library's models. Each model type listed is bound to its own
 * adapter, covering dates, track data, command metadata, balance enums, device functions and
 * exceptions. A default date pattern is set as well. Every build call returns a new Gson.
 */
package ru.bravania.lib.slnet.model

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import java.util.Date

import ru.bravania.lib.slnet.exception.SlnetException
import ru.bravania.lib.slnet.exception.SlnetExceptionAdapter
import ru.bravania.lib.slnet.model.cmd.CmdInfo
import ru.bravania.lib.slnet.model.cmd.CmdInput
import ru.bravania.lib.slnet.model.cmd.CmdNames
import ru.bravania.lib.slnet.model.cmd.CmdState
import ru.bravania.lib.slnet.model.cmd.CmdStatus
import ru.bravania.lib.slnet.model.cmd.CmdType
import ru.bravania.lib.slnet.model.device.Balance
import ru.bravania.lib.slnet.model.device.Function
import ru.bravania.lib.slnet.model.track.Node
import ru.bravania.lib.slnet.model.track.Slice
import ru.bravania.lib.slnet.model.tracksupport.NodeSupport

internal class SlnetGsonBuilder {

  /**
   * registerTypeAdapter binds to the exact class given, so only values declared with one of these
   * types reach their adapter. The two balance enums get adapters that both read and write.
   * Adapters that only implement JsonDeserializer affect parsing alone. Each type is registered
   * once, so the order of these calls has no effect.
   */
  fun build(): Gson = GsonBuilder()
    .registerTypeAdapter(Date::class.java, SlnetDateAdapter())
    .registerTypeAdapter(NodeSupport::class.java, SlnetNodeSupportAdapter())
    .registerTypeAdapter(Node::class.java, SlnetNodeAdapter())
    .registerTypeAdapter(Slice::class.java, SlnetSliceAdapter())
    .registerTypeAdapter(CmdNames::class.java, SlnetCmdNamesAdapter())
    .registerTypeAdapter(CmdType::class.java, SlnetCmdTypeAdapter())
    .registerTypeAdapter(CmdInfo::class.java, SlnetCmdInfoAdapter())
    .registerTypeAdapter(CmdInput::class.java, SlnetCmdInputAdapter())
    .registerTypeAdapter(CmdState::class.java, SlnetCmdStateAdapter())
    .registerTypeAdapter(Balance.Type::class.java, SlnetBalanceTypeAdapter())
    .registerTypeAdapter(Balance.Operator::class.java, SlnetBalanceOperatorAdapter())
    .registerTypeAdapter(CmdStatus::class.java, SlnetCmdStatusAdapter())
    .registerTypeAdapter(Function::class.java, SlnetDeviceFunctionAdapter())
    .registerTypeAdapter(SlnetException::class.java, SlnetExceptionAdapter())
    .setDateFormat("yyyy-MM-dd HH:mm:ss")
    .create()

}
