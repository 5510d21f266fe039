package com.beltezo.sx_dictionary.features.product.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 代表一个用于显示的产品条目，可通过 Parcel 传递。
 */
@Parcelize
data class DisplayProductItem(
    val id: String,
    val name: String,
    val imageUrl: String,
    val price: String,
    val originalPrice: String? = null,
    val purchaseCount: String? = null,
    val teacherName: String? = null,
    val marketingTags: List<String> = emptyList(),
    val shortDescription: String? = null,
    val isHot: Boolean = false,
    val type: ProductItemType = ProductItemType.COURSE
) : Parcelable
