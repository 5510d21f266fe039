/*
 * Request body for switching to a sub-user, with a verification type and value; Moshi generates
 * its adapter.
 */
package com.beltezo.sx_dictionary.features.auth.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.beltezo.sx_dictionary.core.utils.DeviceInfoProvider

/**
 * The unannotated platform and deviceModel fields serialize under their property names, and
 * deviceModel calls DeviceInfoProvider whenever a caller omits it.
 */
@JsonClass(generateAdapter = true)
data class SwitchSubAccountRequest(
    @Json(name = "targetSubUserId")
    val targetSubUserId: Int,

    @Json(name = "verificationType")
    val verificationType: String,

    @Json(name = "verificationValue")
    val verificationValue: String,

    val platform: String = "APP",
    val deviceModel: String = DeviceInfoProvider.getModel()
)
