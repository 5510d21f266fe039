// Replacement server (see ReplacementServer): the app config and the SQLite database files that the app downloads on first run.
package stubserver

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.room.RoomDatabase
import com.beltezo.sx_dictionary.database.AppDatabase
import org.robolectric.RuntimeEnvironment
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.file.Files
import java.security.SecureRandom
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * GET api/v1/app-config answers where the two database files are (absolute URLs on this server), their version and
 * the time the sample data is current to. The files are made at start from SampleData.reference with the schema of
 * the app's AppDatabase (Room, AppDatabase_Impl): the base file holds the catalogue that the app needs to start
 * (activity types, stages, versions, courses, units, pronunciation resources), the full file all ten reference tables
 * that DatabaseInitializer.mergeFullDatabase replaces. Each is a ZIP of one SQLite file, encrypted as
 * DatabaseInitializer.decryptAndUnzip reads it (12-byte nonce, AES-256-GCM ciphertext with 128-bit tag) with the test
 * keys of the native library's stand-in (stubs/native/your_native_lib.c).
 */
class DatabaseArea(private val server: ReplacementServer) {
    /** The files that the app downloads, by name (BASE_FILE, FULL_FILE); a file taken away answers 404. */
    val files = ConcurrentHashMap<String, ByteArray>()

    /** The names of the files sent, in order. */
    val downloads: MutableList<String> = CopyOnWriteArrayList()

    var latestDbVersion = 2

    /** The newest updated_at of the sample data, the time that the files are current to. */
    val baselineTimestamp: Long = SampleData.reference.values.flatten().maxOf { (it["updated_at"] as Number).toLong() }

    init {
        files[BASE_FILE] = encrypt(zip("base.db", database(BASE_TABLES)), key("BASE_KEY"))
        files[FULL_FILE] = encrypt(zip("full.db", database(SampleData.reference.keys)), key("FULL_KEY"))

        server.route("GET", "/api/v1/app-config") {
            Reply.json(
                mapOf(
                    "baseDbUrl" to server.baseUrl + "files/db/" + BASE_FILE,
                    "fullDbUrl" to server.baseUrl + "files/db/" + FULL_FILE,
                    "latestDbVersion" to latestDbVersion,
                    "baselineTimestamp" to baselineTimestamp
                )
            )
        }
        server.route("GET", "/files/db/{name}") { call ->
            val name = call.path.getValue("name")
            val data = files[name] ?: return@route Reply.error(404, "No such file: $name")
            downloads += name
            Reply.bytes(data, "application/zip")
        }
    }

    /** A SQLite file with the app's schema (Room creates it from AppDatabase_Impl) holding the given reference tables. */
    private fun database(tables: Collection<String>): ByteArray {
        val dir = Files.createTempDirectory("stubserver-db").toFile()
        val file = File(dir, "reference.db")
        val room = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java, file.absolutePath)
            .setJournalMode(RoomDatabase.JournalMode.TRUNCATE)
            .build()
        try {
            val db = room.openHelper.writableDatabase
            db.beginTransaction()
            try {
                // the order of SampleData.reference (mergeFullDatabase's) puts each table after those it refers to
                for ((table, rows) in SampleData.reference) {
                    if (table !in tables) continue
                    for (row in rows) db.insert(table, SQLiteDatabase.CONFLICT_ABORT, values(row))
                }
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } finally {
            room.close()
        }
        return file.readBytes().also { dir.deleteRecursively() }
    }

    private fun values(row: Map<String, Any?>) = ContentValues().apply {
        for ((column, value) in row) when (value) {
            null -> putNull(column)
            is String -> put(column, value)
            is Boolean -> put(column, if (value) 1 else 0)
            // JSON numbers arrive as Double: whole ones are stored as integers
            is Number -> value.toDouble().let { if (it % 1.0 == 0.0) put(column, it.toLong()) else put(column, it) }
            else -> error("$column: unexpected value $value")
        }
    }

    private fun zip(entry: String, data: ByteArray): ByteArray = ByteArrayOutputStream().also { out ->
        ZipOutputStream(out).use { zip ->
            zip.putNextEntry(ZipEntry(entry))
            zip.write(data)
            zip.closeEntry()
        }
    }.toByteArray()

    private fun encrypt(data: ByteArray, key: ByteArray): ByteArray {
        val nonce = ByteArray(12).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(128, nonce))
        return nonce + cipher.doFinal(data)
    }

    companion object {
        const val BASE_FILE = "base.zip"
        const val FULL_FILE = "full.zip"

        /** The catalogue: what the base file holds of the reference tables. */
        val BASE_TABLES = listOf(
            "activity_type", "education_stage", "word_version", "grade", "lesson", "pronunciation_resources",
            "version_stage_mapping"
        )

        /** A test key as the native library's stand-in defines it (#define NAME "Base64"). */
        fun key(name: String): ByteArray {
            val source = File("stubs/native/your_native_lib.c").readText()
            val base64 = Regex("#define $name \"([^\"]+)\"").find(source)!!.groupValues[1]
            return Base64.getDecoder().decode(base64)
        }
    }
}
