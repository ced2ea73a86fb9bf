/*
 * Supplies the rows of the emergency widget's list from a command list stored for one widget id.
 * onDataSetChanged reloads that list from storage under the widget id as a string. getCount and
 * getViewAt then read the cached copy, so until the first reload the factory reports zero rows and
 * getViewAt returns null. Each row carries its phone, value and type as fill-in extras, which
 * merge with the click template that the widget provider sets on the same list view.
 */
package ru.bravania.app.feature.emergencywidget

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RemoteViews
import android.widget.RemoteViewsService

import ru.bravania.app.feature.emergencywidget.model.CommandItem
import ru.bravania.app.feature.emergencywidget.model.CommandList
import ru.bravania.lib.log.SLog

/**
 * appWidgetId selects which stored command list this factory shows; it is turned into a string to
 * form the storage key.
 */
class CommandListFactory(
    private val context: Context,
    private val appWidgetId: Int
): RemoteViewsService.RemoteViewsFactory {

    /**
     * Null until onDataSetChanged has run, and replaced as a whole on each reload rather than
     * edited in place.
     */
    private var commandList: CommandList? = null

    override fun onCreate() = Unit

    override fun getViewAt(position: Int): RemoteViews? {
        commandList?.let { commands ->
            val item = RemoteViews(context.packageName, R.layout.widget_item)
            // The position is used directly as an index into the list whose size getCount reports.
            val data = commands.list[position]
            // Only SMS and CALL rows get a label and an icon here; a row of any other type keeps
            // what widget_item defines.
            when(data.type) {
                CommandItem.Type.SMS -> {
                    item.setTextViewText(R.id.text, data.name)
                    item.setImageViewResource(R.id.icon, R.drawable.ic_sms_24dp)
                }
                CommandItem.Type.CALL -> {
                    item.setTextViewText(R.id.text, data.name)
                    item.setImageViewResource(R.id.icon, R.drawable.ic_call_24dp)
                }
                else -> {}
            }

            // The intent has no component or action of its own; on tap its extras are merged into
            // the list's pending intent template, and the provider's onReceive reads them back
            // under the same keys.
            val intent = Intent().also { intent ->
                val bundle = Bundle().apply {
                    putString(EXTRA_PHONE, data.phone)
                    putString(EXTRA_VALUE_POSTFIX, data.value)
                    putString(EXTRA_TYPE_POSTFIX, data.type.name)
                }
                intent.putExtras(bundle)
            }
            item.setOnClickFillInIntent(R.id.widget_item, intent)
            return item
        }
        return null
    }

    override fun onDataSetChanged() {
        // Builds a new component on each reload and reads storage synchronously, so the reload
        // sees whatever was last saved for this widget id.
        commandList = buildFeatureComponent(context).storage.loadCommandList(appWidgetId.toString())
        SLog.v(TAG, "[onDataSetChanged] data = %s", commandList?.list)
    }

    override fun getCount(): Int {
        return commandList?.list?.size ?: 0
    }

    override fun getLoadingView(): RemoteViews? {
        return null
    }

    override fun getViewTypeCount(): Int {
        return 1
    }

    /**
     * Ids are positions, and hasStableIds reports them as stable.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun onDestroy() = Unit
}
