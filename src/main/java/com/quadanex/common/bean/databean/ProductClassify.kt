/*
 * Holds a three-level category tree (top, mid and small entries) that Gson fills from JSON by the
 * @SerializedName keys and that Android can pass between components as a Parcelable. Each level's
 * writeToParcel writes its fields in a fixed order, and its CREATOR reads them back in that same
 * order into the constructor. Nested entries are written by calling the child's writeToParcel in a
 * loop and read back through the child's CREATOR, so one parcel holds the whole subtree inline. A
 * nullable Int or list is preceded by a 0/1 presence marker, so adding or reordering a field means
 * changing the writer and the reader together.
 */
package com.quadanex.common.bean.databean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Top-level entry; isSelected is a var, so its value can change after parsing, and children is
 * nullable here, unlike the mid level.
 */
data class ProductClassify(@SerializedName("createBy") val createBy: String? = null,
                        @SerializedName("createTime") val createTime: String? = null,
                        @SerializedName("deleteFlag") val deleteFlag: Int? = null,
                        @SerializedName("id") val id: String? = null,
                        @SerializedName("key") val key: String? = null,
                        @SerializedName("nickname") val nickname: String? = null,
                        @SerializedName("name") val name: String? = null,
                        @SerializedName("parentId") val parentId: String? = null,
                        @SerializedName("photoUrl") val photoUrl: String = "",
                        @SerializedName("updateBy") val updateBy: String? = null,
                        @SerializedName("updateTime") val updateTime: String? = null,
                        @SerializedName("isSelected")var isSelected: Boolean = false,
                        @SerializedName("zone") val zone: String? = null,
                        @SerializedName("children") val children: MutableList<ProductMidClassify>? = null
) : Parcelable {
    /**
     * Returning 0 reports that no file descriptors are in the parcel; the same holds at the other
     * two levels.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the constructor argument order read in
     * CREATOR.createFromParcel at the bottom; any mismatch shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.createBy)
        dest.writeString(this.createTime)
        // A null deleteFlag writes only the marker 0; a value writes 1 and then the value, for
        // example deleteFlag = 2 writes 1, 2.
        if (this.deleteFlag == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.deleteFlag)
        }
        dest.writeString(this.id)
        dest.writeString(this.key)
        dest.writeString(this.nickname)
        dest.writeString(this.name)
        dest.writeString(this.parentId)
        dest.writeString(this.photoUrl)
        dest.writeString(this.updateBy)
        dest.writeString(this.updateTime)
        // The Boolean is stored as an Int, 1 or 0, and is read back as readInt() != 0.
        dest.writeInt(if (this.isSelected) 1 else 0)
        dest.writeString(this.zone)
        // presence marker, then the size and each item
        if (this.children == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size tells the reader how many mid entries follow; each mid entry also writes
            // its own small children, for example two mids with one small each gives 1, 2, mid1
            // fields, 1, small fields, mid2 fields, 1, small fields.
            dest.writeInt(this.children.size)
            for (classify in this.children) {
                classify.writeToParcel(dest, flags)
            }
        }
    }

    /**
     * Middle level; its children list is non-null, so it is written as a bare size with no
     * presence marker.
     */
    data class ProductMidClassify(
            @SerializedName("createBy") val createBy: String? = null,
            @SerializedName("createTime") val createTime: String? = null,
            @SerializedName("deleteFlag") val deleteFlag: Int? = null,
            @SerializedName("id") val id: String? = null,
            @SerializedName("key") val key: String? = null,
            @SerializedName("nickname") val nickname: String? = null,
            @SerializedName("name") val name: String? = null,
            @SerializedName("parentId") val parentId: String? = null,
            @SerializedName("photoUrl") val photoUrl: String = "",
            @SerializedName("updateBy") val updateBy: String? = null,
            @SerializedName("updateTime") val updateTime: String? = null,
            @SerializedName("zone") val zone: String? = null,
            @SerializedName("children") val children: MutableList<ProductSmallClassify>
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(this.createBy)
            dest.writeString(this.createTime)
            // Uses the same 0/1 marker scheme for deleteFlag as the top level.
            if (deleteFlag == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(this.deleteFlag ?: 0)
            }
            dest.writeString(this.id)
            dest.writeString(this.key)
            dest.writeString(this.nickname)
            dest.writeString(this.name)
            dest.writeString(this.parentId)
            dest.writeString(this.photoUrl)
            dest.writeString(this.updateBy)
            dest.writeString(this.updateTime)
            dest.writeString(this.zone)
            // Only the size is written here, with no marker; the reader at the size read in this
            // class's CREATOR relies on that.
            dest.writeInt(children.size)
            for (classify in children) {
                classify.writeToParcel(dest, flags)
            }
        }


        /**
         * Leaf level: it has no children, and both isTitle and isSelected are vars.
         */
        data class ProductSmallClassify(
                @SerializedName("createBy") val createBy: String? = null,
                @SerializedName("createTime") val createTime: String? = null,
                @SerializedName("deleteFlag") val deleteFlag: Int? = null,
                @SerializedName("id") val id: String? = null,
                @SerializedName("key") val key: String? = null,
                @SerializedName("nickname") val nickname: String? = null,
                @SerializedName("name") val name: String? = null,
                @SerializedName("parentId") val parentId: String? = null,
                @SerializedName("photoUrl") val photoUrl: String = "",
                @SerializedName("updateBy") val updateBy: String? = null,
                @SerializedName("updateTime") val updateTime: String? = null,
                @SerializedName("zone") val zone: String? = null,
                @SerializedName("isTitle") var isTitle: Boolean = false,
                @SerializedName("isSelected") var isSelected: Boolean = false
        ) : Parcelable {
            /**
             * Writes the same leading fields as the other levels, then the two Booleans last, in
             * the order that createFromParcel reads them.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(createBy)
                parcel.writeString(createTime)
                if (deleteFlag == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(deleteFlag)
                }
                parcel.writeString(id)
                parcel.writeString(key)
                parcel.writeString(nickname)
                parcel.writeString(name)
                parcel.writeString(parentId)
                parcel.writeString(photoUrl)
                parcel.writeString(updateBy)
                parcel.writeString(updateTime)
                parcel.writeString(zone)
                parcel.writeInt(if (isTitle) 1 else 0)
                parcel.writeInt(if (isSelected) 1 else 0)
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Named CREATOR so that the Parcelable framework can find it to rebuild this class;
             * the mid and top levels follow the same pattern.
             */
            companion object CREATOR : Parcelable.Creator<ProductSmallClassify> {
                override fun createFromParcel(parcel: Parcel): ProductSmallClassify {
                    // Arguments are positional, so each read lines up with the parameter at that
                    // position and with the matching write.
                    return ProductSmallClassify(
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readInt().let {
                                // A marker of 0 yields null without reading a second Int; any
                                // other marker reads the stored value.
                                if (it == 0) null
                                else parcel.readInt()
                            },
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readInt() != 0,
                            parcel.readInt() != 0)
                }

                /**
                 * Returns an array of nulls of the requested size, as the Parcelable.Creator
                 * contract requires for array unparceling.
                 */
                override fun newArray(size: Int): Array<ProductSmallClassify?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Rebuilds a mid entry, including all of its small children, from the current parcel
         * position.
         */
        companion object CREATOR : Parcelable.Creator<ProductMidClassify> {
            override fun createFromParcel(parcel: Parcel): ProductMidClassify {
                return ProductMidClassify(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt().let {
                            // Mirrors the deleteFlag marker written at the mid level: 0 means null
                            // and no value follows.
                            if (it == 0) null
                            else return@let parcel.readInt()
                        },
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        ArrayList<ProductSmallClassify>().apply {
                            // Reads the bare size written by the mid-level writer; a size of 0
                            // gives an empty list, never null.
                            val size = parcel.readInt()
                            for (i in 0 until size) {
                                // Each call consumes exactly one small entry's fields, leaving the
                                // parcel positioned at the next one.
                                add(ProductSmallClassify.CREATOR.createFromParcel(parcel))
                            }
                        })
            }

            override fun newArray(size: Int): Array<ProductMidClassify?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Entry point for rebuilding a whole tree; it reads the top-level fields, then the optional
     * subtree.
     */
    companion object CREATOR : Parcelable.Creator<ProductClassify> {
        override fun createFromParcel(parcel: Parcel): ProductClassify {
            return ProductClassify(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt().let {
                        // Same deleteFlag presence check as the lower levels.
                        if (it == 0) null
                        else return@let parcel.readInt()
                    },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readInt().let {
                        // Marker 0 restores a null children list, which stays distinct from marker
                        // 1 followed by size 0, which gives an empty list.
                        if (it == 0) null
                        else
                            return@let ArrayList<ProductMidClassify>().apply {
                                val size = parcel.readInt()
                                for (i in 0 until size) {
                                    // Calls the mid-level companion directly; each call reads one
                                    // mid entry together with its nested small entries.
                                    add(ProductMidClassify.createFromParcel(parcel))
                                }
                            }
                    })
        }

        /**
         * Gives the framework an array of nulls of the requested length for top-level entries.
         */
        override fun newArray(size: Int): Array<ProductClassify?> {
            return arrayOfNulls(size)
        }
    }
}
