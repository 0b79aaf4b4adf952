/*
 * Declares the app's two navigation graphs as data. root is shown by the activity's host and
 * starts at MainScreen. tabRoute holds the two tab screens that BottomBar switches between. Each
 * NavGraph keeps its destinations as a list and indexes them by route once, at construction.
 * Neither graph nests the other, so a destination can only be reached through the controller of
 * the graph that lists it.
 */
package com.ramcosta.composedestinations.generated

import com.ramcosta.composedestinations.generated.act.destinations.ExitNewComerStartScreen1DialogDestination
import com.ramcosta.composedestinations.generated.act.destinations.ExitNewComerStartScreen2DialogDestination
import com.ramcosta.composedestinations.generated.act.destinations.ExitNewComerStartScreen3DialogDestination
import com.ramcosta.composedestinations.generated.act.destinations.InviteNewComerQrcodeDialogDestination
import com.ramcosta.composedestinations.generated.act.destinations.InviteNewComerTaskComplete1DialogDestination
import com.ramcosta.composedestinations.generated.act.destinations.InviteNewComerTaskComplete2DialogDestination
import com.ramcosta.composedestinations.generated.act.destinations.InviteNewComerTaskComplete3DialogDestination
import com.ramcosta.composedestinations.generated.act.destinations.InviteNewComerTaskDialogDestination
import com.ramcosta.composedestinations.generated.act.destinations.NewComerStartScreenDestination
import com.ramcosta.composedestinations.generated.act.destinations.OtherNewComerTaskDialogDestination
import com.ramcosta.composedestinations.generated.app.destinations.MainScreenDestination
import com.ramcosta.composedestinations.generated.login.destinations.LoginScreenDestination
import com.ramcosta.composedestinations.generated.login.destinations.UserAgreementScreenDestination
import com.ramcosta.composedestinations.generated.login.destinations.VerifyCodeScreenDestination
import com.ramcosta.composedestinations.generated.mine.destinations.AboutUsScreenDestination
import com.ramcosta.composedestinations.generated.mine.destinations.BindInviteCodeScreenDestination
import com.ramcosta.composedestinations.generated.mine.destinations.ChooseAvatarScreenDestination
import com.ramcosta.composedestinations.generated.mine.destinations.FeedBackScreenDestination
import com.ramcosta.composedestinations.generated.mine.destinations.MessageScreenDestination
import com.ramcosta.composedestinations.generated.mine.destinations.MineTabScreenDestination
import com.ramcosta.composedestinations.generated.mine.destinations.MyLikeScreenDestination
import com.ramcosta.composedestinations.generated.mine.destinations.ProfileScreenDestination
import com.ramcosta.composedestinations.generated.mine.destinations.PurchaseScreenDestination
import com.ramcosta.composedestinations.generated.mine.destinations.QuestionQueryScreenDestination
import com.ramcosta.composedestinations.generated.mine.destinations.RechargeDialogDestination
import com.ramcosta.composedestinations.generated.mine.destinations.RechargeScreenDestination
import com.ramcosta.composedestinations.generated.mine.destinations.SystemSettingScreenDestination
import com.ramcosta.composedestinations.generated.mine.destinations.ViewHistoryScreenDestination
import com.ramcosta.composedestinations.generated.video.destinations.ChooseChapterDialogDestination
import com.ramcosta.composedestinations.generated.video.destinations.ChooseUnlockTypeDialogDestination
import com.ramcosta.composedestinations.generated.video.destinations.VideoDetailScreenDestination
import com.ramcosta.composedestinations.generated.video.destinations.VideoTabScreenDestination
import com.ramcosta.composedestinations.generated.video.destinations.WelfareScreenDestination
import com.ramcosta.composedestinations.generated.video.destinations.WithdrawalScreenDestination
import com.ramcosta.composedestinations.spec.DestinationSpec
import com.ramcosta.composedestinations.spec.NavGraphSpec
import com.ramcosta.composedestinations.spec.Route

/**
 * A minimal NavGraphSpec. route names the graph itself, startRoute is the entry shown when the
 * graph is first entered, and destinations holds the specs the host registers.
 */
data class NavGraph(
    override val route: String,
    override val startRoute: Route,
    val destinations: List<DestinationSpec<*>>,
    override val nestedNavGraphs: List<NavGraph> = emptyList()
) : NavGraphSpec {
    /**
     * Built eagerly from the list given at construction. If two specs shared a route, associateBy
     * would keep only the later one.
     */
    override val destinationsByRoute: Map<String, DestinationSpec<*>> = destinations.associateBy { it.route }
}

/**
 * Both graphs are created on first access to NavGraphs, and the destination objects they list are
 * singletons. tabRoute's startRoute is also the popUpTo target in BottomBar, so changing it
 * changes what Back returns to from a tab.
 */
object NavGraphs {

    // Hosted inside MainScreen.
    val tabRoute = NavGraph(
        route = "TabNavGraph",
        startRoute = VideoTabScreenDestination,
        destinations = listOf(
            VideoTabScreenDestination,
            MineTabScreenDestination
        )
    )

    /**
     * Lists every screen and dialog the outer controller can open: 32 destinations, including
     * MainScreen, grouped into login, mine, video and newcomer tasks. The tab screens are not
     * listed, so navigating the outer controller to them fails. Dialog entries here open over
     * whichever root entry is on top. A new destination must be added to this list to be
     * reachable.
     */
    val root = NavGraph(
        route = "MainNavGraph",
        startRoute = MainScreenDestination,
        destinations = listOf(
            MainScreenDestination,
            //登录
            LoginScreenDestination,
            UserAgreementScreenDestination,
            VerifyCodeScreenDestination,
            //我的
            ProfileScreenDestination,
            MessageScreenDestination,
            ChooseAvatarScreenDestination,
            RechargeScreenDestination,
            RechargeDialogDestination,
            ViewHistoryScreenDestination,
            PurchaseScreenDestination,
            MyLikeScreenDestination,
            FeedBackScreenDestination,
            QuestionQueryScreenDestination,
            BindInviteCodeScreenDestination,
            SystemSettingScreenDestination,
            AboutUsScreenDestination,
            //视频
            VideoDetailScreenDestination,
            ChooseChapterDialogDestination,
            ChooseUnlockTypeDialogDestination,
            WelfareScreenDestination,
            WithdrawalScreenDestination,
            //新人任务
            NewComerStartScreenDestination,
            OtherNewComerTaskDialogDestination,
            InviteNewComerTaskDialogDestination,
            InviteNewComerQrcodeDialogDestination,
            InviteNewComerTaskComplete1DialogDestination,
            InviteNewComerTaskComplete2DialogDestination,
            InviteNewComerTaskComplete3DialogDestination,
            ExitNewComerStartScreen1DialogDestination,
            ExitNewComerStartScreen2DialogDestination,
            ExitNewComerStartScreen3DialogDestination
        )
    )
}
