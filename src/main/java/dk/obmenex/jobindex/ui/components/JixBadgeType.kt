/*
 * Lists badge statuses in the order of JixBadge's integer codes 0 to 5.
 */
package dk.obmenex.jobindex.ui.components

enum class JixBadgeType {
    SUCCESS,
    WARNING,
    DANGER,
    INFO,
    PRIMARY,
    SECONDARY
}
