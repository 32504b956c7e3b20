/*
 * Marker subclass of QuickApplyBaseEvent, distinguished solely by type.
 */
package dk.obmenex.jobindex.event;

public class QuickApplyCvUpdateEvent extends QuickApplyBaseEvent {
}
