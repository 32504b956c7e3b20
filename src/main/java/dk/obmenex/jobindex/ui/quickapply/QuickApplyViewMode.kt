package dk.obmenex.jobindex.ui.quickapply

/** Where the quick apply profile is shown: as the profile, in quick apply, or in quick apply from a job */
enum class QuickApplyViewMode {
    profile,
    quickApply,
    quickApplyFromJob;

    companion object {
        fun fromInt(value: Int): QuickApplyViewMode = values().getOrElse(value) { profile }
    }
}
