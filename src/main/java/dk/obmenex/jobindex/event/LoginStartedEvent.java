/*
 * Field-less marker event; subscribers react to its type alone.
 */
package dk.obmenex.jobindex.event;

public class LoginStartedEvent {
}
