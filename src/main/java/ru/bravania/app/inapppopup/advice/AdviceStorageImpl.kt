/*
 * Keeps one Advice record per AdviceType in the private "Advice" SharedPreferences file, under
 * three keys per type. Empty show times and fragment ids are written as -1, and getAdvice turns -1
 * back into the Empty objects, so a saved Advice reads back equal except when a real value is -1.
 */
package ru.bravania.app.inapppopup.advice

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

import ru.bravania.app.inapppopup.advice.model.Advice
import ru.bravania.app.inapppopup.advice.model.AdviceFragmentIdEmpty
import ru.bravania.app.inapppopup.advice.model.AdviceFragmentIdImpl
import ru.bravania.app.inapppopup.advice.model.AdviceShowTimeEmpty
import ru.bravania.app.inapppopup.advice.model.AdviceShowTimeImpl
import ru.bravania.app.inapppopup.advice.model.AdviceType

class AdviceStorageImpl(private val context: Context): AdviceStorage {

    override fun getAdvice(type: AdviceType): Advice {
        // For a type that was never saved, the defaults -1, -1 and false give Advice(type,
        // AdviceShowTimeEmpty, AdviceFragmentIdEmpty, false).
        val adviceTimestamp = prefs.getLong(adviceTimestampKey(type), -1L)
        val adviceShowTime = if (adviceTimestamp != -1L) AdviceShowTimeImpl(adviceTimestamp)
        else AdviceShowTimeEmpty
        val adviceFragmentId = prefs.getInt(adviceFragmentIdKey(type), -1)
        val adviceResult = if (adviceFragmentId != -1) AdviceFragmentIdImpl(adviceFragmentId)
        else AdviceFragmentIdEmpty
        val shown = prefs.getBoolean(adviceShownKey(type), false)
        return Advice(type, adviceShowTime, adviceResult, shown)
    }

    /**
     * All three puts go into one editor that edit applies at the end, so the fields are stored
     * together.
     */
    override fun setAdvice(advice: Advice) = prefs.edit {
        putLong(adviceTimestampKey(advice.type), when(val time = advice.adviceShowTime) {
            AdviceShowTimeEmpty -> -1L
            is AdviceShowTimeImpl -> time.timestamp
        })
        putInt(adviceFragmentIdKey(advice.type), when(val result = advice.adviceFragmentId) {
            AdviceFragmentIdEmpty -> -1
            is AdviceFragmentIdImpl -> result.id
        })
        putBoolean(adviceShownKey(advice.type), advice.shown)
    }

    /**
     * The file is opened on first access, not when the object is built.
     */
    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("Advice", Context.MODE_PRIVATE)
    }
}
