/*
 * Moshi-generated mapping of a snake_case membership allocation detail whose fields are all
 * nullable, so any absent key decodes to null rather than failing.
 */
package com.beltezo.sx_dictionary.features.profile.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MembershipAllocationDetailDto(
    @Json(name = "allocation_id") val allocationId: Long?,
    @Json(name = "product_name") val productName: String?,
    @Json(name = "expiry_date_str") val expiryDateStr: String?,
    @Json(name = "status_display_str") val statusDisplayStr: String?,
    @Json(name = "can_renew") val canRenew: Boolean?
)
