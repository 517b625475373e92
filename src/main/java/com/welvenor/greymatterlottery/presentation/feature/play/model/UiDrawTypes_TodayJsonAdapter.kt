/*
 * Converts UiDrawTypes.Today to and from a JSON object with the keys title, subTitle and items,
 * where items is a JSON array. The array is handled by a Moshi adapter for List<UiPlayItem> that
 * is built once in the constructor. fromJson accepts keys in any order and skips unknown ones. It
 * throws if any of the three is null or absent. toJson refuses a null value and writes the keys in
 * a fixed order.
 */
package com.welvenor.greymatterlottery.presentation.feature.play.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.`internal`.Util

@Suppress("PrivatePropertyName", "Unused")
class UiDrawTypes_TodayJsonAdapter(moshi: Moshi) : JsonAdapter<UiDrawTypes.Today>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "subTitle", "items")

    /**
     * This one adapter serves both title and subTitle, even though it is created with the name
     * "title".
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * List<UiPlayItem> erases to a plain List on the JVM, so the element type is spelled out with
     * Types.newParameterizedType to let Moshi pick the adapter for UiPlayItem elements.
     */
    private val itemsAdapter: JsonAdapter<List<UiPlayItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, UiPlayItem::class.java), emptySet(), "items")

    override fun fromJson(reader: JsonReader): UiDrawTypes.Today {
        reader.beginObject()
        var title: String? = null
        var subTitle: String? = null
        var items: List<UiPlayItem>? = null
        while (reader.hasNext()) {
            // Branch numbers follow the order of names in options: 0 is title, 1 is subTitle, 2 is
            // items and -1 is anything else.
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
                    subTitle = stringAdapter.fromJson(reader)
                    if (subTitle == null) {
                        throw Util.unexpectedNull("subTitle", "subTitle", reader)
                    }
                }
                2 -> {
                    items = itemsAdapter.fromJson(reader)
                    if (items == null) {
                        throw Util.unexpectedNull("items", "items", reader)
                    }
                }
            }
        }
        reader.endObject()
        // These checks run after endObject, so an input like {"title":"a","items":[]} gets this
        // far and then fails on subTitle.
        if (title == null) throw Util.missingProperty("title", "title", reader)
        if (subTitle == null) throw Util.missingProperty("subTitle", "subTitle", reader)
        if (items == null) throw Util.missingProperty("items", "items", reader)
        return UiDrawTypes.Today(title = title, subTitle = subTitle, items = items)
    }

    override fun toJson(writer: JsonWriter, value: UiDrawTypes.Today?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("subTitle")
        stringAdapter.toJson(writer, value.subTitle)
        writer.name("items")
        itemsAdapter.toJson(writer, value.items)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 39 is the label's exact length: 21 for the prefix, 17 for UiDrawTypes.Today
        // and 1 for the parenthesis.
        return buildString(39) {
            append("GeneratedJsonAdapter(").append("UiDrawTypes.Today").append(')')
        }
    }
}
