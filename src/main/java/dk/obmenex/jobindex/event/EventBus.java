/*
 * Process-wide event bus. send records each event as a Sentry breadcrumb, then pushes it into a
 * serialized PublishSubject that subscribers reach through asObservable.
 */
package dk.obmenex.jobindex.event;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import io.sentry.Breadcrumb;
import io.sentry.Sentry;

public class EventBus {
    private static final EventBus globalInstance = new EventBus();

    public static EventBus getInstance() {
        return globalInstance;
    }

    /**
     * Subscribers get only events sent after they subscribe. toSerialized lets send be called from
     * several threads.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public void send(Object object) {
        Breadcrumb breadcrumb = new Breadcrumb();
        breadcrumb.setCategory("event");
        // A null event fails here on toString, before anything is emitted.
        breadcrumb.setMessage(object.toString());
        Sentry.addBreadcrumb(breadcrumb);

        bus.onNext(object);
    }

    public Observable<Object> asObservable() {
        return bus;
    }

    public boolean hasObservers() {
        return bus.hasObservers();
    }
}
