/*
 * Converts UiGameLimits to and from a flat JSON object for Moshi. fromJson walks the object once,
 * sending each known key through a shared double or int adapter into a nullable local. It builds
 * the value only after the object closes, so a missing field is reported once all keys have been
 * read. toJson writes the same five keys in a fixed order.
 */
package com.welvenor.greymatterlottery.presentation.feature.betting.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UiGameLimitsJsonAdapter(moshi: Moshi) : JsonAdapter<UiGameLimits>() {
    /**
     * The key order sets the indices selectName returns in fromJson, from 0 for minPrice to 4 for
     * stakeBase. Reordering these keys without changing the when branches would store values in
     * the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("minPrice", "maxStake", "minStake",
            "maxPrice", "stakeBase")

    /**
     * One adapter serves all four Double fields, since each needs the same conversion.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
            emptySet(), "minPrice")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "stakeBase")

    override fun fromJson(reader: JsonReader): UiGameLimits {
        reader.beginObject()
        // Each local stays null until its key appears, which lets the build step tell a missing
        // key apart. If a key repeats in the input, the later value overwrites the earlier one.
        var minPrice: Double? = null
        var maxStake: Double? = null
        var minStake: Double? = null
        var maxPrice: Double? = null
        var stakeBase: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any field throws at once instead of being stored, because every
                // UiGameLimits property is non-null. The error names the field and the reader's
                // path.
                0 -> minPrice = doubleAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("minPrice", "minPrice", reader)
                1 -> maxStake = doubleAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("maxStake", "maxStake", reader)
                2 -> minStake = doubleAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("minStake", "minStake", reader)
                3 -> maxPrice = doubleAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("maxPrice", "maxPrice", reader)
                4 -> stakeBase = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("stakeBase", "stakeBase", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName alone would leave the value unread. skipValue consumes it, along
                    // with any nested object or array, so the loop resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Each absent key throws missingProperty. For example, {"minPrice":1.0} gets through the
        // loop but fails here on maxStake, the first missing argument in the order written.
        val result = UiGameLimits(
                minPrice = minPrice ?: throw
                Util.missingProperty("minPrice", "minPrice", reader),
                maxStake = maxStake ?: throw
                Util.missingProperty("maxStake", "maxStake", reader),
                minStake = minStake ?: throw
                Util.missingProperty("minStake", "minStake", reader),
                maxPrice = maxPrice ?: throw
                Util.missingProperty("maxPrice", "maxPrice", reader),
                stakeBase = stakeBase ?: throw
                Util.missingProperty("stakeBase", "stakeBase", reader)
        )
        return result
    }

    /**
     * A null value is rejected with NullPointerException. Callers that must write null need this
     * adapter's nullSafe() wrapper.
     */
    override fun toJson(writer: JsonWriter, value: UiGameLimits?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is always written, under the same key that fromJson expects and in the order
        // listed in options.
        writer.beginObject()
        writer.name("minPrice")
        doubleAdapter.toJson(writer, value.minPrice)
        writer.name("maxStake")
        doubleAdapter.toJson(writer, value.maxStake)
        writer.name("minStake")
        doubleAdapter.toJson(writer, value.minStake)
        writer.name("maxPrice")
        doubleAdapter.toJson(writer, value.maxPrice)
        writer.name("stakeBase")
        intAdapter.toJson(writer, value.stakeBase)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UiGameLimits)"
}
