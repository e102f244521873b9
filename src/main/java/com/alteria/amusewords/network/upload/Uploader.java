/*
 * Uploads one file with text parameters on a background thread, then reports the outcome to a
 * listener through a Handler. post flattens the parameters into a map and sends them with the file
 * through SocketHttpRequester. Its finally block posts a success or failure message carrying the
 * reply text, and the Handler passes that flag and text to the listener, if one is set.
 */
package com.alteria.amusewords.network.upload;

import android.os.Handler;
import android.os.Message;

import com.alteria.amusewords.utils.LogUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Uploader {


	public static final int WHAT_SUCCESSFUL = 1;
	public static final int WHAT_FAILED = 2;
	private ResponseListener mResponseListener;


	/**
	 * 设置响应回调监听
	 */
	public void setResponseListener(ResponseListener listener) {
		mResponseListener = listener;
	}


	/**
	 * 上传文件
	 */
	public void post(final String url, final List<Param> params, final File file) {
		// Each call starts a new thread, so several uploads can run at once and their results may
		// arrive in any order.
		new Thread() {
			public void run() {
				Map<String, String> paramMap = new HashMap<String, String>();
				// A null or empty list sends no text fields, and when a key repeats, the last
				// value wins.
				if (params != null && params.size() > 0) {
					for (Param param : params) {
						paramMap.put(param.getKey(), param.getValue());
					}
				}
				FormFile formfile = new FormFile(file.getName(), file, "image", "application/octet-stream");
				SocketHttpRequester requester = null;
				boolean isRequestSuccess = false;
				try {
					requester = new SocketHttpRequester();
					isRequestSuccess = requester.post(url, paramMap, formfile);
					LogUtils.d("是否请求成功：" + isRequestSuccess);
					LogUtils.d("响应内容：" + requester.getContent());
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// 使用Handler发布消息
					Message message = handler.obtainMessage();
					// The flag stays false when post throws, so an exception is reported as
					// WHAT_FAILED.
					if (isRequestSuccess) {
						message.what = WHAT_SUCCESSFUL;
					} else {
						message.what = WHAT_FAILED;
					}
					message.obj = requester.getContent();
					handler.sendMessage(message);
				}
			}

		}.start();
	}

	/**
	 * Created without a Looper argument, it binds to the looper of the thread that builds the
	 * Uploader, so callbacks run on that thread, typically the main thread.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// With no listener registered, the result is dropped silently.
			if (mResponseListener != null) {
				boolean isSuccess = (msg.what == WHAT_SUCCESSFUL);
				mResponseListener.onResponse(isSuccess, msg.obj == null ? null : msg.obj.toString());
			}
		}
	};


	public interface ResponseListener {
		void onResponse(boolean isSuccess, String response);
	}


	/**
	 * 上传的键值对
	 */
	public static class Param {
		private String key;
		private String value;

		public Param(String key, String value) {
			this.key = key;
			this.value = value;
		}

		public String getKey() {
			return key;
		}

		public String getValue() {
			return value;
		}
	}
}
