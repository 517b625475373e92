/*
 * Converts PurchaseSuccessParams.ConfirmationNeeded to and from a JSON object with four string
 * keys. fromJson reads keys in any order into nullable locals and skips names it does not know. It
 * builds the object after endObject, and only if all four keys are present. toJson writes the
 * fields back in declaration order. One String adapter from Moshi is reused for every field.
 */
package com.welvenor.greymatterlottery.presentation.feature.purchase.navigation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PurchaseSuccessParams_ConfirmationNeededJsonAdapter(moshi: Moshi) : JsonAdapter<PurchaseSuccessParams.ConfirmationNeeded>() {
  /**
   * The index in this list is what selectName returns: startMessage 0, annotatedPhoneNumberMessage
   * 1, endMessage 2, annotationTag 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("startMessage",
      "annotatedPhoneNumberMessage", "endMessage", "annotationTag")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "startMessage")

  /**
   * 62 is the exact length: 21 prefix characters, 40 for the qualified class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("PurchaseSuccessParams.ConfirmationNeeded").append(')') }

  override fun fromJson(reader: JsonReader): PurchaseSuccessParams.ConfirmationNeeded {
    reader.beginObject()
    var startMessage: String? = null
    var annotatedPhoneNumberMessage: String? = null
    var endMessage: String? = null
    var annotationTag: String? = null
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, while an explicit JSON null for a known key
      // throws instead of being stored.
      when (reader.selectName(options)) {
        0 -> startMessage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startMessage",
            "startMessage", reader)

        1 -> annotatedPhoneNumberMessage = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("annotatedPhoneNumberMessage", "annotatedPhoneNumberMessage",
            reader)

        2 -> endMessage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endMessage",
            "endMessage", reader)

        3 -> annotationTag = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("annotationTag",
            "annotationTag", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key absent from the object leaves its local null and throws here, so an object with only
    // three of the four keys is rejected.
    return PurchaseSuccessParams.ConfirmationNeeded(
        startMessage = startMessage ?: throw Util.missingProperty("startMessage", "startMessage",
            reader),
        annotatedPhoneNumberMessage = annotatedPhoneNumberMessage ?: throw
            Util.missingProperty("annotatedPhoneNumberMessage", "annotatedPhoneNumberMessage",
            reader),
        endMessage = endMessage ?: throw Util.missingProperty("endMessage", "endMessage", reader),
        annotationTag = annotationTag ?: throw Util.missingProperty("annotationTag",
            "annotationTag", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PurchaseSuccessParams.ConfirmationNeeded?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Always writes all four names, in the same order fromJson lists them.
    writer.beginObject()
    writer.name("startMessage")
    stringAdapter.toJson(writer, value_.startMessage)
    writer.name("annotatedPhoneNumberMessage")
    stringAdapter.toJson(writer, value_.annotatedPhoneNumberMessage)
    writer.name("endMessage")
    stringAdapter.toJson(writer, value_.endMessage)
    writer.name("annotationTag")
    stringAdapter.toJson(writer, value_.annotationTag)
    writer.endObject()
  }
}
