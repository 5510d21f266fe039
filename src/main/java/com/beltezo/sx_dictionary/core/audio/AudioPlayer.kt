/*
 * Plays audio through Android MediaPlayer in three ways: a suspending call that returns once a
 * clip ends or fails, a fire-and-forget call for a URL or path, and short sound effects from raw
 * resources. The two URL modes each keep their player in their own field. Each one releases its
 * previous player, then requests transient audio focus before it builds a new one. Focus is
 * abandoned when playback completes, errors, is cancelled or is released. Sources are routed by
 * URI scheme in setupMediaPlayerDataSource. stopPlayback halts both tracked players, and release
 * frees both.
 */
package com.beltezo.sx_dictionary.core.audio

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.util.Log
import com.beltezo.sx_dictionary.R
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.reflect.KMutableProperty0
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The injected application context is used both to look up the AudioManager and to open content,
 * resource and raw sources.
 */
class AudioPlayer @Inject constructor(
    @ApplicationContext private val context: Context
) {
    private val TAG = "AudioPlayer"

    /**
     * Player owned by playAudioAndWait, and null whenever none is active.
     */
    private var waitingMediaPlayer: MediaPlayer? = null
    /**
     * Player owned by playAudio, separate from the waiting one, so a call to either mode does not
     * release the other's player.
     */
    private var nonWaitingMediaPlayer: MediaPlayer? = null
    /**
     * Continuation of the latest suspending call, kept so stopPlayback can end the wait with
     * false.
     */
    private var waitingContinuation: CancellableContinuation<Boolean>? = null

    private val audioManager: AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * Stops the player if it is playing, then resets and releases it. The finally block clears the
     * given property even when release throws. The property is passed separately because listeners
     * hand in their captured local player alongside the field to clear. A null player does
     * nothing.
     */
    private fun releaseMediaPlayer(player: MediaPlayer?, playerVar: KMutableProperty0<MediaPlayer?>) {
        if (player != null) {
            try {
                if (player.isPlaying) {
                    player.stop()
                }
                player.reset()
                player.release()
                Log.d(TAG, "${playerVar.name} MediaPlayer released successfully.")
            } catch (e: Exception) {
                Log.e(TAG, "Error releasing ${playerVar.name} MediaPlayer", e)
            } finally {
                playerVar.set(null)
            }
        }
    }

    /**
     * Resolves to true only when playback completes. It resolves to false for a blank source,
     * denied focus, a setup exception or a player error. Every resume is guarded by isActive, so
     * the continuation is resumed at most once whichever path fires.
     */
    suspend fun playAudioAndWait(urlOrPath: String?): Boolean = suspendCancellableCoroutine { continuation ->
        if (urlOrPath.isNullOrBlank()) {
            Log.w(TAG, "Audio URL is null or empty for playAudioAndWait. Cannot play.")
            if (continuation.isActive) continuation.resume(false)
            return@suspendCancellableCoroutine
        }

        Log.d(TAG, "Attempting to play WAITING audio from URL: $urlOrPath")
        // Keeps at most one waiting player alive by releasing the old one before anything new is
        // set up.
        releaseMediaPlayer(waitingMediaPlayer, this::waitingMediaPlayer)

        if (!requestAudioFocus()) {
            Log.w(TAG, "Audio focus request denied for playAudioAndWait.")
            if (continuation.isActive) continuation.resume(false)
            return@suspendCancellableCoroutine
        }

        // The player is built only after focus is granted, so a denial leaves nothing to release.
        val mediaPlayer = MediaPlayer()
        mediaPlayer.setAudioAttributes(
            AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build()
        )

        // prepareAsync returns at once, and playback starts here when preparation finishes.
        mediaPlayer.setOnPreparedListener { mp ->
            Log.d(TAG, "WAITING MediaPlayer prepared, starting playback for $urlOrPath")
            mp.start()
        }

        // Completion frees the player and focus before the caller resumes with true.
        mediaPlayer.setOnCompletionListener { mp ->
            Log.d(TAG, "WAITING MediaPlayer playback completed for $urlOrPath")
            releaseMediaPlayer(mediaPlayer, ::waitingMediaPlayer)
            abandonAudioFocus()
            if (continuation.isActive) {
                continuation.resume(true)
            }
        }

        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener, which would try to resume with true.
        mediaPlayer.setOnErrorListener { mp, what, extra ->
            Log.e(TAG, "WAITING MediaPlayer error playing $urlOrPath: what=$what, extra=$extra")
            releaseMediaPlayer(mediaPlayer, ::waitingMediaPlayer)
            abandonAudioFocus()
            if (continuation.isActive) {
                continuation.resume(false)
            }
            true
        }

        // setupMediaPlayerDataSource rethrows its failures, so they land here and are reported as
        // false rather than thrown to the caller.
        try {
            setupMediaPlayerDataSource(mediaPlayer, urlOrPath)
            mediaPlayer.prepareAsync()
            Log.d(TAG, "Preparing WAITING MediaPlayer asynchronously for $urlOrPath")
        } catch (e: Exception) {
            Log.e(TAG, "Exception setting data source or preparing WAITING MediaPlayer for $urlOrPath", e)
            releaseMediaPlayer(mediaPlayer, ::waitingMediaPlayer)
            abandonAudioFocus()
            if (continuation.isActive) {
                continuation.resume(false)
            }
        }

        // Stored after setup so stopPlayback, release and the cancellation handler can reach this
        // player.
        waitingMediaPlayer = mediaPlayer
        waitingContinuation = continuation

        // On cancellation, whatever waitingMediaPlayer holds at that moment is released and focus
        // is abandoned.
        continuation.invokeOnCancellation {
            Log.d(TAG, "WAITING Playback cancelled for $urlOrPath. Releasing player.")
            releaseMediaPlayer(waitingMediaPlayer, ::waitingMediaPlayer)
            abandonAudioFocus()
        }
    }

    /**
     * Returns as soon as asynchronous preparation starts. Failures are only logged, and the caller
     * gets no result.
     */
    fun playAudio(urlOrPath: String?) {
        if (urlOrPath.isNullOrBlank()) {
            Log.w(TAG, "Audio URL is null or empty for playAudio. Cannot play.")
            return
        }
        Log.d(TAG, "Attempting to play non-WAITING audio from URL: $urlOrPath")
        // Cuts off any earlier non-waiting clip before the new one begins.
        releaseMediaPlayer(nonWaitingMediaPlayer, ::nonWaitingMediaPlayer)

        if (!requestAudioFocus()) {
            Log.w(TAG, "Audio focus request denied for non-WAITING URL playback.")
            return
        }

        try {
            val mediaPlayer = MediaPlayer()
            // Stored as soon as it is created, so if setup throws, the catch releases it through
            // the field.
            nonWaitingMediaPlayer = mediaPlayer
            mediaPlayer.setAudioAttributes(
                AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .build()
            )
            mediaPlayer.setOnPreparedListener { mp ->
                Log.d(TAG, "non-WAITING MediaPlayer prepared, starting playback.")
                mp.start()
            }
            // After completion the field is cleared, so a later stopPlayback skips this player.
            mediaPlayer.setOnCompletionListener { mp ->
                Log.d(TAG, "non-WAITING MediaPlayer URL playback completed.")
                releaseMediaPlayer(mediaPlayer, ::nonWaitingMediaPlayer)
                abandonAudioFocus()
            }
            // Returning true keeps the completion listener from running a second release after an
            // error.
            mediaPlayer.setOnErrorListener { mp, what, extra ->
                Log.e(TAG, "non-WAITING MediaPlayer error during URL playback: what=$what, extra=$extra")
                releaseMediaPlayer(mediaPlayer, ::nonWaitingMediaPlayer)
                abandonAudioFocus()
                true
            }

            setupMediaPlayerDataSource(mediaPlayer, urlOrPath)
            mediaPlayer.prepareAsync()
            Log.d(TAG, "Preparing non-WAITING MediaPlayer asynchronously for $urlOrPath")
        } catch (e: Exception) {
            Log.e(TAG, "Error initializing non-WAITING MediaPlayer for URL", e)
            releaseMediaPlayer(nonWaitingMediaPlayer, ::nonWaitingMediaPlayer)
            abandonAudioFocus()
        }
    }

    /**
     * Effect players are never stored in a field, and each one releases itself on completion or
     * error, so effects can overlap each other and URL playback. No audio focus is requested for
     * them.
     */
    fun playRawSound(resId: Int) {
        var player: MediaPlayer? = null
        try {
            // MediaPlayer.create returns an already prepared player, or null when the resource
            // cannot be opened, so start can be called directly.
            player = MediaPlayer.create(context, resId)?.apply {
                setAudioAttributes(
                    AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                        .build()
                )
                setOnCompletionListener { mp ->
                    Log.d(TAG, "Sound effect (resId: $resId) completed, releasing.")
                    mp.release()
                }
                setOnErrorListener { mp, what, extra ->
                    Log.e(TAG, "Error playing sound effect (resId: $resId): what=$what, extra=$extra")
                    mp.release()
                    true
                }
            }

            if (player == null) {
                Log.e(TAG, "MediaPlayer.create failed for resource ID: $resId")
                return
            }
            player.start()
            Log.d(TAG, "Started sound effect (resId: $resId)")
        } catch (e: Exception) {
            Log.e(TAG, "Exception playing sound effect (resId: $resId)", e)
            // Only a player that was actually created is released. A failure during that release
            // is logged so it does not escape.
            if (player != null) {
                try {
                    player.release()
                } catch (e2: Exception) {
                    Log.e(TAG, "Error releasing effect player after exception", e2)
                }
            }
        }
    }

    fun playSuccessSound() {
        playRawSound(R.raw.success)
    }

    fun playErrorSound() {
        playRawSound(R.raw.failure)
    }

    private fun requestAudioFocus(): Boolean {
        // Requests transient focus on the music stream without a change listener, so later focus
        // loss is not observed. It returns true only for AUDIOFOCUS_REQUEST_GRANTED.
        val result = audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    }

    private fun abandonAudioFocus() {
        // Called on every exit path, even when focus may not be held, so a non-granted result is
        // only logged at verbose level.
        val result = audioManager.abandonAudioFocus(null)
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            Log.d(TAG, "Audio focus successfully abandoned.")
        } else {
            Log.v(TAG, "Abandon audio focus did not return GRANT (focus might not have been held).")
        }
    }

    /**
     * Stops the players but leaves them unreleased and still stored in their fields. A pending
     * wait is ended with false only when the waiting player is currently playing.
     */
    fun stopPlayback() {
        Log.d(TAG, "stopPlayback called.")
        try {
            if (waitingMediaPlayer?.isPlaying == true) {
                Log.d(TAG, "Stopping waitingMediaPlayer.")
                waitingMediaPlayer?.stop()
                // Makes the suspended playAudioAndWait caller return false. The field is then
                // cleared so the same continuation is not resumed again.
                waitingContinuation?.let { if (it.isActive) it.resume(false) }
                waitingContinuation = null
            }
        } catch (e: IllegalStateException) {
            Log.w(TAG, "Error stopping waitingMediaPlayer (likely already stopped or released)", e)
        } catch (e: Exception) {
            Log.e(TAG, "Unexpected error stopping waitingMediaPlayer", e)
        }

        // Each player is stopped in its own try, so a failure on the first still lets the second
        // stop and focus be abandoned.
        try {
            if (nonWaitingMediaPlayer?.isPlaying == true) {
                Log.d(TAG, "Stopping nonWaitingMediaPlayer.")
                nonWaitingMediaPlayer?.stop()
            }
        } catch (e: IllegalStateException) {
            Log.w(TAG, "Error stopping nonWaitingMediaPlayer (likely already stopped or released)", e)
        } catch (e: Exception) {
            Log.e(TAG, "Unexpected error stopping nonWaitingMediaPlayer", e)
        }

        abandonAudioFocus()
    }

    /**
     * Frees both tracked players and focus. Playing effect sounds are unaffected because they are
     * not tracked.
     */
    fun release() {
        Log.d(TAG, "Releasing all AudioPlayer resources.")
        releaseMediaPlayer(waitingMediaPlayer, ::waitingMediaPlayer)
        releaseMediaPlayer(nonWaitingMediaPlayer, ::nonWaitingMediaPlayer)
        abandonAudioFocus()
    }

    /**
     * Picks the setDataSource overload by scheme. An https URL or a bare path such as /data/a.mp3
     * is passed as the string, while content and android.resource URIs go through the context.
     */
    private fun setupMediaPlayerDataSource(mediaPlayer: MediaPlayer, source: String) {
        Log.d(TAG, "Setting up MediaPlayer data source for: $source")
        try {
            val uri = Uri.parse(source)
            // Lowercasing with Locale.ROOT lets HTTP or File match regardless of the device
            // locale. A source with no scheme yields null.
            when (uri.scheme?.lowercase(Locale.ROOT)) {
                "http", "https" -> {
                    Log.d(TAG, "Source is HTTP/HTTPS URL, using setDataSource(String)")
                    mediaPlayer.setDataSource(source)
                }
                "content" -> {
                    Log.d(TAG, "Source is Content URI, using setDataSource(Context, Uri)")
                    mediaPlayer.setDataSource(context, uri)
                }
                "file" -> {
                    Log.d(TAG, "Source is File URI, using setDataSource(String path) with path from URI")
                    // Uses only the path part, so a file URI with path /data/a.mp3 becomes
                    // /data/a.mp3.
                    mediaPlayer.setDataSource(uri.path)
                }
                "android.resource" -> {
                    Log.d(TAG, "Source is Android Resource URI, using setDataSource(Context, Uri)")
                    mediaPlayer.setDataSource(context, uri)
                }
                null -> {
                    Log.d(TAG, "Source has no scheme, assuming local file path, using setDataSource(String path)")
                    mediaPlayer.setDataSource(source)
                }
                else -> {
                    Log.w(TAG, "Unsupported URI scheme: ${uri.scheme} for source: $source. Attempting direct path.")
                    // Unknown schemes are still tried as a plain string, so MediaPlayer decides
                    // whether it can open them.
                    mediaPlayer.setDataSource(source)
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Exception setting data source for: $source", e)
            // Rethrown after logging so each caller's catch releases the player and drops focus.
            throw e
        }
    }
}
