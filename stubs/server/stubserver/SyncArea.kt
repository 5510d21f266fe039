// Replacement server (see ReplacementServer): reference-data sync, personal-data sync, the app update check and the
// temporary credentials of the oral-evaluation service.
package stubserver

import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

class SyncArea(private val server: ReplacementServer) {

    /** One reference table: its key columns, and its columns that the sync DTO names otherwise than camelCase. */
    private class Table(val name: String, val key: List<String>, val renamed: Map<String, String> = emptyMap(), val paged: Boolean = false)

    private val referenceTables = listOf(
        Table("activity_type", listOf("id")),
        Table("education_stage", listOf("stage_id"), mapOf("stage_id" to "id")),
        Table("word_version", listOf("version_id"), mapOf("version_id" to "id")),
        Table("grade", listOf("grade_id"), mapOf("grade_id" to "id")),
        Table("lesson", listOf("id")),
        Table("version_stage_mapping", listOf("word_version_id", "stage_id")),
        Table("vocabulary_all", listOf("w_id"), mapOf("w_id" to "id"), paged = true),
        Table("vocabulary_examples", listOf("example_id"), mapOf("example_id" to "id"), paged = true),
        Table("unit_word_mapping", listOf("id", "word_id"), paged = true),
        Table("pronunciation_resources", listOf("id"), paged = true),
    ).associateBy { it.name }

    /** The reference tables as this server holds them: the sample data, then the editors' changes ([edit]). */
    private val rows: Map<String, MutableList<MutableMap<String, Any?>>> = referenceTables.keys.associateWith { table ->
        SampleData.reference[table].orEmpty().map { it.toMutableMap() }.toMutableList()
    }

    /** The latest release of the app; the check answers it to every caller. */
    class AppVersion(val versionCode: Int, val versionName: String, val apkUrl: String?, val updateLog: String, val forceUpdate: Boolean)

    @Volatile
    var latestVersion = AppVersion(14, "2.3.1", null, "修复已知问题", false)

    /** Each user's personal data: list name (as the app sends it) to the rows by their uuid. */
    private class Held(val row: Map<String, Any?>, val stamp: Long)

    private val personalLists = mapOf(
        "student_learning_stats" to "studentLearningStatsUuid",
        "vocabulary_plan" to "vocabularyPlanUuid",
        "word_last_status" to "wordLastStatusUuid",
    )
    private val personal = ConcurrentHashMap<Long, Map<String, MutableMap<String, Held>>>()

    /** How many personal syncs of a signed-in user the server has answered. */
    val personalSyncs = AtomicInteger()

    /** Temporary oral-evaluation credentials issued, by their token. */
    class TaiCredentials(val userId: Long, val secretId: String, val secretKey: String, val expiresAt: Instant)

    val taiCredentials = ConcurrentHashMap<String, TaiCredentials>()

    private var lastStamp = 0L

    init {
        server.route("GET", "/api/sync/baseline_timestamp") { Reply.json(mapOf("globalBaselineTimestamp" to server.databases.baselineTimestamp)) }
        for (table in referenceTables.values) {
            server.route("GET", "/api/sync/${table.name}/updates") { call -> updates(table, call) }
        }
        server.route("POST", "/api/sync/personal/data") { call -> personalSync(call) }
        server.route("GET", "/api/v1/update/check") { call -> updateCheck(call) }
        server.route("GET", "/api/tai/temporary-credentials") { call -> temporaryCredentials(call) }
    }

    /** An editor's change to a reference table: the row with the same key takes the given columns, or the row is added. */
    fun edit(table: String, row: Map<String, Any?>) = synchronized(this) {
        val key = referenceTables.getValue(table).key
        val held = rows.getValue(table)
        val stamp = stamp()
        val kept = held.firstOrNull { old -> key.all { (old[it] as? Number)?.toLong() == (row[it] as? Number)?.toLong() } }
        if (kept != null) kept.putAll(row + ("updated_at" to stamp))
        else held += (mapOf("created_at" to stamp) + row + ("updated_at" to stamp)).toMutableMap()
    }

    /** The rows of the user's personal data that the server holds, by list name and uuid. */
    fun personalData(user: AccountsArea.User): Map<String, Map<String, Map<String, Any?>>> =
        personalFor(user).mapValues { (_, held) -> held.mapValues { it.value.row } }

    private fun updates(table: Table, call: Call): Reply {
        val since = call.query["last_sync_timestamp"]?.toLongOrNull() ?: return Reply.error(400, "缺少 last_sync_timestamp")
        val (changed, now) = synchronized(this) {
            rows.getValue(table.name).filter { ((it["updated_at"] as? Number)?.toLong() ?: 0) > since }
                .sortedWith(compareBy<Map<String, Any?>>({ (it[table.key[0]] as Number).toLong() }, { (it[table.key.last()] as Number).toLong() }))
                .map { dto(table, it) } to now()
        }
        if (!table.paged) return Reply.json(mapOf("updatedRecords" to changed, "deletedRecordIds" to emptyList<Any>(), "newServerTimestamp" to now))

        val page = call.query["page"]?.toIntOrNull() ?: 0
        val size = call.query["size"]?.toIntOrNull() ?: 1000
        if (page < 0 || size < 1) return Reply.error(400, "page/size 无效")
        val content = changed.drop(page * size).take(size)
        val totalPages = (changed.size + size - 1) / size
        return Reply.json(
            mapOf(
                "content" to content, "deletedRecordIds" to emptyList<Any>(),
                "pageNumber" to page, "pageSize" to size, "totalPages" to totalPages, "totalElements" to changed.size,
                "last" to (page >= totalPages - 1), "first" to (page == 0), "numberOfElements" to content.size,
                "empty" to content.isEmpty(), "newServerTimestamp" to now,
            )
        )
    }

    /** A row of the app's table as the sync DTO names it: renamed key columns, other columns in camelCase. */
    private fun dto(table: Table, row: Map<String, Any?>): Map<String, Any?> = row.entries.associate { (column, value) ->
        val name = table.renamed[column] ?: column.split('_').mapIndexed { i, part -> if (i == 0) part else part.replaceFirstChar { it.uppercase() } }.joinToString("")
        name to when {
            column == "has_audio" && value is Number -> value.toInt() != 0
            else -> plain(value)
        }
    }

    private fun personalSync(call: Call): Reply {
        val user = server.accounts.userFor(call) ?: return Reply.unauthorized()
        val since = (call.body["last_sync_timestamp"] as? Number)?.toLong() ?: return Reply.error(400, "缺少 last_sync_timestamp")
        val changes = call.body["changes"] as? Map<*, *> ?: return Reply.error(400, "缺少 changes")
        personalSyncs.incrementAndGet()
        return synchronized(this) {
            val held = personalFor(user)
            val answer = personalLists.mapValues { (list, uuidKey) ->
                val store = held.getValue(list)
                val taken = mutableSetOf<String>()
                val refused = mutableSetOf<String>()
                for (row in changes[list] as? List<*> ?: emptyList<Any>()) {
                    @Suppress("UNCHECKED_CAST")
                    row as? Map<String, Any?> ?: continue
                    val uuid = row[uuidKey] as? String ?: continue
                    val kept = store[uuid]
                    // The later change wins; a row older than the one held is answered with the one held.
                    if (kept == null || updatedAt(row) >= updatedAt(kept.row)) {
                        store[uuid] = Held(row, stamp())
                        taken += uuid
                    } else {
                        refused += uuid
                    }
                }
                store.filter { (uuid, kept) -> uuid !in taken && (kept.stamp > since || uuid in refused) }.values.map { plain(it.row) }
            }
            Reply.json(mapOf("success" to true, "new_sync_timestamp" to now(), "changes" to answer))
        }
    }

    private fun updateCheck(call: Call): Reply {
        if (call.header("X-API-KEY") != UPDATE_API_KEY) return Reply.error(401, "API key 无效")
        if (call.query["platform"] != "ANDROID") return Reply.error(404, "该平台没有发布版本")
        val version = latestVersion
        return Reply.json(
            mapOf(
                "versionCode" to version.versionCode, "versionName" to version.versionName, "apkUrl" to version.apkUrl,
                "updateLog" to version.updateLog, "forceUpdate" to version.forceUpdate,
            )
        )
    }

    private fun temporaryCredentials(call: Call): Reply {
        val user = server.accounts.userFor(call) ?: return Reply.unauthorized()
        val token = UUID.randomUUID().toString().replace("-", "")
        val issued = TaiCredentials(
            user.id, "AKID" + UUID.randomUUID().toString().replace("-", "").take(32),
            UUID.randomUUID().toString().replace("-", ""), Instant.now().plusSeconds(TAI_CREDENTIALS_SECONDS).truncatedTo(ChronoUnit.SECONDS)
        )
        taiCredentials[token] = issued
        return Reply.json(
            mapOf(
                "Credentials" to mapOf("Token" to token, "TmpSecretId" to issued.secretId, "TmpSecretKey" to issued.secretKey),
                "ExpiredTime" to issued.expiresAt.epochSecond, "Expiration" to issued.expiresAt.toString(),
                "RequestId" to UUID.randomUUID().toString(), "AppId" to TAI_APP_ID,
            )
        )
    }

    private fun personalFor(user: AccountsArea.User) =
        personal.getOrPut(user.id) { personalLists.keys.associateWith { ConcurrentHashMap<String, Held>() } }

    private fun updatedAt(row: Map<String, Any?>) = (row["updatedAt"] as? Number)?.toLong() ?: 0L

    /** Server time for an answer; a change made after it gets a later stamp. */
    private fun now(): Long = maxOf(System.currentTimeMillis(), lastStamp).also { lastStamp = it }

    /** Server time for a change, later than every answer given so far. */
    private fun stamp(): Long = maxOf(System.currentTimeMillis(), lastStamp + 1).also { lastStamp = it }

    /** JSON numbers read as Double go out as whole numbers where they are whole (ids, timestamps). */
    private fun plain(value: Any?): Any? = when (value) {
        is Double -> if (value % 1.0 == 0.0 && Math.abs(value) < 9.0E15) value.toLong() else value
        is Map<*, *> -> value.entries.associate { it.key to plain(it.value) }
        is List<*> -> value.map { plain(it) }
        else -> value
    }

    companion object {
        /** The key that the app sends in X-API-KEY (UpdateRepositoryImpl). */
        const val UPDATE_API_KEY = "YOUR_UPDATE_AUTH_TOKEN"
        const val TAI_APP_ID = "1300000001"
        const val TAI_CREDENTIALS_SECONDS = 7200L
    }
}
