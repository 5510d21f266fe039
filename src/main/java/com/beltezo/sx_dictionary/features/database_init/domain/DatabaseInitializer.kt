/*
 * Installs the app's local SQLite database on first run and keeps it current afterward.
 * initialize() returns a cold flow: once the prefs flag is set it emits AlreadyInitialized and
 * launches checkForDbUpdates on the application scope; otherwise it fetches remote config,
 * downloads an AES-GCM encrypted zipped base database, decrypts and unzips it into the database
 * directory, and falls back to a bundled asset when the download or any step fails. When config
 * was obtained, a full database is then downloaded in the background under the shared sync mutex
 * and merged table by table into the live database. After a successful merge the version pref and
 * the sync repository are updated. checkForDbUpdates reports its outcome through initState rather
 * than through a returned flow.
 */
package com.beltezo.sx_dictionary.features.database_init.domain

import android.content.Context
import android.util.Base64
import android.util.Log
import com.beltezo.sx_dictionary.core.di.ApplicationScope
import com.beltezo.sx_dictionary.core.prefs.AppPrefs
import com.beltezo.sx_dictionary.database.AppDatabase
import com.beltezo.sx_dictionary.features.database_init.data.downloader.DatabaseDownloader
import com.beltezo.sx_dictionary.features.database_init.data.remote.ConfigApiService
import com.beltezo.sx_dictionary.features.sync.domain.repository.DataSyncRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider
import javax.inject.Singleton
import java.util.zip.ZipInputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Singleton scope means one _initState is shared by every collector of initState.
 */
@Singleton
class DatabaseInitializer @Inject constructor(
    @ApplicationContext private val context: Context,
    @Named("SyncSessionMutex") private val syncSessionMutex: Mutex,
    private val downloader: DatabaseDownloader,
    private val appPrefs: AppPrefs,
    private val dbProvider: Provider<AppDatabase>,
    private val configApiService: ConfigApiService,
    private val dataSyncRepository: DataSyncRepository,
    @ApplicationScope private val applicationScope: CoroutineScope
) {
    /**
     * Both the downloaded copy and the asset fallback are written under this name in the app's
     * database directory, so either one replaces a file left by the other.
     */
    private val DB_NAME = "shanxuejun_main.db"
    /**
     * Path relative to the assets root, opened by copyFromAssets.
     */
    private val FALLBACK_ASSET_PATH = "databases/fallback_db.db"
    /**
     * Only checkForDbUpdates writes this; initialize() reports through its own returned flow, so
     * the value stays Idle until the first update check finishes.
     */
    private val _initState = MutableStateFlow<InitState>(InitState.Idle)
    val initState: StateFlow<InitState> = _initState.asStateFlow()

    /**
     * The flow is cold, so each collection reruns the whole procedure from the prefs check onward.
     */
    fun initialize(): Flow<InitState> = flow {
        Log.d("DB_INIT_PERF", "1.initialize() flow has started.")

        // The flag is set only after a database file was placed successfully, so a failed attempt
        // leaves it false and the next call starts over.
        if (appPrefs.isDatabaseInitialized()) {
            Log.i("DB_INIT", "2.Database is already initialized. Skipping init.")
            emit(InitState.AlreadyInitialized)
            // Launched on the application scope so the check outlives this flow, which completes
            // right after the emit above.
            applicationScope.launch {
                checkForDbUpdates()
            }
            return@flow
        }

        Log.i("DB_INIT", "Database not initialized yet. Starting process...")

        try {
            emit(InitState.Processing("获取最新配置..."))
            Log.d("DB_INIT_PERF", "3.About to call configApiService.getAppConfig()...")
            val response = configApiService.getAppConfig()
            Log.d("DB_INIT_PERF", "4.configApiService.getAppConfig() has completed. Success: ${response.isSuccessful}")

            // A failed response or a null body is turned into an IOException below, so it takes
            // the same asset fallback as a network exception.
            if (response.isSuccessful && response.body() != null) {
                val config = response.body()!!
                val baseDbUrl = config.baseDbUrl
                val fullDbUrl = config.fullDbUrl
                val latestDbVersion = config.latestDbVersion
                val baselineTimestamp = config.baselineTimestamp

                // Fixed file names in cacheDir, so a rerun overwrites whatever a previous attempt
                // left behind.
                val tempDownloadFile = File(context.cacheDir, "base_temp.zip")

                Log.d("DB_INIT_PERF", "5.About to start downloading base.db...")
                // Each downloader state is mapped to an InitState and emitted from inside this
                // collect, so the caller sees download progress directly.
                downloader.downloadFile(baseDbUrl, tempDownloadFile).collect { state ->
                    when (state) {
                        is DatabaseDownloader.DownloadState.Downloading -> {
                            emit(InitState.Downloading(state.progress, "下载必要数据中..."))
                        }

                        is DatabaseDownloader.DownloadState.Success -> {
                            emit(InitState.Processing("正在解压数据..."))
                            val decryptedDb = File(context.cacheDir, "base_decrypted_temp.db")
                            // UnsatisfiedLinkError is an Error, not an Exception, so it is
                            // rewrapped as IOException to reach the catch below and trigger the
                            // asset fallback.
                            val decryptSuccess = decryptAndUnzip(tempDownloadFile, decryptedDb, try { getBaseKey() } catch (e: UnsatisfiedLinkError) { throw IOException("Native key unavailable", e) })
                            // The encrypted zip is removed whether or not decryption succeeded.
                            tempDownloadFile.delete()

                            if (decryptSuccess) {
                                val copySuccess = copyToDatabaseDirectory(decryptedDb, DB_NAME)
                                if (copySuccess) {
                                    // Because the version is left at whatever getDatabaseVersion
                                    // already returns, a later checkForDbUpdates can still find
                                    // the remote version higher and retry the full download if
                                    // this background merge does not complete.
                                    appPrefs.setDatabaseInitialized(true) // Set flag to prevent re-initialization
                                    // appPrefs.databaseVersion is NOT set here; it's set after a full DB update.
                                    emit(InitState.Success)
                                    // Success is emitted first so the caller can proceed on the
                                    // base database while the full database downloads; the merge
                                    // itself waits for syncSessionMutex.
                                    applicationScope.launch {
                                        downloadAndApplyFullDb(fullDbUrl, latestDbVersion, baselineTimestamp)
                                    }
                                } else {
                                    emit(InitState.Error("数据库文件配置失败"))
                                }
                            } else {
                                // Reached when the key is rejected, the nonce is short, the
                                // archive is empty or any stream step throws; the flag stays
                                // false, so the next initialize retries.
                                emit(InitState.Error("数据校验失败，请重试"))
                            }
                        }

                        is DatabaseDownloader.DownloadState.Error -> {
                            // A failed download falls back to the bundled asset database.
                            emit(InitState.Processing("网络下载失败，尝试使用内置数据..."))
                            // Unlike the catch path, this fallback keeps the stored version and
                            // still launches the full download, because the config URLs are
                            // already known here.
                            val assetCopySuccess = copyFromAssets()
                            if (assetCopySuccess) {
                                appPrefs.setDatabaseInitialized(true)
                                Log.i("DB_INIT", "Initialization process successful. Setting 'isDatabaseInitialized' flag to true.")
                                emit(InitState.Success)
                                applicationScope.launch {
                                    downloadAndApplyFullDb(fullDbUrl, latestDbVersion, baselineTimestamp)
                                }
                            } else {
                                Log.e("DB_INIT", "Initialization process failed. The flag remains false.")
                                emit(InitState.Error("无法加载初始数据"))
                            }
                        }
                    }
                }

            } else {
                // If config API fails, treat it as a fallback trigger.
                throw IOException("Failed to fetch app config from server.")
            }
        } catch (e: Exception) {
            // Any exception during remote initialization falls back to the bundled asset.
            Log.e("DB_INIT", "Initialization with remote config failed, will try to use fallback asset.", e)
            // Reached when the config call fails, a native key is unavailable, or anything inside
            // the collect above throws.
            emit(InitState.Processing("网络下载失败，尝试使用内置数据..."))

            val assetCopySuccess = copyFromAssets()
            if (assetCopySuccess) {
                appPrefs.setDatabaseInitialized(true)
                // Storing version 1 means the next launch's checkForDbUpdates compares the remote
                // version against it; for example, remote 3 > 1 starts the full download.
                appPrefs.setDatabaseVersion(1) // Set version for the fallback database
                emit(InitState.Success)
            } else {
                emit(InitState.Error("无法加载初始数据"))
            }
        }
    }

    /**
     * The full download runs inline rather than being launched, so the caller suspends until the
     * merge has finished or failed.
     */
    suspend fun checkForDbUpdates() {
        Log.d("DB_INIT_PERF", "6.checkForDbUpdates() has started.")
        Log.d("DB_UPDATE", "Checking for database updates...")
        try {
            val response = configApiService.getAppConfig()
            // A failed config fetch only sets an error state; nothing is retried here.
            if (!response.isSuccessful || response.body() == null) {
                Log.e("DB_UPDATE", "Failed to fetch remote config for update check.")
                _initState.value = InitState.Error("获取最新配置失败")
                return
            }

            val config = response.body()!!
            val localDbVersion = appPrefs.getDatabaseVersion()
            val remoteDbVersion = config.latestDbVersion

            Log.d("DB_UPDATE", "Local DB version: $localDbVersion, Remote DB version: $remoteDbVersion")

            // For example, local 2 and remote 3 starts an update, while remote 2 counts as up to
            // date.
            if (remoteDbVersion > localDbVersion) {
                Log.i("DB_UPDATE", "New database version found ($remoteDbVersion > $localDbVersion). Starting background update...")
                Log.d("DB_INIT_PERF", "7.New DB version found. About to call downloadAndApplyFullDb()...")
                // downloadAndApplyFullDb catches its own failures and returns normally, so its
                // outcome is read back from the version pref on the next line.
                downloadAndApplyFullDb(config.fullDbUrl, config.latestDbVersion, config.baselineTimestamp)
                // After a successful merge the stored version becomes the remote one, e.g. 3 >= 3
                // gives Success; after a failure it stays 2 and 2 >= 3 is false, giving Error.
                _initState.value = if (appPrefs.getDatabaseVersion() >= remoteDbVersion) InitState.Success else InitState.Error("词库更新失败")
            } else {
                Log.i("DB_UPDATE", "Database is up to date.")
                _initState.value = InitState.AlreadyInitialized
            }

        } catch (e: Exception) {
            Log.e("DB_UPDATE", "Error during database update check.", e)
            _initState.value = InitState.Error("检查更新时发生错误: ${e.message}")
        }
    }

    private fun simulateProgressFlow(
        startPercentage: Int,
        endPercentage: Int,
        estimatedStepDuration: Long = 200L // This can be adjusted to control the speed of the progress bar animation.
    ): Flow<Int> = flow {
        var currentValue = startPercentage
        while (true) {
            emit(currentValue)
            delay(estimatedStepDuration)
            if (currentValue < endPercentage) {
                currentValue++
            }
            // The loop never ends on its own; the collector cancels the flow when the actual task is complete.
        }
    }

    /**
     * Downloads and applies the full database update in the background.
     * It is a silent background worker, wrapped in the global
     * [syncSessionMutex] to prevent concurrent access with a potential large data sync.
     */
    private suspend fun downloadAndApplyFullDb(fullDbUrl: String, newVersion: Int, baselineTimestamp: Long) {
        // File, network and database work runs on the IO dispatcher whatever thread the caller
        // uses.
        withContext(Dispatchers.IO) {
            Log.d("DB_INIT_PERF", "8.downloadAndApplyFullDb() started. Attempting to acquire syncSessionMutex...")
            // kotlinx Mutex is not reentrant, so calling this from code already holding the same
            // mutex would suspend forever.
            syncSessionMutex.withLock { // Acquire the lock to prevent race conditions.
                Log.d("DB_INIT_PERF", "9.syncSessionMutex acquired. Starting the download process...")
                val localVersion = appPrefs.getDatabaseVersion()
                // Both conditions must hold to skip; for example, new 3 and local 3 with the
                // full-download flag true skips, but the same versions with the flag false still
                // download.
                if (newVersion <= localVersion && appPrefs.isFullDatabaseDownloadedPref()) {
                    Log.i("DB_INIT", "Full DB merge skipped. Local version ($localVersion) is already up-to-date.")
                    // Leaving withContext here also exits withLock, which releases the mutex on
                    // the way out.
                    return@withContext
                }

                Log.i("DB_INIT", "Starting silent background full DB download from $fullDbUrl")
                // This file is deleted in the finally below on every path, including the skip-free
                // failure paths.
                val tempDownloadFile = File(context.cacheDir, "full_temp.zip")

                try {
                    downloader.downloadFile(fullDbUrl, tempDownloadFile).collect { state ->
                        when (state) {
                            is DatabaseDownloader.DownloadState.Downloading -> {
                                Log.d("DB_INIT_BG", "Silent full DB download progress: ${state.progress}%")
                            }
                            is DatabaseDownloader.DownloadState.Success -> {
                                Log.i("DB_INIT_BG", "Silent full DB download complete. Decrypting...")
                                val decryptedDb = File(context.cacheDir, "full_decrypted_temp.db")
                                // A missing native key becomes an IOException that the catch below
                                // only logs, leaving the prefs untouched.
                                val decryptSuccess = decryptAndUnzip(tempDownloadFile, decryptedDb, try { getFullKey() } catch (e: UnsatisfiedLinkError) { throw IOException("Native key unavailable", e) })

                                if (!decryptSuccess) {
                                    Log.e("DB_INIT_BG", "Failed to decrypt or unzip the full DB in background.")
                                    // This returns from the collect lambda for this state only;
                                    // the prefs keep their old values, so a later update check
                                    // tries again.
                                    return@collect
                                }

                                Log.i("DB_INIT_BG", "Silent decryption successful. Merging...")
                                val mergeSuccess = mergeFullDatabase(decryptedDb)
                                if (!mergeSuccess) {
                                    Log.e("DB_INIT_BG", "Failed to merge full DB in background.")
                                    decryptedDb.delete()
                                    return@collect
                                }

                                // The prefs are written only after a successful merge, so any
                                // earlier failure leaves the previous version in place for the
                                // next comparison.
                                appPrefs.setFullDatabaseDownloaded(true)
                                appPrefs.setDatabaseVersion(newVersion)
                                // The sync repository is told the full database was replaced,
                                // passing the baseline timestamp taken from the same config as the
                                // URL.
                                dataSyncRepository.onFullDbReplaced(baselineTimestamp)
                                Log.i("DB_INIT_BG", "Successfully merged full DB in background. New version: $newVersion")

                                decryptedDb.delete()
                            }
                            is DatabaseDownloader.DownloadState.Error -> {
                                // A download failure is only logged; no retry happens in this
                                // call.
                                Log.e("DB_INIT_BG", "Failed to download full DB in background: ${state.message}")
                            }
                        }
                    }
                } catch (e: Exception) {
                    Log.e("DB_INIT_BG", "Exception during silent full DB update", e)
                } finally {
                    tempDownloadFile.delete()
                }
            } // The mutex is automatically released here.
        }
    }

    /**
     * Each native getter returns a Base64 key string that decryptAndUnzip decodes; the two keys
     * serve the base and full archives respectively.
     */
    private external fun getBaseKey(): String
    private external fun getFullKey(): String

    /**
     * The companion's init runs when the class is initialized, so loading is attempted before any
     * external key call; a failure is only logged, and later key calls then throw
     * UnsatisfiedLinkError, which the callers rewrap.
     */
    companion object {
        init {
            try {
                System.loadLibrary("your-native-lib")
            } catch (e: UnsatisfiedLinkError) {
                // 如果库加载失败，打印致命错误日志。
                Log.e("JNI_LOAD", "FATAL: Could not load native library 'your-native-lib'", e)
            }
        }
    }

    /**
     * 使用 CipherInputStream 将 AES-GCM 解密与解压合二为一，只解出第一个 ZIP 条目。
     */
    private fun decryptAndUnzip(inputFile: File, outputFile: File, base64Key: String): Boolean {
        // The expected input is a 12-byte nonce followed by AES-GCM ciphertext whose plaintext is
        // a ZIP archive; every failure returns false instead of throwing.
        Log.d("DECRYPT_TRACE", "1. 进入 decryptAndUnzip")
        // A key beginning with YOUR_ is rejected before any decoding.
        if (base64Key.startsWith("YOUR_")) {
            Log.e("DECRYPT", "FATAL: Placeholder key detected.")
            return false
        }

        try {
            // Malformed Base64 throws, and the catch below turns that into false.
            val keyBytes = Base64.decode(base64Key, Base64.DEFAULT)
            Log.d("DECRYPT_TRACE", "2. Key解码完成，长度: ${keyBytes.size}")
            // Only 32-byte keys, i.e. AES-256, are accepted; 16- or 24-byte AES keys are refused
            // here as well.
            if (keyBytes.size != 32) {
                Log.e("DECRYPT", "Invalid Base64 key length.")
                return false
            }

            FileInputStream(inputFile).use { fis ->
                // 1. 读取12字节的固定Nonce大小
                val nonce = ByteArray(12)
                // A file shorter than 12 bytes fails here before any cipher is created.
                if (fis.read(nonce) != 12) {
                    Log.e("DECRYPT", "Could not read full nonce from file.")
                    return false
                }

                // 2. 初始化Cipher进行解密
                val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                // A 128-bit tag length means the last 16 bytes after the nonce are the
                // authentication tag rather than data.
                val gcmSpec = GCMParameterSpec(128, nonce)
                val keySpec = SecretKeySpec(keyBytes, "AES")
                cipher.init(Cipher.DECRYPT_MODE, keySpec, gcmSpec)

                // 3. 后续操作放入 CipherInputStream
                CipherInputStream(fis, cipher).use { cis ->
                    ZipInputStream(cis).use { zis ->
                        val zipEntry = zis.nextEntry
                        // Without a first entry there is nothing to write, so the output file is
                        // never created.
                        if (zipEntry == null) {
                            Log.e("DECRYPT", "ZIP archive is empty in the stream.")
                            return false
                        }
                        Log.i("DECRYPT", "Pipeline unzipping file: ${zipEntry.name} to ${outputFile.name}")
                        // FileOutputStream truncates any existing output file before the entry
                        // bytes are copied.
                        FileOutputStream(outputFile).use { fos ->
                            zis.copyTo(fos)
                        }
                        // Only the first entry is extracted; any further entries in the archive
                        // are ignored.
                        zis.closeEntry()
                    }
                }
            }
            Log.i("DECRYPT", "Pipeline decryption and unzipping successful for ${outputFile.absolutePath}")
            return true

        } catch (e: Exception) {
            // Any cipher, zip or I/O exception ends here, and the partly written output file is
            // not removed.
            Log.e("DECRYPT", "Pipeline decryption or unzipping failed", e)
            return false
        }
    }

    /**
     * Merges data from the downloaded full database into the existing local database.
     * The merge uses SQL ATTACH and INSERT statements.
     */
    private fun mergeFullDatabase(sourceDbFile: File): Boolean {
        // Define the list of tables that need to be merged/replaced.
        val tablesToMerge = listOf(
            "activity_type",
            "education_stage",
            "word_version",
            "grade",
            "lesson",
            "vocabulary_all",
            "pronunciation_resources",
            "vocabulary_examples",
            "unit_word_mapping",
            "version_stage_mapping"
        )

        // The database is obtained through the Provider at merge time rather than at construction.
        val db = dbProvider.get().openHelper.writableDatabase
        Log.i("DB_MERGE", "Starting data merge on existing database.")

        // The entire operation is wrapped in a try-catch-finally block.
        // The merge will be performed inside a transaction for safety.
        try {
            // --- Step 1: ATTACH the source database ---
            db.execSQL("ATTACH DATABASE '${sourceDbFile.absolutePath}' AS sourceDb;")
            Log.i("DB_MERGE", "Attached source database: ${sourceDbFile.name}")

            // The transaction starts only after ATTACH because SQLite refuses to attach a database
            // inside an open transaction.
            db.beginTransaction()
            try {
                // --- Step 2: Loop through tables and merge ---
                for (tableName in tablesToMerge) {
                    // Each table is emptied and refilled with SELECT *, which needs matching
                    // column count and order in both databases; a mismatch throws and rolls back
                    // every table processed so far.
                    Log.d("DB_MERGE", "Processing table: $tableName")
                    // First, clear out the old data from the target table.
                    db.execSQL("DELETE FROM $tableName;")
                    Log.d("DB_MERGE", "  - Cleared old data from $tableName.")
                    // Second, insert all new data from the source database's corresponding table.
                    db.execSQL("INSERT INTO $tableName SELECT * FROM sourceDb.$tableName;")
                    Log.d("DB_MERGE", "  - Inserted new data into $tableName.")
                }
                // Marking success before returning lets endTransaction in the finally commit; any
                // exception before this line makes endTransaction roll back all the deletes.
                db.setTransactionSuccessful()
                Log.i("DB_MERGE", "All tables merged successfully within transaction.")
                return true
            } finally {
                db.endTransaction()
            }
        } catch (e: Exception) {
            // By this point the transaction has already been rolled back, so the live tables keep
            // their earlier contents.
            Log.e("DB_MERGE", "Error during data merge transaction.", e)
            return false
        } finally {
            // --- Step 3: DETACH the source database ---
            try {
                // DETACH runs after endTransaction on both success and failure; a failure here is
                // only logged and does not change the returned result.
                db.execSQL("DETACH DATABASE sourceDb;")
                Log.i("DB_MERGE", "Detached source database.")
            } catch (e: Exception) {
                Log.e("DB_MERGE", "Failed to detach source database.", e)
            }
        }
    }

    /**
     * Copies on the IO dispatcher and returns false rather than throwing; the source is deleted
     * only after the copy passes the check below.
     */
    private suspend fun copyToDatabaseDirectory(sourceFile: File, dbName: String): Boolean {
        return withContext(Dispatchers.IO) {
            Log.i("DB_INIT_TRACE", "--- 开始 copyToDatabaseDirectory ---")
            Log.d("DB_INIT_TRACE", "源文件: ${sourceFile.absolutePath}, 大小: ${sourceFile.length()} bytes")

            val targetFile = context.getDatabasePath(dbName)
            Log.d("DB_INIT_TRACE", "目标路径: ${targetFile.absolutePath}")

            var success = false
            try {
                // 确保目录存在
                targetFile.parentFile?.let {
                    if (!it.exists()) {
                        Log.w("DB_INIT_TRACE", "目标目录不存在，正在创建: ${it.absolutePath}")
                        val created = it.mkdirs()
                        Log.i("DB_INIT_TRACE", "目录创建结果: $created")
                    }
                }

                // 如果目标文件已存在，先删除
                if (targetFile.exists()) {
                    Log.w("DB_INIT_TRACE", "目标文件已存在，正在删除旧文件...")
                    // The old file is removed first, and copyTo with overwrite covers the case
                    // where that delete did not succeed.
                    targetFile.delete()
                }

                // 执行文件复制
                sourceFile.copyTo(targetFile, overwrite = true)
                Log.i("DB_INIT_TRACE", "文件复制成功！新文件大小: ${targetFile.length()} bytes")

                // 复制后立即验证
                if (targetFile.exists() && targetFile.length() > 0) {
                    Log.i("DB_INIT_TRACE", "--- VVV 验证成功: 目标文件存在且不为空 VVV ---")
                    sourceFile.delete() // 清理源文件
                    success = true
                } else {
                    Log.e("DB_INIT_TRACE", "--- XXX 验证失败: 目标文件不存在或为空 XXX ---")
                }

            } catch (e: Exception) {
                Log.e("DB_INIT_TRACE", "--- XXX copyToDatabaseDirectory 发生异常 XXX ---", e)
            }
            success
        }
    }

    /**
     * Follows the same steps as copyToDatabaseDirectory but streams from the bundled asset, so
     * there is no source file to delete afterward.
     */
    private suspend fun copyFromAssets(): Boolean {
        return withContext(Dispatchers.IO) {
            Log.i("DB_INIT_TRACE", "--- 开始 copyFromAssets ---")
            Log.d("DB_INIT_TRACE", "Assets 路径: $FALLBACK_ASSET_PATH")

            val targetFile = context.getDatabasePath(DB_NAME)
            Log.d("DB_INIT_TRACE", "目标路径: ${targetFile.absolutePath}")

            var success = false
            try {
                targetFile.parentFile?.let {
                    if (!it.exists()) {
                        Log.w("DB_INIT_TRACE", "目标目录不存在，正在创建: ${it.absolutePath}")
                        val created = it.mkdirs()
                        Log.i("DB_INIT_TRACE", "目录创建结果: $created")
                    }
                }

                if (targetFile.exists()) {
                    Log.w("DB_INIT_TRACE", "目标文件已存在，正在删除旧文件...")
                    targetFile.delete()
                }

                // A missing asset makes open throw an IOException, which the catch below turns
                // into false.
                context.assets.open(FALLBACK_ASSET_PATH).use { inputStream ->
                    FileOutputStream(targetFile).use { outputStream ->
                        inputStream.copyTo(outputStream)
                    }
                }
                Log.i("DB_INIT_TRACE", "文件复制成功！新文件大小: ${targetFile.length()} bytes")

                // The same existence and nonzero-length check decides success; an empty asset
                // produces false.
                if (targetFile.exists() && targetFile.length() > 0) {
                    Log.i("DB_INIT_TRACE", "--- VVV 验证成功: 目标文件存在且不为空 VVV ---")
                    success = true
                } else {
                    Log.e("DB_INIT_TRACE", "--- XXX 验证失败: 目标文件不存在或为空 XXX ---")
                }

            } catch (e: Exception) {
                Log.e("DB_INIT_TRACE", "--- XXX copyFromAssets 发生异常 XXX ---", e)
            }
            success
        }
    }
}
