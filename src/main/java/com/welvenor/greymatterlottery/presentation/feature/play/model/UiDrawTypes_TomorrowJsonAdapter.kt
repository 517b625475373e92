/*
 * Converts UiDrawTypes.Tomorrow to and from a JSON object with the keys title and items; items is
 * decoded as a List<UiPlayItem> through a parameterized Moshi adapter. fromJson collects values in
 * nullable locals and ignores unknown keys. After the closing brace, it throws a missing-property
 * error for any key it never saw. toJson rejects a null value and writes title, then items.
 */
package com.welvenor.greymatterlottery.presentation.feature.play.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.`internal`.Util

@Suppress("PrivatePropertyName", "Unused")
class UiDrawTypes_TomorrowJsonAdapter(moshi: Moshi) : JsonAdapter<UiDrawTypes.Tomorrow>() {
    /**
     * Only two names are listed, so a subTitle key, as in Today's JSON, falls into the -1 branch
     * and is discarded.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "items")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    private val itemsAdapter: JsonAdapter<List<UiPlayItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, UiPlayItem::class.java), emptySet(), "items")

    override fun fromJson(reader: JsonReader): UiDrawTypes.Tomorrow {
        reader.beginObject()
        var title: String? = null
        var items: List<UiPlayItem>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                1 -> {
                    // An empty array [] yields an empty list and passes; only a JSON null for
                    // items reaches unexpectedNull.
                    items = itemsAdapter.fromJson(reader)
                    if (items == null) {
                        throw Util.unexpectedNull("items", "items", reader)
                    }
                }
            }
        }
        reader.endObject()
        // As with the null checks, title is checked before items, so an empty object {} is
        // reported as missing title.
        if (title == null) throw Util.missingProperty("title", "title", reader)
        if (items == null) throw Util.missingProperty("items", "items", reader)
        return UiDrawTypes.Tomorrow(title = title, items = items)
    }

    override fun toJson(writer: JsonWriter, value: UiDrawTypes.Tomorrow?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("items")
        itemsAdapter.toJson(writer, value.items)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 42 is the label's exact length: 21 for the prefix, 20 for
        // UiDrawTypes.Tomorrow and 1 for the parenthesis.
        return buildString(42) {
            append("GeneratedJsonAdapter(").append("UiDrawTypes.Tomorrow").append(')')
        }
    }
}
