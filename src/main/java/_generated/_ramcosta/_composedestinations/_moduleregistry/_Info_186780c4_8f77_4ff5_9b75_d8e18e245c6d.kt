/*
 * Runtime-retained annotation that describes a module: its name, package, nav-args flag, top-level
 * graph names and nested result entries.
 */
package _generated._ramcosta._composedestinations._moduleregistry

@Retention(AnnotationRetention.RUNTIME)
annotation class _Info_186780c4_8f77_4ff5_9b75_d8e18e245c6d(
    val hasNavArgsPackage: Boolean,
    val moduleName: String,
    val packageName: String,
    val topLevelGraphs: Array<String> = [],
    val typeResults: Array<_Destination_Result_Info_186780c4_8f77_4ff5_9b75_d8e18e245c6d> = []
)
