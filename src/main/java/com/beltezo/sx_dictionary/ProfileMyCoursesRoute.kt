/*
 * Shows the my-courses screen and turns its callbacks into navigation. Back pops the current
 * entry, and a product tap opens that product's detail destination.
 */
package com.beltezo.sx_dictionary

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.beltezo.sx_dictionary.core.navigation.AppRoutes
import com.beltezo.sx_dictionary.features.profile.ui.myCourse.MyCoursesScreen

internal class ProfileMyCoursesRoute(
    private val navController: NavController
) {
    @Composable
    operator fun invoke(
        entry: NavBackStackEntry
    ) {
        MyCoursesScreen(
            onBack = {
                navController.popBackStack()
            },
            onProductClick = { productId: String ->
                navController.navigate(AppRoutes.Product.productDetail(productId))
            }
        )
    }
}
