/*
 * Picks a theme color for a score by bucketing the ratio scoreCluster / clusterCount into bad,
 * good or excellent.
 */
package ru.bravania.app.feature.device.rank

import android.content.Context

import ru.bravania.app.R
import ru.bravania.lib.std.android.getThemeColor

object ScoreUtil {

  private const val BAD_SCORE = 0.34

  private const val NORMAL_SCORE = 0.67

  fun getColor(context: Context, clusterCount: Int, scoreCluster: Int): Int {
    val scoreRatio = scoreCluster.toFloat() / clusterCount

    // Branches are checked in order, so a ratio of exactly 0.34 is bad. For example, 1 of 3 gives
    // about 0.333, which is bad, and 2 of 3 gives about 0.667, which is good.
    return when (scoreRatio) {
      in 0.0..BAD_SCORE -> context.getThemeColor(R.attr.badScoreColor)
      in BAD_SCORE..NORMAL_SCORE -> context.getThemeColor(R.attr.goodScoreColor)
      else -> context.getThemeColor(R.attr.excellentScoreColor)
    }
  }
}
