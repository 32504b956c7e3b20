/*
 * Shows the progress of a request in a single Snackbar, as an RxJava transformer for both
 * Observable streams of RequestProgress and Completables. Each instance builds its Snackbar once
 * and reuses it, changing the text and duration as events arrive: indefinite while a request runs,
 * short after success or failure. The text comes either from a function of the progress item or
 * from three string resources. A value of -1 marks a resource as unset, and then the Snackbar is
 * dismissed instead.
 */
package dk.obmenex.jobindex.transformers;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.google.android.material.snackbar.Snackbar;

import dk.obmenex.jobindex.data.Result;
import dk.obmenex.jobindex.model.RequestProgress;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

public class SnackbarProgress<T> implements
        ObservableTransformer<RequestProgress<T>, RequestProgress<T>>,
        CompletableTransformer
{

    /**
     * Created with empty text and indefinite length; each event sets the text and duration before
     * showing it.
     */
    private final Snackbar snackbar;
    /**
     * When set, it supplies the text for every state, and the Observable path then ignores the
     * resource ids.
     */
    @Nullable private final Function<RequestProgress<T>, String> message;
    private @StringRes final int resDuring;
    private @StringRes final int resSuccess;
    private @StringRes final int resFailure;

    public SnackbarProgress(View view, Function<RequestProgress<T>, String> message) {
        this.message = message;
        // -1 marks each resource as unset. A negative id makes the matching step dismiss the
        // Snackbar, so the Completable path of an instance built here only dismisses.
        resDuring = -1;
        resSuccess = -1;
        resFailure = -1;
        snackbar = Snackbar.make(view, "", Snackbar.LENGTH_INDEFINITE);
    }

    public SnackbarProgress(View view, @StringRes int resDuring, @StringRes int resSuccess, @StringRes int resFailure) {
        message = null;
        this.resDuring = resDuring;
        this.resSuccess = resSuccess;
        this.resFailure = resFailure;
        snackbar = Snackbar.make(view, "", Snackbar.LENGTH_INDEFINITE);
    }

    @Override
    public CompletableSource apply(@NonNull Completable upstream) {
        // Uses only the resource ids. Subscribing shows the in-progress text, and an error or
        // completion replaces it with a short message. A missing resource dismisses the Snackbar
        // instead.
        return upstream
                .doOnSubscribe(disposable -> { if (resDuring >= 0) snackbar.setText(resDuring).setDuration(Snackbar.LENGTH_INDEFINITE).show(); else snackbar.dismiss(); })
                .doOnError(e -> { if (resFailure >= 0) snackbar.setText(resFailure).setDuration(Snackbar.LENGTH_SHORT).show(); else snackbar.dismiss(); })
                .doOnComplete(() -> { if (resSuccess >= 0) snackbar.setText(resSuccess).setDuration(Snackbar.LENGTH_SHORT).show(); else snackbar.dismiss(); });
    }

    @Override
    public Observable<RequestProgress<T>> apply(@NonNull Observable<RequestProgress<T>> upstream) {
        return upstream
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(progress -> {
                    switch (progress.getState()) {
                        case STARTED:
                            if (message != null) {
                                snackbar.setText(message.apply(progress)).setDuration(Snackbar.LENGTH_INDEFINITE).show();
                            } else if (resDuring >= 0) {
                                snackbar.setText(resDuring).setDuration(Snackbar.LENGTH_INDEFINITE).show();
                            } else {
                                snackbar.dismiss();
                            }
                            break;
                        case SUCCESSFUL:
                            // Data that is not a Result counts as success; a Result counts only
                            // when isSuccess returns true.
                            if (!(progress.getData() instanceof Result) || ((Result) progress.getData()).isSuccess()) {
                                handleSuccess(progress, Snackbar.LENGTH_SHORT, resSuccess);
                                break;
                            }
                            // an unsuccessful Result is reported as a failure
                        case FAILURE:
                            if (message != null) {
                                snackbar.setText(message.apply(progress)).setDuration(Snackbar.LENGTH_SHORT).show();
                            } else if (resFailure >= 0) {
                                snackbar.setText(resFailure).setDuration(Snackbar.LENGTH_SHORT).show();
                            } else {
                                snackbar.dismiss();
                            }
                            break;
                    }
                })
                .doOnComplete(() -> {
                    // If the stream ends while an indefinite message, such as the STARTED one, is
                    // still up, it is shown again with a short duration so it goes away by itself.
                    if (snackbar.isShown() && snackbar.getDuration() == Snackbar.LENGTH_INDEFINITE) {
                        snackbar.setDuration(Snackbar.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Makes the same choice as the other branches: message function first, then resource, then
     * dismiss. The caller passes in the duration and the resource.
     */
    private void handleSuccess(RequestProgress<T> progress, int snackbarDuration, int resSuccess) throws Exception {
        if (message != null) {
            snackbar.setText(message.apply(progress)).setDuration(snackbarDuration).show();
        } else if (resSuccess >= 0) {
            snackbar.setText(resSuccess).setDuration(snackbarDuration).show();
        } else {
            snackbar.dismiss();
        }
    }

}
