package com.beltezo.sx_dictionary.features.study.audio

// Encapsulates logic for playing individual word part audio for WordAudioManager.
// 이 클래스는 WordAudioManager의 개별 단어 부분 오디오 재생 로직을 캡슐화합니다.
internal class ClickedPartAudioPlayer(
    private val manager: WordAudioManager,
    private val partAudioUrl: String
) {
    /**
     * Must run in a coroutine; plays partAudioUrl through the manager's shared player.
     */
    suspend operator fun invoke() {
        manager.audioPlayer.playAudio(partAudioUrl)
    }
}
