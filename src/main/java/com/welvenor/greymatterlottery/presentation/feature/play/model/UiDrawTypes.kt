/*
 * Groups two shapes of draw listing under one sealed parcelable interface: Today, with a title, a
 * subtitle and items, and Tomorrow, with a title and items. Because the interface is sealed,
 * callers can handle both in an exhaustive when. Each variant writes its strings, then the item
 * count, then each UiPlayItem's own parcel data. Its CREATOR reads them back in that same order
 * and uses the count to know how many items to rebuild.
 */
package com.welvenor.greymatterlottery.presentation.feature.play.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@Keep
sealed interface UiDrawTypes : Parcelable {
    @JsonClass(generateAdapter = true)
    data class Today(
        val title: String,
        val subTitle: String,
        val items: List<UiPlayItem>,
    ) : UiDrawTypes {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
            dest.writeString(subTitle)
            // A Parcel carries no delimiters, so the count goes before the items and is read
            // first; two items give the sequence title, subTitle, 2, item, item.
            dest.writeInt(items.size)
            items.forEach { it.writeToParcel(dest, flags) }
        }

        companion object CREATOR : Parcelable.Creator<Today> {
            override fun createFromParcel(source: Parcel): Today {
                val title = source.readString()!!
                val subTitle = source.readString()!!
                val size = source.readInt()
                // The list is preallocated to size; a count of 0 reads back as an empty ArrayList
                // without calling UiPlayItem.CREATOR.
                val items = ArrayList<UiPlayItem>(size).apply {
                    repeat(size) {
                        add(UiPlayItem.CREATOR.createFromParcel(source))
                    }
                }
                return Today(title, subTitle, items)
            }

            override fun newArray(size: Int): Array<Today?> {
                return arrayOfNulls(size)
            }
        }
    }

    @JsonClass(generateAdapter = true)
    data class Tomorrow(
        val title: String,
        val items: List<UiPlayItem>,
    ) : UiDrawTypes {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
            // This is the same layout as Today minus the subtitle, so bytes written by one variant
            // cannot be read by the other's CREATOR.
            dest.writeInt(items.size)
            items.forEach { it.writeToParcel(dest, flags) }
        }

        companion object CREATOR : Parcelable.Creator<Tomorrow> {
            override fun createFromParcel(source: Parcel): Tomorrow {
                val title = source.readString()!!
                val size = source.readInt()
                val items = ArrayList<UiPlayItem>(size).apply {
                    repeat(size) {
                        add(UiPlayItem.CREATOR.createFromParcel(source))
                    }
                }
                return Tomorrow(title, items)
            }

            override fun newArray(size: Int): Array<Tomorrow?> {
                return arrayOfNulls(size)
            }
        }
    }
}
