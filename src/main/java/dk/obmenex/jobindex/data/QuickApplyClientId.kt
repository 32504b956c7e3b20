package dk.obmenex.jobindex.data

/**
 * Quick-apply clients, each carrying a fixed integer id.
 */
enum class QuickApplyClientId (val id: Int) {
    INTERNAL(0),
    TALENTECH(-1),
    EMPLY(2),
    ELVIUM(5)
}
