package com.beltezo.sx_dictionary.features.product.domain.model

/**
 * Data class representing UI state for the product detail screen.
 */
data class ProductDetailUiState(
    // Core data
    val productId: String = "",
    val isLoading: Boolean = true,
    val error: String? = null,
    
    // Basic product info
    val productName: String = "",
    val productBannerUrl: String = "",
    
    // Instructor and pricing
    val instructor: InstructorInfo? = null,
    val price: PriceInfo? = null,
    
    // Navigation state
    val selectedTab: ProductDetailTab = ProductDetailTab.INTRODUCTION,
    
    // Display data
    val productIntroContent: ProductIntroContent? = null,
    val syllabus: List<DisplaySyllabusChapter> = emptyList(),
    val reviews: List<DisplayReviewItem> = emptyList(),
    val featuredReview: DisplayReviewItem? = null,
    
    // Action permissions
    val canDownload: Boolean = false,
    val canShare: Boolean = true,
    val relatedCourseContentId: Int? = null,
    
    // Loading states for tabs
    val isLoadingSyllabus: Boolean = false,
    val syllabusError: String? = null,
    val isLoadingReviews: Boolean = false,
    val reviewsError: String? = null,
    val canLoadMoreReviews: Boolean = true,
    val currentReviewsPage: Int = 0,
    
    // Review submission state
    val isSubmittingReview: Boolean = false,
    val submitReviewError: String? = null,
    val reviewSubmittedSuccessfully: Boolean = false,

    // UI interaction state
    val loadingLessonId: String? = null,
    val inPlacePlayerData: PlayerData? = null,
    val hasCourseAccess: Boolean = false,
    val isFullScreen: Boolean = false,
    val isFavorite: Boolean = false
)
