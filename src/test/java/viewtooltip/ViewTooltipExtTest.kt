/*
 * Shows a tooltip below a 100 by 50 anchor in a Robolectric activity. It checks where the tooltip
 * is attached, how far down it sits and which listener events fire. Auto-hide and click-to-hide
 * are off, so only remove() takes it away.
 */
package viewtooltip

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ViewTooltipExtTest {

    @Test
    fun `tooltip is added beside its anchor, reported once shown and once removed`() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val anchor = View(activity)
        activity.setContentView(FrameLayout(activity).apply { addView(anchor, 100, 50) })
        val events = mutableListOf<String>()
        val listener = object : ViewTooltipExt.TooltipListener {
            override fun onTooltipAdded(view: ViewTooltipExt.TooltipView) {
                events += "added"
            }

            override fun onTooltipRemoved() {
                events += "removed"
            }
        }

        val tooltip = ViewTooltipExt.on(anchor)
            .autoHide(false, 0)
            .clickToHide(false)
            .position(ViewTooltipExt.Position.BOTTOM)
            .text("Temperature")
            .show()
            .setTooltipListener(listener)
        // The listener is set after show() yet still hears "added". Adding the tooltip therefore
        // waits for the main looper, which idle() runs here.
        shadowOf(Looper.getMainLooper()).idle()

        assertSame(activity.findViewById(android.R.id.content), tooltip.parent)
        // Placed at BOTTOM under an anchor at the top, the tooltip is moved down by the anchor's
        // height of 50.
        assertEquals(50f, tooltip.translationY)
        tooltip.remove()
        // A second remove() adds no second "removed" event.
        tooltip.remove()
        assertNull(tooltip.parent)
        assertEquals(listOf("added", "removed"), events)
    }
}
