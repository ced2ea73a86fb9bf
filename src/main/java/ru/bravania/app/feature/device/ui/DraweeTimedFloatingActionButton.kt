/*
 * A timed floating action button that shows images loaded through Fresco. A lazily created
 * DraweeHolder owns a GenericDraweeHierarchy whose top-level drawable becomes the button image
 * when the holder is first used. The attach, detach and temporary detach overrides forward to the
 * holder so its controller follows the view's window lifecycle. Images are set by building a
 * controller from a Uri, a URI string or an ImageRequest and assigning it to the holder, while
 * setImageResource clears the controller and falls back to plain ImageView behaviour.
 */
package ru.bravania.app.feature.device.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.view.DraweeHolder
import com.facebook.imagepipeline.request.ImageRequest

import ru.bravania.lib.std.kotlin.lazyNone

class DraweeTimedFloatingActionButton : TimedFloatingActionButton {

    /**
     * Built on first access, by a lifecycle callback, a setter or hierarchy. The placeholder is
     * scaled CENTER_INSIDE, and apply installs the hierarchy's top-level drawable as the button
     * image, so Fresco draws into the button itself.
     */
    private val draweeHolder: DraweeHolder<GenericDraweeHierarchy> by lazyNone {
        DraweeHolder.create(
            GenericDraweeHierarchyBuilder(resources)
                .setPlaceholderImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE)
                .build(),
            context
        ).apply {
            setImageDrawable(topLevelDrawable)
        }
    }

    /**
     * Every constructor does the same: when the superclass resolved an image tint list, its
     * default color is applied as a color filter.
     */
    constructor(context: Context) : super(context) {
        imageTintList?.let {
            setColorFilter(it.defaultColor)
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        imageTintList?.let {
            setColorFilter(it.defaultColor)
        }
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        imageTintList?.let {
            setColorFilter(it.defaultColor)
        }
    }

    /**
     * Exposes the holder's hierarchy so callers can configure it; reading it creates the holder if
     * it does not exist yet.
     */
    val hierarchy: GenericDraweeHierarchy
        get() = draweeHolder.hierarchy

    // Simple call delegation to draweeHolder's appropriate methods

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detaches the holder's controller while the view is off the window; onAttachedToWindow
        // and onFinishTemporaryDetach attach it again.
        draweeHolder.onDetach()
        draweeHolder.hierarchy
    }

    override fun onStartTemporaryDetach() {
        super.onStartTemporaryDetach()
        draweeHolder.onDetach()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        draweeHolder.onAttach()
    }

    override fun onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach()
        draweeHolder.onAttach()
    }

    /**
     * Without accepting the holder's top-level drawable, invalidations coming from that drawable
     * would not redraw this view.
     */
    override fun verifyDrawable(who: Drawable): Boolean {
        return who === draweeHolder.topLevelDrawable || super.verifyDrawable(who)
    }

    // Setting images

    @Deprecated("Use this method only when using this class as an ordinary ImageView.")
    override fun setImageResource(resId: Int) {
        // Clears the controller first so a Fresco image does not replace the resource set by the
        // superclass.
        draweeHolder.controller = null
        super.setImageResource(resId)
    }

    override fun setImageURI(uri: Uri?) {
        setImageURI(uri, null)
    }

    fun setImageURI(uriString: String?) {
        setImageURI(uriString, null)
    }

    fun setImageURI(uriString: String?, callerContext: Any?) {
        // A null string passes a null Uri on, and the new controller is then built with no Uri.
        setImageURI(uriString?.let { Uri.parse(it) }, callerContext)
    }

    fun setImageURI(uri: Uri?, callerContext: Any?) {
        // Passing the old controller lets Fresco reuse it instead of building a new one.
        // Through the builder interface, whose callerContext may be null.
        draweeHolder.controller = (Fresco.newDraweeControllerBuilder() as com.facebook.drawee.interfaces.SimpleDraweeControllerBuilder)
            .setCallerContext(callerContext)
            .setUri(uri)
            .setOldController(draweeHolder.controller)
            .build()
    }

    /**
     * Takes a fully built ImageRequest instead of a Uri and reuses the old controller in the same
     * way as setImageURI.
     */
    fun setImageRequest(request: ImageRequest?) {
        draweeHolder.controller = Fresco.newDraweeControllerBuilder()
            .setImageRequest(request)
            .setOldController(draweeHolder.controller)
            .build()
    }
}
