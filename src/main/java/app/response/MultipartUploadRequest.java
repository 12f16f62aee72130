/*
 * Volley POST request whose body is a multipart form, built with Apache MultipartEntityBuilder,
 * that holds a single file part. Each constructor stores the file, size and headers, sets
 * browser-compatible mode and UTF-8, adds the file part and builds the entity once. getBody,
 * getBodyContentType and getHeaders all read that prebuilt entity. getBody serializes the entity
 * into memory through ProgressOutputStream, which forwards every write and reports bytes and
 * percent only when it has a listener. The reply bytes are decoded to a string and passed to the
 * caller's listener.
 */
package app.response;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.util.CharsetUtils;

public class MultipartUploadRequest extends Request<String> {
	public String tag = MultipartUploadRequest.class.getSimpleName();

	public HttpEntity entity;
	public final Response.Listener<String> listener;
	public final File file;
	/**
	 * This is the denominator for the percentages that ProgressOutputStream reports.
	 */
	public long contentLength;
	public final Map<String, String> textParams;
	public Map<String, String> headers;
	public final ProgressListener progressListener;

	/**
	 * Field initializers run before the constructor body, so the builder exists when the
	 * constructor configures it.
	 */
	public MultipartEntityBuilder builder = MultipartEntityBuilder.create();
	public String partName = "fileItem";
	/**
	 * This is the default MIME type that the first constructor gives the file part.
	 */
	public String contentType = "image/jpeg";

	public MultipartUploadRequest(String url, Response.ErrorListener errorListener,
								  Response.Listener<String> listener, File file,
								  long fileSize, Map<String, String> mStringPart, Map<String, String> headers,
								  String partInputName, ProgressListener progressListener) {
		// 1 = POST
		super(1, url, errorListener);

		this.listener = listener;
		this.file = file;
		this.contentLength = fileSize;
		// the passed text parts and progress listener are not used
		this.textParams = null;
		this.headers = headers;
		this.partName = partInputName;
		this.progressListener = null;

		builder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);

		try {
			builder.setCharset(CharsetUtils.get("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		addFilePart(contentType);
		entity = builder.build();
	}

	/**
	 * This constructor differs only in that strFileName, not the image/jpeg default, becomes the
	 * MIME type of the file part.
	 */
	public MultipartUploadRequest(String url, Response.ErrorListener errorListener,
								  Response.Listener<String> listener, File file,
								  long fileSize, Map<String, String> mStringPart, Map<String, String> headers,
								  String partInputName, ProgressListener progressListener, String strFileName) {
		// 1 = POST
		super(1, url, errorListener);

		this.listener = listener;
		this.file = file;
		this.contentLength = fileSize;
		// the passed text parts and progress listener are not used
		this.textParams = null;
		this.headers = headers;
		this.partName = partInputName;
		this.progressListener = null;

		builder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);

		try {
			builder.setCharset(CharsetUtils.get("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		addFilePart(strFileName);
		entity = builder.build();
	}

	/**
	 * The argument goes to ContentType.create, so it must be a MIME type such as
	 * "application/pdf", while the part's filename is file.getName(). partName is assigned in the
	 * constructors before this call. Text parts are added only when textParams is non-null.
	 */
	public final void addFilePart(String strFileName) {

		builder.addPart(partName, new FileBody(file, ContentType.create(strFileName), file.getName()));

		if (textParams != null) {
			for (Map.Entry<String, String> entry : textParams.entrySet()) {
				builder.addTextBody(entry.getKey(), entry.getValue());

			}
		}
	}

	@Override
	public void deliverResponse(String stringResponse) {

		String data = (String) stringResponse;
		listener.onResponse(data);
	}


	@Override
	public byte[] getBody() throws AuthFailureError {
		// The whole body is buffered in memory. If an IOException occurs, it is logged and
		// whatever bytes were written so far are returned.
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try {
			entity.writeTo(new ProgressOutputStream(bos, this.contentLength, progressListener));
		} catch (IOException e) {
			VolleyLog.e("IOException writing to ByteArrayOutputStream");
		}
		return bos.toByteArray();
	}


	@Override
	public String getBodyContentType() {
		// The entity's content type carries the generated boundary, e.g. "multipart/form-data;
		// boundary=...", which the server needs to split the parts.
		return entity.getContentType().getValue();
	}

	@Override
	public Map getHeaders() throws AuthFailureError {

		// This changes the caller's map: Authorization (the stored user token) is added if absent,
		// and Content-Type is overwritten every call.
		if (!headers.containsKey("Authorization"))
			headers.put("Authorization", "Bearer " + PrefsManager.getUserToken());
		// The header's toString has the form "Content-Type: value", so the prefix is removed and
		// the remainder trimmed to leave the bare value.
		headers.put("Content-Type", entity.getContentType().toString().replace("Content-Type:", "").trim());

		Iterator it = headers.keySet().iterator();
		while (it.hasNext()) {
			Object key = it.next();
			// keep the auth token out of the log
			Object value = "Authorization".equals(key) ? "***" : headers.get(key);
			Log.e(tag, "getHeaders: " + key + " - " + value + " ");
		}

		return headers;
	}


	@Override
	public Response<String> parseNetworkResponse(NetworkResponse response) {

		try {
			// UTF-8 is a standard charset on Java, so the fallback, which decodes with the
			// platform default, is not expected to run.
			String responseString = new String(response.data, "UTF-8");
			return Response.success(responseString, HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {

			e.printStackTrace();

			String responseString = new String(response.data);
			return Response.success(responseString, HttpHeaderParser.parseCacheHeaders(response));
		}

	}


	public interface ProgressListener {
    	/**
    	 * Updates about the progress.
    	 * @param num number of bytes written
    	 * @param percent percentage written
    	 */
    	void onProgress(long num, int percent);
	}

	/**
	 * Wraps the destination stream to count bytes as the multipart entity writes them.
	 */
	public static class ProgressOutputStream extends FilterOutputStream
	{
		public long totalBytes;
		public final ProgressListener progressListener;
		public long bytesWritten;

		public ProgressOutputStream (OutputStream os, long total, ProgressListener progressListener)
		{
			super(os);
			this.totalBytes = total;
			this.progressListener = progressListener;
			this.bytesWritten = 0;
		}

		/**
		 * The array write is overridden so that chunks go straight to the wrapped stream instead
		 * of FilterOutputStream's byte-by-byte default. Writing 50,000 of 200,000 bytes reports
		 * 100*50000/200000 = 25, computed in long.
		 */
		public void write (byte[] bytes, int offset, int count) throws IOException
		{
			out.write(bytes, offset, count);
			if (progressListener != null) {
				bytesWritten += count;
				progressListener.onProgress(bytesWritten, (int) (100 * bytesWritten / totalBytes));
			}
		}

		/**
		 * A single-byte write advances the count by one and reports the same way.
		 */
		public void write (int oneByte) throws IOException
		{
			out.write(oneByte);
			if (progressListener != null) {
				bytesWritten += 1;
				progressListener.onProgress(bytesWritten, (int) (100 * bytesWritten / totalBytes));
			}
		}
	}
}
