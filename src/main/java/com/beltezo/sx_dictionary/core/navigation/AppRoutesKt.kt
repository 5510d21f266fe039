/*
 * NavController shortcuts that open the membership purchase screen, the auth graph, or a product
 * detail route built by AppRoutes.
 */
@file:JvmName("AppRoutesKt")

package com.beltezo.sx_dictionary.core.navigation

import androidx.navigation.NavController

/**
 * 為 NavController 添加一個擴充函數，用來導航到會員購買頁面。
 */
fun NavController.navigateToMembershipPurchase() {

    this.navigate(AppRoutes.Product.MEMBERSHIP_PURCHASE_SCREEN)
}

/**
 * 導航到登入流程
 */
fun NavController.navigateToLogin() {

    this.navigate(AppRoutes.Flows.AUTH_FLOW)
}

/**
 * productId goes into the path unencoded.
 */
fun NavController.navigateToProductDetail(productId: String) {
    this.navigate(AppRoutes.Product.productDetail(productId))
}
