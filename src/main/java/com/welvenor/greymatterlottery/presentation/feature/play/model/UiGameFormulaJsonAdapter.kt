/*
 * Converts UiGameFormula to and from JSON with Moshi, and every property is required and non-null.
 * fromJson matches each key against the fixed options table by index and keeps the values in
 * nullable locals. It builds the object only after the whole JSON object is read, so a missing key
 * throws missingProperty and an explicit null throws unexpectedNull. toJson writes all five
 * properties in declaration order.
 */
package com.welvenor.greymatterlottery.presentation.feature.play.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UiGameFormulaJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UiGameFormula>() {
  /**
   * The order of these names sets the indexes that selectName returns in fromJson, so reordering
   * them means changing the when branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "label",
      "labelPreview",
      "betTypes",
      "hasAdditionalNumbers"
  )

  /**
   * One String adapter serves id, label and labelPreview, and the "id" passed here is only the
   * name Moshi uses when it reports failures.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java,
      emptySet(),
      "id"
  )

  private val listOfUiBetTypeAdapter: JsonAdapter<List<UiBetType>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, UiBetType::class.java),
      emptySet(),
      "betTypes"
  )

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
      Boolean::class.javaPrimitiveType,
      emptySet(),
      "hasAdditionalNumbers"
  )

  override fun fromJson(reader: JsonReader): UiGameFormula {
    var id: String? = null
    var label: String? = null
    var labelPreview: String? = null
    var betTypes: List<UiBetType>? = null
    var hasAdditionalNumbers: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for a key that is not in options. If a key appears twice, the later
      // value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> label =
          stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label", reader)
        2 -> labelPreview = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("labelPreview", "labelPreview", reader)
        3 -> betTypes = listOfUiBetTypeAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("betTypes", "betTypes", reader)
        4 -> hasAdditionalNumbers = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("hasAdditionalNumbers", "hasAdditionalNumbers", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its whole value are skipped, so extra keys in the input are ignored
          // and do not fail the read.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A property that is still null here means its key never appeared; for example, {"id":"a"}
    // fails on label.
    return UiGameFormula(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        label = label ?: throw Util.missingProperty("label", "label", reader),
        labelPreview = labelPreview
            ?: throw Util.missingProperty("labelPreview", "labelPreview", reader),
        betTypes = betTypes ?: throw Util.missingProperty("betTypes", "betTypes", reader),
        hasAdditionalNumbers = hasAdditionalNumbers ?: throw Util.missingProperty(
            "hasAdditionalNumbers",
            "hasAdditionalNumbers",
            reader
        )
    )
  }

  override fun toJson(
    writer: JsonWriter,
    value: UiGameFormula?
  ) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("label")
    stringAdapter.toJson(writer, value.label)
    writer.name("labelPreview")
    stringAdapter.toJson(writer, value.labelPreview)
    writer.name("betTypes")
    listOfUiBetTypeAdapter.toJson(writer, value.betTypes)
    writer.name("hasAdditionalNumbers")
    booleanAdapter.toJson(writer, value.hasAdditionalNumbers)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(UiGameFormula)"
}
