/*
 * Renders one course row of a lazy list by index. Clicking the row first selects that course in
 * the study view model and then asks the caller to switch to tab 1. An 8 dp spacer follows each
 * row to separate it from the next.
 */
package com.beltezo.sx_dictionary.features.study.ui.screen.version

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.beltezo.sx_dictionary.features.study.data.database.entities.GradeEntity
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.study_main.StudyViewModel

class ListItemContent(
    private val items: List<GradeEntity>,
    private val viewModel: StudyViewModel,
    private val onRequestTabChange: (Int) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        val course = items[index]

        CourseItemInList(
            course = course,
            onClick = remember(viewModel, onRequestTabChange) {
                { selected: GradeEntity ->
                    viewModel.selectCourse(selected)
                    onRequestTabChange(1) // переключаемся на "Курс"
                }
            }
        )

        Spacer(modifier = Modifier.height(8.dp))
    }
}
