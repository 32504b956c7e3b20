/*
 * Nine named feature flags, each one a constant of this enum.
 */
package dk.obmenex.jobindex

enum class FeatureFlagType {
    appleLogin,
    companyProfile,
    cvQapSync,
    deleteReason,
    facebookLogin,
    googleLogin,
    quickApply,
    userProfileUnited,
    applications,
}
