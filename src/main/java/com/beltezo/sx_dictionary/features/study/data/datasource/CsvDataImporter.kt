/*
 * Reads semicolon-separated CSV files from the app's assets and turns each data row into a Room
 * entity, returning the rows as a list for a caller to store. Every public parse method passes a
 * row-mapping lambda to the shared parseCsv, which does the file I/O on the IO dispatcher, skips
 * the header line and hands each record's fields to the lambda by position. Rows whose lambda
 * throws are logged and dropped, so one bad line never aborts the rest of a file, while a missing
 * asset still fails the whole call. Several mappers stamp each row with a freshly generated
 * time-ordered UUID instead of reading that key from the file.
 */
package com.beltezo.sx_dictionary.features.study.data.datasource

import android.content.Context
import android.util.Log
import com.github.f4b6a3.uuid.UuidCreator
import com.beltezo.sx_dictionary.database.AppDatabase
import com.beltezo.sx_dictionary.features.study.data.database.entities.ActivityTypeEntity
import com.beltezo.sx_dictionary.features.study.data.database.entities.EducationStageEntity
import com.beltezo.sx_dictionary.features.study.data.database.entities.GradeEntity
import com.beltezo.sx_dictionary.features.study.data.database.entities.LessonEntity
import com.beltezo.sx_dictionary.features.study.data.database.entities.PlanVocabularyWordsEntity
import com.beltezo.sx_dictionary.features.study.data.database.entities.PronunciationResourceEntity
import com.beltezo.sx_dictionary.features.study.data.database.entities.StudentLearningStatsEntity
import com.beltezo.sx_dictionary.features.study.data.database.entities.UnitWordMappingEntity
import com.beltezo.sx_dictionary.features.study.data.database.entities.VersionStageMappingEntity
import com.beltezo.sx_dictionary.features.study.data.database.entities.VocabularyEntity
import com.beltezo.sx_dictionary.features.study.data.database.entities.VocabularyExampleEntity
import com.beltezo.sx_dictionary.features.study.data.database.entities.VocabularyPlanEntity
import com.beltezo.sx_dictionary.features.study.data.database.entities.WordLastStatusEntity
import com.beltezo.sx_dictionary.features.study.data.database.entities.WordVersionEntity
import com.beltezo.sx_dictionary.features.study.data.importer.utils.ParsingUtils
import com.beltezo.sx_dictionary.features.user.data.database.entities.SubUserEntity
import com.beltezo.sx_dictionary.features.user.data.database.entities.SubUserStatus
import com.beltezo.sx_dictionary.features.user.data.database.entities.UserEntity
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.InputStreamReader
import java.math.BigDecimal
import java.nio.charset.StandardCharsets
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.apache.commons.csv.CSVFormat
import org.apache.commons.csv.CSVParser

/**
 * CSV 数据导入工具类
 *
 * 功能:
 * - 读取 assets 中的 CSV 文件
 * - 解析为对应的 Room 实体 (Entity)
 * - 返回实体列表
 */
@Singleton
class CsvDataImporter @Inject constructor(
    private val database: AppDatabase,
    @ApplicationContext private val context: Context
) {
    companion object {
        private const val TAG = "CsvDataImporter"
    }

    // --- 解析方法 ---

    suspend fun parseEducationStages(fileName: String) = parseCsv(fileName) { fields ->
        EducationStageEntity(
            id = fields[0].toInt(), name = fields[1],
            order = fields.getOrNull(2)?.toIntOrNull() ?: 0,
            createdAt = fields[3].toLongOrNull() ?: System.currentTimeMillis(),
            updatedAt = fields[4].toLongOrNull() ?: System.currentTimeMillis()
        )
    }

    /**
     * Column positions are fixed: id, name, description, source, order, createdAt, updatedAt.
     * Indexes 0, 1, 5 and 6 are read with [], so a row shorter than seven fields throws and is
     * dropped by parseCsv, whereas a present but blank timestamp falls back to the current time.
     * For example "3;PEP" is skipped, while "3;PEP;;;;;" yields an empty description, order 0 and
     * both timestamps set to now.
     */
    suspend fun parseWordVersions(fileName: String) = parseCsv(fileName) { fields ->
        WordVersionEntity(
            id = fields[0].toInt(), name = fields[1], description = fields.getOrNull(2),
            source = fields.getOrNull(3), order = fields.getOrNull(4)?.toIntOrNull() ?: 0,
            createdAt = fields[5].toLongOrNull() ?: System.currentTimeMillis(),
            updatedAt = fields[6].toLongOrNull() ?: System.currentTimeMillis()
        )
    }

    /**
     * Grade level stays null when column 2 is blank or not an integer, unlike order and weight,
     * which default to 0 and 0.0. stageId at column 1 must parse as an integer or the whole row is
     * discarded, and all eight columns must exist because the timestamps use indexes 6 and 7.
     */
    suspend fun parseGrades(fileName: String) = parseCsv(fileName) { fields ->
        GradeEntity(
            id = fields[0].toInt(), stageId = fields[1].toInt(),
            level = fields[2].toIntOrNull(), name = fields[3],
            order = fields.getOrNull(4)?.toIntOrNull() ?: 0,
            weight = fields.getOrNull(5)?.toDoubleOrNull() ?: 0.0,
            createdAt = fields[6].toLongOrNull() ?: System.currentTimeMillis(),
            updatedAt = fields[7].toLongOrNull() ?: System.currentTimeMillis()
        )
    }

    /**
     * Lesson ids are parsed as Long while gradeId and unitId are Int; a non-numeric value in any
     * of these three columns throws NumberFormatException, which parseCsv catches and logs before
     * moving to the next row.
     */
    suspend fun parseLessons(fileName: String) = parseCsv(fileName) { fields ->
        LessonEntity(
            id = fields[0].toLong(), gradeId = fields[1].toInt(), name = fields[2],
            unitId = fields[3].toInt(), order = fields.getOrNull(4)?.toIntOrNull() ?: 0,
            createdAt = fields[5].toLongOrNull() ?: System.currentTimeMillis(),
            updatedAt = fields[6].toLongOrNull() ?: System.currentTimeMillis()
        )
    }

    /**
     * Most vocabulary columns are stored as raw strings, including stageId, gradeId, unitId and
     * lessonId, so no numeric check happens for them here; only orderInLesson is converted, and it
     * becomes null rather than 0 when unparsable. Because createdAt and updatedAt are read at
     * indexes 20 and 21, each row needs at least 22 fields even when the optional columns are
     * empty.
     */
    suspend fun parseVocabulary(fileName: String) = parseCsv(fileName) { fields ->
        VocabularyEntity(
            id = fields[0].toInt(), word = fields[1],
            definition = fields.getOrNull(2), ipa = fields.getOrNull(3),
             paraphrase = fields.getOrNull(4),
            category = fields.getOrNull(5), stageId = fields.getOrNull(6), gradeId = fields.getOrNull(7),
            unitId = fields.getOrNull(8), lessonId = fields.getOrNull(9),
            orderInLesson = fields.getOrNull(10)?.toIntOrNull(), pronunciationBlob = fields.getOrNull(11),
            pronunciationAudio = fields.getOrNull(12), pronunciationPath = fields.getOrNull(13),
            pronunciationFormat = fields.getOrNull(14), pronunciationSource = fields.getOrNull(15),
            pronunciationValidUntil = fields.getOrNull(16), pronunciationQuality = fields.getOrNull(17),
            phrases = fields.getOrNull(18), sentences = fields.getOrNull(19),
            createdAt = fields[20].toLongOrNull() ?: System.currentTimeMillis(),
            updatedAt = fields[21].toLongOrNull() ?: System.currentTimeMillis()
        )
    }

    /**
     * lessonId is read with [], so column 4 must exist, but toLongOrNull lets a blank value become
     * null instead of failing the row; wordId and wordText are kept as optional strings.
     */
    suspend fun parseUnitWordMappings(fileName: String) = parseCsv(fileName) { fields ->
        UnitWordMappingEntity(
            id = fields[0].toLong(), unitId = fields[1].toInt(),
            wordId = fields.getOrNull(2), wordText = fields.getOrNull(3), lessonId = fields[4].toLongOrNull(),
            orderIndex = fields.getOrNull(5)?.toIntOrNull() ?: 0,
            createdAt = fields[6].toLongOrNull() ?: System.currentTimeMillis(),
            updatedAt = fields[7].toLongOrNull() ?: System.currentTimeMillis()
        )
    }

    /**
     * Every column is read with getOrNull, so even a one-field row produces an entity: id defaults
     * to 0, name and path to empty strings, and isDefault is true only for the text true in any
     * letter case. Timestamps go through ParsingUtils.fromString, and a null result there falls
     * back to the current time.
     */
    suspend fun parsePronunciationResources(fileName: String) = parseCsv(fileName) { fields ->
        PronunciationResourceEntity(
            id = fields.getOrNull(0)?.toIntOrNull() ?: 0,
            name = fields.getOrNull(1) ?: "",
            path = fields.getOrNull(2) ?: "",
            isDefault = fields.getOrNull(3)?.equals("true", ignoreCase = true) == true,
            createdAt = ParsingUtils.fromString(fields.getOrNull(4))?.time ?: System.currentTimeMillis(),
            updatedAt = ParsingUtils.fromString(fields.getOrNull(5))?.time ?: System.currentTimeMillis()
        )
    }

    /**
     * Users never fail on short rows because every index is optional; unparsable numbers take the
     * literal defaults written here, for example role 1, status 0, currentPendingGradeId 3 and
     * verificationExpiresAt 0. isVerified is true only for true in any letter case.
     */
    suspend fun parseUsers(fileName: String) = parseCsv(fileName) { fields ->
        UserEntity(
            id = fields.getOrNull(0)?.toLongOrNull() ?: 0L,
            username = fields.getOrNull(1) ?: "",
            firstName = fields.getOrNull(2) ?: "",
            lastName = fields.getOrNull(3) ?: "",
            email = fields.getOrNull(4),
            phone = fields.getOrNull(5),
            avatar = fields.getOrNull(6),
            gradeId = fields.getOrNull(7)?.toIntOrNull() ?: 0,
            address = fields.getOrNull(8),
            role = fields.getOrNull(9)?.toIntOrNull() ?: 1,
            status = fields.getOrNull(10)?.toIntOrNull() ?: 0,
            createdAt = ParsingUtils.fromString(fields.getOrNull(11))?.time ?: System.currentTimeMillis(),
            updatedAt = ParsingUtils.fromString(fields.getOrNull(12))?.time ?: System.currentTimeMillis(),
            otherNote1 = fields.getOrNull(13),
            otherNote2 = fields.getOrNull(14),
            otherNote3 = fields.getOrNull(15),
            isVerified = fields.getOrNull(16)?.equals("true", ignoreCase = true) == true,
            verificationToken = fields.getOrNull(17),
            verificationExpiresAt = fields.getOrNull(18)?.toLongOrNull() ?: 0L,
            currentPendingGradeId = fields.getOrNull(19)?.toIntOrNull() ?: 3
        )
    }

    /**
     * Version-stage mappings need all four columns, and both ids must be integers or the row is
     * dropped.
     */
    suspend fun parseVersionStageMappings(fileName: String) = parseCsv(fileName) { fields ->
        VersionStageMappingEntity(
            versionId = fields[0].toInt(), stageId = fields[1].toInt(),
            createdAt = fields[2].toLongOrNull() ?: System.currentTimeMillis(),
            updatedAt = fields[3].toLongOrNull() ?: System.currentTimeMillis()
        )
    }

    /**
     * Examples take createdAt and updatedAt through ParsingUtils.fromString rather than
     * toLongOrNull, and translation at index 9 is required, so a row needs ten fields.
     * vocabularyId and wordText are kept as strings, while unitId must be an integer.
     */
    suspend fun parseVocabularyExamples(fileName: String) = parseCsv(fileName) { fields ->
        VocabularyExampleEntity(
            id = fields[0].toInt(), vocabularyId = fields[1], wordText = fields[2],
            ipaText = fields.getOrNull(3), unitId = fields[4].toInt(), exampleText = fields[5],
            orderIndex = fields.getOrNull(6)?.toIntOrNull() ?: 0,
            createdAt = ParsingUtils.fromString(fields.getOrNull(7))?.time ?: System.currentTimeMillis(),
            updatedAt = ParsingUtils.fromString(fields.getOrNull(8))?.time ?: System.currentTimeMillis(),
            translation = fields[9]
        )
    }

    /**
     * Plan-word links need integer planId, vocabularyId and unitId in the first three columns;
     * only orderIndex may be missing, defaulting to 0.
     */
    suspend fun parsePlanVocabularyWords(fileName: String) = parseCsv(fileName) { fields ->
        PlanVocabularyWordsEntity(
            planId = fields[0].toInt(), vocabularyId = fields[1].toInt(), unitId = fields[2].toInt(),
            orderIndex = fields.getOrNull(3)?.toIntOrNull() ?: 0
        )
    }

    /**
     * userId is not read from the file: each row gets a new time-ordered UUID, so column 0 is
     * vocabularyId and rows from one file do not share a userId. lastDuration stays null when
     * unparsable, unlike lastAccuracy, which defaults to 0.0, and isSynced is true only when
     * column 10 is exactly 1.
     */
    suspend fun parseStudentLearningStats(fileName: String) = parseCsv(fileName) { fields ->
        StudentLearningStatsEntity(
            userId = UuidCreator.getTimeOrdered().toString(), vocabularyId = fields.getOrNull(0)?.toLongOrNull() ?: 0L,
            unitId = fields.getOrNull(1)?.toIntOrNull() ?: 0, lastWordId = fields.getOrNull(2)?.toIntOrNull() ?: 0,
            lastDimensionId = fields.getOrNull(3)?.toIntOrNull() ?: 0, lastAccuracy = fields.getOrNull(4)?.toDoubleOrNull() ?: 0.0,
            lastDuration = fields.getOrNull(5)?.toDoubleOrNull(), timestamp = ParsingUtils.fromString(fields.getOrNull(6))?.time ?: System.currentTimeMillis(),
            totalAttempts = fields.getOrNull(7)?.toIntOrNull() ?: 0, totalCorrect = fields.getOrNull(8)?.toIntOrNull() ?: 0,
            CompletedAttention = fields.getOrNull(9), isSynced = fields.getOrNull(10)?.equals("1", ignoreCase = true) == true,
            lastSyncTimestamp = fields.getOrNull(11)?.toLongOrNull() ?: 0L
        )
    }

    /**
     * The status text is lowercased before matching, so "Active" maps to ACTIVE and
     * "PENDING_ACTIVATION" to PENDING_ACTIVATION; any other value, including a missing column,
     * becomes INACTIVE. createdAt sits at column 4 but updatedAt at column 11.
     */
    suspend fun parseSubUsers(fileName: String) = parseCsv(fileName) { fields ->
        SubUserEntity(
            id = fields.getOrNull(0)?.toIntOrNull() ?: 0, parentUserId = fields.getOrNull(1)?.toLongOrNull() ?: 0L,
            name = fields.getOrNull(2) ?: "",
            status = when (fields.getOrNull(3)?.lowercase()) {
                "active" -> SubUserStatus.ACTIVE; "pending_activation" -> SubUserStatus.PENDING_ACTIVATION; else -> SubUserStatus.INACTIVE
            },
            createdAt = ParsingUtils.fromString(fields.getOrNull(4))?.time ?: System.currentTimeMillis(), verificationCode = fields.getOrNull(5),
            department = fields.getOrNull(6), address = fields.getOrNull(7), avatarPath = fields.getOrNull(8),
            avatarColor = fields.getOrNull(9), avatarBase64 = fields.getOrNull(10),
            updatedAt = ParsingUtils.fromString(fields.getOrNull(11))?.time ?: System.currentTimeMillis()
        )
    }

    /**
     * planId is a fresh time-ordered UUID per row rather than a CSV value. Columns are not read in
     * field order: 0 userId, 1 type, 2 planName, 3 isSystemPlan, 4 lessonId, 5 unitId.
     * isSystemPlan is true only if column 3 parses to the integer 1, so "01" counts but "true"
     * does not. A missing name becomes "Default Plan Name", but a present empty name stays empty,
     * since getOrNull returns null only when the index is out of range.
     */
    suspend fun parseVocabularyPlans(fileName: String) = parseCsv(fileName) { fields ->
        VocabularyPlanEntity(
            planId = UuidCreator.getTimeOrdered().toString(), userId = fields.getOrNull(0)?.toLongOrNull() ?: 0L,
            type = fields.getOrNull(1)?.toIntOrNull() ?: 0, lessonId = fields.getOrNull(4)?.toIntOrNull() ?: 0,
            unitId = fields.getOrNull(5) ?: "",
            planName = fields.getOrNull(2) ?: "Default Plan Name",
            isSystemPlan = fields.getOrNull(3)?.toIntOrNull() == 1,
            createdAt = ParsingUtils.fromString(fields.getOrNull(6))?.time ?: System.currentTimeMillis(),
            testFrequency = fields.getOrNull(7)?.toIntOrNull() ?: 0,
            scenarioTransformFrequency = fields.getOrNull(8)?.toIntOrNull() ?: 0,
            awaitMeaningFrequency = fields.getOrNull(9)?.toIntOrNull() ?: 0,
            familiarizationFrequency = fields.getOrNull(10)?.toIntOrNull() ?: 0,
            maxRounds = fields.getOrNull(11)?.toIntOrNull() ?: 10,
            progressUpdateStrategy = fields.getOrNull(12) ?: "NORMAL",
            currentRound = fields.getOrNull(13)?.toIntOrNull() ?: 0, nextUpdateTimestamp = fields.getOrNull(14)?.toLongOrNull() ?: 0L,
            currentTotalCount = fields.getOrNull(15)?.toIntOrNull() ?: 0,
            IsCompleted = fields.getOrNull(16)?.equals("1", ignoreCase = true) == true,
            lastSyncTimestamp = fields.getOrNull(17)?.toLongOrNull() ?: 0L,
        )
    }

    /**
     * Activity types need all four columns and an integer id; code is taken as written after
     * trimming.
     */
    suspend fun parseActivityTypes(fileName: String) = parseCsv(fileName) { fields ->
        ActivityTypeEntity(
            id = fields[0].toInt(), code = fields[1],
            createdAt = fields[2].toLongOrNull() ?: System.currentTimeMillis(),
            updatedAt = fields[3].toLongOrNull() ?: System.currentTimeMillis()
        )
    }

    /**
     * userId is generated per row here as well; wordId, dimensionId and phaseId must be integers.
     * sm2Value is parsed as BigDecimal, so decimal text keeps its exact digits, with ZERO as
     * fallback, and isCompleted is true only for 1.
     */
    suspend fun parseWordLastStatus(fileName: String) = parseCsv(fileName) { fields ->
        WordLastStatusEntity(
            userId = UuidCreator.getTimeOrdered().toString(),
            wordId = fields[0].toInt(),
            dimensionId = fields[1].toInt(),
            phaseId = fields[2].toInt(),
            sm2Value = fields.getOrNull(3)?.toBigDecimalOrNull() ?: BigDecimal.ZERO,
            nextReviewTime = fields.getOrNull(4)?.toLongOrNull() ?: 0L,
            reviewCount = fields.getOrNull(5)?.toIntOrNull() ?: 0,
            correctCount = fields.getOrNull(6)?.toIntOrNull() ?: 0,
            lastReviewTime = fields.getOrNull(7)?.toLongOrNull() ?: 0L,
            currentRound = fields.getOrNull(8)?.toIntOrNull() ?: 0,
            isCompleted = fields.getOrNull(9)?.equals("1", ignoreCase = true) == true,
            lastSyncTimestamp = fields.getOrNull(10)?.toLongOrNull() ?: 0L
        )
    }

    // --- 通用 CSV 解析器 ---

    private suspend fun <T> parseCsv(
        fileName: String,
        parser: (fields: List<String>) -> T
    ): List<T> = withContext(Dispatchers.IO) {
        // Collects entities across all rows; it stays empty when the file holds only a header or
        // blank lines.
        val items = mutableListOf<T>()
        // Opening the asset is outside the per-row try, so a wrong fileName makes the call throw
        // instead of returning an empty list; use closes the stream and reader even if parsing
        // throws.
        context.assets.open(fileName).use { inputStream ->
            InputStreamReader(inputStream, StandardCharsets.UTF_8).use { reader ->

                val csvFormat = CSVFormat.Builder.create()
                    .setDelimiter(';')
                    .setHeader()
                    .setQuote('"')
                    .setEscape('\\')
                    .setIgnoreEmptyLines(true)
                    .setAllowMissingColumnNames(true)
                    .setIgnoreHeaderCase(true)
                    .setTrim(true)
                    .build()

                // The format treats the first non-empty record as the header, so a file without a
                // header row loses its first data row; header names are never looked up because
                // the mappers read fields by position. Values are trimmed and may be wrapped in
                // double quotes with backslash escapes, so a semicolon inside quotes stays within
                // one field.
                CSVParser(reader, csvFormat).use { csvParser ->
                    for (csvRecord in csvParser) {
                        // Catching per record keeps one malformed line from discarding the rows
                        // around it; typical failures are IndexOutOfBoundsException from fields[n]
                        // and NumberFormatException from toInt.
                        try {
                            // toList yields the record's values in column order, which the
                            // index-based mappers rely on.
                            val fields = csvRecord.toList()
                            val item = parser.invoke(fields)
                            // Mappers in this class always build a non-null entity, so this check
                            // only matters for a lambda whose type allows null.
                            if (item != null) {
                                items.add(item)
                            }
                        } catch (e: Exception) {
                            // The log repeats the raw field list so the failing line can be
                            // located in the asset.
                            Log.e(TAG, "解析失败 [$fileName]: ${csvRecord.toList()}", e)
                        }
                    }
                }
            }
        }
        // The list keeps file order, and rows with duplicate ids are all returned unfiltered.
        return@withContext items
    }

    /**
     * Each phase carries an integer weight; the seventeen values add up to 100, with FINAL at 0.
     */
    private enum class ImportPhase(val weight: Int) {
        EDUCATION_STAGE(8), WORD_VERSION(8), GRADE(10), LESSON(10), VOCABULARY(22),
        UNIT_WORD_MAPPING(1), PRONUNCIATION_RESOURCES(10), USERS(1), EXAMPLE(19),
        VERSION_STAGE_MAPPING(5), ACTIVITY_TYPE(1), PLAN_VOCABULARY_WORDS(1),
        STUDENT_STATS(1), SUB_USERS(1), VOCABULARY_PLANS(1), WORD_LAST_STATUS(1), FINAL(0)
    }
}
