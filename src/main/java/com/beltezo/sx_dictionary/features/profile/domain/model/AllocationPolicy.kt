/*
 * Lists who may access an allocated asset: the parent alone, every sub-account, one chosen
 * sub-account or several, with separate values for not applicable and unknown.
 */
package com.beltezo.sx_dictionary.features.profile.domain.model

enum class AllocationPolicy {
    PARENT_ONLY,                // 仅家长访问
    SUB_ACCOUNT_ALL,            // 所有子账号都能访问
    SUB_ACCOUNT_SINGLE_SELECT,  // 单选子账号
    SUB_ACCOUNT_MULTI_SELECT,   // 可多选子账号
    NOT_APPLICABLE,             // 此资产类型不适用
    UNKNOWN                     // 未知策略
}
