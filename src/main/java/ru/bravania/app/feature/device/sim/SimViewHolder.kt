/*
 * Shows one SIM card in a list row: bind hands the SimInfo and the flag to the generated binding
 * and wires each button to the SimListener.
 */
package ru.bravania.app.feature.device.sim

import androidx.recyclerview.widget.RecyclerView

import ru.bravania.app.feature.device.databinding.AdapterSimCardItemBinding
import ru.bravania.app.feature.device.sim.model.SimInfo

class SimViewHolder(private val binding: AdapterSimCardItemBinding, private val listener: SimListener) :
    RecyclerView.ViewHolder(binding.root) {
    private var item: SimInfo? = null

    /**
     * Listeners are set again on every bind, so a recycled row reports the item it now shows; the
     * phone text and the copy button both lead to the same copy callback.
     */
    fun bind(item: SimInfo, showOneSimActiveDesc: Boolean) {
        this.item = item
        with(binding) {
            this.item = item
            this.showOneSimActiveDesc = showOneSimActiveDesc

            helpButton.setOnClickListener { listener.onHelpButtonClick(item) }
            paymentButton.setOnClickListener { listener.onMakePaymentClick(item) }
            syncButton.setOnClickListener { listener.onUpdateBalanceClick() }
            phoneNumberText.setOnClickListener { listener.onCopyPhoneClick(item) }
            copyPhoneButton.setOnClickListener { listener.onCopyPhoneClick(item) }

        }
    }

}
