package com.beltezo.sx_dictionary.features.profile.domain.model

// 核心的“名额”（Allocation）领域模型
data class MasterAllocation(
    val id: Long,
    val productName: String,
    val coverImageUrl: String?,
    val status: AllocationStatus,
    val policy: AllocationPolicy,
    val expiryInfo: String,
    val assignmentInfo: String,
    val canBeAssigned: Boolean,
    val canBeActivated: Boolean,
    val assignedToName: String?
)
