/*
 * Bound service that queues an APK download with the system DownloadManager and polls its status
 * on a background thread every UPDATE_TIMEOUT ms, relaying progress, success and errors to a
 * Callback. startLoading must run first: it creates the Handler on the calling thread and sets
 * manager and currentLoadingId, which checkStatus and updateStatus read. subscribe then starts
 * polling and unsubscribe stops it. Results are posted to the handler, so Callback methods run on
 * that thread.
 */
package com.bralevo.live.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Process;
import android.support.annotation.Nullable;

import com.bralevo.live.R;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class DownloadFileService extends Service {

	public static final String TAG = DownloadFileService.class.getSimpleName();
	public static final int KB = 1024;
	public static final int UPDATE_TIMEOUT = 500;

	/**
	 * volatile so that the thread calling unsubscribe sees the latest polling thread set in
	 * subscribe.
	 */
	private volatile Thread trackingThread;
	private Handler handler;
	private Callback callback;
	private DownloadManager manager;
	private long currentLoadingId;
	private String url;

	@Override
	@Nullable
	public IBinder onBind(Intent intent) {
		return new ControllerBinder();
	}

	/**
	 * Returns false once the download has failed or succeeded, telling the poller to stop. A
	 * running or other state, a missing row or a null cursor returns true, so polling continues.
	 */
	private boolean checkStatus(){
		boolean isOk = true;
		DownloadManager.Query q = new DownloadManager.Query();
		q.setFilterById(currentLoadingId);
		Cursor cursor = manager.query(q);

		if(cursor != null){
			try {
				if(cursor.moveToFirst()){
					final int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
					int bytesDownloaded;
					int bytesTotal;
					switch (status){
						case DownloadManager.STATUS_FAILED: {
							isOk = false;
							final int errorCode = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON));
							switch (errorCode) {
								case DownloadManager.ERROR_INSUFFICIENT_SPACE: {
									//not enough space
									URLConnection connection = null;
									// The size to report comes from a fresh connection's
									// Content-Length. An unknown length is -1, which toKb rounds
									// to 0.
									try {
										URL url = new URL(DownloadFileService.this.url);
										connection = url.openConnection();
										connection.connect();
										final int contentLength = connection.getContentLength();
										updateStatus(Status.SPACE_ERROR, toKb(contentLength));
									} catch (IOException e) {
										updateStatus(Status.NETWORK_ERROR);
									} finally {
										if(connection instanceof HttpURLConnection){
											((HttpURLConnection) connection).disconnect();
										}
									}
									break;
								}
								default: {
									//network error
									updateStatus(Status.NETWORK_ERROR);
									break;
								}
							}
							break;
						}
						case DownloadManager.STATUS_SUCCESSFUL: {
							// Success also returns false, ending the poll after the local URI is
							// posted.
							isOk = false;
							final String uri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
							updateStatus(Status.SUCCESS, uri);
							break;
						}
						case DownloadManager.STATUS_RUNNING: {
							bytesDownloaded = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
							bytesTotal = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
							updateStatus(Status.PROGRESS, toKb(bytesDownloaded), toKb(bytesTotal));
							break;
						}
					}
				}
			} finally {
				cursor.close();
			}
		}
		return isOk;
	}

	/**
	 * The callback field is read when the runnable runs on the handler thread, so an unsubscribe
	 * before then drops the update. data must match the status: one String for SUCCESS, one int in
	 * KB for SPACE_ERROR, and two ints in KB (downloaded, then total) for PROGRESS.
	 */
	private void updateStatus(final Status status, final Object...data){
		handler.post(new Runnable() {
			@Override
			public void run() {
				if(callback != null) {
					switch (status) {
						case SUCCESS:
							callback.onSuccess((String) data[0]);
							break;
						case NETWORK_ERROR:
							callback.onNetworkError();
							break;
						case PROGRESS:
							callback.onProgress((int) data[0], (int) data[1]);
							break;
						case SPACE_ERROR:
							callback.onSpaceError((int) data[0]);
							break;
					}
				}
			}
		});
	}

	private class ControllerBinder extends Binder implements Controller {

		@Override
		public long startLoading(Context context, String url) {
			handler = new Handler();
			DownloadFileService.this.url = url;
			Uri uri = Uri.parse(url);
			DownloadManager.Request request = new DownloadManager.Request(uri);
			request.setTitle(getString(R.string.app_name));
			request.setVisibleInDownloadsUi(true);
			request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, getString(R.string.app_name) + ".apk");
			manager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
			currentLoadingId = manager.enqueue(request);

			return currentLoadingId;
		}

		@Override
		public void stopLoading(long id) {
			manager.remove(id);
		}

		/**
		 * Replaces any earlier poller by interrupting it before starting a new one. The first
		 * checkStatus runs at once, so the callback gets the current state even if the download
		 * has already ended.
		 */
		@Override
		public void subscribe(Callback callback) {
			DownloadFileService.this.callback = callback;
			if(trackingThread != null){
				trackingThread.interrupt();
			}
			Thread thread = new Thread(new Runnable() {
				@Override
				public void run() {
					Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
					boolean isOk = checkStatus(); //update status before tracking is started

					if(isOk && !Thread.currentThread().isInterrupted()){
						new TrackRunnable().run();
					}
				}
			});
			trackingThread = thread;
			thread.start();
		}

		@Override
		public void unsubscribe() {
			DownloadFileService.this.callback = null;
			if(trackingThread != null){
				trackingThread.interrupt();
				trackingThread = null;
			}
		}
	}

	/**
	 * Rounds to the nearest kilobyte: 1536 bytes gives 2 and 511 gives 0.
	 */
	private static int toKb(int bytes){
		return Math.round(bytes / 1024f);
	}

	private class TrackRunnable implements Runnable {

		@Override
		public void run() {
			try {
				Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
				// An interrupt between checks ends the loop here; one during sleep ends it through
				// the InterruptedException below.
				while (!Thread.currentThread().isInterrupted()) {
					final boolean continueExecution = checkStatus();
					if (continueExecution) {
						Thread.sleep(UPDATE_TIMEOUT);
					} else {
						break;
					}
				}
			} catch (InterruptedException e) {
				// interrupted while waiting: tracking stops
			}
		}
	}

	public enum Status {
		IDLE, SUCCESS, NETWORK_ERROR, SPACE_ERROR, PROGRESS, INTERRUPTED
	}

	/**
	 * The operations offered through the binder returned by onBind.
	 */
	public interface Controller {

		long startLoading(Context context, String url);

		void stopLoading(long id);

		void subscribe(Callback callback);

		void unsubscribe();
	}

	/**
	 * The sizes passed to onSpaceError and onProgress are kilobytes produced by toKb.
	 */
	public interface Callback {

		void onSuccess(String uri);

		void onNetworkError();

		void onSpaceError(int bytesTotal);

		void onProgress(int bytesDownloaded, int bytesTotal);

	}
}
