/*
 * Shows the study tab. It collects the currently displayed plan from StudyViewModel and shows
 * either a course picker or that plan's study content. Two effects listen to ViewModel event
 * streams: one sends the user to login or membership purchase, and the other navigates to a route
 * or shows an error toast. Most clicks are wrapped in onStandardFeatureClicked or
 * onPremiumFeatureClicked, which receive the real action as a lambda.
 */
package com.beltezo.sx_dictionary.features.study.ui.screen.study_main

import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import com.beltezo.sx_dictionary.core.navigation.NavigationEvent
import com.beltezo.sx_dictionary.features.main.viewmodel.MainViewModel
import com.beltezo.sx_dictionary.features.study.ui.components.CourseSelectionSection
import com.beltezo.sx_dictionary.features.study.ui.components.StudyContent
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.study_main.StudyUiEvent
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.study_main.StudyViewModel

@Composable
fun StudyScreen(
    rootNavController: NavController,
    modifier: Modifier = Modifier,
    mainViewModel: MainViewModel,
    viewModel: StudyViewModel
) {

    // collectAsState recomposes the screen on every emission. A null plan selects the
    // course-selection branch below.
    val currentDisplayPlan by viewModel.currentDisplayedPlan.collectAsState()

    // Runs on every recomposition, not once per screen visit.
    Log.d("StudyScreen_Lifecycle", "Recomposing. Current plan is: ${currentDisplayPlan?.vocabularyName ?: "NULL"}")


    // Read during composition because the toast inside the coroutine below cannot read composition
    // locals itself.
    val context = LocalContext.current
    // Handles login and membership navigation requested by the ViewModel.
    LaunchedEffect(Unit) {
        // Keyed on Unit, so collection starts once when the screen enters composition and is
        // cancelled when it leaves. collect suspends for that whole time.
        viewModel.navigationEvent.collect { event ->
            when (event) {
                is NavigationEvent.NavigateToLogin -> {
                    rootNavController.navigate("auth_flow")
                }
                is NavigationEvent.NavigateToMembershipPurchase -> {
                    rootNavController.navigate("membership_purchase_screen")
                }
            }
        }
    }
    // Keyed on the flow instance, so collection restarts only if the ViewModel exposes a different
    // flow object.
    LaunchedEffect(viewModel.studyUiEvent) {
        viewModel.studyUiEvent.collect { event ->
            when (event) {
                is StudyUiEvent.Navigate -> {
                    // The ViewModel chooses the destination route, so this screen does not
                    // hard-code it.
                    rootNavController.navigate(event.route)
                }
                is StudyUiEvent.ShowError -> {
                    Toast.makeText(context, event.message, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
    Column(modifier = modifier.fillMaxSize()) {
        // Nothing is displayed yet, so the user must first pick a course.
        if (currentDisplayPlan == null) {
            CourseSelectionSection(
                model = viewModel,
                onBrowseCoursesClick = {
                    Log.d("StudyScreen", "onBrowseCoursesClick triggered. Navigating to Version Selection.")
                    viewModel.onStandardFeatureClicked {
                        // Navigation is passed as a lambda so onStandardFeatureClicked decides
                        // whether it runs.
                        rootNavController.navigate("screen/version_selection")
                    }
                }
            )
        } else {
            // weight(1f) inside the Column makes the content fill the height that remains.
            StudyContent(
                modifier = Modifier.weight(1f),
                onLearningHistoryClick = {
                    Log.d("StudyScreenNav", "Learning History clicked. Navigating to Daily Records.")
                    rootNavController.navigate("screen/daily_records")
                },
                onClearHistoryClick = {
                    // Only logs the click; nothing is cleared here.
                    Log.d("StudyScreenNav", "Clear History clicked.")
                },
                details = currentDisplayPlan,
                onTodayPlanClick = {
                    viewModel.onStandardFeatureClicked {
                        // Like the other wrapped actions, this call happens only if the gate
                        // invokes the lambda.
                        viewModel.handleTodayPlanClick()
                    }
                },
                onAdjustPlanClick = {
                    viewModel.onStandardFeatureClicked {
                        viewModel.handleAdjustPlanClick()
                    }
                },
                onUnitStudyClick = {
                    // Premium feature: the call runs through onPremiumFeatureClicked.
                    viewModel.onPremiumFeatureClicked {
                        // Reading the delegated state here gets its value at click time, not at
                        // composition time. If the plan has become null, let skips the call.
                        currentDisplayPlan?.let { plan ->
                            viewModel.handleUnitStudyClick(plan.courseId)
                        }
                    }
                },
                onUnitReviewClick = {
                    viewModel.onPremiumFeatureClicked {
                        // Uses the same null-safe read as unit study, passing the plan's courseId.
                        currentDisplayPlan?.let { plan ->
                            viewModel.handleUnitReviewClick(plan.courseId)
                        }
                    }
                },
                onTrainingItemClick = { trainingItem ->
                    viewModel.onTrainingItemSelected(trainingItem)
                },
                onBrowseCoursesClick = {
                    Log.d("StudyScreen", "onBrowseCoursesClick (from StudyContent) triggered. Navigating to Version Selection.")
                    rootNavController.navigate("screen/version_selection")
                }
            )
        }
    }
}
