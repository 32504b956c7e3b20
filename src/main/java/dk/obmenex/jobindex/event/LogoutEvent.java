/*
 * Immutable bus event that wraps the result of a logout.
 */
package dk.obmenex.jobindex.event;

import dk.obmenex.jobindex.data.LogoutResult;

public class LogoutEvent {
    private final LogoutResult result;

    public LogoutEvent(LogoutResult result) {
        this.result = result;
    }

    public LogoutResult getResult() {
        return result;
    }
}
