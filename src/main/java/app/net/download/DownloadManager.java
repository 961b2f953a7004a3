/*
 * Downloads a URL into a file, resumes by appending to a partial file, and reports progress to a
 * DownloadObserver on the main thread. download() builds an RxJava chain: a URL already in calls
 * is dropped, createTask probes the length, DownloadInfoPreparer runs prepareFile to choose the
 * file and offset, and DownloadEmitter makes a ranged request and appends the chunks. The calls
 * map, keyed by URL, is shared by that chain, getCall and cancel.
 */
package app.net.download;

import android.text.TextUtils;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.Utils;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import app.net.http.RequestExecutor;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadManager {
	/**
	 * Holds the lazily made shared instance; getInstance fills it with compareAndSet, so
	 * concurrent callers all end up with one instance.
	 */
	public static final AtomicReference<DownloadManager> instance = new AtomicReference<>();
	/**
	 * Built once in the constructor and used for both the length probe and the ranged download.
	 */
	public OkHttpClient client;
	/**
	 * Keyed by URL so that a second download of the same URL is filtered out and cancel can find
	 * the call. A finished or failed download removes its entry.
	 */
	public Map<String, Call> calls = Collections.synchronizedMap(new HashMap<>());

	/**
	 * Runs one download when subscribed. It emits the same mutable task object after each chunk,
	 * so observers read its current downloadedLength rather than a snapshot.
	 */
	public class DownloadEmitter implements ObservableOnSubscribe<DownloadTask>  {
		public DownloadTask task;

		public DownloadEmitter(DownloadTask task) {
			this.task = task;
		}

		@Override
		public void subscribe(ObservableEmitter<DownloadTask> emitter) throws Exception {
			//url 当前值
			String url = task.getUrl();
			//已下载长度
			long total = task.getDownloadedLength();
			//文件总长度
			long apkTotal = task.getTotalLength();
			// The first emission carries the starting offset before any network work, so the
			// observer can show resumed progress at once.
			emitter.onNext(task);

			// Asks only for the missing bytes: with 400 of 1000 already on disk, the header is
			// bytes=400-1000.
			Request request = new Request.Builder().
								addHeader("RANGE", "bytes=" + total + "-" + apkTotal).
								url(url).
							    build();

			Call call = DownloadManager.this.client.newCall(request);

			// Registered before the blocking execute, so cancel(url) can reach this call while it
			// waits or reads.
			DownloadManager.this.calls.put(url, call);

			Response response = call.execute();
			if (!response.isSuccessful()) {
				// an error answer (e.g. 404, 416) is no part of the file
				response.close();
				// Thrown from subscribe, the exception reaches the observer as onError, and
				// doOnError in download() removes the calls entry.
				throw new IOException("HTTP " + response.code());
			}
			if(response.body() == null) {
				return;
			}

			InputStream inputStream = null;
			FileOutputStream fos = null;

			File file = new File(task.getDirectory(), task.getFileName());
			try {
				// Opens in append mode because prepareFile set downloadedLength to the bytes
				// already in this file; overwriting would drop that earlier part while total still
				// counted from it.
				fos = new FileOutputStream(file, true);
				inputStream = response.body().byteStream();
				byte[] buffer = new byte[2048];
				int len;
				// Stops once total reaches the expected length or the stream ends. With an unknown
				// length (-1), total never equals it, so only the end of the stream stops the
				// loop.
				while (total != apkTotal && (len = inputStream.read(buffer)) != -1) {
					if (emitter.isDisposed()) {
						//已被取消, 关闭流后直接返回, 不通知完成
						return;
					}
					fos.write(buffer, 0, len);
					total += len;
					task.setDownloadedLength(total);
					emitter.onNext(task);
				}
				fos.flush();
				//成功了的话, 删
				DownloadManager.this.calls.remove(url);
			} catch (Exception e) {
				e.printStackTrace();
				// A cancelled call or a failed write ends here: onError is sent, onComplete is
				// skipped, and the streams still close in finally.
				emitter.onError(e);
				return;
			}  finally {
				if(fos!=null){
					try {
						fos.close();
					}catch (Exception e){
						e.printStackTrace();
					}
				}

				if(inputStream !=null){
					try {
						inputStream.close();
					}catch (Exception e){
						e.printStackTrace();
					}
				}
			}

			emitter.onComplete();
		}
	}

	/**
	 * If compareAndSet loses a race, the instance just built is dropped and the loop returns the
	 * winner's.
	 */
	public static DownloadManager getInstance() {
		DownloadManager current;

		do {
			current = instance.get();
			if(current!=null){
				return current;
			}
			current = new DownloadManager();
		}while(!instance.compareAndSet(null,current));

		return current;
	}

	public DownloadManager() {

		PersistentCookieJar jar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(Utils.getApp()));

		client = new OkHttpClient.Builder()
				.connectTimeout(30, TimeUnit.SECONDS)
				.readTimeout(30, TimeUnit.SECONDS)
				.writeTimeout(30, TimeUnit.SECONDS)
				.cookieJar(jar)
				.addInterceptor(RequestExecutor.SERVER_OVERRIDE)
				.build();
	}


	/**
	 * Probes with a plain GET and reads the declared body length without reading the body. Returns
	 * -1 on an error status, a zero length or an IOException; OkHttp itself also reports an
	 * unknown length as -1.
	 */
	public long getContentLength(String url) {
		Request request = new Request.Builder().url(url).build();

		Call call = this.client.newCall(request);
		try {
			Response response = call.execute();
			if (response.isSuccessful()) {
				long result = 0;

				if (response.body() != null) {
					result = response.body().contentLength();
				}

				response.close();

				if (result != 0) {
					return result;
				}
			}
			response.close();
		} catch (IOException e) {
//			 getContentLength 过程 , 出现异常. 应该走 这里.
		}

		return  -1;
	}

	public Call getCall(String url) {
		return calls.get(url);
	}

	public final DownloadTask createTask(String url, String directory, String taskName) {
		DownloadTask task = new DownloadTask(url);
		task.setTotalLength(this.getContentLength(url));
		task.setDirectory(directory);
		// With an empty taskName, the name is the URL tail from the last slash: a URL ending in
		// /f/a.apk gives /a.apk, which prepareFile turns into a.apk through file.getName().
		task.setFileName(TextUtils.isEmpty(taskName) ? url.substring(url.lastIndexOf('/')) : taskName);

		return task;
	}


	/**
	 *
	 * @param task 传入Task
	 * @return 修改后的Task
	 */
	public final DownloadTask prepareFile(DownloadTask task) {
		//文件名,后缀
		String fileName = task.getFileName();
		//总长度
		long totalLength = task.getTotalLength();
		File file;
		long fileLength;
		if (new File(task.getDirectory(), fileName).exists()) {
			file = new File(task.getDirectory(), fileName);
			//已下载
			fileLength = file.length() ;
		} else {
			fileLength = 0L;
			file = new File(task.getDirectory(), fileName);
		}


		int index = 1;
		// While the candidate file is already as long as the total, tries the next name: a.apk,
		// then a(1).apk, then a(2).apk. An unknown total (-1) keeps the first name.
		while (totalLength > 0 && fileLength >= totalLength) {
			int dotIndex = fileName.lastIndexOf('.');
			String fileNameNew;
			if (dotIndex == -1) {//没有后缀
				fileNameNew = fileName + "(" + index + ")";//aaa --> aaa(1)
			}else{
				// aaa.apk --> aaa(1).apk
				fileNameNew = fileName.substring(0, dotIndex)                //aaa
								  + "(" + index+")"         //(1)
								  + fileName.substring(dotIndex);//.apk -->aaa(1).apk
			}

			file = new File(task.getDirectory(), fileNameNew);
			fileLength = file.length();

			index++;
		}

		// The offset is the chosen file's current length. For example, a.apk holding 400 of 1000
		// bytes keeps a.apk and resumes at 400, while a missing candidate has length 0 and starts
		// fresh.
		task.setDownloadedLength(fileLength);
		task.setFileName(file.getName());

		return task;
	}

	/**
	 * 下载文件
	 *
	 * @param url       下载地址
	 * @param directory 下载目录
	 * @param listener  下载回调
	 */
	public void download(String url, String directory, String fileName, DownloadObserver listener) {
		// The network and file steps run on the io scheduler, and the listener is called on the
		// main thread. A URL already in calls is filtered out, so the listener then gets only
		// onComplete.
		Observable.just(url)
				//同一地址正在下载时不再重复下载
				.filter(link -> !calls.containsKey(link))
				.flatMap(link -> Observable.just(createTask(link, directory, fileName)))
				.map(new DownloadInfoPreparer(this))
				.flatMap(task -> Observable.create(new DownloadEmitter(task)).doOnError(e -> calls.remove(task.getUrl())))
				.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
				.subscribe(listener);
	}


	/**
	 * OkHttp's cancel makes the blocked execute or read throw, which the emitter reports as
	 * onError. The entry is removed even when no call was found.
	 */
	public void cancel(String url) {
		Call call = calls.get(url);
		if (call != null) {
			call.cancel();
		}

		calls.remove(url);
	}

	/**
	 * Returns true only when the local size equals the server's; a missing file returns false
	 * without contacting the server.
	 */
	public boolean isDownloaded(String filepath ,String url){
		if(FileUtils.isFileExists(filepath)){
			long file_len = FileUtils.getFileLength(filepath);
			long http_len = getContentLength(url);
			// A local file longer than the server length is deleted, and the method returns false;
			// with no length from the server (-1) the file is kept.
			if(http_len != -1 && file_len>http_len){
				FileUtils.delete(filepath);
			}
			if(file_len==http_len){
				return true;
			}
		}
		return false;
	}
}
