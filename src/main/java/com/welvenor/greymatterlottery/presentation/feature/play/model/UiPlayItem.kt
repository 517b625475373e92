/*
 * Describes one play entry, with its draw id, name, date, single-set flag and icon resource, which
 * crosses screens as a Parcel and is read from JSON through its adapter.
 */
package com.welvenor.greymatterlottery.presentation.feature.play.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

import ci.lotobonheur.android.R

@JsonClass(generateAdapter = true)
@Keep
data class UiPlayItem(
  val iconId: Int = R.drawable.play_item_icon,
  val drawId: String,
  val name: String,
  val date: String,
  val isSingleSet: Boolean
) : Parcelable {
  /**
   * Reads in the same order writeToParcel writes, and isSingleSet comes back true for any nonzero
   * int.
   */
  constructor(parcel: Parcel) : this(
    parcel.readInt(),
    parcel.readString()!!,
    parcel.readString()!!,
    parcel.readString()!!,
    parcel.readInt() != 0
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(iconId)
    parcel.writeString(drawId)
    parcel.writeString(name)
    parcel.writeString(date)
    parcel.writeInt(if (isSingleSet) 1 else 0)
  }

  override fun describeContents(): Int = 0

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<UiPlayItem> = ParcelCreator()

    class ParcelCreator : Parcelable.Creator<UiPlayItem> {
      override fun createFromParcel(parcel: Parcel): UiPlayItem = UiPlayItem(parcel)
      override fun newArray(size: Int): Array<UiPlayItem?> = arrayOfNulls(size)
    }
  }
}
