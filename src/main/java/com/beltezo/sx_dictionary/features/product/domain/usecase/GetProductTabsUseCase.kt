/*
 * Builds the tab list for the product screen by putting a fixed home tab in front of the tabs the
 * repository reports as displayable. A repository error never reaches the caller: it is logged and
 * replaced by a success that holds only the home tab.
 */
package com.beltezo.sx_dictionary.features.product.domain.usecase

import android.util.Log

import com.beltezo.sx_dictionary.core.utils.Resource
import com.beltezo.sx_dictionary.features.product.domain.model.ProductTab
import com.beltezo.sx_dictionary.features.product.domain.repository.ProductRepository

import javax.inject.Inject

class GetProductTabsUseCase @Inject constructor(
    private val repository: ProductRepository
) {
    suspend operator fun invoke(): Resource<List<ProductTab>> {
        val homeTab = ProductTab("home", "首页", null)

        val result = repository.getDisplayableProductTabs()

        return when (result) {
            is Resource.Success -> {
                // A success whose data is null is treated as having no dynamic tabs, so the result
                // is just the home tab.
                val dynamicTabs = result.data ?: emptyList()
                val allTabs = listOf(homeTab) + dynamicTabs

                // 在生成最终列表后打印
                val allTitles = allTabs.map { it.title }
                Log.i("GetProductTabsUseCase", "成功生成完整Tab列表: $allTitles")

                Resource.Success(allTabs)
            }
            is Resource.Error -> {
                Log.e("GetProductTabsUseCase", "获取动态Tab列表失败，仅显示首页: ${result.message}")
                Resource.Success(listOf(homeTab))
            }
            is Resource.Loading -> Resource.Loading()
        }
    }
}
