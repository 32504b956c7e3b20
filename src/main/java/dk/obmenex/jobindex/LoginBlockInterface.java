package dk.obmenex.jobindex;

/**
 * A screen that runs a pending action once the user has logged in or set a password.
 */
public interface LoginBlockInterface {
    void setLoginBlock(Runnable block);
}
