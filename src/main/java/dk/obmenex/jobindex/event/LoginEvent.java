/*
 * Immutable bus event carrying a login result together with the Bundle of arguments sent with it.
 */
package dk.obmenex.jobindex.event;

import android.os.Bundle;

import dk.obmenex.jobindex.data.LoginResult;

public class LoginEvent {
    private final LoginResult result;
    private final Bundle args;

    public LoginEvent(LoginResult result, Bundle args) {
        this.result = result;
        this.args = args;
    }

    public LoginResult getResult() {
        return result;
    }

    public Bundle getArgs() {
        return args;
    }
}
