// Stand-in for the app's backend API server (not part of this project): an in-memory server with
// small seed data.
package com.github.velvevel.core.api

import com.github.velvevel.core.entity.UserInfo
import com.github.velvevel.core.entity.mine.CoinInfo
import com.github.velvevel.core.entity.mine.CustomerServiceInfo
import com.github.velvevel.core.entity.video.VideoChapterDetailInfo
import com.github.velvevel.core.entity.video.VideoCollectInfo
import com.github.velvevel.core.entity.video.VideoDetailVideoInfo
import com.github.velvevel.core.entity.video.VideoInfo
import com.github.velvevel.core.entity.video.VideoTaskInfo
import com.github.velvevel.core.entity.video.VideoUrlInfo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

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

/**
 * Seed: 12 videos of 6-10 chapters; chapters past [FREE_CHAPTERS] are locked per user. Every WeChat
 * auth code (single use) maps to the one WeChat account. Synchronized: VMs call from any thread.
 */
class AppApi {
    companion object {
        const val BAD_REQUEST = 400
        const val NEED_LOGIN = 401
        const val NOT_FOUND = 404
        const val NOT_PAID = 402

        const val FREE_CHAPTERS = 3
        const val CHAPTER_PRICE = 10.0
        const val REGISTER_REWARD = 100.0
        const val COINS_PER_YUAN = 10000.0
        const val WECHAT_SEED_DIAMOND = 20.0
        private const val AD_SLOT_EVERY = 5
        private val TITLES = listOf(
            "闪婚后傅总每天都在追妻", "重生之我是大富豪", "龙王归来", "真千金她不装了",
            "战神赘婿", "总裁的替身新娘", "神医下山", "逆袭人生", "萌宝来袭",
            "我的傲娇女总裁", "穿越之锦绣农女", "无双太子",
        )
        // Daily tasks: cumulative seconds watched to coins.
        private val TASKS = listOf(30 to 100.0, 60 to 200.0, 120 to 300.0, 300 to 500.0)
    }

    private class Chapter(val id: String, val videoId: String, val index: Int, var likeNum: Long) {
        val paid get() = index > FREE_CHAPTERS
    }

    private class Video(val id: String, val title: String, val chapters: List<Chapter>) {
        val cover get() = "https://cdn.example/video/$id/cover.jpg"
    }

    private class Account(
        val id: String,
        val nickname: String,
        val isVisitor: Boolean,
        val avatar: String?,
        val agentId: Int,
        var msgCount: Int,
        var diamond: Double,
        var coins: Double,
    ) {
        fun toUserInfo() = UserInfo(id, nickname, avatar, msgCount, diamond, coins, agentId, isVisitor)
    }

    private val config = AppConfig(hasPay = true, rewardAdStations = listOf(1, 2, 3, 4, 5), serviceContact = "mutv_kefu01")
    private val services = listOf(
        CustomerServiceInfo(type = "微信客服", name = "mutv_kefu01"),
        CustomerServiceInfo(type = "微信客服", name = "mutv_kefu02"),
        CustomerServiceInfo(type = "QQ客服", name = "800123456"),
    )
    private val coinOptions = listOf(
        CoinInfo("coin_6", coinConvert = 60.0, price = 6.0),
        CoinInfo("coin_30", coinConvert = 300.0, price = 30.0),
        CoinInfo("coin_68", coinConvert = 700.0, price = 68.0),
        CoinInfo("coin_128", coinConvert = 1350.0, price = 128.0),
    )

    private val videos: List<Video> = TITLES.mapIndexed { i, title ->
        val videoId = "${i + 1}"
        Video(videoId, title, (1..(6 + i % 5)).map { n ->
            Chapter("${videoId}_$n", videoId, n, likeNum = ((i + 1) * 7919L + n * 613L) % 30000 + 500)
        })
    }
    private val chapters: Map<String, Chapter> = videos.flatMap { it.chapters }.associateBy { it.id }

    private val accounts = mutableMapOf<String, Account>()
    private val tokens = mutableMapOf<String, String>() // token -> account id
    private val visitorByDevice = mutableMapOf<String, String>()
    private val usedAuthCodes = mutableSetOf<String>()
    private var wechatAccountId: String? = null
    private var nextAccountId = 10001
    private val likes = mutableMapOf<String, LinkedHashSet<String>>() // account -> chapters, oldest first
    private val collects = mutableMapOf<String, MutableSet<String>>()
    private val unlocked = mutableMapOf<String, MutableSet<String>>()
    private val tasks = mutableMapOf<String, MutableList<VideoTaskInfo>>() // "account@day" -> tasks

    private val adAskList = mutableListOf<AdAskRecord>()
    private val playStartList = mutableListOf<String>()
    private val playCompleteList = mutableListOf<String>()
    private val viewList = mutableListOf<String>()
    private val closeList = mutableListOf<String>()

    // Read by tests.
    val adAsks: List<AdAskRecord> get() = synchronized(this) { adAskList.toList() }
    val playStarts: List<String> get() = synchronized(this) { playStartList.toList() }
    val playCompletes: List<String> get() = synchronized(this) { playCompleteList.toList() }
    val reportedViews: List<String> get() = synchronized(this) { viewList.toList() }
    val reportedCloses: List<String> get() = synchronized(this) { closeList.toList() }

    @Synchronized fun config(): AppConfig = config

    @Synchronized fun visitorRegister(deviceId: String): LoginResult {
        visitorByDevice[deviceId]?.let { return LoginResult(newToken(it), accounts.getValue(it).toUserInfo(), 0.0) }
        val id = "${nextAccountId++}"
        val account = Account(id, "游客${id.takeLast(4)}", isVisitor = true, avatar = null, agentId = 0,
            msgCount = 1, diamond = 0.0, coins = REGISTER_REWARD)
        accounts[id] = account
        visitorByDevice[deviceId] = id
        return LoginResult(newToken(id), account.toUserInfo(), REGISTER_REWARD)
    }

    @Synchronized fun wechatLogin(authCode: String): LoginResult {
        if (!authCode.matches(Regex("wx-code-\\d+")) || !usedAuthCodes.add(authCode)) {
            throw ApiException(NEED_LOGIN, "微信授权失败")
        }
        val id = wechatAccountId ?: "${nextAccountId++}".also {
            accounts[it] = Account(it, "微信用户", isVisitor = false, avatar = "https://cdn.example/avatar/$it.jpg",
                agentId = 1024, msgCount = 0, diamond = WECHAT_SEED_DIAMOND, coins = 0.0)
            wechatAccountId = it
        }
        return LoginResult(newToken(id), accounts.getValue(id).toUserInfo(), 0.0)
    }

    @Synchronized fun userInfo(token: String): UserInfo = account(token).toUserInfo()

    @Synchronized fun customerServices(): List<CustomerServiceInfo> = services

    @Synchronized fun feed(token: String, page: Int, size: Int): Page<VideoInfo> {
        val viewer = tokens[token]
        val items = mutableListOf<VideoInfo>()
        videos.forEach { video ->
            if (items.size % AD_SLOT_EVERY == AD_SLOT_EVERY - 1) {
                val slot = items.size / AD_SLOT_EVERY
                items += VideoInfo(id = "ad_$slot", adType = config.rewardAdStations[slot % config.rewardAdStations.size])
            }
            items += VideoInfo(video.id, video.title, video.cover, chapterView(viewer, video.chapters.first()))
        }
        val from = (page.coerceAtLeast(1) - 1) * size
        return Page(items.drop(from).take(size), from + size < items.size)
    }

    @Synchronized fun videoDetail(token: String, videoId: String): VideoDetail {
        val video = videos.firstOrNull { it.id == videoId } ?: throw ApiException(NOT_FOUND, "视频不存在")
        val viewer = tokens[token]
        return VideoDetail(
            VideoDetailVideoInfo(videoId = video.id, title = video.title, cover = video.cover, chapterCount = video.chapters.size),
            video.chapters.map { chapterView(viewer, it) },
        )
    }

    @Synchronized fun setLike(token: String, chapterId: String, like: Boolean): VideoChapterDetailInfo {
        val account = account(token)
        val chapter = chapter(chapterId)
        val liked = likes.getOrPut(account.id) { LinkedHashSet() }
        if (like && liked.add(chapter.id)) chapter.likeNum++
        if (!like && liked.remove(chapter.id)) chapter.likeNum--
        return chapterView(account.id, chapter)
    }

    @Synchronized fun setCollect(token: String, chapterId: String, collect: Boolean): VideoChapterDetailInfo {
        val account = account(token)
        val chapter = chapter(chapterId)
        collects.getOrPut(account.id) { mutableSetOf() }.let { if (collect) it.add(chapter.id) else it.remove(chapter.id) }
        return chapterView(account.id, chapter)
    }

    // Newest first.
    @Synchronized fun likes(token: String, page: Int, size: Int): Page<VideoCollectInfo> {
        val account = account(token)
        val all = likes[account.id].orEmpty().reversed().map { chapter(it) }
        val from = (page.coerceAtLeast(1) - 1) * size
        val list = all.drop(from).take(size).map { chapter ->
            val video = videos.first { it.id == chapter.videoId }
            VideoCollectInfo(video.id, chapter.id, video.cover, chapter.likeNum, video.title)
        }
        return Page(list, from + size < all.size)
    }

    @Synchronized fun unlockByAd(token: String, chapterId: String): VideoChapterDetailInfo {
        val account = account(token)
        val chapter = chapter(chapterId)
        unlocked.getOrPut(account.id) { mutableSetOf() } += chapter.id
        return chapterView(account.id, chapter)
    }

    @Synchronized fun unlockByDiamond(token: String, chapterId: String): UnlockResult {
        val account = realAccount(token)
        val chapter = chapter(chapterId)
        val owned = unlocked.getOrPut(account.id) { mutableSetOf() }
        if (!chapter.paid || chapter.id in owned) return UnlockResult.Unlocked
        if (account.diamond < CHAPTER_PRICE) return UnlockResult.NeedDiamond(CHAPTER_PRICE)
        account.diamond -= CHAPTER_PRICE
        owned += chapter.id
        return UnlockResult.Unlocked
    }

    @Synchronized fun welfare(token: String): WelfareInfo = welfareOf(account(token))

    // Only the first unfinished task can be completed.
    @Synchronized fun completeVideoTask(token: String, taskId: Int): WelfareInfo {
        val account = realAccount(token)
        val list = tasksOf(account)
        val index = list.indexOfFirst { it.status == -1 }
        if (index < 0 || list[index].id != taskId) throw ApiException(BAD_REQUEST, "任务不可完成")
        list[index] = list[index].copy(status = 0)
        return welfareOf(account)
    }

    @Synchronized fun receiveVideoTaskReward(token: String, taskId: Int): WelfareInfo {
        val account = realAccount(token)
        val list = tasksOf(account)
        val index = list.indexOfFirst { it.id == taskId && it.status == 0 }
        if (index < 0) throw ApiException(BAD_REQUEST, "奖励不可领取")
        account.coins += list[index].reward
        list[index] = list[index].copy(status = 1)
        return welfareOf(account)
    }

    @Synchronized fun rechargeOptions(): List<CoinInfo> = coinOptions

    @Synchronized fun recharge(token: String, coinId: String, paid: Boolean): UserInfo {
        val account = realAccount(token)
        val coin = coinOptions.firstOrNull { it.id == coinId } ?: throw ApiException(NOT_FOUND, "充值项不存在")
        if (!paid) throw ApiException(NOT_PAID, "支付未完成")
        account.diamond += coin.coinConvert
        return account.toUserInfo()
    }

    @Synchronized fun adAsk(token: String, record: AdAskRecord) { adAskList += record }
    @Synchronized fun playStart(token: String, chapterId: String) { playStartList += chapterId }
    @Synchronized fun playComplete(token: String, chapterId: String) { playCompleteList += chapterId }
    @Synchronized fun reportView(token: String, videoId: String) { viewList += videoId }
    @Synchronized fun reportClose(token: String, videoId: String) { closeList += videoId }

    private fun newToken(accountId: String) = UUID.randomUUID().toString().also { tokens[it] = accountId }

    private fun account(token: String): Account =
        tokens[token]?.let { accounts[it] } ?: throw ApiException(NEED_LOGIN, "请先登录")

    private fun realAccount(token: String): Account =
        account(token).takeUnless { it.isVisitor } ?: throw ApiException(NEED_LOGIN, "请先登录")

    private fun chapter(chapterId: String) = chapters[chapterId] ?: throw ApiException(NOT_FOUND, "剧集不存在")

    private fun chapterView(accountId: String?, chapter: Chapter): VideoChapterDetailInfo {
        val locked = chapter.paid && unlocked[accountId]?.contains(chapter.id) != true
        return VideoChapterDetailInfo(
            id = chapter.id,
            videoId = chapter.videoId,
            name = "第${chapter.index}集",
            index = chapter.index,
            url = if (locked) null else VideoUrlInfo("https://cdn.example/video/${chapter.videoId}/${chapter.index}.mp4"),
            isLike = likes[accountId]?.contains(chapter.id) == true,
            likeNum = chapter.likeNum,
            isCollect = collects[accountId]?.contains(chapter.id) == true,
            isLock = locked,
            needDiamond = if (chapter.paid) CHAPTER_PRICE else 0.0,
        )
    }

    private fun tasksOf(account: Account): MutableList<VideoTaskInfo> {
        val day = SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(Date())
        return tasks.getOrPut("${account.id}@$day") {
            TASKS.mapIndexed { i, (time, reward) -> VideoTaskInfo(i + 1, time, reward, -1) }.toMutableList()
        }
    }

    private fun welfareOf(account: Account) = WelfareInfo(
        coins = account.coins,
        balance = account.coins / COINS_PER_YUAN,
        rate = "${COINS_PER_YUAN.toInt()}金币=1元",
        desc = "每日累计观看短剧达到指定时长，即可领取金币奖励，次日零点重置",
        showWithdrawal = !account.isVisitor,
        videoTasks = tasksOf(account).toList(),
    )
}
