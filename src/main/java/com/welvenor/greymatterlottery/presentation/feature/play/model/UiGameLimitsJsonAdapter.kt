/*
 * Converts UiGameLimits to and from JSON objects for Moshi. Reading matches each name against a
 * fixed options table, decodes known values with a Double or Int adapter, skips unknown names, and
 * builds the object only after it closes, so every field must be present and non-null. Writing
 * emits the five fields in declaration order with the same adapters.
 */
package com.welvenor.greymatterlottery.presentation.feature.play.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UiGameLimitsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UiGameLimits>() {
  public override fun toString(): String = "GeneratedJsonAdapter(UiGameLimits)"

  /**
   * selectName returns the position in this list, so the order here must match the 0 to 4 branches
   * in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("minPrice", "maxStake",
      "minStake", "maxPrice", "stakeBase")

  /**
   * One Double adapter serves all four Double fields in both directions.
   */
  private val minPriceAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "minPrice")

  private val stakeBaseAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "stakeBase")

  public override fun fromJson(reader: JsonReader): UiGameLimits {
    // Nullable locals record whether a key was seen; a repeated key overwrites the earlier value.
    var minPrice: Double? = null
    var maxStake: Double? = null
    var minStake: Double? = null
    var maxPrice: Double? = null
    var stakeBase: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws at once, so {"minPrice": null} fails here rather than when
        // the object is built.
        0 -> minPrice = minPriceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minPrice",
            "minPrice", reader)
        1 -> maxStake = minPriceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxStake",
            "maxStake", reader)
        2 -> minStake = minPriceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minStake",
            "minStake", reader)
        3 -> maxPrice = minPriceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxPrice",
            "maxPrice", reader)
        4 -> stakeBase = stakeBaseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stakeBase",
            "stakeBase", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the input leaves its local null and missingProperty is thrown, so an
    // object without stakeBase fails here.
    return UiGameLimits(
        minPrice = minPrice ?: throw Util.missingProperty("minPrice", "minPrice", reader),
        maxStake = maxStake ?: throw Util.missingProperty("maxStake", "maxStake", reader),
        minStake = minStake ?: throw Util.missingProperty("minStake", "minStake", reader),
        maxPrice = maxPrice ?: throw Util.missingProperty("maxPrice", "maxPrice", reader),
        stakeBase = stakeBase ?: throw Util.missingProperty("stakeBase", "stakeBase", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: UiGameLimits?) {
    // A null value is rejected rather than written as JSON null; wrapping the adapter with
    // nullSafe() is what permits nulls.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("minPrice")
    minPriceAdapter.toJson(writer, value_.minPrice)
    writer.name("maxStake")
    minPriceAdapter.toJson(writer, value_.maxStake)
    writer.name("minStake")
    minPriceAdapter.toJson(writer, value_.minStake)
    writer.name("maxPrice")
    minPriceAdapter.toJson(writer, value_.maxPrice)
    writer.name("stakeBase")
    stakeBaseAdapter.toJson(writer, value_.stakeBase)
    writer.endObject()
  }
}
