/*
 * Room access to plan_vocabulary_words, which links plans to words: a Flow of every row for one
 * plan_id, and a batch insert that replaces rows clashing on the primary key.
 */
package com.beltezo.sx_dictionary.features.study.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.beltezo.sx_dictionary.features.study.data.database.entities.PlanVocabularyWordsEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface PlanWordMappingDao {
    /**
     * Re-emits the full list whenever the table changes; a plan id with no rows emits an empty
     * list.
     */
    @Query("SELECT * FROM plan_vocabulary_words WHERE plan_id = :planId")
    fun getWordsByPlan(planId: Int): Flow<List<PlanVocabularyWordsEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(planVocabularyWords: List<PlanVocabularyWordsEntity>)
}
