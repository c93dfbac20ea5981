/*
 * Holds one view for its whole life and gives subclasses two subscribe helpers. Both run the
 * observable's work on RxJava's io scheduler and deliver its events on the Android main thread,
 * where the view can be touched.
 */
package mvp.presenter;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Presenter of one view: runs its requests off the main thread and answers on it.
 */
public class BasePresenter<V> {
    private final V view;

    public BasePresenter(V view) {
        this.view = view;
    }

    public V getView() {
        return view;
    }

    protected <T> void subscribe(Observable<T> observable, Subscriber<? super T> subscriber) {
        // subscribeOn moves the subscription, and with it the source's work, off the caller's
        // thread; observeOn then delivers every event on the main looper.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * This form takes no completion callback, and errors reach onError on the main thread.
     */
    protected <T> void subscribe(Observable<T> observable, Action1<? super T> onNext, Action1<Throwable> onError) {
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, onError);
    }
}
