/*
 * Base observer with empty onSubscribe and onNext, leaving subclasses to handle onError and
 * onComplete.
 */
package app.net.download;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class DownloadObserver implements Observer<DownloadTask> {
	@Override public void onSubscribe(Disposable d) { }
	public void onNext(DownloadTask task) { }
}
