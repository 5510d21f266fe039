/*
 * Loads one page of a sub-user's courses from the product repository, with the page size
 * defaulting to 20.
 */
package com.beltezo.sx_dictionary.features.profile.domain.usecase

import com.beltezo.sx_dictionary.core.utils.Resource
import com.beltezo.sx_dictionary.features.product.data.remote.dto.PageDto
import com.beltezo.sx_dictionary.features.product.domain.model.MyCourseItem
import com.beltezo.sx_dictionary.features.product.domain.repository.ProductRepository
import javax.inject.Inject

class GetMyCoursesUseCase @Inject constructor(
    private val repository: ProductRepository
) {
    suspend operator fun invoke(subUserId: String?, page: Int, size: Int = 20): Resource<PageDto<MyCourseItem>> {
        // A null, empty or whitespace-only ID never reaches the repository; the caller gets an
        // error Resource with a fixed message instead.
        return if (!subUserId.isNullOrBlank()) {
            repository.getMyCourses(subUserId, page, size)
        } else {
            Resource.Error("子账号ID无效")
        }
    }
}
