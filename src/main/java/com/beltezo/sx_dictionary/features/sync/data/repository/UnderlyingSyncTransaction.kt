/*
 * Applies one precomputed sync plan to the local database. The plan covers ten entity types, from
 * activity types through to unit-word mappings. Each type arrives as a SyncActions holding
 * toInsert, toUpdate and toDelete lists, and those lists are handed to that type's DAO. All
 * inserts run first, then all updates, then all deletes. Inserts and updates go parent tables
 * first, while deletes walk the same list backwards, so the relative order of the three phases and
 * of the tables within them is deliberate.
 */
package com.beltezo.sx_dictionary.features.sync.data.repository

import android.util.Log
import com.beltezo.sx_dictionary.features.study.data.database.dao.VersionStageMappingTuple
import com.beltezo.sx_dictionary.features.study.data.database.entities.ActivityTypeEntity
import com.beltezo.sx_dictionary.features.study.data.database.entities.EducationStageEntity
import com.beltezo.sx_dictionary.features.study.data.database.entities.GradeEntity
import com.beltezo.sx_dictionary.features.study.data.database.entities.LessonEntity
import com.beltezo.sx_dictionary.features.study.data.database.entities.PronunciationResourceEntity
import com.beltezo.sx_dictionary.features.study.data.database.entities.UnitWordMappingEntity
import com.beltezo.sx_dictionary.features.study.data.database.entities.VersionStageMappingEntity
import com.beltezo.sx_dictionary.features.study.data.database.entities.VocabularyEntity
import com.beltezo.sx_dictionary.features.study.data.database.entities.VocabularyExampleEntity
import com.beltezo.sx_dictionary.features.study.data.database.entities.WordVersionEntity

/**
 * The second type argument of each SyncActions is the key type used by its toDelete list. Lessons
 * and unit-word mappings use Long keys, version-stage mappings use a composite
 * VersionStageMappingTuple, and every other type uses Int. The function returns nothing; its whole
 * effect is the DAO calls it makes.
 */
internal suspend fun DataSyncRepositoryImpl.executeUnderlyingSyncTransaction(
    activityTypeActions: DataSyncRepositoryImpl.Companion.SyncActions<ActivityTypeEntity, Int>,
    educationStageActions: DataSyncRepositoryImpl.Companion.SyncActions<EducationStageEntity, Int>,
    wordVersionActions: DataSyncRepositoryImpl.Companion.SyncActions<WordVersionEntity, Int>,
    gradeActions: DataSyncRepositoryImpl.Companion.SyncActions<GradeEntity, Int>,
    lessonActions: DataSyncRepositoryImpl.Companion.SyncActions<LessonEntity, Long>,
    vocabularyAllActions: DataSyncRepositoryImpl.Companion.SyncActions<VocabularyEntity, Int>,
    pronunciationActions: DataSyncRepositoryImpl.Companion.SyncActions<PronunciationResourceEntity, Int>,
    exampleActions: DataSyncRepositoryImpl.Companion.SyncActions<VocabularyExampleEntity, Int>,
    versionStageMappingActions: DataSyncRepositoryImpl.Companion.SyncActions<VersionStageMappingEntity, VersionStageMappingTuple>,
    unitWordMappingActions: DataSyncRepositoryImpl.Companion.SyncActions<UnitWordMappingEntity, Long>
) {
    // Step 2.1: Insert new records.
    Log.d("DataSyncRepoImpl", "Transaction Step 2.1: Inserting new records...")
    // The insert order set here, starting with activity types, is mirrored in reverse by the
    // delete phase below. A new entity type must be slotted into both sequences consistently.
    activityTypeDao.insertAll(activityTypeActions.toInsert)
    educationStageDao.insertAll(educationStageActions.toInsert)
    wordVersionDao.insertAll(wordVersionActions.toInsert)
    gradeDao.insertAll(gradeActions.toInsert)
    lessonDao.insertAll(lessonActions.toInsert)
    vocabularyDao.insertAll(vocabularyAllActions.toInsert)
    pronunciationDao.insertAll(pronunciationActions.toInsert)
    exampleDao.insertAll(exampleActions.toInsert)
    versionStageDao.insertAll(versionStageMappingActions.toInsert)
    // Unit-word mappings go through insertAllNew rather than the insertAll used by the other nine
    // DAOs.
    unitWordMappingDao.insertAllNew(unitWordMappingActions.toInsert)

    // Step 2.2: Update existing records.
    Log.d("DataSyncRepoImpl", "Transaction Step 2.2: Updating existing records...")
    // Updates follow the same table order as inserts. Each toUpdate list is passed whole, with no
    // splitting into batches, unlike the deletes.
    activityTypeDao.updateAll(activityTypeActions.toUpdate)
    educationStageDao.updateAll(educationStageActions.toUpdate)
    wordVersionDao.updateAll(wordVersionActions.toUpdate)
    gradeDao.updateAll(gradeActions.toUpdate)
    lessonDao.updateAll(lessonActions.toUpdate)
    vocabularyDao.updateAll(vocabularyAllActions.toUpdate)
    pronunciationDao.updateAll(pronunciationActions.toUpdate)
    exampleDao.updateAll(exampleActions.toUpdate)
    versionStageDao.updateAll(versionStageMappingActions.toUpdate)
    unitWordMappingDao.updateAll(unitWordMappingActions.toUpdate)

    // Step 2.3: Delete obsolete records in chunks of 900.
    Log.d("DataSyncRepoImpl", "Transaction Step 2.3: Deleting records...")

    // Delete unit_word_mappings first.
    unitWordMappingActions.toDelete.chunked(DataSyncRepositoryImpl.SQL_BATCH_SIZE).forEach { unitWordMappingDao.deleteByPrimaryIds(it) }
    // Delete version_stage_mapping second.
    if (versionStageMappingActions.toDelete.isNotEmpty()) {
        // Version-stage mappings are deleted by composite tuple keys rather than single ids,
        // through deleteMappings.
        versionStageMappingActions.toDelete.chunked(DataSyncRepositoryImpl.SQL_BATCH_SIZE).forEach { versionStageDao.deleteMappings(it) }
    }
    // Each delete list is split into chunks of at most SQL_BATCH_SIZE, with one DAO call per
    // chunk. For example, 2,000 ids with a batch size of 900 produce calls with 900, 900 and 200
    // ids. An empty list yields no chunks, so no call is made.
    exampleActions.toDelete.chunked(DataSyncRepositoryImpl.SQL_BATCH_SIZE).forEach { exampleDao.deleteByIds(it) }
    pronunciationActions.toDelete.chunked(DataSyncRepositoryImpl.SQL_BATCH_SIZE).forEach { pronunciationDao.deleteByIds(it) }
    vocabularyAllActions.toDelete.chunked(DataSyncRepositoryImpl.SQL_BATCH_SIZE).forEach { vocabularyDao.deleteByIds(it) }
    lessonActions.toDelete.chunked(DataSyncRepositoryImpl.SQL_BATCH_SIZE).forEach { lessonDao.deleteByPrimaryIds(it) }
    gradeActions.toDelete.chunked(DataSyncRepositoryImpl.SQL_BATCH_SIZE).forEach { gradeDao.deleteByIds(it) }
    wordVersionActions.toDelete.chunked(DataSyncRepositoryImpl.SQL_BATCH_SIZE).forEach { wordVersionDao.deleteByIds(it) }
    educationStageActions.toDelete.chunked(DataSyncRepositoryImpl.SQL_BATCH_SIZE).forEach { educationStageDao.deleteByIds(it) }
    // Activity types are deleted last, exactly reversing their position as the first table
    // inserted.
    activityTypeActions.toDelete.chunked(DataSyncRepositoryImpl.SQL_BATCH_SIZE).forEach { activityTypeDao.deleteByIds(it) }
}
