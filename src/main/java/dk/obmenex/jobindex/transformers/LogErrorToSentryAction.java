package dk.obmenex.jobindex.transformers;

import io.reactivex.functions.Consumer;
import io.sentry.Sentry;

/**
 * Reports an error to Sentry. Usable wherever Rx takes an error consumer.
 */
public class LogErrorToSentryAction implements Consumer<Throwable> {
    @Override
    public void accept(Throwable throwable) {
        Sentry.captureException(throwable);
    }
}
