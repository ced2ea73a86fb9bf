/*
 * Data-binding adapters turn SimInfo fields into text, icons, tints and visibility on a SIM card
 * row. The locale and both date formatters are shared by all calls and created once when the file
 * loads. The error adapters each switch on item.error. NO_PHONE_NUMBER shows the error text and
 * the help button. SimError.EMPTY shows only the payment button.
 */
@file:JvmName("SimBindingKt")

package ru.bravania.app.feature.device.sim

import android.content.res.ColorStateList
import android.telephony.PhoneNumberUtils
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.ImageViewCompat
import androidx.databinding.BindingAdapter
import java.text.SimpleDateFormat
import java.util.Locale
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.sim.model.SimError
import ru.bravania.app.feature.device.sim.model.SimInfo
import ru.bravania.app.feature.device.sim.model.SimLastUpdate
import ru.bravania.app.feature.device.sim.model.SimLastUpdateImpl
import ru.bravania.app.feature.device.sim.model.SimNumber
import ru.bravania.app.feature.device.sim.model.SimNumberEmpty
import ru.bravania.app.feature.device.sim.model.SimNumberImpl
import ru.bravania.app.feature.device.sim.model.SimOperator
import ru.bravania.app.feature.device.sim.model.SimSlot
import ru.bravania.app.feature.device.sim.model.SimSlotImpl
import ru.bravania.app.feature.device.utils.DateUtil
import ru.bravania.lib.std.android.getThemeColor

private const val EMPTY = ""

/**
 * Read once, so a later change of the default locale does not reach the formatters or the phone
 * number country.
 */
private val locale: Locale = Locale.getDefault()

/**
 * Used only for dates that fall today; other dates get the full pattern below.
 */
private val onlyTimeFormat = SimpleDateFormat("HH:mm", locale)

private val dateTimeFormat = SimpleDateFormat("dd.MM.yyyy HH:mm", locale)

@BindingAdapter("simActiveStatus")
internal fun setSimActiveStatus(view: TextView, statusActive: Boolean) {
    // An inactive card gets empty text, and the view's visibility is left as it was.
    view.text = if (statusActive) {
        view.resources.getString(R.string.sim_card_active_status)
    } else {
        EMPTY
    }
}

@BindingAdapter("simSlot")
internal fun setSimSlot(view: TextView, slot: SimSlot) {
    // Only SimSlotImpl carries a slot number; any other SimSlot shows empty text.
    view.text = when (slot) {
        is SimSlotImpl -> view.resources.getString(R.string.sim_slot_number, slot.slot)
        else -> EMPTY
    }
}

@BindingAdapter("operatorIcon")
internal fun setOperatorIcon(view: ImageView, info: SimInfo) {
    // Operators not listed here fall back to the generic SIM icon.
    val drawableId = when (info.operator) {
        SimOperator.MEGAFON -> R.drawable.ic_sim_megafon_24dp
        SimOperator.MTS -> R.drawable.ic_sim_mts_24dp
        SimOperator.TELE2 -> R.drawable.ic_sim_tele2_24dp
        SimOperator.BEELINE -> R.drawable.ic_sim_beeline_24dp
        else -> R.drawable.ic_sim_24dp
    }
    view.setImageDrawable(view.resources.getDrawable(drawableId, view.context.theme))

    // The tint is set on every bind, so a recycled row never keeps the critical color from an
    // earlier low-balance card.
    val tintColor = if (info.lowBalance) {
        view.context.getThemeColor(ru.bravania.app.R.attr.criticalIconColor)
    } else {
        view.context.getThemeColor(ru.bravania.app.R.attr.primaryIconColor)
    }
    ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(tintColor))
}

/**
 * With requireAll, a binding that sets only one of balance and currency does not call this
 * adapter.
 */
@BindingAdapter("balance", "currency", requireAll = true)
internal fun setBalanceText(view: TextView, balance: Int, currency: String) {
    view.text = view.resources.getString(R.string.balance_value_with_currency, balance, currency)
}

@BindingAdapter("syncTime")
internal fun setSyncTime(view: TextView, lastSyncTime: SimLastUpdate) {
    // A date from today shows only hours and minutes. An earlier date also gets the day, month and
    // year in front. A non-Impl update or a null date gives empty text.
    val time = (lastSyncTime as? SimLastUpdateImpl)?.date?.let {
        if (DateUtil.isToday(it)) onlyTimeFormat.format(it) else dateTimeFormat.format(it)
    } ?: EMPTY
    view.text = time
}

@BindingAdapter("errorText")
internal fun setErrorText(view: TextView, item: SimInfo) {
    // Other errors hide the view but leave its previous text in place.
    when (item.error) {
        SimError.NO_PHONE_NUMBER -> {
            view.visibility = View.VISIBLE
            view.text = view.resources.getString(R.string.sim_error_no_phone_number)
        }
        else -> view.visibility = View.GONE
    }
}

@BindingAdapter("phoneNumber")
internal fun setPhoneNumber(view: TextView, item: SimInfo) {
    when (val phone: SimNumber = item.phone) {
        is SimNumberEmpty -> view.visibility = View.GONE
        is SimNumberImpl -> {
            // formatNumber returns null when it cannot format, and then the raw number is shown.
            view.text = PhoneNumberUtils.formatNumber(phone.number, locale.country)
                ?: phone.number
            view.visibility = View.VISIBLE
        }
    }
}

@BindingAdapter("copyPhoneButton")
internal fun setCopyPhoneButton(view: ImageButton, item: SimInfo) = view.apply {
    // Matches setPhoneNumber: the copy button shows only when there is a number to copy.
    visibility = if (item.phone is SimNumberImpl) View.VISIBLE else View.GONE
}

@BindingAdapter("paymentButtonVisibility")
internal fun setPaymentButtonVisibility(view: View, item: SimInfo) {
    view.visibility = when (item.error) {
        SimError.EMPTY -> View.VISIBLE
        else -> View.GONE
    }
}

@BindingAdapter("errorHelpButtonVisibility")
internal fun setErrorHelpButtonVisibility(view: View, item: SimInfo) {
    view.visibility = when (item.error) {
        SimError.NO_PHONE_NUMBER -> View.VISIBLE
        else -> View.GONE
    }
}

@BindingAdapter("errorHelpButtonImage")
internal fun setErrorHelpButtonImage(view: ImageView, item: SimInfo) {
    when (item.error) {
        // For other errors the image is left as it was.
        SimError.NO_PHONE_NUMBER -> view.setImageResource(R.drawable.ic_info_24dp)
        else -> Unit
    }
}

@BindingAdapter("errorHelpButtonText")
internal fun setErrorHelpButtonText(view: TextView, item: SimInfo) {
    when (item.error) {
        // For other errors the text is left as it was.
        SimError.NO_PHONE_NUMBER -> view.text = view.context.getString(R.string.general_info)
        else -> Unit
    }
}
