package com.github.velvevel.core.entity.main

/**
 * Stations are tried in order; one that fails to load is skipped for the rest of the round. A round
 * ends when an ad loads or no station is left.
 */
object RewardAdUtil {
    private val stations = mutableListOf<Int>()
    private val failed = mutableSetOf<Int>()

    @Synchronized
    fun init(stations: List<Int>) {
        this.stations.clear()
        this.stations.addAll(stations)
        failed.clear()
    }

    @Synchronized
    fun hasAvailableAd(): Boolean = stations.any { it !in failed }.also { if (!it) failed.clear() }

    /** 0 when none is left. */
    @Synchronized
    fun getNextRewardAdStation(): Int = stations.firstOrNull { it !in failed } ?: 0.also { failed.clear() }

    @Synchronized
    fun adLoadSuccess(station: Int) = failed.clear()

    @Synchronized
    fun adLoadError(station: Int) {
        failed += station
    }
}
