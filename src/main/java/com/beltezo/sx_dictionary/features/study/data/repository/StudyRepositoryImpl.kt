/*
 * Serves the study feature's vocabulary data by reading Room-style DAO queries on the IO
 * dispatcher and turning raw vocabulary rows into domain Word objects. Listing calls hand back DAO
 * flows moved onto Dispatchers.IO, while word lookups run as suspend calls. Those calls build
 * static words first (parsed definitions, examples, phonetics) and then add per-user progress from
 * last-status rows, keyed by the sub-user id and course id. Course statistics follow the auth
 * repository's current sub-user id. A decimal mastery threshold is shared by the progress mapping
 * and the mastered-word counts. Most suspend calls log failures and return an empty list or null
 * instead of throwing.
 */
package com.beltezo.sx_dictionary.features.study.data.repository

import android.util.Log
import com.beltezo.sx_dictionary.features.auth.domain.repository.AuthRepository
import com.beltezo.sx_dictionary.features.study.data.database.dao.EducationStageDao
import com.beltezo.sx_dictionary.features.study.data.database.dao.ExampleDao
import com.beltezo.sx_dictionary.features.study.data.database.dao.GradeDao
import com.beltezo.sx_dictionary.features.study.data.database.dao.LessonDao
import com.beltezo.sx_dictionary.features.study.data.database.dao.StatisticsDao
import com.beltezo.sx_dictionary.features.study.data.database.dao.UnitWordDao
import com.beltezo.sx_dictionary.features.study.data.database.dao.VersionStageDao
import com.beltezo.sx_dictionary.features.study.data.database.dao.VocabularyDao
import com.beltezo.sx_dictionary.features.study.data.database.dao.WordLastStatusDao
import com.beltezo.sx_dictionary.features.study.data.database.dao.WordVersionDao
import com.beltezo.sx_dictionary.features.study.data.database.entities.EducationStageEntity
import com.beltezo.sx_dictionary.features.study.data.database.entities.GradeEntity
import com.beltezo.sx_dictionary.features.study.data.database.entities.LessonEntity
import com.beltezo.sx_dictionary.features.study.data.database.entities.VocabularyEntity
import com.beltezo.sx_dictionary.features.study.data.database.entities.WordLastStatusEntity
import com.beltezo.sx_dictionary.features.study.data.remote.dto.DetailedWordDTOWithIndexes
import com.beltezo.sx_dictionary.features.study.data.remote.dto.ExampleDTO
import com.beltezo.sx_dictionary.features.study.data.remote.dto.SimpleWordDTO
import com.beltezo.sx_dictionary.features.study.data.remote.dto.VersionWithName
import com.beltezo.sx_dictionary.features.study.domain.mapper.toDtoList
import com.beltezo.sx_dictionary.features.study.domain.model.CourseStats
import com.beltezo.sx_dictionary.features.study.domain.model.Word
import com.beltezo.sx_dictionary.features.study.domain.model.WordDefinition
import com.beltezo.sx_dictionary.features.study.domain.model.WordExample
import com.beltezo.sx_dictionary.features.study.domain.repository.StudyRepository
import java.math.BigDecimal
import java.util.regex.Pattern
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

/**
 * Holds one instance for the app. The DAOs marked internal, the tag and parseChineseDefinitions
 * stay reachable because helper classes in the same module receive this repository as a parameter.
 */
@Singleton
class StudyRepositoryImpl @Inject constructor(
    private val educationStageDao: EducationStageDao,
    private val versionStageDao: VersionStageDao,
    private val gradeDao: GradeDao,
    private val lessonDao: LessonDao,
    internal val unitWordDao: UnitWordDao,
    private val vocabularyDao: VocabularyDao,
    private val exampleDao: ExampleDao,
    private val wordVersionDao: WordVersionDao,
    private val authRepository: AuthRepository,
    internal val statisticsDao: StatisticsDao,
    internal val wordLastStatusDao: WordLastStatusDao
) : StudyRepository {

    /**
     * Log tag used by most methods here; a few log calls use literal tags instead.
     */
    internal val TAG_STUDY_REPO = "StudyRepoImpl"

    override fun getAllEducationStages(): Flow<List<EducationStageEntity>> {
        // flowOn moves the upstream DAO emissions onto the IO dispatcher, while the collector
        // keeps its own context; the getters below use the same pattern.
        return educationStageDao.getAllStages().flowOn(Dispatchers.IO)
    }

    override fun getVersionsByStage(stageId: Int): Flow<List<VersionWithName>> {
        return versionStageDao.getVersionsWithNameByStage(stageId).flowOn(Dispatchers.IO)
    }

    override fun getCoursesByVersionAndStage(
        versionId: Int,
        stageId: Int
    ): Flow<List<GradeEntity>> {
        return gradeDao.getGradesByVersionAndStage(versionId, stageId).flowOn(Dispatchers.IO)
    }

    override fun getLessonsByGrade(gradeId: Int): Flow<List<LessonEntity>> {
        return lessonDao.getLessonsByGradeId(gradeId).flowOn(Dispatchers.IO)
    }

    override fun getSimpleWordsByLessonId(lessonId: Long): Flow<List<SimpleWordDTO>> {
        // The raw DAO flow is wrapped together with this repository, so the wrapper can use the
        // repository's internal members while it maps each emission.
        return SimpleWordsMapFlow(unitWordDao.getSimpleWordsByLessonId(lessonId), this)
            .flowOn(Dispatchers.IO)
    }

    override fun getGradeById(gradeId: Int): Flow<GradeEntity> {
        // filterNotNull drops null emissions, so a missing grade produces no value rather than a
        // null one.
        return gradeDao.getGradeById(gradeId).filterNotNull().flowOn(Dispatchers.IO)
    }

    override suspend fun getWordsByIds(wordIds: List<Int>, subUserId: Int, courseId: Int): List<Word> {
        return getWordsWithProgressByIds(wordIds, subUserId, courseId)
    }

    override suspend fun getStaticWordsByIds(wordIds: List<Int>): List<Word> {
        // Returning early skips both the database call and the IO context switch when there is
        // nothing to fetch.
        if (wordIds.isEmpty()) return emptyList()
        Log.d(TAG_STUDY_REPO, "Fetching static info for ${wordIds.size} words.")

        return withContext(Dispatchers.IO) {
            try {
                val vocabEntities = vocabularyDao.getVocabulariesByIdsNew(wordIds)
                val vocabEntityMap = vocabEntities.associateBy { it.wordId }
                // Puts the results back in the caller's id order, because the DAO result order is
                // not relied on. Ids with no row are dropped, and a repeated id repeats its
                // entity. For example, ids [5, 3, 5] with rows for 3 and 5 give [5, 3, 5].
                val orderedVocabEntities = wordIds.mapNotNull { vocabEntityMap[it] }
                Log.d(TAG_STUDY_REPO, "Ordered entities count: ${orderedVocabEntities.size}")
                // Rows whose english text is null are dropped later, so the result can be shorter
                // than wordIds.
                mapVocabEntitiesToWords(orderedVocabEntities)
            } catch (e: Exception) {
                Log.e(TAG_STUDY_REPO, "Error in getStaticWordsByIds", e)
                // Any failure while reading or mapping gives an empty list, so callers cannot tell
                // an error apart from no matches.
                emptyList()
            }
        }
    }

    override suspend fun getWordsWithProgressByIds(
        wordIds: List<Int>,
        subUserId: Int,
        courseId: Int
    ): List<Word> {
        if (wordIds.isEmpty()) return emptyList()

        return withContext(Dispatchers.IO) {
            // Reuses the static lookup, so the result keeps its ordering and null-english
            // filtering, and a static-lookup failure shows up here as an empty list.
            val staticWords = getStaticWordsByIds(wordIds)

            if (staticWords.isEmpty()) return@withContext emptyList()

            // Status rows are requested only for words that survived the static lookup. An
            // exception from this query is not caught here and reaches the caller.
            val statuses = wordLastStatusDao.getStatusesForSpecificWords(
                subUserId, courseId, staticWords.map { it.id }
            )
            val statusMap = statuses.associateBy { it.wordId }

            // A word with no status row gets the progress of mapStatusToProgress(null), which is
            // 0.
            staticWords.map { word ->
                word.copy(
                    progress = mapStatusToProgress(statusMap[word.id])
                )
            }
        }
    }

    override suspend fun getWordsForUnit(unitId: Long, subUserId: Int?, courseId: Int?): List<Word> {
        return withContext(Dispatchers.IO) {

            // first() takes a single snapshot of the mapping flow instead of observing later
            // changes.
            val mappings = unitWordDao.getMappingsByLessonId(unitId).first()
            if (mappings.isEmpty()) return@withContext emptyList()

            val wordIds = mappings.map { it.wordId }
            // If a word id appears in more than one mapping, associate keeps the last mapping's
            // sortOrder.
            val sortOrderMap = mappings.associate { it.wordId to it.sortOrder }

            // Progress is attached only when both ids are present; if either is null, static words
            // are returned with their default progress.
            val wordsFromDb = if (subUserId == null || courseId == null) {
                getStaticWordsByIds(wordIds)
            } else {
                getWordsWithProgressByIds(wordIds, subUserId, courseId)
            }

            // The result keeps the mapping order, because the static lookup preserves input order.
            // The sortOrder falls back to 0 only for an id missing from the map.
            wordsFromDb.map { word ->
                word.copy(sortOrder = sortOrderMap[word.id] ?: 0)
            }
        }
    }
    override suspend fun getGenericExamplesForWord(wordId: Int): List<ExampleDTO> {
        return withContext(Dispatchers.IO) {
            try {
                // Reads the current example list once from the flow, then converts the entities
                // with the domain mapper.
                val examplesFromDb = exampleDao.getExamplesByWord(wordId).first()

                val dtos = examplesFromDb.toDtoList()

                Log.d(
                    "StudyRepository",
                    "Fetched ${dtos.size} generic examples for wordId: $wordId"
                )
                return@withContext dtos
            } catch (e: Exception) {
                Log.e("StudyRepository", "Error fetching generic examples for wordId: $wordId", e)
                return@withContext emptyList()
            }
        }
    }

    override suspend fun getDetailedWordDTO(
        wordId: Int,
        unitId: Long?
    ): DetailedWordDTOWithIndexes? {
        return withContext(Dispatchers.IO) {
            try {
                // The fetch helper is built with the unit id, this repository and the word id,
                // then invoked right away. Its exceptions are turned into a logged null.
                DetailedWordDtoFetch(unitId, this@StudyRepositoryImpl, wordId)()
            } catch (e: Exception) {
                Log.e(
                    TAG_STUDY_REPO,
                    "Error getting DTO for word=$wordId, unit=$unitId", e
                )
                null // Return null on exception
            }
        }
    }

    private fun mapStatusToProgress(status: WordLastStatusEntity?): Int {
        // BigDecimal is built from the string, so the comparison uses exactly 0.85 with no binary
        // floating-point rounding.
        val threshold = BigDecimal(STAT_STABLE_STATUS_THRESHOLD)
        // Examples with reviewCount 3: a completion status of 0.9 gives 2, 0.5 gives 1, and 0 or a
        // negative value gives 0. Any status with reviewCount 0 gives 0, whatever its completion
        // value.
        return when {
            status == null || status.reviewCount == 0 -> 0      // New: 0 or No Status
            status.lastCompletionStatus >= threshold -> 2       // Mastered
            status.lastCompletionStatus > BigDecimal.ZERO -> 1    // In Progress
            else -> 0                                           // Failed attempt: treated as new
        }
    }

    internal fun parseChineseDefinitions(chineseString: String?): List<WordDefinition> {
        if (chineseString.isNullOrBlank()) {
            return emptyList()
        }

        val definitions = mutableListOf<WordDefinition>()
        try {
            // Splits on LF or CRLF line breaks, trims each line and removes blank lines, so each
            // remaining line is one candidate definition.
            val definitionParts = chineseString.split(Regex("\\r?\\n"))
                .map { it.trim() }
                .filter { it.isNotEmpty() }

            // Matches a leading run of ASCII letters ending in a period, such as "n." or "adj.",
            // and then the rest of the line after optional spaces.
            val pattern = Pattern.compile("^([a-zA-Z]+\\.)\\s*(.*)$")

            definitionParts.forEach { part ->
                val matcher = pattern.matcher(part)
                if (matcher.matches() && matcher.groupCount() >= 2) {
                    val partOfSpeech =
                        matcher.group(1)?.trim() ?: "?"
                    val meaning = matcher.group(2)?.trim() ?: part

                    if (meaning.isNotEmpty()) {
                        // The stored meaning is the whole trimmed line, prefix included. For
                        // example, "n. 苹果" yields partOfSpeech "n." and meaning "n. 苹果".
                        definitions.add(
                            WordDefinition(
                                partOfSpeech = partOfSpeech,
                                meaning = part
                            )
                        )
                    } else if (partOfSpeech != "?") {
                        // A line that is only a prefix, such as "adj.", has an empty captured
                        // meaning. It is logged and still kept, with the bare line as its meaning.
                        Log.w(
                            TAG_STUDY_REPO,
                            "Parsed entry '$part' has part of speech '$partOfSpeech' but empty meaning."
                        )
                        definitions.add(
                            WordDefinition(
                                partOfSpeech = partOfSpeech,
                                meaning = part
                            )
                        )
                    } else {
                        Log.w(
                            TAG_STUDY_REPO,
                            "Parsed entry '$part' resulted in empty meaning after regex."
                        )
                    }
                } else {
                    // A line without a letter-and-period prefix, such as "苹果", is kept whole with
                    // partOfSpeech "?".
                    definitions.add(
                        WordDefinition(
                            partOfSpeech = "?",
                            meaning = part
                        )
                    )
                }
            }

            // If no definition was collected from non-blank input, the entire original string
            // becomes a single "?" definition.
            if (definitions.isEmpty() && definitionParts.isNotEmpty()) {
                Log.w(
                    TAG_STUDY_REPO,
                    "Failed to parse any definitions from non-blank string: '$chineseString'. Treating the whole string as one definition."
                )
                definitions.add(
                    WordDefinition(
                        partOfSpeech = "?",
                        meaning = chineseString
                    )
                )
                return definitions
            }
        } catch (e: Exception) {
            Log.e(TAG_STUDY_REPO, "Error parsing chinese definition string: '$chineseString'", e)
            if (chineseString.isNullOrBlank()) {
                return emptyList()
            }
            // On any parsing exception, partial results are thrown away and the whole input string
            // becomes one "?" definition.
            definitions.clear()
            definitions.add(
                WordDefinition(
                    partOfSpeech = "?",
                    meaning = chineseString
                )
            )
        }

        return definitions
    }

    companion object {
        /**
         * Mastery cut-off shared by mapStatusToProgress and the mastered-word counts in both
         * course-stat methods.
         */
        private const val STAT_STABLE_STATUS_THRESHOLD = "0.85"
    }


    override fun getCourseStatsFlow(courseId: Int): Flow<CourseStats?> {
        val threshold = BigDecimal(STAT_STABLE_STATUS_THRESHOLD)
        // transformLatest cancels work for the previous sub-user when a new sub-user id arrives,
        // so stats always follow the latest login state.
        return authRepository.subUserId
            .transformLatest { subUserId ->
                CourseStatsFlatMapLatest(this@StudyRepositoryImpl, courseId, threshold)(this, subUserId)
            }
            .flowOn(Dispatchers.IO)
    }

    override suspend fun getCourseStats(courseId: Int): CourseStats? {
        val threshold = BigDecimal(STAT_STABLE_STATUS_THRESHOLD)
        return withContext(Dispatchers.IO) { // Run DB calls on IO thread
            try {
                // Takes only the current sub-user id. A null id, or a flow that completes without
                // emitting, gives null stats.
                val subUserId = authRepository.subUserId.firstOrNull()
                if (subUserId == null) {
                    return@withContext null
                }

                val total = statisticsDao.getTotalWordsByGrade(courseId)


                // A negative total is treated as an unusable count, so no stats are built.
                if (total < 0) {
                    return@withContext null // Cannot calculate remaining if total words fails
                }

                val mastered = wordLastStatusDao.getMasteredWordCount(
                    subUserId = subUserId,
                    courseId = courseId,
                    masteryThreshold = threshold
                )

                // Clamped so stats never report a negative remainder. For example, a total of 10
                // with 12 mastered gives 0 remaining.
                val remaining = (total - mastered).coerceAtLeast(0)

                CourseStats(totalWordCount = total, remainingWordCount = remaining)
            } catch (e: Exception) {
                Log.e(TAG_STUDY_REPO, "Error getting single CourseStats for course $courseId", e)
                null
            }
        }
    }

    override suspend fun getDetailedWordDTO(
        wordId: Int,
        unitId: Long
    ): DetailedWordDTOWithIndexes? {
        return withContext(Dispatchers.IO) {
            try {

                // This overload takes a non-null unit id and asks the unit-word DAO directly; the
                // nullable overload goes through the fetch helper instead.
                unitWordDao.getDetailedWordDTOForLesson(wordId, unitId)
            } catch (e: Exception) {
                Log.e(
                    TAG_STUDY_REPO,
                    "Error getting DTO for word=$wordId, unit=$unitId", e
                )

                null
            }
        }
    }

    override suspend fun getExamplesForWord(wordId: Int, unitId: Long): List<ExampleDTO> {
        return withContext(Dispatchers.IO) {
            try {

                // Examples are looked up by word id alone, so every unit gets the same list for a
                // given word.
                exampleDao.getExamplesByWordId(wordId)
            } catch (e: Exception) {
                Log.e(
                    TAG_STUDY_REPO,
                    "Error getting examples for word=$wordId", e
                )

                emptyList()
            }
        }
    }

    override suspend fun getWordIdsInUnit(unitId: Long): List<Int> {
        return withContext(Dispatchers.IO) {
            // A null result from the DAO is normalised to an empty list.
            unitWordDao.getWordIdsInLesson(unitId) ?: emptyList()
        }
    }

    override suspend fun getWordTextById(wordId: Int): String? {
        return withContext(Dispatchers.IO) { // Execute database query on a background thread
            // Calls the corresponding method in the VocabularyDao
            vocabularyDao.getWordTextById(wordId)
        }
    }

    override suspend fun getLessonById(unitId: Long): LessonEntity? {
        return withContext(Dispatchers.IO) {
            try {

                lessonDao.getLessonById(unitId)
            } catch (e: Exception) {
                Log.e(TAG_STUDY_REPO, "Error getting lesson by id: $unitId", e)
                null
            }
        }
    }

    private suspend fun mapVocabEntitiesToWords(vocabEntities: List<VocabularyEntity>): List<Word> {
        if (vocabEntities.isEmpty()) return emptyList()

        val wordIds = vocabEntities.map { it.wordId }

        // Examples for all the words come from one batched query and are grouped by wordId, which
        // avoids one query per word.
        val examplesMap = exampleDao.getExamplesForWordIds(wordIds).groupBy { it.wordId }
        // Rows with null english text are skipped and produce no Word.
        val results = vocabEntities.mapNotNull { vocab ->
            if (vocab.english == null) {

                return@mapNotNull null
            }
            val definitions = parseChineseDefinitions(vocab.chinese)
            val generatedSummary =
                generateDefinitionSummary(definitions)

            val examplesForThisWord = examplesMap[vocab.wordId] ?: emptyList()

            val examplesList = examplesForThisWord.map { exampleEntity ->
                WordExample(
                    english = exampleEntity.english,
                    chinese = exampleEntity.chinese
                )
            }


            // Prefers the US audio path and falls back to UK; the result is null when both are
            // null.
            val audioPath = vocab.usAudio ?: vocab.ukAudio

            // The hyphen-split phonetic string becomes syllable parts with empty pieces removed.
            // For example, "ap-ple" gives ["ap", "ple"] and "a--b" gives ["a", "b"]. A null string
            // gives an empty list.
            val ukPhoneticParts = vocab.ukPhoneticSplit?.split('-')
                ?.filter { it.isNotEmpty() } ?: emptyList()
            val usPhoneticParts = vocab.usPhoneticSplit?.split('-')
                ?.filter { it.isNotEmpty() } ?: emptyList()


            // The two zero arguments are placeholders here; getWordsWithProgressByIds replaces
            // progress and getWordsForUnit replaces sortOrder later with copy.
            Word(
                vocab.wordId,
                vocab.english,
                vocab.splitWord ?: "",
                audioPath,
                vocab.ukPhoneticSplit ?: "",
                vocab.usPhoneticSplit ?: "",
                ukPhoneticParts,
                usPhoneticParts,
                vocab.ukAudio,
                vocab.usAudio,
                vocab.ukAudio.toString(),
                vocab.usAudio.toString(),
                definitions,
                generatedSummary,
                0,
                0,
                vocab.imageUrl,
                vocab.illustration,
                examplesList
            )
        }
        return results
    }


    override suspend fun getRandomWordIds(limit: Int): List<Int> {
        return withContext(Dispatchers.IO) {
            try {
                // Any DAO failure is logged and returned as an empty list.
                unitWordDao.getRandomWordIds(limit)
            } catch (e: Exception) {
                Log.e("StudyRepositoryImpl", "Error getting random word IDs", e)
                emptyList() // Return empty list on error
            }
        }
    }
    /**
     * Generates a concise summary from a list of parsed WordDefinition objects.
     * Combines meanings and truncates if necessary.
     */
    private fun generateDefinitionSummary(allDefinitions: List<WordDefinition>): String {
        if (allDefinitions.isEmpty()) return ""

        // Shuffling makes the summary non-deterministic, so the same word can show a different
        // summary on each load.
        val shuffledDefinitions = allDefinitions.shuffled()        // Randomly pick 1 or 2 meanings to combine, then join them.
        val chosenDefinitions = mutableListOf<WordDefinition>()

        // Pick the first one randomly
        shuffledDefinitions.first().let {
            chosenDefinitions.add(it)
        }

        // A second meaning is added only when the first is shorter than 5 characters and the two
        // together stay within 30 characters. For example, "v. 跑" (4 characters) plus "n. 跑步" (5
        // characters) gives 10, and the join is "v. 跑; n. 跑步".
        if (chosenDefinitions.first().meaning.length < 5 && shuffledDefinitions.size > 1) {
            shuffledDefinitions[1].let { secondDef ->
                val combinedLength = chosenDefinitions.first().meaning.length + secondDef.meaning.length + 1
                if (combinedLength <= 30) {
                    chosenDefinitions.add(secondDef)
                }
            }
        }

        val joinedMeanings = chosenDefinitions.joinToString("; ") { it.meaning }

        // Text longer than 30 characters is cut to 27 characters plus "...", so the summary is at
        // most 30 characters long.
        return if (joinedMeanings.length > 30) {
            joinedMeanings.substring(0, 27) + "..."
        } else {
            joinedMeanings
        }
    }
}
