/*
 * Four plain constants with no fields or behaviour.
 */
package dk.obmenex.jobindex.ui.util

enum class Placement {
    TOP, MIDDLE, BOTTOM, ONLY
}
