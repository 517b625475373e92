/*
 * Reads and writes UiPlayItem as JSON with Moshi and handles its one property that has a default.
 * fromJson collects values into nullable locals and records in a bit mask whether iconId was
 * present. When it is present, the normal constructor runs; otherwise a cached reflective
 * constructor is called so that Kotlin fills in the default icon. toJson always writes all five
 * keys, iconId included.
 */
package com.welvenor.greymatterlottery.presentation.feature.play.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class UiPlayItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UiPlayItem>() {
  // Cached synthetic constructor that applies the default icon
  @Volatile
  private var constructorRef: Constructor<UiPlayItem>? = null

  private val options: JsonReader.Options = JsonReader.Options.of(
      "iconId",
      "drawId",
      "name",
      "date",
      "isSingleSet"
  )

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(
      Int::class.javaPrimitiveType,
      emptySet(),
      "iconId"
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java,
      emptySet(),
      "drawId"
  )

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
      Boolean::class.javaPrimitiveType,
      emptySet(),
      "isSingleSet"
  )

  override fun fromJson(reader: JsonReader): UiPlayItem {
    // The 0 is only a placeholder: when iconId is absent, bit 0 of mask stays set and the
    // synthetic constructor ignores this value in favour of the default.
    var iconId: Int? = 0
    var drawId: String? = null
    var name: String? = null
    var date: String? = null
    var isSingleSet: Boolean? = null
    // -1 has every bit set, meaning every defaultable parameter takes its default; bit 0 belongs
    // to iconId.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          iconId =
            intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconId", "iconId", reader)
          // The icon was given, so its default is not needed.
          mask = -2
        }
        1 -> drawId =
          stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("drawId", "drawId", reader)
        2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        3 -> date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date", reader)
        4 -> isSingleSet =
          booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSingleSet", "isSingleSet", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only iconId has a default, so mask is either -1 or -2 at this point.
    if (mask == -2) {
      return UiPlayItem(
          iconId = iconId as Int,
          drawId = drawId ?: throw Util.missingProperty("drawId", "drawId", reader),
          name = name ?: throw Util.missingProperty("name", "name", reader),
          date = date ?: throw Util.missingProperty("date", "date", reader),
          isSingleSet = isSingleSet ?: throw Util.missingProperty(
              "isSingleSet",
              "isSingleSet",
              reader
          )
      )
    }
    // Use the synthetic defaults constructor so the default icon is applied
    val localConstructor: Constructor<UiPlayItem> = this.constructorRef
        ?: UiPlayItem::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            String::class.java,
            Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    // The constructor fetched above takes the five property types, an int mask and a marker type,
    // the shape Kotlin generates for a class with default values. It is fetched once and cached in
    // constructorRef. Missing required keys still throw before this call, and the final null fills
    // the marker slot.
    return localConstructor.newInstance(
        iconId,
        drawId ?: throw Util.missingProperty("drawId", "drawId", reader),
        name ?: throw Util.missingProperty("name", "name", reader),
        date ?: throw Util.missingProperty("date", "date", reader),
        isSingleSet ?: throw Util.missingProperty("isSingleSet", "isSingleSet", reader),
        mask,
        null
    )
  }

  override fun toJson(
    writer: JsonWriter,
    value: UiPlayItem?
  ) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("iconId")
    intAdapter.toJson(writer, value.iconId)
    writer.name("drawId")
    stringAdapter.toJson(writer, value.drawId)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("date")
    stringAdapter.toJson(writer, value.date)
    writer.name("isSingleSet")
    booleanAdapter.toJson(writer, value.isSingleSet)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(UiPlayItem)"
}
