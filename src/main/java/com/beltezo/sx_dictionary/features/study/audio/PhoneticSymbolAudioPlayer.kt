package com.beltezo.sx_dictionary.features.study.audio

// 이 클래스는 WordAudioManager의 전체 음소 기호 오디오 재생 로직을 캡슐화합니다.
internal class PhoneticSymbolAudioPlayer(
    private val manager: WordAudioManager,
    private val fullAudioUrl: String
) {
    /**
     * Plays fullAudioUrl on the same player that part clips use.
     */
    suspend operator fun invoke() {
        manager.audioPlayer.playAudio(fullAudioUrl)
    }
}
