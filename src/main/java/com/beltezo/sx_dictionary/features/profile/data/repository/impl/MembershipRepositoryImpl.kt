package com.beltezo.sx_dictionary.features.profile.data.repository.impl

import android.util.Log
import com.squareup.moshi.JsonDataException
import com.beltezo.sx_dictionary.features.profile.data.remote.MembershipApiService
import com.beltezo.sx_dictionary.features.profile.data.remote.dto.MembershipDataDto
import com.beltezo.sx_dictionary.features.profile.domain.model.MembershipAllocationDetail
import com.beltezo.sx_dictionary.features.profile.domain.model.MembershipInfo
import com.beltezo.sx_dictionary.features.profile.domain.repository.MembershipRepository
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

@Singleton
class MembershipRepositoryImpl @Inject constructor(
    private val membershipApiService: MembershipApiService // 注入的 API Service 接口
) : MembershipRepository { // 实现 Domain 层定义的 Repository 接口
    private val TAG = "MembershipRepoImpl"

    /**
     * Cold flow that emits exactly one value per collection, and each collection sends a new
     * request. Every failure path (HTTP error, null body, success=false, null data, parse or
     * network error) emits null instead of throwing, so collectors cannot tell "no data" from an
     * error.
     */
    override fun getMembershipInfo(userId: Long): Flow<MembershipInfo?> = flow {
        Log.d(TAG, "Attempting to fetch membership info for userId: $userId (using Moshi)")
        try {
            // 调用 API Service 获取会员信息
            val response = membershipApiService.getMembershipStatus(userId)
            Log.d(TAG, "API Response for userId $userId: Code = ${response.code()}, isSuccessful = ${response.isSuccessful}")

            if (response.isSuccessful) {
                val responseDto = response.body() // 响应体为 MembershipApiResponseDto 类型
                if (responseDto != null) {
                    Log.d(TAG, "Raw DTO from Moshi for userId $userId: $responseDto")
                    // An HTTP success is not enough: the payload's own success flag must also be
                    // true before data is used.
                    if (responseDto.success) {
                        if (responseDto.data != null) {
                            // 如果 API 调用成功且 data 字段不为 null，则映射并发出数据
                            val domainInfo = responseDto.data.mapDtoToDomainInfo()
                            Log.i(TAG, "Successfully mapped DTO to domain model for userId $userId: $domainInfo")
                            emit(domainInfo)
                        } else {
                            // API success is true, but data field is null
                            Log.w(TAG, "API success but 'data' field is null in DTO for userId $userId. Emitting null.")
                            emit(null)
                        }
                    } else {
                        // API call successful (HTTP 200), but success field is false (服务器返回的业务逻辑错误)
                        Log.w(TAG, "API call successful but 'success' field in DTO is false for userId $userId. Message: ${responseDto.message}. Emitting null.")
                        emit(null)
                    }
                } else {
                    // HTTP 200, but response body is null
                    Log.w(TAG, "API call successful but response body (DTO) is null for userId $userId.")
                    emit(null)
                }
            } else {
                // HTTP error (e.g., 401, 404, 500)
                // 默认使用 HTTP 状态消息，能读取错误体时改用错误体内容
                var errorBodyString = response.message()
                response.errorBody()?.use {
                    // string() consumes the body and may fail. If it does, the HTTP status message
                    // set above is kept, and use() still closes the body.
                    try { errorBodyString = it.string() } catch (e: Exception) { Log.e(TAG, "Error reading error body string for userId $userId", e) }
                }
                Log.w(TAG, "API call failed for userId $userId. Code: ${response.code()}. Error: $errorBodyString. Emitting null.")
                emit(null)
            }
        } catch (e: JsonDataException) {
            // 处理 Moshi 解析错误 (比如字段类型不匹配，JSON 结构不符合 DTO)
            Log.e(TAG, "Moshi JsonDataException fetching membership info for userId $userId: ${e.message}", e)
            emit(null) // 解析失败，返回 null
        } catch (e: IOException) {
            // 处理网络错误 (比如断网, 连接超时)
            Log.e(TAG, "IOException fetching membership info for userId $userId: ${e.message}", e)
            emit(null) // 网络错误，返回 null
        } catch (e: Exception) {
            // 其他所有异常
            Log.e(TAG, "Overall exception fetching membership info for userId $userId: ${e.message}", e)
            emit(null) // 其他总体错误，返回 null
        }
    }.flowOn(Dispatchers.IO) // 指定这个 Flow 在 IO 调度器上执行

    /**
     * 将 API 返回的 DTO 对象映射到 Domain 层的 Model 对象。
     */
    private fun MembershipDataDto.mapDtoToDomainInfo(): MembershipInfo {
        // A null details list becomes an empty list, so the domain model never holds a null list.
        return MembershipInfo(
            isVip = this.isVip,
            overallExpiryDate = this.overallExpiryDate,
            displayMemberType = this.displayMemberType,
            allocationDetails = this.details?.mapNotNull { strictDetailDto -> // 使用 mapNotNull 处理结合非空类型检查和映射
                // 在映射前进行非空检查。如果关键字段为空，则跳过该项目。
                if (strictDetailDto.allocationId != null && !strictDetailDto.productName.isNullOrBlank() && !strictDetailDto.expiryDateStr.isNullOrBlank() && !strictDetailDto.statusDisplayStr.isNullOrBlank()) {
                    // Only entries with an id and non-blank name, expiry and status reach here.
                    // For example, three details where one has a blank productName give a two-item
                    // list, and the bad entry is logged, not fatal. A missing canRenew becomes
                    // false.
                    MembershipAllocationDetail(
                        allocationId = strictDetailDto.allocationId, // 经过检查，这里已经不是 null
                        productName = strictDetailDto.productName,   // 经过检查，这里已经不是 null 或空白
                        expiryDate = strictDetailDto.expiryDateStr, // 经过检查，这里已经不是 null 或空白
                        status = strictDetailDto.statusDisplayStr, // 经过检查，这里已经不是 null 或空白
                        canRenew = strictDetailDto.canRenew ?: false // 使用 DTO 的值，或默认为 false
                    )
                } else {
                    Log.w(TAG, "Skipping allocation detail due to missing required fields: $strictDetailDto")
                    null // 返回 null 来跳过这个条目
                }
            } ?: emptyList() // 如果 details 列表本身为 null，使用空的 List
        )
    }
}
