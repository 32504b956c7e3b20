/*
 * apply returns the upstream Observable unchanged. The class keeps a log tag and a message prefix,
 * and logMessage builds one debug-level log line from the prefix, an event name, the current
 * thread's name and free-form details.
 */
package dk.obmenex.jobindex.transformers;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.Disposable;

public class TraceObservableEvents<T> implements ObservableTransformer<T, T> {

    private final String tag;
    private final String msg;

    public TraceObservableEvents(String tag) {
        this.tag = tag;
        msg = "";
    }

    public TraceObservableEvents(String tag, String msg) {
        this.tag = tag;
        // A non-empty msg gets a trailing space so it stands apart from the bracketed fields. A
        // null or empty msg gives an empty prefix, as the one-argument constructor does.
        this.msg = TextUtils.isEmpty(msg) ? "" : msg + " ";
    }

    @Override
    public Observable<T> apply(@NonNull Observable<T> upstream) {
        return upstream;
    }

    private void onSubscribe(Disposable disposable) throws Exception {
        logMessage("subscribe", "");
    }

    private void onNext(Object object) throws Exception {
        logMessage("next", "item:" + object.toString());
    }

    private void onDispose() throws Exception {
        logMessage("disposed", "");
    }

    private void onComplete() throws Exception {
        logMessage("completed", "");
    }

    private void onError(Throwable throwable) throws Exception {
        logMessage("error", throwable.toString());
    }

    private void logMessage(String event, String details) {
        // For example, event "next" on a thread named main gives the prefix, then [event:next]
        // [thread:main], then the details.
        Log.d(tag, String.format("%s [event:%s] [thread:%s] %s", msg, event, Thread.currentThread().getName(), details));
    }

}
