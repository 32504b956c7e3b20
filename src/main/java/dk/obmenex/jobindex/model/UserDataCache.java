package dk.obmenex.jobindex.model;

import dk.obmenex.jobindex.GlobalState;
import dk.obmenex.jobindex.event.EventBus;
import dk.obmenex.jobindex.event.LoginEvent;
import dk.obmenex.jobindex.event.LogoutEvent;
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.ReplaySubject;

import java.util.concurrent.TimeUnit;

/**
 * Abstract class for implementing caches of user-specific content.
 * <p>
 * This class actually holds two observables; one cache observable (that is persistent), and one
 * event bus observable (that is transient). The concept that makes this work is that the
 * bus observable is always sending "fresh data" (i.e. no data or error cached), and the cache
 * observable is only sending fresh data when it doesn't already hold cached data. This way, when
 * the user subscribes, they first get a fresh event, then cached data for all subsequent
 * observables.
 */
public abstract class UserDataCache<T> {
    private final Disposable loginSubscription;
    private final Disposable logoutSubscription;

    private ReplaySubject<UserData<RequestProgress<T>>> currentSubject;
    private final PublishSubject<UserData<RequestProgress<T>>> uncachedEvents = PublishSubject.create();
    private final BehaviorSubject<Observable<UserData<RequestProgress<T>>>> subjects = BehaviorSubject.create();
    /**
     * concat reads one subject at a time and moves to the next only when the current one
     * completes, which clear does.
     */
    private final Observable<UserData<RequestProgress<T>>> cache = Observable.concat(subjects);

    private Observable<UserData<RequestProgress<T>>> getRequestObservable() {
        return getRequest()
            .observeOn(AndroidSchedulers.mainThread())
            .filter(t -> t.isLoggedOut() || GlobalState.getInstance().isLoggedIn())
            .doOnNext(response -> {
                // Only finished data is replayed to later subscribers. Progress and other states
                // go to the transient stream.
                if (response.getState() == UserData.State.HAS_DATA && response.getData().getState() != RequestProgress.State.STARTED) {
                    currentSubject.onNext(response);
                } else {
                    uncachedEvents.onNext(response);
                }
            });
    }

    protected abstract Observable<UserData<RequestProgress<T>>> getRequest();

    public UserDataCache() {
        loginSubscription = EventBus.getInstance()
            .asObservable()
            .ofType(LoginEvent.class)
            .observeOn(AndroidSchedulers.mainThread())
            .switchMap(loginEvent -> getRequestObservable()
                .doOnError(new LogErrorToSentryAction())
                .onErrorResumeNext(Observable.empty()))
            .subscribe();
        logoutSubscription = EventBus.getInstance()
            .asObservable()
            .ofType(LogoutEvent.class)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(logoutEvent -> {
                // The logged-out value goes into the old subject before it is completed, so
                // present subscribers see it before moving to the empty one.
                currentSubject.onNext(UserData.Companion.loggedOut());
                clear();
            });

        // currentSubject must be non-null before getCacheOrFetch or the logout handler reads it.
        clear();
    }

    public Observable<UserData<RequestProgress<T>>> getCacheOrFetch() {
        // Fetch unless the latest replayed value is successful data.
        if (!currentSubject.hasValue() || currentSubject.getValue().getState() != UserData.State.HAS_DATA || currentSubject.getValue().getData().getState() != RequestProgress.State.SUCCESSFUL) {
            getRequestObservable().subscribe(t -> {}, new LogErrorToSentryAction());
        }
        // Cached data reaches each subscriber, and transient events reach only those subscribed
        // while they happen.
        return cache.mergeWith(uncachedEvents);
    }

    public void reload() {
        // Always fetches, and the cached value stays until a new finished result replaces it.
        getRequestObservable().subscribe(t -> {}, new LogErrorToSentryAction());
    }

    public void clear() {
        // Close the old "populated" subject, so that a new subscriber won't just receive a stale value
        if (currentSubject != null) {
            currentSubject.onComplete();
        }

        // Create a new, "unpopulated" subject, ready to be populated by incoming request events
        currentSubject = ReplaySubject.createWithTimeAndSize(30, TimeUnit.MINUTES, Schedulers.io(), 1);
        // concat reaches this subject only after the previous one completes.
        subjects.onNext(currentSubject);
    }
}
