/*
 * Loads thumbnails for ImageViews. displayImage shows a cached Bitmap at once or queues a load
 * task. A single dispatcher thread waits for a free pool thread, then hands it the next task in
 * FIFO or LIFO order. Results go back to the UI thread through uiHandler.
 */
package com.valrania.driver.pictureselector;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

/**
 * 图片加载类：单例，线程池解码缩略图，LruCache缓存，主线程显示
 */
public class ImageLoader {
	private static ImageLoader instance;

	/**
	 * 图片缓存，大小按字节计
	 */
	private BitmapCache bitmapCache;
	private ExecutorService threadPool;
	/**
	 * Hands queued tasks to the pool one at a time, waiting for a free pool thread first.
	 */
	private ExecutorService dispatcher;
	private final LinkedList<Runnable> tasks = new LinkedList<Runnable>();
	private TaskOrder taskOrder;
	/**
	 * One permit per pool thread; ImageLoadTask releases it when done.
	 */
	Semaphore threadPoolSemaphore;
	/**
	 * Created on the UI thread, where the first getInstance call comes from.
	 */
	Handler uiHandler;

	/**
	 * 队列的调度方式
	 */
	public enum TaskOrder {
		FIFO, LIFO
	}

	private ImageLoader(int threadCount, TaskOrder order) {
		// One eighth of the heap: with a 256 MB maximum, the cache may hold 32 MB of bitmaps.
		int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
		bitmapCache = new BitmapCache(this, cacheSize);
		threadPool = Executors.newFixedThreadPool(threadCount);
		dispatcher = Executors.newSingleThreadExecutor();
		threadPoolSemaphore = new Semaphore(threadCount);
		taskOrder = order;
		uiHandler = new ImageDisplayHandler(this);
	}

	/**
	 * The arguments count only on the first call; later calls return the same loader.
	 */
	public static synchronized ImageLoader getInstance(int threadCount, TaskOrder order) {
		if (instance == null) {
			instance = new ImageLoader(threadCount, order);
		}
		return instance;
	}

	/**
	 * 为ImageView加载图片；视图的tag记下路径，复用的视图只显示最后请求的图片
	 */
	public void displayImage(String path, ImageView imageView) {
		imageView.setTag(path);
		Bitmap bitmap = getBitmap(path);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		} else {
			addTask(new ImageLoadTask(this, imageView, path));
		}
	}

	private synchronized void addTask(Runnable task) {
		tasks.add(task);
		// Each queued task gets exactly one DispatchTask, and the task is added first, so takeTask
		// always finds at least one task waiting.
		dispatcher.execute(new DispatchTask());
	}

	private synchronized Runnable takeTask() {
		if (taskOrder == TaskOrder.LIFO) {
			// LIFO serves the most recent request first. The choice is made when a pool thread
			// frees up, not when the task was added.
			return tasks.removeLast();
		}
		return tasks.removeFirst();
	}

	/**
	 * 获得ImageView要显示的尺寸；尚未布局时按屏幕宽度的三分之一
	 */
	public ImageSize getMeasureSize(ImageView imageView) {
		DisplayMetrics metrics = imageView.getContext().getResources().getDisplayMetrics();
		ImageSize size = new ImageSize();
		// An unmeasured view falls back to a third of the screen: on a screen 1080 pixels wide
		// that is 360, and the height then copies the width to give a square.
		size.width = imageView.getWidth() > 0 ? imageView.getWidth() : metrics.widthPixels / 3;
		size.height = imageView.getHeight() > 0 ? imageView.getHeight() : size.width;
		return size;
	}

	/**
	 * 按目标尺寸压缩解码图片；解码失败时返回null
	 */
	public Bitmap getBitmap(String path, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sampleSize = 1;
		// Halves until one more halving would go below the target size.
		while (options.outWidth / (sampleSize * 2) >= width
				&& options.outHeight / (sampleSize * 2) >= height) {
			// For a 4000x3000 image and a 360x360 target, sampleSize goes 2, 4, 8 and stops, since
			// 4000/16 is 250; the decoded bitmap is 500x375. If the file can't be read, outWidth
			// is -1, the loop never runs, and decodeFile returns null.
			sampleSize *= 2;
		}
		options.inSampleSize = sampleSize;
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * 放入缓存；null（解码失败）不放
	 */
	public void addBitmap(String path, Bitmap bitmap) {
		// A path that is already cached keeps its first bitmap, so a duplicate load doesn't
		// replace it.
		if (bitmap != null && getBitmap(path) == null) {
			bitmapCache.put(path, bitmap);
		}
	}

	public Bitmap getBitmap(String path) {
		return bitmapCache.get(path);
	}

	public static class ImageSize {
		int width;
		int height;
	}

	/**
	 * 加载结果，由ImageDisplayHandler在主线程显示
	 */
	public class LoadResult {
		Bitmap bitmap;
		ImageView imageView;
		String path;
	}

	/**
	 * 等到线程池有空闲线程后，按调度方式取出一个任务执行
	 */
	private class DispatchTask implements Runnable {
		@Override
		public void run() {
			try {
				// Only the dispatcher thread blocks here, so new tasks keep queuing while all pool
				// threads are busy.
				threadPoolSemaphore.acquire();
			} catch (InterruptedException e) {
				// On interrupt no task is taken, so its task stays in the list.
				return;
			}
			threadPool.execute(takeTask());
		}
	}
}
