/*
 * Builds the inner content of a GoogleMap marker popup: the marker title fills the first text
 * view, and the snippet, split at its first "-", fills the other two. Each view is hidden when its
 * text is blank. getInfoWindow returns null, so the map keeps its default frame and calls
 * getInfoContents for the inside.
 */
package ru.bravania.app.feature.device.map.support

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import ru.bravania.app.feature.device.R

class PopupAdapter(private val inflater: LayoutInflater) : GoogleMap.InfoWindowAdapter {

    override fun getInfoContents(marker: Marker): View? {
        // A marker without a snippet returns null, so the map falls back to its default contents.
        val snippet = marker.snippet?: return null
        val popup = inflater.inflate(R.layout.marker, null)

        // For "12:30-Moscow" this is 5, giving "12:30" and "Moscow". With no "-" it is -1: the
        // first substring throws and falls back to "", and the second returns the whole snippet.
        val splitPosition = snippet.indexOf("-")

        val info1 = runCatching { snippet.substring(0, splitPosition) }.getOrDefault("")
        val info2 = runCatching { snippet.substring(splitPosition + 1) }.getOrDefault("")

        val info1View = popup.findViewById<AppCompatTextView>(R.id.info1)!!
        val info2View = popup.findViewById<AppCompatTextView>(R.id.info2)!!
        val info3View = popup.findViewById<AppCompatTextView>(R.id.info3)!!

        info1View.visibility = if (marker.title.isNullOrBlank())
            View.GONE
        else
            View.VISIBLE
        info1View.text = marker.title
        info2View.visibility = if (info1.isBlank()) View.GONE else View.VISIBLE
        info2View.text = info1
        info3View.visibility = if (info2.isBlank()) View.GONE else View.VISIBLE
        info3View.text = info2

        return popup
    }

    override fun getInfoWindow(marker: Marker): View? = null
}
