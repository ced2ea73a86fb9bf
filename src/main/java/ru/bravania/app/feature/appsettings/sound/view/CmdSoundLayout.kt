/*
 * A ConstraintLayout that inflates layout_cmd_sound_text into itself, then uses styled attributes
 * to set the first child's text and the last child's visibility. The text property reads back what
 * that first child shows.
 */
package ru.bravania.app.feature.appsettings.sound.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import ru.bravania.app.feature.appsettings.R

/**
 * Макет с текстовым полем мелодии; видимость последнего дочернего элемента задаётся стилем
 */
class CmdSoundLayout : ConstraintLayout {

    private val textView: AppCompatTextView by lazy {
        // Assumes the inflated layout's first child is an AppCompatTextView, or the cast throws;
        // being lazy, it is resolved only after inflation has added children.
        children.first() as AppCompatTextView
    }

    /**
     * Instances created from code only inflate. No attributes are read, so the last child keeps
     * the visibility set in the layout.
     */
    constructor(context: Context) : super(context) {
        initLayout()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyStyle(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        applyStyle(attrs)
    }

    val text: String
        get() = textView.text.toString()

    private fun initLayout() {
        LayoutInflater.from(context).inflate(
            R.layout.layout_cmd_sound_text,
            this,
            true
        )
    }

    private fun applyStyle(attrs: AttributeSet?) {
        initLayout()

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CmdSoundLayout)
        // Индексы атрибутов: 0 - показывать последний элемент, 1 - текст
        val showDelete = typedArray.getBoolean(R.styleable.CmdSoundLayout_dividerVisible, true)
        val text = typedArray.getString(R.styleable.CmdSoundLayout_text)
        textView.text = text
        // dividerVisible defaults to true, so the last child stays visible unless the attribute is
        // explicitly false.
        children.last().visibility = if (!showDelete) GONE else VISIBLE
        typedArray.recycle()
    }
}
