/*
 * Shows a subject's courses from a SubjectCoursesUiState as one of four full-screen views: a
 * centered spinner, an error message with a retry button, an empty-state message, or a lazily
 * built list of course cards grouped under section headers. The caller owns the state and handles
 * events through onRetry and onCourseClick; this code only reads the state and passes on the
 * clicked course's id.
 */
package com.beltezo.sx_dictionary.features.product.ui.screen.tabs

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.beltezo.sx_dictionary.features.product.domain.model.SubjectCoursesUiState
import com.beltezo.sx_dictionary.features.product.ui.components.ProductListItemCard
import com.beltezo.sx_dictionary.features.product.ui.components.SectionHeader


@Composable
fun SubjectCoursesScreenContent(
    uiState: SubjectCoursesUiState,
    onRetry: () -> Unit,
    onCourseClick: (courseId: String) -> Unit
) {
    // Branches are checked top to bottom, so loading outranks an error and an error outranks
    // emptiness; a state with both isLoading and error set shows only the spinner.
    when {
        uiState.isLoading -> {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        }
        uiState.error != null -> {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text("Error loading ${uiState.subjectName}: ${uiState.error}")
                    Spacer(Modifier.height(8.dp))
                    Button(onClick = onRetry) {
                        Text("Retry")
                    }
                }
            }
        }
        // Only the outer section list is checked; if every section has an empty course list, the
        // else branch runs and renders a LazyColumn with no items.
        uiState.courseSections.isEmpty() -> {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text("No courses available for ${uiState.subjectName}.")
            }
        }
        else -> {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(bottom = 16.dp)
            ) {
                // A section with no courses is skipped whole, header included, so no header
                // appears with nothing under it.
                uiState.courseSections.forEach { section ->
                    if (section.courses.isNotEmpty()) {
                        item {
                            SectionHeader(title = section.title)
                        }
                        // Product ids serve as item keys, which Compose requires to be unique
                        // across the entire LazyColumn, not just within one section.
                        items(
                            items = section.courses,
                            key = { product -> product.id }
                        ) { product ->
                            ProductListItemCard(
                                product = product,
                                onProductClick = { onCourseClick(product.id) }
                            )
                        }
                    }
                }
            }
        }
    }
}
