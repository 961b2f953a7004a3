/*
 * Wraps DownloadManager.prepareFile as an RxJava map step, which picks the target file and resume
 * offset and passes the same task on.
 */
package app.net.download;

import io.reactivex.functions.Function;

public final class DownloadInfoPreparer implements Function<DownloadTask, DownloadTask> {
	private final DownloadManager manager;

	public DownloadInfoPreparer(DownloadManager manager) {
		this.manager = manager;
	}

	@Override
	public final DownloadTask apply(DownloadTask task) {
		// 准备下载空间
		manager.prepareFile(task);
		return task;
	}
}
