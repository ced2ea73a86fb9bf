/*
 * A ViewStatus case that wraps a concrete View, compared by that view.
 */
package ru.bravania.app.inapppopup.spotlight.model

import android.view.View

data class ViewCommon(val view: View) : ViewStatus()
