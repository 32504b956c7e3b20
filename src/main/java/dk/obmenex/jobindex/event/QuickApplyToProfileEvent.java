/*
 * Event that holds one QuickApplyType, set once in the constructor and returned unchanged by
 * getQuickApplyType.
 */
package dk.obmenex.jobindex.event;

import dk.obmenex.jobindex.ui.quickapply.QuickApplyType;

public class QuickApplyToProfileEvent extends QuickApplyBaseEvent {
    private final QuickApplyType quickApplyType;

    public QuickApplyToProfileEvent(QuickApplyType quickApplyType) {
        this.quickApplyType = quickApplyType;
    }

    public QuickApplyType getQuickApplyType() {
        return quickApplyType;
    }
}
