/*
 * Decides whether the selected sub-account may access a product. It reads the first value of
 * AuthRepository.subUserId and calls CourseRepository.checkCourseAccess with that id widened to
 * Long. The response is then reduced to a Boolean. A missing sub-account, a repository Error or
 * null response data all give Success(false), and Loading passes through. Only a thrown exception
 * gives Resource.Error.
 */
package com.beltezo.sx_dictionary.features.product.domain.usecase

import android.util.Log

import com.beltezo.sx_dictionary.core.utils.Resource
import com.beltezo.sx_dictionary.features.auth.domain.repository.AuthRepository
import com.beltezo.sx_dictionary.features.product.domain.repository.CourseRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.first

class CheckCourseAccessUseCase @Inject constructor(
    private val authRepository: AuthRepository,
    private val courseRepository: CourseRepository
) {
    suspend operator fun invoke(productId: Long): Resource<Boolean> {
        try {
            // first() suspends until the flow emits once, then uses that value.
            val selectedSubUserId: Int? = authRepository.subUserId.first()

            if (selectedSubUserId == null) {
                Log.w("CheckCourseAccess", "没有选中的子账号，无法检查权限。")
                // Having no selected sub-account counts as no access, not as a failure.
                return Resource.Success(false)
            }

            Log.d("CheckCourseAccess", "使用子账号ID: $selectedSubUserId 对课程 $productId 进行权限检查...")

            // 调用 Repository，它的返回值是 Resource<AccessCheckResponse>
            val resultFromRepo = courseRepository.checkCourseAccess(
                subAccountId = selectedSubUserId.toLong(),
                productId = productId
            )

            // 将 Repository 返回的 Resource<AccessCheckResponse>
            // 转换为这个 UseCase 需要返回的 Resource<Boolean>
            return when (resultFromRepo) {
                is Resource.Success -> {
                    // 从 AccessCheckResponse 中提取 hasAccess 字段
                    val hasAccess = resultFromRepo.data?.hasAccess ?: false
                    Log.d("CheckCourseAccess", "权限检查成功，结果: hasAccess = $hasAccess")

                    // 用单个布尔值创建符合方法签名的成功结果
                    Resource.Success(hasAccess)
                }
                is Resource.Error -> {
                    // The message is only logged, so callers get Success(false) and cannot tell a
                    // failed check from a denied one.
                    Log.e("CheckCourseAccess", "权限检查失败: ${resultFromRepo.message}")
                    // 检查失败时视为无权限
                    Resource.Success(false)
                }
                is Resource.Loading -> {
                    // 虽然 Repository 方法是挂起函数，但防御性地处理 Loading 状态
                    Resource.Loading()
                }
            }
        } catch (e: Exception) {
            Log.e("CheckCourseAccess", "检查课程权限时发生顶层异常", e)
            // Catches every exception, including the IOException declared on checkCourseAccess,
            // and puts its message into the error text.
            return Resource.Error("检查课程权限失败: ${e.message}")
        }
    }
}
