/*
 * Converts PurchaseSuccessParams.NoConfirmation to and from a JSON object holding a single message
 * key. On read it ignores any other keys and requires message to be present and non-null.
 */
package com.welvenor.greymatterlottery.presentation.feature.purchase.navigation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PurchaseSuccessParams_NoConfirmationJsonAdapter(moshi: Moshi) : JsonAdapter<PurchaseSuccessParams.NoConfirmation>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  /**
   * 58 is the exact length: 21 prefix characters, 36 for the qualified class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("PurchaseSuccessParams.NoConfirmation").append(')') }

  override fun fromJson(reader: JsonReader): PurchaseSuccessParams.NoConfirmation {
    reader.beginObject()
    var message: String? = null
    while (reader.hasNext()) {
      // If message appears twice, the later value wins. Extra keys such as startMessage are
      // skipped, so ConfirmationNeeded JSON would fail here only because it lacks message.
      when (reader.selectName(options)) {
        0 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PurchaseSuccessParams.NoConfirmation(
        message = message ?: throw Util.missingProperty("message", "message", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PurchaseSuccessParams.NoConfirmation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
