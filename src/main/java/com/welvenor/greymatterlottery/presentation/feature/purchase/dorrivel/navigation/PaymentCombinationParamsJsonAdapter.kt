/*
 * Reads and writes PaymentCombinationParams as a flat JSON object through Moshi. fromJson gathers
 * each known key into a nullable local and skips unknown keys. It builds the object only once
 * every key has appeared. toJson writes all six fields in a fixed order. One shared String adapter
 * serves the five text fields, and an Int adapter serves stake.
 */
package com.welvenor.greymatterlottery.presentation.feature.purchase.dorrivel.navigation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PaymentCombinationParamsJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentCombinationParams>() {
  /**
   * Key order here sets the indices that selectName returns below: gameOption is 0 through stake
   * at 5, and any other name gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("gameOption", "formula",
      "betType", "numbers", "additionalNumbers", "stake")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "gameOption")

  /**
   * Asks Moshi for the primitive int adapter, since stake is a non-null Int.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "stake")

  /**
   * Capacity 46 is the exact length: 21 for the prefix, 24 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(46) { append("GeneratedJsonAdapter(",
      "PaymentCombinationParams").append(')') }

  override fun fromJson(reader: JsonReader): PaymentCombinationParams {
    var gameOption: String? = null
    var formula: String? = null
    var betType: String? = null
    var numbers: String? = null
    var additionalNumbers: String? = null
    var stake: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys may arrive in any order. A key seen twice keeps its last value, and a key present
      // with a JSON null fails at once.
      when (reader.selectName(options)) {
        0 -> gameOption = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gameOption",
            "gameOption", reader)

        1 -> formula = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("formula",
            "formula", reader)

        2 -> betType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("betType",
            "betType", reader)

        3 -> numbers = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("numbers",
            "numbers", reader)

        4 -> additionalNumbers = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("additionalNumbers",
            "additionalNumbers", reader)

        5 -> stake = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stake", "stake",
            reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, which fails here; for example, an object
    // without stake throws even if the other five are set.
    return PaymentCombinationParams(
        gameOption = gameOption ?: throw Util.missingProperty("gameOption", "gameOption", reader),
        formula = formula ?: throw Util.missingProperty("formula", "formula", reader),
        betType = betType ?: throw Util.missingProperty("betType", "betType", reader),
        numbers = numbers ?: throw Util.missingProperty("numbers", "numbers", reader),
        additionalNumbers = additionalNumbers ?: throw Util.missingProperty("additionalNumbers",
            "additionalNumbers", reader),
        stake = stake ?: throw Util.missingProperty("stake", "stake", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PaymentCombinationParams?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Field names are written in declaration order, matching the names fromJson accepts.
    writer.beginObject()
    writer.name("gameOption")
    stringAdapter.toJson(writer, value_.gameOption)
    writer.name("formula")
    stringAdapter.toJson(writer, value_.formula)
    writer.name("betType")
    stringAdapter.toJson(writer, value_.betType)
    writer.name("numbers")
    stringAdapter.toJson(writer, value_.numbers)
    writer.name("additionalNumbers")
    stringAdapter.toJson(writer, value_.additionalNumbers)
    writer.name("stake")
    intAdapter.toJson(writer, value_.stake)
    writer.endObject()
  }
}
