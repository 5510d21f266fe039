/*
 * Passes sign-in changes on to the product detail view model, which re-runs its access check for
 * the product it currently holds to load.
 */
package com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel

import android.util.Log

class ProductDetailAuthObserver(private val viewModel: ProductDetailViewModel) {
    // Re-checks course access whenever the signed-in sub-user changes.
    fun onAuthStateChanged(subUserId: Int) {
        Log.i(viewModel.TAG, "Auth state changed, subUserId: $subUserId. Checking course access for productId: ${viewModel.productIdToLoad}")
        viewModel.checkUserAccess(viewModel.productIdToLoad)
    }
}
