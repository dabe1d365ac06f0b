package com.calberel.lk.app.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * A small AsyncTask: onPreExecute and onPostExecute run on the main thread, doInBackground on the
 * default executor. execute called off the main thread moves itself there first. Nothing publishes
 * progress, so onProgressUpdate is only a hook.
 */
public abstract class RdAsyncTask<Params, Progress, Result> {

	/**
	 * Daemon threads, so a pending task never keeps the process alive.
	 */
	public static final Executor THREAD_POOL_EXECUTOR = newThreadPool();

	private static volatile Executor sDefaultExecutor = THREAD_POOL_EXECUTOR;

	public static void setDefaultExecutor(Executor executor) {
		sDefaultExecutor = executor;
	}

	private static ExecutorService newThreadPool() {
		return Executors.newCachedThreadPool(new ThreadFactory() {
			private int mCount = 0;

			@Override
			public synchronized Thread newThread(Runnable r) {
				Thread thread = new Thread(r, "RdAsyncTask #" + (++mCount));
				thread.setDaemon(true);
				return thread;
			}
		});
	}

	private final Handler mHandler = new Handler(Looper.getMainLooper());

	protected void onPreExecute() {
	}

	protected abstract Result doInBackground(Params... params);

	protected void onProgressUpdate(Progress... values) {
	}

	protected void onPostExecute(Result result) {
	}

	public final RdAsyncTask<Params, Progress, Result> execute(final Params... params) {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					execute(params);
				}
			});
			return this;
		}
		onPreExecute();
		sDefaultExecutor.execute(new Runnable() {
			@Override
			public void run() {
				final Result result = doInBackground(params);
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						onPostExecute(result);
					}
				});
			}
		});
		return this;
	}
}
