/*
 * Immutable event naming a job by its tid and whether it is being saved; getId returns that tid.
 */
package dk.obmenex.jobindex.event;

public class MyJobEvent {
    private final String tid;
    private final boolean isSaving;

    public MyJobEvent(String tid, boolean isSaving) {
        this.tid = tid;
        this.isSaving = isSaving;
    }

    public String getId() {
        return tid;
    }

    public boolean isSaving() {
        return isSaving;
    }
}
