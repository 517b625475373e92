/*
 * Converts UiBetType to and from a JSON object with six keys: id, label, labelPreview, minNumbers,
 * maxNumbers and isDoubleChance. Each value goes through a per-type Moshi adapter that is built
 * once in the constructor and shared across fields. fromJson reads keys in any order and holds
 * them in nullable locals. It builds the object only after the closing brace, and only once every
 * key has been seen. toJson writes all six keys in one fixed order.
 */
package com.welvenor.greymatterlottery.presentation.feature.play.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.`internal`.Util

@Suppress("PrivatePropertyName", "Unused")
class UiBetTypeJsonAdapter(moshi: Moshi) : JsonAdapter<UiBetType>() {
    /**
     * A name's position in this list is the branch number in fromJson's when, so reordering the
     * names without reordering the branches would send values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "label", "labelPreview", "minNumbers", "maxNumbers", "isDoubleChance"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(), "id"
    )

    /**
     * Both minNumbers and maxNumbers use this single adapter for the primitive int type.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.javaPrimitiveType!!, emptySet(), "minNumbers"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(
        Boolean::class.javaPrimitiveType!!, emptySet(), "isDoubleChance"
    )

    override fun fromJson(reader: JsonReader): UiBetType {
        reader.beginObject()
        var id: String? = null
        var label: String? = null
        var labelPreview: String? = null
        var minNumbers: Int? = null
        var maxNumbers: Int? = null
        var isDoubleChance: Boolean? = null
        // A key that appears twice is read twice, and the later value replaces the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key that is present with an explicit JSON null fails here through
                    // unexpectedNull, which is a different error from a key that never appears at
                    // all.
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    label = stringAdapter.fromJson(reader)
                    if (label == null) {
                        throw Util.unexpectedNull("label", "label", reader)
                    }
                }
                2 -> {
                    labelPreview = stringAdapter.fromJson(reader)
                    if (labelPreview == null) {
                        throw Util.unexpectedNull("labelPreview", "labelPreview", reader)
                    }
                }
                3 -> {
                    minNumbers = intAdapter.fromJson(reader)
                    if (minNumbers == null) {
                        throw Util.unexpectedNull("minNumbers", "minNumbers", reader)
                    }
                }
                4 -> {
                    maxNumbers = intAdapter.fromJson(reader)
                    if (maxNumbers == null) {
                        throw Util.unexpectedNull("maxNumbers", "maxNumbers", reader)
                    }
                }
                5 -> {
                    isDoubleChance = booleanAdapter.fromJson(reader)
                    if (isDoubleChance == null) {
                        throw Util.unexpectedNull("isDoubleChance", "isDoubleChance", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Missing keys are reported only after the whole object has been consumed, and in
        // declaration order, so an object lacking both label and maxNumbers is reported as missing
        // label.
        if (id == null) throw Util.missingProperty("id", "id", reader)
        if (label == null) throw Util.missingProperty("label", "label", reader)
        if (labelPreview == null) throw Util.missingProperty("labelPreview", "labelPreview", reader)
        if (minNumbers == null) throw Util.missingProperty("minNumbers", "minNumbers", reader)
        if (maxNumbers == null) throw Util.missingProperty("maxNumbers", "maxNumbers", reader)
        if (isDoubleChance == null) throw Util.missingProperty("isDoubleChance", "isDoubleChance", reader)
        return UiBetType(
            id = id, label = label, labelPreview = labelPreview, minNumbers = minNumbers,
                maxNumbers = maxNumbers, isDoubleChance = isDoubleChance
        )
    }

    override fun toJson(writer: JsonWriter, value: UiBetType?) {
        // A null UiBetType is rejected outright; writing a nullable value needs the nullSafe
        // wrapper named in the message.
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
        writer.name("minNumbers")
        intAdapter.toJson(writer, value.minNumbers)
        writer.name("maxNumbers")
        intAdapter.toJson(writer, value.maxNumbers)
        writer.name("isDoubleChance")
        booleanAdapter.toJson(writer, value.isDoubleChance)
        writer.endObject()
    }

    /**
     * The capacity 31 matches the label's exact length: 21 characters for the prefix, 9 for
     * UiBetType and 1 for the closing parenthesis.
     */
    override fun toString(): String {
        return buildString(31) {
            append("GeneratedJsonAdapter(").append("UiBetType").append(')')
        }
    }
}
