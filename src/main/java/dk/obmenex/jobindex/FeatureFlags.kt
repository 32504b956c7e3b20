package dk.obmenex.jobindex

import dk.obmenex.jobindex.data.FeatureFlagsResult

/**
 * Feature switches from the server's options. A flag the server has not sent is off.
 */
object FeatureFlags {
    private var flags: Map<String, Boolean> = emptyMap()

    fun fromServer(result: FeatureFlagsResult) {
        flags = HashMap(result)
    }

    fun enabled(feature: FeatureFlagType): Boolean = flags[feature.name] == true
}
