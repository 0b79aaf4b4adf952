/*
 * Builds the login page. It offers a phone-login button (only when ConfigRepository.HAS_PAY is
 * true), a WeChat-login button and a user-agreement checkbox, all over a cropped background image.
 * LoginVM owns the state and is read through Orbit: state drives the loading dialog, the checkbox
 * and uiAction, and side effects either show a toast or leave the page. Every exit path returns to
 * the "MainScreen" route. LoginTypeButton is the shared pill-shaped button used for both login
 * options.
 */
package com.github.velvevel.login.screen

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.draw.paint
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.github.velvevel.common.composables.TitleBar
import com.github.velvevel.core.composables.PageScaffold
import com.github.velvevel.core.mmkv.ConfigRepository
import com.github.velvevel.core.toaster.ToasterUtil
import com.github.velvevel.core.ui.theme.color_3fcf5a
import com.github.velvevel.core.ui.theme.color_f96648
import com.github.velvevel.core.ui.theme.color_ffffff
import com.github.velvevel.core.ui.theme.themeColor
import com.github.velvevel.core.ui.theme.color.textColorFFFFFF
import com.github.velvevel.login.R
import com.github.velvevel.login.composables.UserAgreementCheckBox
import com.github.velvevel.login.screen.contract.LoginEffect
import com.github.velvevel.login.screen.vm.LoginVM
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.annotation.RootNavGraph
import com.ramcosta.composedestinations.generated.login.destinations.VerifyCodeScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect

/**
 * Registered in the root navigation graph under the literal route "LoginScreen". Other screens can
 * navigate here by that string.
 */
@RootNavGraph
@Destination(route = "LoginScreen")
@Composable
fun LoginScreen(
    navigator: DestinationsNavigator,
    navController: NavController,
    vm: LoginVM = viewModel<LoginVM>()
) {

    // Delegated state, so every new LoginVM state recomposes this screen with the latest loading
    // flag, uiAction and checkbox value.
    val state by vm.collectAsState()

    // One-off effects from LoginVM are handled here rather than kept in state, so a toast or
    // navigation runs once per emission instead of on each recomposition.
    vm.collectSideEffect {
        when (it) {
            is LoginEffect.Toast -> ToasterUtil.show(it.text)
            // popBackStack with inclusive = false removes every destination above "MainScreen" and
            // leaves MainScreen itself on top. Login success, the system back key and the
            // title-bar back arrow all use this same call.
            LoginEffect.LoginSuccess -> navigator.popBackStack("MainScreen", false)
        }
    }

    // Overrides the system back action. Without it, back would only pop LoginScreen and could land
    // on an earlier page instead of MainScreen.
    BackHandler {
        //登录页点击Back 返回主页
        navigator.popBackStack("MainScreen", false)
    }

    // The title is empty, so the white title bar only holds the back arrow. The content lambda's
    // argument is the scaffold's inner padding, applied below.
    PageScaffold(
        showLoadingDialog = state.showLoadingDialog,
        titleBar = {
            TitleBar(
                title = "",
                background = color_ffffff,
                onClickBack = {
                    //登录页点击Back 返回主页
                    navigator.popBackStack("MainScreen", false)
                }
            )
        },
        uiAction = state.uiAction
    ) {
        // paint comes before padding, so the background image fills the whole area including the
        // padded region. The scroll modifier comes last, so only the inner content scrolls over
        // the fixed background.
        Column(
            modifier = Modifier
                .paint(
                    painterResource(R.drawable.login_bg_login),
                    contentScale = ContentScale.Crop,
                )
                .padding(it)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Height follows from the fixed width and the ratio: 193.88 dp / 3.3618867 ≈ 57.67 dp.
            Image(
                painter = painterResource(id = R.drawable.login_ic_login_logo),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 97.dp)
                    .width(193.88.dp)
                    .aspectRatio(3.3618867f),
                contentScale = ContentScale.Fit
            )
            Box(modifier = Modifier.weight(1f))
            // When HAS_PAY is false, the phone button is not composed, and the WeChat button's 22
            // dp top padding follows the spacer directly.
            if (ConfigRepository.HAS_PAY) {
                LoginTypeButton(
                    modifier = Modifier
                        .padding(horizontal = 37.dp)
                        .fillMaxWidth()
                        .height(50.dp),
                    color = color_f96648,
                    shape = RoundedCornerShape(100),
                    painter = painterResource(id = R.drawable.login_ic_phone),
                    text = stringResource(id = R.string.login_mobile_phone_login),
                    onClick = {
                        navigator.navigate(VerifyCodeScreenDestination(LoginType.PHONE))
                    }
                )
            }
            // This button does not navigate. It hands the request to the view model, and the
            // result comes back through the side effects above.
            LoginTypeButton(
                modifier = Modifier
                    .padding(horizontal = 37.dp)
                    .padding(top = 22.dp, bottom = 80.dp)
                    .fillMaxWidth()
                    .height(50.dp),
                color = color_3fcf5a,
                shape = RoundedCornerShape(100),
                painter = painterResource(id = R.drawable.login_ic_wechat),
                text = stringResource(id = R.string.login_wechat_login),
                onClick = {
                    vm.wechatAuthWithCheckAgreement()
                }
            )
            // The checked state lives in LoginVM. The checkbox only reports taps through
            // onCodeCheck, so it shows whatever the view model holds. The two agreement links open
            // the same route with argument 1 or 2.
            UserAgreementCheckBox(
                modifier = Modifier.padding(start = 20.dp, end = 20.dp, bottom = 140.dp),
                isCheck = state.isCheckedUserAgreement,
                textColor = color_ffffff.copy(0.8f),
                urlColor = themeColor,
                unCheckImg = R.drawable.login_ic_cb_d,
                checkedImg = R.drawable.login_ic_cb_s,
                onCodeCheck = {
                    vm.changeUserAgreementCheck(it)
                },
                onCreatorAgreement = {
                    navigator.navigate("UserAgreementScreen/1")
                },
                onUseAgreement = {
                    navController.navigate("UserAgreementScreen/2")
                }
            )
        }
    }
}

/**
 * Row-based button: a background icon at 19 dp followed by white 14 sp text. The content is
 * left-aligned after a fixed inset, not centered.
 */
@Composable
private fun LoginTypeButton(
    modifier: Modifier = Modifier,
    color: Color,
    shape: Shape,
    painter: Painter,
    text: String,
    onClick: () -> Unit
) {
    // Modifier order matters. The background is drawn in the shape, clip then bounds the click
    // ripple to the same shape, and padding comes last so the 107 dp start inset only moves the
    // content, leaving the whole pill clickable. RoundedCornerShape(100) is in percent, which
    // gives fully rounded ends.
    Row(
        modifier = modifier
            .height(50.dp)
            .background(color, shape)
            .clip(shape)
            .clickable(onClick = onClick)
            .padding(start = 107.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.size(19.dp),
            contentScale = ContentScale.Fit
        )
        Text(
            text = text,
            modifier = Modifier.padding(start = 11.dp),
            color = textColorFFFFFF,
            fontSize = 14.sp
        )
    }
}


/**
 * Renders the phone-style button alone in the IDE preview with an empty click handler.
 */
@Composable
@Preview
private fun LoginTypeButtonPreview() {
    LoginTypeButton(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp),
        color = color_f96648,
        shape = RoundedCornerShape(100),
        painter = painterResource(id = R.drawable.login_ic_phone),
        text = stringResource(id = R.string.login_mobile_phone_login),
        onClick = {}
    )
}
