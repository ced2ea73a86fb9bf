/*
 * Data-binding adapters that turn rank models into view state. A ScoreData type selects a theme
 * progress drawable or text color, and its score fills a percent string. RatingData numbers are
 * formatted with grouping separators. Each RiskData counter drives a pair of adapters, one for the
 * label and one for the icon tint. Within a pair, both use the same rule: a positive value gets
 * riskDataColor, and zero or less gets disableIconColor.
 */
package ru.bravania.app.feature.device.rank.quality

import android.content.res.ColorStateList
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.widget.ImageViewCompat
import androidx.databinding.BindingAdapter
import ru.bravania.app.R
import ru.bravania.app.feature.device.rank.quality.model.RatingData
import ru.bravania.app.feature.device.rank.quality.model.RiskData
import ru.bravania.app.feature.device.rank.quality.model.ScoreData
import ru.bravania.app.feature.device.rank.quality.model.Type
import ru.bravania.lib.std.android.getThemeColor
import ru.bravania.lib.std.android.getThemeDrawable

@BindingAdapter("progressDrawable")
fun ProgressBar.setProgressDrawable(scoreData: ScoreData) {
    // The when is exhaustive over Type, so adding a Type constant will not compile until a branch
    // is added here. GOOD maps to the progressBarNormal attribute.
    val drawable = when (scoreData.type) {
        Type.BAD -> context.getThemeDrawable(ru.bravania.app.feature.device.R.attr.progressBarBad)
        Type.GOOD -> context.getThemeDrawable(ru.bravania.app.feature.device.R.attr.progressBarNormal)
        Type.EXCELLENT -> context.getThemeDrawable(ru.bravania.app.feature.device.R.attr.progressBarExcellent)
    }
    progressDrawable = drawable
}

@BindingAdapter("percent")
fun TextView.setPercentRisk(scoreData: ScoreData) {
    // These color attributes come from the app module's R, while the string below comes from the
    // feature module's R.
    val color = when (scoreData.type) {
        Type.BAD -> context.getThemeColor(R.attr.badScoreColor)
        Type.GOOD -> context.getThemeColor(R.attr.goodScoreColor)
        Type.EXCELLENT -> context.getThemeColor(R.attr.excellentScoreColor)
    }
    // If score is fractional, toInt drops the fraction, so 87.9 displays as 87.
    val percent = scoreData.score.toInt()
    text = context.getString(ru.bravania.app.feature.device.R.string.rank_score, percent)
    setTextColor(color)
}

@BindingAdapter("position")
fun TextView.setPositionInRating(ratingData: RatingData) {
    // Without an explicit locale, %,d uses the default locale's grouping separator, so 1234567
    // becomes "1,234,567" in an English locale.
    val posStr = String.format("%,d", ratingData.position)
    text = context.getString(ru.bravania.app.feature.device.R.string.position_in_rating, posStr)
}

@BindingAdapter("ratingCount")
fun TextView.setRaitingCount(ratingData: RatingData) {
    // Formatted the same way as position, so both numbers look alike.
    val posStr = String.format("%,d", ratingData.count)
    text = context.getString(ru.bravania.app.feature.device.R.string.rating_count, posStr)
}

@BindingAdapter("speed")
fun TextView.setSpeedRisk(riskData: RiskData) {
    // Only a strictly positive count is highlighted, so a speed of 0 shows in the disabled color.
    val color = if (riskData.speed > 0) {
        context.getThemeColor(R.attr.riskDataColor)

    } else {
        context.getThemeColor(R.attr.disableIconColor)
    }
    text = context.getString(ru.bravania.app.feature.device.R.string.risk_speed, riskData.speed)
    setTextColor(color)
}

@BindingAdapter("speedImageTint")
fun ImageView.setSpeedImageTint(riskData: RiskData) {
    // This must keep the same threshold as setSpeedRisk, or the icon and its label will disagree.
    val color = if (riskData.speed > 0) {
        context.getThemeColor(R.attr.riskDataColor)
    } else {
        context.getThemeColor(R.attr.disableIconColor)
    }
    // ColorStateList.valueOf applies one color to every state, and ImageViewCompat also applies
    // the tint on older API levels.
    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(color))
}

@BindingAdapter("accels")
fun TextView.setAccelsRisk(riskData: RiskData) {
    // Same rule as speed: an accels value of 3 is highlighted, and 0 is disabled.
    val color = if (riskData.accels > 0) {
        context.getThemeColor(R.attr.riskDataColor)
    } else {
        context.getThemeColor(R.attr.disableIconColor)
    }
    text = context.getString(ru.bravania.app.feature.device.R.string.risk_acceleration, riskData.accels)
    setTextColor(color)
}

@BindingAdapter("accelsImageTint")
fun ImageView.setAccelsImageTint(riskData: RiskData) {
    // This mirrors setAccelsRisk so the icon tint matches the label color.
    val color = if (riskData.accels > 0) {
        context.getThemeColor(R.attr.riskDataColor)

    } else {
        context.getThemeColor(R.attr.disableIconColor)
    }
    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(color))
}

@BindingAdapter("brakes")
fun TextView.setBrakesRisk(riskData: RiskData) {
    // Braking counts follow the positive-only highlight rule.
    val color = if (riskData.brakes > 0) {
        context.getThemeColor(R.attr.riskDataColor)

    } else {
        context.getThemeColor(R.attr.disableIconColor)
    }
    text = context.getString(ru.bravania.app.feature.device.R.string.risk_braking, riskData.brakes)
    setTextColor(color)
}

@BindingAdapter("brakesImageTint")
fun ImageView.setBrakesImageTint(riskData: RiskData) {
    // This mirrors setBrakesRisk so the icon and its text stay in step.
    val color = if (riskData.brakes > 0) {
        context.getThemeColor(R.attr.riskDataColor)

    } else {
        context.getThemeColor(R.attr.disableIconColor)
    }
    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(color))
}

@BindingAdapter("turns")
fun TextView.setTurnsRisk(riskData: RiskData) {
    // Turn counts use the same strict greater-than-zero test.
    val color = if (riskData.turns > 0) {
        context.getThemeColor(R.attr.riskDataColor)
    } else {
        context.getThemeColor(R.attr.disableIconColor)
    }
    text = context.getString(ru.bravania.app.feature.device.R.string.risk_turn, riskData.turns)
    setTextColor(color)
}

@BindingAdapter("turnsImageTint")
fun ImageView.setTurnsImageTint(riskData: RiskData) {
    // This mirrors setTurnsRisk, and any change to the threshold has to be made in both places.
    val color = if (riskData.turns > 0) {
        context.getThemeColor(R.attr.riskDataColor)

    } else {
        context.getThemeColor(R.attr.disableIconColor)
    }
    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(color))
}
