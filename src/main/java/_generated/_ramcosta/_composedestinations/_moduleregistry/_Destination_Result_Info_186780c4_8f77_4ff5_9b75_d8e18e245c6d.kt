/*
 * Runtime-retained annotation that holds one destination's result metadata as strings, plus a
 * nullability flag.
 */
package _generated._ramcosta._composedestinations._moduleregistry

@Retention(AnnotationRetention.RUNTIME)
annotation class _Destination_Result_Info_186780c4_8f77_4ff5_9b75_d8e18e245c6d(
    val destination: String,
    val isResultNullable: Boolean,
    val resultNavType: String,
    val resultType: String
)
