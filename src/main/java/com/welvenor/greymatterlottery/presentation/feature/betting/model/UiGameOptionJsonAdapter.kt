/*
 * Converts UiGameOption to and from a JSON object for Moshi. fromJson reads the keys in any order
 * into nullable locals, skips unknown ones, and constructs the option only after the object ends.
 * The three string fields share one adapter, and the formula list goes through a parameterized
 * list adapter. toJson writes all four keys in a fixed order.
 */
package com.welvenor.greymatterlottery.presentation.feature.betting.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.welvenor.greymatterlottery.presentation.feature.play.model.UiGameFormula

class UiGameOptionJsonAdapter(moshi: Moshi) : JsonAdapter<UiGameOption>() {
    /**
     * The key order gives the selectName indices 0 to 3 that the when branches in fromJson depend
     * on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "label", "labelPreview",
            "formulas")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    /**
     * The element type of a List is erased at runtime, so Types.newParameterizedType spells out
     * List<UiGameFormula>. Moshi can then find an adapter that reads each element as a
     * UiGameFormula.
     */
    private val formulasAdapter: JsonAdapter<List<UiGameFormula>> =
            moshi.adapter<List<UiGameFormula>>(Types.newParameterizedType(List::class.java,
            UiGameFormula::class.java), emptySet(), "formulas")

    override fun fromJson(reader: JsonReader): UiGameOption {
        reader.beginObject()
        // These locals stay null until their key is read, so the build step can detect absent
        // keys.
        var id: String? = null
        var label: String? = null
        var labelPreview: String? = null
        var formulas: List<UiGameFormula>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // id, label and labelPreview share stringAdapter. A JSON null in any of them
                // throws at once, naming the field.
                0 -> id = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("id", "id", reader)
                1 -> label = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("label", "label", reader)
                2 -> labelPreview = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("labelPreview", "labelPreview", reader)
                // A present but null formulas value throws here, while an empty array is accepted
                // and yields an empty list.
                3 -> formulas = formulasAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("formulas", "formulas", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name keeps the reader positioned at the
                    // next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The first absent key in argument order throws missingProperty. For example,
        // {"id":"a","label":"b"} fails on labelPreview.
        val result = UiGameOption(
                id = id ?: throw
                Util.missingProperty("id", "id", reader),
                label = label ?: throw
                Util.missingProperty("label", "label", reader),
                labelPreview = labelPreview ?: throw
                Util.missingProperty("labelPreview", "labelPreview", reader),
                formulas = formulas ?: throw
                Util.missingProperty("formulas", "formulas", reader)
        )
        return result
    }

    /**
     * A null value throws NullPointerException unless the adapter is wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: UiGameOption?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four keys are always written, named as options expects.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("labelPreview")
        stringAdapter.toJson(writer, value.labelPreview)
        writer.name("formulas")
        formulasAdapter.toJson(writer, value.formulas)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UiGameOption)"
}
