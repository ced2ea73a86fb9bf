package ru.bravania.lib.slnet.demo.data

import android.content.Context
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import javax.inject.Inject

/**
 * Дефолтная реализация чтения JSON данных из Android ресурса.
 *
 * @property context контекст приложения, из ресурсов которого читаются данные
 *
 * @constructor Конструирует реализацию для данного контекста.
 *
 * @see SlnetDataReader
 */
class SlnetDataReaderAndroid @Inject constructor(private val context: Context) : SlnetDataReader {
  private val jsonParser = JsonParser()

  /**
   * The whole resource is parsed in one call. An unknown resId throws Resources.NotFoundException,
   * and malformed JSON throws JsonParseException.
   */
  override fun read(resId: Int): JsonElement {
    return context.resources.openRawResource(resId).bufferedReader().use {
      jsonParser.parse(it)
    }
  }
}
