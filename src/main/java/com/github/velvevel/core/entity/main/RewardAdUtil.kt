package com.github.velvevel.core.entity.main

/**
 * The reward-ad stations from the backend config, tried in order. A round starts with every
 * station available; a station that fails to load is skipped for the rest of the round. A round
 * ends when an ad loads or no station is left, and the next ad starts again from the first one.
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

    /** Whether a station is left in this round; when none is, the round ends. */
    @Synchronized
    fun hasAvailableAd(): Boolean = stations.any { it !in failed }.also { if (!it) failed.clear() }

    /** The next station not yet failed in this round; 0 when none is left (the round ends). */
    @Synchronized
    fun getNextRewardAdStation(): Int = stations.firstOrNull { it !in failed } ?: 0.also { failed.clear() }

    @Synchronized
    fun adLoadSuccess(station: Int) = failed.clear()

    @Synchronized
    fun adLoadError(station: Int) {
        failed += station
    }
}
