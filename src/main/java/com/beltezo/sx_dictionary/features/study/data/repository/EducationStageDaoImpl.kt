package com.beltezo.sx_dictionary.features.study.data.repository

import android.util.Log
import com.beltezo.sx_dictionary.features.study.data.database.dao.EducationStageDao
import com.beltezo.sx_dictionary.features.study.data.database.entities.EducationStageEntity

class EducationStageDaoImpl(
    private val dao: EducationStageDao
) {

    /**
     * Insert a list of EducationStage.
     */
    suspend fun insertAllStages(stages: List<EducationStageEntity>) {
        // Failures are logged and rethrown, so callers can tell whether the stages
        // were inserted.
        try {
            Log.d("EducationStageDaoImpl", "Inserting ${stages.size} stages: $stages")
            dao.insertAll(stages)
        } catch (e: Exception) {
            Log.e("EducationStageDao", "Failed to insert stages", e)
            throw e
        }
    }
}
