/*
 * Shows the widget-eligible commands in a dialog and sends the chosen one to the
 * command-confirmation broadcast receiver. onCreateView inflates the layout with data binding and
 * onViewCreated attaches the adapter. Only in onActivityCreated is the view model taken from the
 * host activity's component and its commands LiveData wired to the adapter, so the host must
 * already have built its components. Clicking an item broadcasts its key, its name and the device
 * id, then dismisses the dialog. Every dismissal is reported to the listener passed to open, or
 * otherwise to the host activity if it implements Listener.
 */
package ru.bravania.app.feature.widgetconfig.commandselect

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer

import ru.bravania.app.feature.widgetconfig.R
import ru.bravania.app.feature.widgetconfig.commandselect.adapter.CommandSelectAdapter
import ru.bravania.app.feature.widgetconfig.commandselect.model.ItemCommand
import ru.bravania.app.feature.widgetconfig.databinding.FragmentWidgetDialogSelectCommandBinding
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.of

/**
 * Диалог выбора команды.
 *
 * Добавлять сюда только публичные свойства и методы, которые будут использоваться пользователем
 * данного диалога. Все остальные помечать как private.
 */
class CommandSelectDialog : DialogFragment(), CommandSelectAdapter.Listener {

    interface Listener {

        fun onDismiss()
    }

    private lateinit var binding: FragmentWidgetDialogSelectCommandBinding

    private lateinit var viewModel: CommandSelectViewModel

    private lateinit var viewModelFactory: CommandSelectViewModelFactory

    private lateinit var adapter: CommandSelectAdapter

    private var listener: Listener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A transparent window background means only the layout's own drawing shows around the
        // content.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_widget_dialog_select_command, container, false)

        // Lets LiveData bound in the layout update the views while this fragment is alive.
        binding.lifecycleOwner = this

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = CommandSelectAdapter(listener = this)

        binding.commandsList.adapter = adapter
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModelFactory = requireActivity().commandSelectComponent.commandSelectViewModelFactory
        viewModel = of(viewModelFactory, this).get(CommandSelectViewModel::class.java)
        binding.viewModel = viewModel
        // Each new list replaces the adapter's contents, and observing with viewLifecycleOwner
        // stops the updates once the view is destroyed.
        viewModel.commands.observe(viewLifecycleOwner, Observer {
            adapter.submitList(it)
        })
    }

    override fun onItemClick(item: ItemCommand) {
        // The receiver class is looked up by name at runtime, so this throws
        // ClassNotFoundException if that class is not on the classpath.
        val intent = Intent(context, Class.forName("ru.bravania.app.feature.cmdconfirmation.CmdConfirmationBroadcastReceiver"))
        intent.action = "ru.bravania.app.feature.cmdconfirmation.SOURCE_WIDGET"
        intent.putExtra("commandKey", item.cmdKey)
        intent.putExtra("commandName", item.cmdName)
        intent.putExtra("deviceId", viewModel.deviceId)
        requireContext().sendBroadcast(intent)

        // Dismissing leads to onDismiss below, which tells the host activity to finish.
        dismiss()
    }

    /**
     * The listener given to open takes priority. If none was given, the host activity is used when
     * it implements Listener. A recreated fragment has a null listener field, so the activity
     * fallback is then the path that still reaches CommandSelectActivity.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        (listener ?: activity as? Listener)?.onDismiss()
    }

    companion object {

        /**
         * JvmStatic overload that lets Java callers open the dialog with the default tag without
         * relying on default arguments.
         */
        @JvmStatic
        fun open(
                fm: FragmentManager?,
                listener: Listener? = null
        ): CommandSelectDialog? {
            return open(fm, listener, TAG)
        }

        /**
         * Returns null and shows nothing when fm is null. Otherwise it creates a fresh dialog and
         * sets the listener before show, so that a dismissal can reach it.
         */
        fun open(
                fm: FragmentManager?,
                listener: Listener? = null,
                tag: String = TAG
        ): CommandSelectDialog? {
            return fm?.let {
                SLog.v(TAG, "[open] tag: %s", tag)

                newInstance().apply {
                    this.listener = listener
                    show(fm, tag)
                }
            }
        }

        @JvmStatic
        fun close(fm: FragmentManager?): Unit? {
            return close(fm, TAG)
        }

        /**
         * Returns null when fm is null, when no fragment has the tag, or when that fragment is not
         * a DialogFragment. dismissAllowingStateLoss still works after the state has been saved.
         */
        fun close(fm: FragmentManager?, tag: String = TAG): Unit? {
            return fm?.findFragmentByTag(tag)?.let {
                SLog.v(TAG, "[close] tag: %s", tag)

                (it as? DialogFragment)?.dismissAllowingStateLoss()
            }
        }

        private fun newInstance(): CommandSelectDialog {
            return CommandSelectDialog()
        }

        private const val TAG = "CommandSelectDialog"
    }
}
