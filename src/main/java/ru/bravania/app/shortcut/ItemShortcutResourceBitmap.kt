/*
 * Shortcut entry that carries its icon as an in-memory bitmap.
 */
package ru.bravania.app.shortcut

import android.graphics.Bitmap

data class ItemShortcutResourceBitmap(
        override val name: String,
        override val key: String,
        val bitmap: Bitmap,
        override val destination: Any
) : ItemShortcut()
