package app.net.download;

import d.a.j;
import d.a.p.b_2;

/**
 * Download subscriber with empty onSubscribe and onNext; subclasses override the events they need.
 */
public abstract class DownloadObserver implements j<DownloadTask> {
	@Override public void onSubscribe(b_2 d) { }
	public void onNext(DownloadTask task) { }
}
