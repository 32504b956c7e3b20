package dk.obmenex.jobindex;

/**
 * Simple event class to indicate
 * the options have been loaded.
 */
class OptionsLoaded {
}
