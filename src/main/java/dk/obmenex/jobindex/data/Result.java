package dk.obmenex.jobindex.data;

/**
 * A loaded result that may have failed.
 */
public interface Result {
    boolean isSuccess();
}
