/*
 * Shows a centered prompt and a button for the state where there is no course to study. A click
 * logs an event and calls the caller's onBrowseCoursesClick, so the caller decides where to
 * navigate.
 */
package com.beltezo.sx_dictionary.features.study.ui.components

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.study_main.StudyViewModel

// "无课可学" 状态的视图
@Composable
fun CourseSelectionSection(
    modifier: Modifier = Modifier,
    model: StudyViewModel = hiltViewModel(),
    onBrowseCoursesClick: () -> Unit
) {
    // fillMaxSize together with the centered arrangement and alignment puts the text and button in
    // the middle of the space the caller's modifier gives.
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "请选择或者创建一个课程开始",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyLarge
        )
        // The click is logged under the EventChain tag before the callback runs, so the log marks
        // step one of the browse chain. The top padding spaces the button below the prompt.
        Button(
            onClick = {
                Log.d("EventChain", "1. Button in CourseSelectionSection CLICKED!")
                onBrowseCoursesClick()
            },
            modifier = Modifier.padding(top = 16.dp),
            content = ComposableSingletonsCourseSelectionSection.browseCoursesLabel
        )
    }
}
