package app.net.download;

import d.a.r.h;

/**
 * Pipeline step that sets the task's file name and resume offset before the download starts.
 */
public final class DownloadInfoPreparer implements h{
	private final DownloadManager manager;

	public DownloadInfoPreparer(DownloadManager manager) {
		this.manager = manager;
	}

	@Override
	public final Object apply(Object obj) {
		DownloadManager manager = this.manager;
		DownloadTask task = (DownloadTask)obj;
		// 准备下载空间
		manager.prepareFile(task);
		return task;
	}
}
