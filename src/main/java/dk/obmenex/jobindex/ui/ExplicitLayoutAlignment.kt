package dk.obmenex.jobindex.ui

/**
 * Visible only inside this file because the enum is private.
 */
private enum class ExplicitLayoutAlignment {
    LEFT, CENTER, RIGHT, MIXED
}
