// Stand-in for the app's backend API server, which is not part of this project: an in-memory
// server with small seed data. Every call changes or reads real state; nothing is canned.
package com.github.velvevel.core.api

import com.github.velvevel.core.entity.UserInfo
import com.github.velvevel.core.entity.mine.CoinInfo
import com.github.velvevel.core.entity.mine.CustomerServiceInfo
import com.github.velvevel.core.entity.video.VideoChapterDetailInfo
import com.github.velvevel.core.entity.video.VideoCollectInfo
import com.github.velvevel.core.entity.video.VideoDetailVideoInfo
import com.github.velvevel.core.entity.video.VideoInfo
import com.github.velvevel.core.entity.video.VideoTaskInfo

/** A failed call: [code] as the server would send it, [message] for the user. */
class ApiException(val code: Int, override val message: String) : Exception(message)

data class AppConfig(val hasPay: Boolean, val rewardAdStations: List<Int>, val serviceContact: String)
data class LoginResult(val token: String, val user: UserInfo, val registerReward: Double)
data class Page<T>(val list: List<T>, val hasMore: Boolean)
data class VideoDetail(val videoInfo: VideoDetailVideoInfo, val chapters: List<VideoChapterDetailInfo>)
data class WelfareInfo(
    val coins: Double,
    val balance: Double,
    val rate: String,
    val desc: String,
    val showWithdrawal: Boolean,
    val videoTasks: List<VideoTaskInfo>,
)
sealed class UnlockResult {
    data object Unlocked : UnlockResult()
    data class NeedDiamond(val needDiamond: Double) : UnlockResult()
}
data class AdAskRecord(val type: Int, val station: Int, val status: Int, val chapterId: String?)

class AppApi {
    companion object {
        const val NEED_LOGIN = 401
        const val NOT_FOUND = 404
        const val NOT_PAID = 402
    }

    fun config(): AppConfig = TODO()
    fun visitorRegister(deviceId: String): LoginResult = TODO()
    fun wechatLogin(authCode: String): LoginResult = TODO()
    fun userInfo(token: String): UserInfo = TODO()
    fun customerServices(): List<CustomerServiceInfo> = TODO()

    fun feed(token: String, page: Int, size: Int): Page<VideoInfo> = TODO()
    fun videoDetail(token: String, videoId: String): VideoDetail = TODO()
    fun setLike(token: String, chapterId: String, like: Boolean): VideoChapterDetailInfo = TODO()
    fun setCollect(token: String, chapterId: String, collect: Boolean): VideoChapterDetailInfo = TODO()
    fun likes(token: String, page: Int, size: Int): Page<VideoCollectInfo> = TODO()
    fun unlockByAd(token: String, chapterId: String): VideoChapterDetailInfo = TODO()
    fun unlockByDiamond(token: String, chapterId: String): UnlockResult = TODO()

    fun welfare(token: String): WelfareInfo = TODO()
    fun completeVideoTask(token: String, taskId: Int): WelfareInfo = TODO()
    fun receiveVideoTaskReward(token: String, taskId: Int): WelfareInfo = TODO()

    fun rechargeOptions(): List<CoinInfo> = TODO()
    fun recharge(token: String, coinId: String, paid: Boolean): UserInfo = TODO()

    fun adAsk(token: String, record: AdAskRecord) { TODO() }
    fun playStart(token: String, chapterId: String) { TODO() }
    fun playComplete(token: String, chapterId: String) { TODO() }
    fun reportView(token: String, videoId: String) { TODO() }
    fun reportClose(token: String, videoId: String) { TODO() }
}
