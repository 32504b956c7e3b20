package dk.obmenex.jobindex

/**
 * A value for streams where only the emission itself matters.
 */
object Irrelevant
