/*
 * A stopwatch that adds up elapsed milliseconds over run segments and moves through prepare, run,
 * pause and stop states; start, pause, resume and stop each throw a RuntimeException when called
 * from the wrong state. While running, a java.util.Timer posts a message to a Handler once per
 * second, and the Handler passes the current total from get() to the registered tick listener. For
 * example, running 3000 ms, pausing, resuming and running 2000 ms more gives get() = 5000.
 */
package com.alteria.amusewords.utils;

import android.os.Handler;
import android.os.Message;

import java.util.TimerTask;

/**
 * @file Timer.java
 * 秒表计时器
 * 
 *
 */
public class Timer {
	public static int STATE_PREPARE = 0;
	public static int STATE_RUN = 1;
	public static int STATE_PAUSE = 3;
	public static int STATE_STOP = 4;

	private OnTickListener onTickListener;

	public void setOnTickListener(OnTickListener onTickListener) {
		this.onTickListener = onTickListener;
	}

	public interface OnTickListener {
		void onTick(long milliseconds);
	}

	/* * 开始计时时刻 */
	private long mStartTime;

	/* * 总共运行时间 */
	private long mTotal;

	/* * 运行状态 */
	private int mState;

	private java.util.Timer timer;
	/**
	 * The no-argument Handler binds to the Looper of the thread that builds this object, so onTick
	 * runs there and not on the background timer thread; messages with another what are ignored.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == what) {
				if (onTickListener != null) {
					onTickListener.onTick(get());
				}
			}
		}

	};
	private int what = 1;

	/**
	 * Each call makes a new java.util.Timer, because pause and stop cancel the previous one and a
	 * cancelled Timer cannot schedule again.
	 */
	private void startSchedule() {
		timer = new java.util.Timer();
		TimerTask task = new TimerTask() {

			@Override
			public void run() {
				handler.sendEmptyMessage(what);
			}
		};
		// The first tick comes one second after start or resume, then one every second.
		timer.schedule(task, 1000, 1000);
	}

	/**
	 * 计时器初始化
	 */
	public void init() {
		mTotal = 0;
		mStartTime = 0;
		mState = STATE_PREPARE;
	}

	/**
	 * 计时器开始（第一次开始）
	 *
	 * @throws RuntimeException
	 *             如果在非准备状态调用start函数，抛出RuntimeException异常。
	 */
	public void start() {
		if (mState != STATE_PREPARE) {
			throw new RuntimeException("\u8ba1\u65f6\u5668\u9519\u8bef\uff0c\u672a\u51c6\u5907\u3002");
		} else {
			mStartTime = System.currentTimeMillis();
			mState = STATE_RUN;
			startSchedule();
		}
	}

	/**
	 * 计时器暂停
	 *
	 * @throws RuntimeException
	 *             如果在非开始状态调用pause函数，抛出RuntimeException异常。
	 */
	public void pause() {
		if (mState != STATE_RUN) {
			throw new RuntimeException("\u8ba1\u65f6\u5668\u9519\u8bef\uff0c\u672a\u8fd0\u884c");
		} else {
			record();
			mState = STATE_PAUSE;
			timer.cancel();
		}
	}

	/**
	 * 计时器恢复
	 *
	 * @throws RuntimeException
	 *             如果在非暂停状态调用resume函数，抛出RuntimeException异常。
	 */
	public void resume() {
		if (mState != STATE_PAUSE) {
			throw new RuntimeException("\u8ba1\u65f6\u5668\u9519\u8bef\uff0c\u672a\u6682\u505c");
		} else {
			// Resetting the start time leaves the paused gap out of the total, since mTotal
			// already holds the earlier segments.
			mStartTime = System.currentTimeMillis();
			mState = STATE_RUN;
			startSchedule();
		}
	}

	/**
	 * 计时器停止
	 *
	 * @throws RuntimeException
	 *             如果在非运行且非暂停状态调用stop函数，抛出RuntimeException异常。
	 */
	public void stop() {
		if (mState == STATE_RUN) {
			record();
			mState = STATE_STOP;
		} else if (mState == STATE_PAUSE) {
			// pause already recorded the last segment, so nothing is added here.
			mState = STATE_STOP;
		} else {
			throw new RuntimeException("\u8ba1\u65f6\u5668\u9519\u8bef\uff0c\u65e0\u6cd5\u505c\u6b62");
		}
		// timer is non-null here, because reaching run or pause state requires start, which calls
		// startSchedule.
		timer.cancel();
	}

	/**
	 * 获取计时器运行时间
	 *
	 * @return 计时器运行时间
	 */
	public long get() {
		// While running, the current segment is folded in first: started at 1000 and read at 4000
		// gives mTotal 3000 and a new start of 4000.
		if (mState == STATE_RUN) {
			record();
		}

		return mTotal;
	}

	public int getState() {
		return this.mState;
	}

	/**
	 * 记录每次计时器运行时间
	 */
	private void record() {
		mTotal += (System.currentTimeMillis() - mStartTime);
		mStartTime = System.currentTimeMillis();
	}
}
