/*
 * A subclass such as EfunDynamicUrlCmd does its work in execute, calling post and storing the body
 * through setResponse, while EfunCommandExecute reads the dialog settings and the callback. post
 * builds a single form body, sends it to each URL in turn, returns the first 200 answer and logs
 * any URL that fails before moving on.
 */
package com.talnora.core.task.command.abstracts;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.tools.EfunLogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * The base of every server request: the dialog settings that EfunCommandExecute uses, the callback
 * and the raw answer, which stays null when no server answered.
 */
public abstract class EfunCommand {

	private String commandMsg;
	private boolean cancelable;
	private DialogInterface.OnCancelListener cancelListener;
	private EfunCommandCallBack callback;
	private String response;

	public abstract void execute() throws Exception;

	public String getCommandMsg() {
		return commandMsg;
	}

	public void setCommandMsg(String commandMsg) {
		this.commandMsg = commandMsg;
	}

	public boolean isCancelable() {
		return cancelable;
	}

	public void setCancelable(boolean cancelable) {
		this.cancelable = cancelable;
	}

	public DialogInterface.OnCancelListener getCancelListener() {
		return cancelListener;
	}

	public void setCancelListener(DialogInterface.OnCancelListener cancelListener) {
		this.cancelListener = cancelListener;
	}

	public EfunCommandCallBack getCallback() {
		return callback;
	}

	public void setCallback(EfunCommandCallBack callback) {
		this.callback = callback;
	}

	public String getResponse() {
		return response;
	}

	protected void setResponse(String response) {
		this.response = response;
	}

	/**
	 * Posts the form (empty values left out) to each URL in turn, preferred first, and returns the
	 * first answer with status 200; null when none answers.
	 */
	protected static String post(Map<String, String> form, String... urls) throws IOException {
		StringBuilder body = new StringBuilder();
		for (Map.Entry<String, String> field : form.entrySet()) {
			// An empty value drops its key as well; for example {a=1, b=""} posts "a=1".
			if (!TextUtils.isEmpty(field.getValue())) {
				// The separator goes before every field except the first, judged by the builder's
				// length; keys and values are URL-encoded, so a space becomes "+".
				body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(field.getKey(), "UTF-8"))
						.append('=').append(URLEncoder.encode(field.getValue(), "UTF-8"));
			}
		}
		for (String url : urls) {
			// An empty URL, such as an unset spare, is skipped and does not fail the whole
			// request.
			if (TextUtils.isEmpty(url)) {
				continue;
			}
			try {
				HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
				conn.setConnectTimeout(15000);
				conn.setReadTimeout(15000);
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = conn.getOutputStream();
				out.write(body.toString().getBytes("UTF-8"));
				out.close();
				// Any other status is logged and the next URL tried; the body of a non-200 answer
				// is not read.
				if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
					return read(conn.getInputStream());
				}
				EfunLogUtil.logW(url + " answered " + conn.getResponseCode());
			} catch (IOException e) {
				EfunLogUtil.logW(url + " failed: " + e);
			}
		}
		return null;
	}

	private static String read(InputStream in) throws IOException {
		// Collects raw bytes before decoding, so a multibyte UTF-8 character split across two
		// reads stays whole.
		ByteArrayOutputStream text = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) != -1;) {
			text.write(buffer, 0, n);
		}
		in.close();
		return text.toString("UTF-8");
	}
}
