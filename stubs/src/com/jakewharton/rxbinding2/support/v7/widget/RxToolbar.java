// Stand-in for RxToolbar of rxbinding-appcompat-v7: the served one takes the old support-library
// Toolbar, while the app uses androidx.appcompat.widget.Toolbar. Only what AppetizerActivity uses.
package com.jakewharton.rxbinding2.support.v7.widget;

import androidx.appcompat.widget.Toolbar;

import io.reactivex.Observable;

/** Observables of Toolbar events. */
public final class RxToolbar {
    private RxToolbar() {}

    /** Emits the navigation button on each click; disposing removes the click listener. */
    public static Observable<Object> navigationClicks(Toolbar view) {
        return Observable.create(emitter -> {
            view.setNavigationOnClickListener(emitter::onNext);
            emitter.setCancellable(() -> view.setNavigationOnClickListener(null));
        });
    }
}
