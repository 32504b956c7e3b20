package dk.obmenex.jobindex.event;

/**
 * Base of the quick apply events, so a subscriber can take all of them with one ofType.
 */
public abstract class QuickApplyBaseEvent {
}
