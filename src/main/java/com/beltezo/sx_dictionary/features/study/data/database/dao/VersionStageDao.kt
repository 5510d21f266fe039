/*
 * Manages the versionstage table, which pairs word versions with stages, and joins it to the
 * versions table to list each stage's versions. Existing pairs for a set of versions can be read
 * as VersionStageMappingTuple values and removed pair by pair through deleteMappings. Bulk removal
 * goes through deleteByVersion or clearTable.
 */
package com.beltezo.sx_dictionary.features.study.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import androidx.room.Upsert
import com.beltezo.sx_dictionary.features.study.data.database.entities.VersionStageMappingEntity
import com.beltezo.sx_dictionary.features.study.data.remote.dto.VersionWithName
import kotlinx.coroutines.flow.Flow

/**
 * DAO for the version-stage mapping table.
 */
@Dao
interface VersionStageDao {

    // 根据词汇版本ID查询所有阶段映射
    @Query("SELECT * FROM versionstage WHERE word_version_index = :wordVersionId")
    fun getMappingsByWordVersion(wordVersionId: Int): Flow<List<VersionStageMappingEntity>>

    // 根据阶段ID查询所有词汇版本映射
    @Query("SELECT * FROM versionstage WHERE stage_index = :stageId")
    fun getMappingsByStage(stageId: Int): Flow<List<VersionStageMappingEntity>>

    // 查询特定的版本-阶段映射
    @Query("SELECT * FROM versionstage WHERE word_version_index = :wordVersionId AND stage_index = :stageId")
    suspend fun getMapping(wordVersionId: Int, stageId: Int): VersionStageMappingEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(mappings: List<VersionStageMappingEntity>)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateAll(mappings: List<VersionStageMappingEntity>)

    // 根据阶段ID获取所有关联的版本及其名称
    @Query("""
        SELECT v.*
        FROM versionstage AS vsm
        INNER JOIN versions AS v ON vsm.word_version_index = v.index_id
        WHERE vsm.stage_index = :stageId
    """)
    /**
     * A stage with no mappings emits an empty list, and versions without a versionstage row for
     * this stage are left out.
     */
    fun getVersionsWithNameByStage(stageId: Int): Flow<List<VersionWithName>>

    /**
     * Deletes all mapping entries containing a specific word version ID.
     */
    @Query("DELETE FROM versionstage WHERE word_version_index = :versionId")
    suspend fun deleteByVersion(versionId: Int)

    @Transaction
    suspend fun deleteMappings(mappings: List<VersionStageMappingTuple>) {
        for (tuple in mappings) {
            // Each call removes only rows matching both ids, and a pair that is not stored is a
            // no-op.
            deleteMapping(tuple.versionId, tuple.stageId)
        }
    }

    /**
     * Inserts each entity, and updates instead when its primary key already exists.
     */
    @Upsert
    suspend fun upsertAll(mappings: List<VersionStageMappingEntity>)

    /**
     * The column aliases match the tuple's property names so that Room can build
     * VersionStageMappingTuple values. An empty id list returns no rows.
     */
    @Query("SELECT word_version_index AS versionId, stage_index AS stageId FROM versionstage WHERE word_version_index IN (:versionIds)")
    suspend fun getExistingMappingsByVersionIds(versionIds: List<Int>): List<VersionStageMappingTuple>

    @Query("DELETE FROM versionstage WHERE word_version_index = :wordVersionId AND stage_index = :stageId")
    suspend fun deleteMapping(wordVersionId: Int, stageId: Int)

    @Query("DELETE FROM versionstage")
    suspend fun clearTable()
}
