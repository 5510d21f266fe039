package com.beltezo.sx_dictionary.features.sync_person

import android.content.Context
import com.beltezo.sx_dictionary.database.AppDatabase
import stubserver.AccountsArea
import stubserver.ReplacementServer
import java.net.HttpURLConnection
import java.net.URL

/** What a study session leaves in the app's database, and what another device of the same user sends. */
internal fun AppDatabase.studied(statUuid: String, at: Long) = openHelper.writableDatabase.execSQL(
    "INSERT INTO student_learning_stats VALUES (?, 0, 1, 1, 2, 1.0, 95.0, ?, 30, 7, NULL, 0, ?)", arrayOf<Any>(statUuid, at, at)
)

internal fun AppDatabase.plannedHere(planUuid: String, name: String, at: Long) = openHelper.writableDatabase.execSQL(
    "INSERT INTO vocabulary_plan VALUES (?, 3, 1, 7, '', ?, 1, ?, 20, 0, 0, 20, 'NORMAL', 10, 0, 0, 10, 0, ?)", arrayOf<Any>(planUuid, name, at, at)
)

internal fun AppDatabase.planName(planUuid: String): String? =
    openHelper.readableDatabase.query("SELECT vocabulary_name FROM vocabulary_plan WHERE vocabulary_plan_uuid = ?", arrayOf(planUuid))
        .use { if (it.moveToFirst()) it.getString(0) else null }

internal fun plan(uuid: String, name: String, at: Long) = mapOf(
    "vocabularyPlanUuid" to uuid, "planId" to 3, "subUserId" to 1, "courseId" to 7, "imgUrl" to "", "vocabularyName" to name,
    "isActive" to true, "createTime" to at, "totalWords" to 20, "completed" to 0, "inProgress" to 0, "notStarted" to 20,
    "difficultyMode" to "NORMAL", "wordsPerDay" to 10, "newWordsLearnedToday" to 0, "lastLearningDate" to 0,
    "dailyTaskTotalCount" to 10, "isDeleted" to false, "updatedAt" to at,
)

/** Another device of the user, signed in on its own, syncs a plan it changed. */
internal fun ReplacementServer.otherDeviceSends(user: AccountsArea.User, plan: Map<String, Any?>) {
    val changes = mapOf("student_learning_stats" to emptyList<Any>(), "vocabulary_plan" to listOf(plan), "word_last_status" to emptyList<Any>())
    post(accounts.signIn(user), "api/sync/personal/data", mapOf("last_sync_timestamp" to 0, "changes" to changes))
}

/** A call of another device, signed in with [token]. */
internal fun ReplacementServer.post(token: String, path: String, body: Map<String, Any?>) {
    val connection = URL(baseUrl + path).openConnection() as HttpURLConnection
    connection.requestMethod = "POST"
    connection.doOutput = true
    connection.setRequestProperty("Authorization", "Bearer $token")
    connection.setRequestProperty("Content-Type", "application/json")
    connection.outputStream.use { it.write(ReplacementServer.toJson(body).toByteArray()) }
    check(connection.responseCode == 200) { "$path failed: ${connection.responseCode}" }
}

/** The time of the app's last personal sync for the user (SyncTimestampManager), 0 before the first. */
internal fun Context.personalSyncTimestamp(user: AccountsArea.User) =
    getSharedPreferences("sync_timestamps_preferences", Context.MODE_PRIVATE).getLong("personal_sync_user_${user.id}", 0L)
