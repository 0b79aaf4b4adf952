/*
 * Empty marker object that carries module metadata: its package, two top-level graph names, no
 * result types and no nav-args package.
 */
package _generated._ramcosta._composedestinations._moduleregistry

@_Info_186780c4_8f77_4ff5_9b75_d8e18e245c6d(
    hasNavArgsPackage = false,
    moduleName = "",
    packageName = "com.ramcosta.composedestinations.generated",
    topLevelGraphs = ["MainNavGraph", "TabNavGraph"],
    typeResults = []
)
object _ModuleRegistry_186780c4_8f77_4ff5_9b75_d8e18e245c6d
