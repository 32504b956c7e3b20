package dk.obmenex.jobindex.data

/**
 * The "feature_flags" object of the options: each key is a FeatureFlagType name, e.g.
 * {"quickApply": true, "applications": false}.
 */
class FeatureFlagsResult : HashMap<String, Boolean>()
