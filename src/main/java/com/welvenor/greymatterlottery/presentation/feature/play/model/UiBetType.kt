/*
 * Carries one bet type's id, its labels, the allowed range for how many numbers are picked, and a
 * double-chance flag, and moves it through an Android Parcel or through JSON. writeToParcel and
 * CREATOR.createFromParcel form a matched pair. Both handle the fields in the same fixed order, so
 * changing the order on one side without the other shifts every later value.
 */
package com.welvenor.greymatterlottery.presentation.feature.play.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class UiBetType(
    val id: String,
    val label: String,
    val labelPreview: String,
    val minNumbers: Int,
    val maxNumbers: Int,
    val isDoubleChance: Boolean,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(label)
        dest.writeString(labelPreview)
        dest.writeInt(minNumbers)
        dest.writeInt(maxNumbers)
        // The flag travels as an Int, 1 for true and 0 for false, and createFromParcel treats any
        // nonzero value as true.
        dest.writeInt(if (isDoubleChance) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<UiBetType> {
        override fun createFromParcel(source: Parcel): UiBetType {
            return UiBetType(
                id = source.readString()!!,
                label = source.readString()!!,
                labelPreview = source.readString()!!,
                minNumbers = source.readInt(),
                maxNumbers = source.readInt(),
                isDoubleChance = source.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<UiBetType?> {
            return arrayOfNulls(size)
        }
    }

}
