package dk.obmenex.jobindex.ui

/**
 * Resolved alignment of a text layout's lines, as returned by Layout.getExplicitAlignment.
 */
enum class ExplicitLayoutAlignment {
    LEFT, CENTER, RIGHT, MIXED
}
