/*
 * Hosts the Compose UI under the root navigation graph and passes the data string of VIEW intents
 * to Rinku. It does this at first creation and again when a new intent is delivered to the running
 * activity. The DI container built at application start reaches the whole composition through
 * LocalDIContainer.
 */
package com.milelor.mutv

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.navigation.compose.rememberNavController
import com.github.velvevel.common.di.DIContainer
import com.github.velvevel.common.di.LocalDIContainer
import com.ramcosta.composedestinations.DestinationsNavHost
import com.ramcosta.composedestinations.generated.NavGraphs
import dev.theolm.rinku.Rinku

/** The one activity: the root navigation graph, and the deep links of its VIEW intents. */
class MainActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated activity has handed its link on already.
        if (savedInstanceState == null) handleDeepLink(intent)
        setContent {
            CompositionLocalProvider(LocalDIContainer provides DIContainer.instance) {
                // This is the outer controller, which MainScreen later receives as
                // outerNavController.
                val outer = rememberNavController()
                DestinationsNavHost(
                    navGraph = NavGraphs.root,
                    navController = outer
                )
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stored so that later reads of intent return this one rather than the launch intent.
        setIntent(intent)
        handleDeepLink(intent)
    }

    private fun handleDeepLink(intent: Intent?) {
        // Any other action, and a null intent, is ignored.
        if (intent?.action == Intent.ACTION_VIEW) {
            Rinku.handleDeepLink(intent.dataString)
        }
    }
}
