package com.beltezo.sx_dictionary.features.profile.domain.model

/**
 * UNKNOWN is a catch-all, kept separate from the six named states.
 */
enum class AllocationStatus {
    PENDING_ASSIGNMENT, // "待分配"
    ACTIVE, // "生效中"
    PENDING_ACTIVATION, // "待激活"
    EXPIRED, // "已过期"
    CANCELLED, // "已取消"
    USED_UP, // "已使用完"
    UNKNOWN // 未知状态
}
