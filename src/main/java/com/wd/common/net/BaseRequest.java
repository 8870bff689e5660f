/*
 * Sends a form-encoded UTF-8 POST on a thread-pool AsyncTask, reads the whole reply as text, and
 * turns the {resultcode, resultmsg, data} envelope into a callback result. execute stores the
 * context, callback, url and params in fields that postRequest, errorProcess and retry read later,
 * so one instance carries one request at a time. Failures are mapped to short user messages, and a
 * retry dialog is offered when the context is a live Activity. The volatile cancelled flag and
 * connection field let cancel, from another thread, stop a running copy loop and disconnect the
 * socket. downloadFile reuses the same open and copy steps to write a file synchronously.
 */
package com.wd.common.net;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.umov.android.R;
import com.wd.common.exception.EmptyException;
import com.wd.common.exception.GenericException;
import com.wd.common.exception.NetworkTimeoutException;
import com.wd.common.exception.NetworkUnavailableException;
import com.wd.common.exception.WrappedException;
import com.wd.common.util.CommonUtils;
import com.wd.common.view.LoadingDialog;
import com.wd.common.view.MessageDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求基类：以表单 POST 提交参数，解析服务器返回的
 * {"resultcode": 0, "resultmsg": "", "data": {...}}，并显示加载与重试对话框。
 */
public class BaseRequest {

	/**
	 * 10 s to connect and 20 s between reads; a read that stalls longer raises
	 * SocketTimeoutException, which postRequest reports as NetworkTimeoutException.
	 */
	private final int connectTimeout = 10 * 1000;
	private final int readTimeout = 20 * 1000;

	/** 服务器返回码，0 为成功 */
	protected int resultCode = -1;
	/**
	 * Filled by parseResponse from resultmsg, or empty when the key is missing; isResultOK hands
	 * it to onError.
	 */
	private String resultMessage = "";
	/** 为 true 时不显示加载对话框 */
	protected boolean silent = false;
	protected boolean cacheable = false;

	RequestCallback callback;
	boolean parseJson = true;
	/**
	 * Written by cancel on one thread and read by the copy loop on the worker thread, hence
	 * volatile.
	 */
	volatile boolean cancelled = false;

	private Context context;
	private String url;
	private Map<String, String> params;
	/**
	 * Set by open and cleared in the finally blocks, so cancel only disconnects a connection that
	 * is still in use.
	 */
	private volatile HttpURLConnection connection;

	/**
	 * 异步发送请求；context 为 Activity 时显示加载与出错重试对话框，可以为 null。
	 */
	public final void execute(Context context, RequestCallback callback, String url, Map<String, String> params) {
		this.context = context;
		this.callback = callback;
		this.url = url;
		this.params = params;
		// Reset so that a retry after a cancel can run; copy would otherwise stop at once.
		cancelled = false;
		LoadingDialog dialog = null;
		// A null context fails canShowDialog, so context.getString is never reached with null.
		if (!silent && canShowDialog()) {
			dialog = new LoadingDialog(context, context.getString(R.string.loading), true);
			dialog.setOnCancelListener(new CancelListener(this));
		}
		// Runs on the calling thread before the background task starts.
		callback.onStart();
		new RequestTask(this, dialog).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	private boolean canShowDialog() {
		// instanceof is false for null, which covers the null context that execute allows.
		return context instanceof Activity && !((Activity) context).isFinishing();
	}

	final Object postRequest() throws Exception {
		// Checked before the body is built or any connection is opened.
		if (!CommonUtils.getNetworkState().isAvailable()) {
			throw new NetworkUnavailableException();
		}
		StringBuilder body = new StringBuilder();
		// params must not be null. Field order follows the map's iteration order; for example
		// {a=1, b="x y"} becomes a=1&b=x+y, and a null value is sent as "key=".
		for (Map.Entry<String, String> entry : params.entrySet()) {
			if (body.length() > 0) {
				body.append('&');
			}
			String value = entry.getValue() == null ? "" : entry.getValue();
			body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
		}
		try {
			HttpURLConnection conn = open(url);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			// setRequestProperty replaces an earlier value, so a Content-Type from ClientHeaders
			// would override the one above.
			for (Map.Entry<String, String> header : ClientHeaders.getHeaders().entrySet()) {
				conn.setRequestProperty(header.getKey(), header.getValue());
			}
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			ByteArrayOutputStream response = new ByteArrayOutputStream();
			copy(conn, response);
			String text = response.toString("UTF-8");
			// A body of only whitespace counts as empty.
			if (text.trim().length() == 0) {
				throw new EmptyException();
			}
			return text;
		} catch (SocketTimeoutException e) {
			throw new NetworkTimeoutException();
		} catch (IOException e) {
			throw new WrappedException(e);
		} finally {
			connection = null;
		}
	}

	private HttpURLConnection open(String address) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
		conn.setConnectTimeout(connectTimeout);
		conn.setReadTimeout(readTimeout);
		connection = conn;
		return conn;
	}

	/**
	 * 读取响应体；HTTP 状态码不是 200 时抛出 GenericException。
	 */
	private void copy(HttpURLConnection conn, OutputStream out) throws IOException, GenericException {
		if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
			throw new GenericException();
		}
		InputStream in = conn.getInputStream();
		byte[] buffer = new byte[8192];
		int count;
		// The flag is checked before each read, so a cancel stops after the current chunk at most
		// and keeps the bytes already read.
		while (!cancelled && (count = in.read(buffer)) != -1) {
			out.write(buffer, 0, count);
		}
		in.close();
	}

	final Object parseResponse(String response) throws JSONException {
		JSONObject json = new JSONObject(response);
		// getInt throws JSONException when resultcode is missing or not a number; errorProcess
		// reports that type as a parse failure.
		resultCode = json.getInt("resultcode");
		resultMessage = json.optString("resultmsg", "");
		return callback.parseResponse(json);
	}

	/**
	 * 返回码不为 0 时，把服务器的提示交给 onError。
	 */
	final boolean isResultOK() {
		// resultCode starts at -1, so a response that was never parsed counts as a failure.
		if (resultCode == 0) {
			return true;
		}
		callback.onError(resultMessage);
		return false;
	}

	final void onResult(Object result) {
		callback.onSuccess(result);
	}

	final void errorProcess(Exception error) {
		// Only three exception types get their own text; all others, EmptyException,
		// GenericException and WrappedException among them, fall back to the generic failure
		// message.
		error.printStackTrace();
		String message;
		if (error instanceof NetworkUnavailableException) {
			message = "网络不可用，请检查网络设置";
		} else if (error instanceof NetworkTimeoutException) {
			message = "网络连接超时";
		} else if (error instanceof JSONException) {
			message = "数据解析失败";
		} else {
			message = "网络连接失败";
		}
		boolean handled = callback.onError(message);
		// The retry dialog is built when the callback did not handle the error or asks for a
		// retry, and only while the Activity is not finishing.
		if ((!handled || callback.shouldRetry()) && canShowDialog()) {
			MessageDialog dialog = new MessageDialog(context);
			dialog.setContentText(message);
			dialog.setConfirmButton(R.string.retry, new RetryClickListener(this, dialog));
			dialog.setCancelButton(new CancelClickListener(this, dialog));
			dialog.setOnKeyListener(new BackKeyListener(this));
		}
	}

	final void retry() {
		// Reuses the stored arguments, so a new task starts and the loading dialog appears again.
		execute(context, callback, url, params);
	}

	final void onCancelClicked() {
		cancel();
	}

	public final void cancel() {
		// The field is copied to a local first because the worker thread may set it to null at any
		// moment.
		cancelled = true;
		HttpURLConnection conn = connection;
		if (conn != null) {
			conn.disconnect();
		}
	}

	/**
	 * 同步下载文件到指定路径（在后台线程调用），成功返回 true。
	 */
	public final boolean downloadFile(String address, String path) {
		FileOutputStream out = null;
		try {
			File file = new File(path);
			// A path without a parent makes getParentFile null; the resulting exception is caught
			// and the method returns false.
			file.getParentFile().mkdirs();
			HttpURLConnection conn = open(address);
			out = new FileOutputStream(file);
			copy(conn, out);
			// A cancelled download returns false but leaves the bytes already written in the file.
			return !cancelled;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			connection = null;
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
