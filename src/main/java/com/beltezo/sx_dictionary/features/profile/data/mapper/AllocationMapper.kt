/*
 * Converts a MasterAllocationDto from the network into the MasterAllocation domain model. Status
 * and policy strings are matched to enums without regard to case, and any unrecognised value
 * becomes UNKNOWN. The expiry and remaining-assignment texts are built here, so the UI shows them
 * as they are. Assignability flags missing from the DTO are derived from the raw status string.
 */
package com.beltezo.sx_dictionary.features.profile.data.mapper

import com.beltezo.sx_dictionary.features.profile.data.remote.dto.MasterAllocationDto
import com.beltezo.sx_dictionary.features.profile.domain.model.AllocationPolicy
import com.beltezo.sx_dictionary.features.profile.domain.model.AllocationStatus
import com.beltezo.sx_dictionary.features.profile.domain.model.MasterAllocation

fun MasterAllocationDto.toDomain(): MasterAllocation {
    // Uppercasing first lets "active" or "Active" map to ACTIVE.
    val domainStatus = when (status.uppercase()) {
        "PENDING_ASSIGNMENT" -> AllocationStatus.PENDING_ASSIGNMENT
        "PENDING_ACTIVATION" -> AllocationStatus.PENDING_ACTIVATION
        "ACTIVE" -> AllocationStatus.ACTIVE
        "EXPIRED" -> AllocationStatus.EXPIRED
        "USED_UP" -> AllocationStatus.USED_UP
        "CANCELLED" -> AllocationStatus.CANCELLED
        else -> AllocationStatus.UNKNOWN
    }

    val domainPolicy = when (policy.uppercase()) {
        "SUB_ACCOUNT_SINGLE_SELECT" -> AllocationPolicy.SUB_ACCOUNT_SINGLE_SELECT
        "SUB_ACCOUNT_ALL" -> AllocationPolicy.SUB_ACCOUNT_ALL
        "PARENT_ONLY" -> AllocationPolicy.PARENT_ONLY
        "SUB_ACCOUNT_MULTI_SELECT" -> AllocationPolicy.SUB_ACCOUNT_MULTI_SELECT
        "NOT_APPLICABLE" -> AllocationPolicy.NOT_APPLICABLE
        else -> AllocationPolicy.UNKNOWN
    }

    // A null or blank expiry date means no end date, so the permanent label is shown.
    val displayExpiry = if (expiryDate.isNullOrBlank()) {
        "永久有效"
    } else {
        "有效期至: $expiryDate"
    }

    // Only the two sub-account selecting policies show a count; every other policy, UNKNOWN
    // included, shows the single-assignment text.
    val displayAssignmentInfo = when (domainPolicy) {
        AllocationPolicy.SUB_ACCOUNT_SINGLE_SELECT, AllocationPolicy.SUB_ACCOUNT_MULTI_SELECT -> {
            // 使用来自DTO的实际分配次数，如果为空则默认为0
            val total = totalAssignments ?: 0
            val used = usedAssignments ?: 0
            // With total 5 and used 2, the text is "可分配: 3/5"; if both counts are null, it becomes
            // "可分配: 0/0".
            val available = total - used
            "可分配: $available/$total"
        }
        else -> "单次分配"
    }

    // A non-null flag from the DTO is used even if it disagrees with the status; only a null flag
    // falls back to the status check.
    return MasterAllocation(
        id = id,
        productName = productName,
        coverImageUrl = coverImageUrl,
        status = domainStatus,
        policy = domainPolicy,
        expiryInfo = displayExpiry,
        assignmentInfo = displayAssignmentInfo,
        // 如果 DTO 中的 canBeAssigned 为 null，则根据状态推断
        canBeAssigned = canBeAssigned ?: (status.uppercase() == "PENDING_ASSIGNMENT"),
        // 如果 DTO 中的 canBeActivated 为 null，则根据状态推断
        canBeActivated = canBeActivated ?: (status.uppercase() == "PENDING_ACTIVATION"),
        assignedToName = assignedSubUserName // 直接赋值
    )
}
