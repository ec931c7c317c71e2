package score

import app.facade.AppServiceFacade
import com.elvivan.module.common.room.entity.PianoTilesScoreBean
import dao.PianoTilesScoreDao
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The piano tiles high scores of the signed-in user, kept per song in Room.
 */
class ScoreRepository(private val dao: PianoTilesScoreDao) {

    /**
     * Keeps the bigger of the stored high score and [score] for this user and song, on the io
     * scheduler, and emits the high score after the game.
     */
    fun saveScore(songId: Long, score: Int): Single<Int> = Single.fromCallable {
        val userId = AppServiceFacade.getUserId()
        val highScore = maxOf(dao.getHighScore(userId, songId) ?: 0, score)
        dao.insert(PianoTilesScoreBean(userId, songId, highScore))
        highScore
    }.subscribeOn(Schedulers.io())
}
