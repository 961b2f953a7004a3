/*
 * Mutable state for one download, filled by createTask and prepareFile and updated by the emitter.
 */
package app.net.download;

public class DownloadTask {
	public String url;
	public String directory;
	public String fileName;
	/**
	 * -1 when the server gave no usable length.
	 */
	public long totalLength;
	/**
	 * Bytes already in the file; the ranged request starts here, and each chunk advances it.
	 */
	public long downloadedLength;

	public DownloadTask(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

	public String getDirectory() {
		return directory;
	}

	public String getFileName() {
		return fileName;
	}

	public long getTotalLength() {
		return totalLength;
	}

	public long getDownloadedLength() {
		return downloadedLength;
	}

	public void setDownloadedLength(long downloadedLength) {
		this.downloadedLength = downloadedLength;
	}

	public void setDirectory(String directory) {
		this.directory = directory;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setTotalLength(long totalLength) {
		this.totalLength = totalLength;
	}
}
