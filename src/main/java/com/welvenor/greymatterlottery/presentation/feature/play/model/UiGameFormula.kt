/*
 * Holds one game formula for the play screen and passes it between Android components as a Parcel,
 * while Moshi builds its JSON adapter. The Parcel constructor must read fields in exactly the
 * order writeToParcel writes them: three strings, then the bet-type count and each item, then the
 * flag as an int.
 */
package com.welvenor.greymatterlottery.presentation.feature.play.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class UiGameFormula(
  val id: String,
  val label: String,
  val labelPreview: String,
  val betTypes: List<UiBetType>,
  val hasAdditionalNumbers: Boolean
) : Parcelable {
  /**
   * Each readString is asserted non-null, so a parcel holding a null string in these slots throws
   * instead of building an object.
   */
  constructor(parcel: Parcel) : this(
    parcel.readString()!!,
    parcel.readString()!!,
    parcel.readString()!!,
    // Bet types are written as a count followed by each item, without null markers
    parcel.readInt().let { size ->
      ArrayList<UiBetType>(size).apply {
        repeat(size) { add(UiBetType.CREATOR.createFromParcel(parcel)) }
      }
    },
    parcel.readInt() != 0
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(id)
    parcel.writeString(label)
    parcel.writeString(labelPreview)
    parcel.writeInt(betTypes.size)
    betTypes.forEach { it.writeToParcel(parcel, flags) }
    // Stored as 1 or 0; the constructor treats any nonzero int as true.
    parcel.writeInt(if (hasAdditionalNumbers) 1 else 0)
  }

  override fun describeContents(): Int = 0

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<UiGameFormula> = ParcelCreator()

    class ParcelCreator : Parcelable.Creator<UiGameFormula> {
      override fun createFromParcel(parcel: Parcel): UiGameFormula = UiGameFormula(parcel)
      override fun newArray(size: Int): Array<UiGameFormula?> = arrayOfNulls(size)
    }
  }
}
