/*
 * Sends local files to a server as one multipart/form-data POST with a Bearer authorization
 * header, and returns the response body as text. Each map entry becomes a part named "file" whose
 * filename is the key plus the dataType suffix. Each file's bytes are copied in 1 KB chunks. Only
 * a 200 response yields the body; any other code yields an empty string.
 */
package com.hk1949.aiodoctor.base.file;

import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.UUID;

public class FileUpload {
	/**
	 * @param actionUrl
	 *            服务器地址
	 * @param authHeader
	 *            Bearer 令牌
	 * @param dataType
	 *            文件名后缀
	 * @param filesFormMap
	 *            文件名与所传文件
	 * @return 响应码为200时返回响应内容，否则返回空串
	 * @throws IOException
	 */
	public static String upLoadFilePost(String actionUrl, String authHeader, String dataType, Map<String, File> filesFormMap) throws IOException {
		// A random UUID is used as the boundary so that it is unlikely to occur inside the file
		// bytes.
		String BOUNDARY = UUID.randomUUID().toString();
		String PREFIX = "--", LINE_END = "\r\n";
		String CONTENT_TYPE = "multipart/form-data"; // 内容类型

		URL url = new URL(actionUrl);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		// 5 * 60 * 1000 * 4 = 1,200,000 ms, which is a 20-minute read timeout.
		conn.setReadTimeout(5 * 60 * 1000 * 4); // 读取超时
		conn.setDoInput(true);// 允许输入
		conn.setDoOutput(true);// 允许输出
		conn.setUseCaches(false); // 不允许使用缓存
		conn.setRequestMethod("POST");
		conn.setRequestProperty("connection", "keep-alive");
		conn.setRequestProperty("Charsert", "UTF-8");
		conn.setRequestProperty("Authorization", "Bearer " + authHeader);
		conn.setRequestProperty("Content-Type", CONTENT_TYPE + ";boundary=" + BOUNDARY);

		DataOutputStream outStream = new DataOutputStream(conn.getOutputStream());
		// -----------------------------------------------原文件部分

		if (filesFormMap != null) {
			for (Map.Entry<String, File> entry : filesFormMap.entrySet()) {
				// Each part opens with --boundary and CRLF, followed by its headers and a blank
				// line, and then the raw bytes.
				StringBuilder sb1 = new StringBuilder();
				sb1.append(PREFIX);
				sb1.append(BOUNDARY);
				sb1.append(LINE_END);
				/**
				 * 这里重点注意： name里面的值应该为request的key filename是路径和后缀，后缀可以依照实际
				 */
				sb1.append("Content-Disposition: form-data; name=\"file\"; filename=\"" + entry.getKey() + dataType + "\"" + LINE_END);
				sb1.append("Content-Type: application/octet-stream; charset=" + "UTF-8" + LINE_END);
				sb1.append(LINE_END);

				outStream.write(sb1.toString().getBytes());

				try (InputStream is = new FileInputStream(entry.getValue())) {
					byte[] buffer = new byte[1024];
					int len = 0;
					while ((len = is.read(buffer)) != -1) {
						outStream.write(buffer, 0, len);
					}
				}
				// This CRLF ends the part's data, so the next boundary line starts on a line of
				// its own.
				outStream.write(LINE_END.getBytes());
			}
		}

		// The closing delimiter is --boundary-- followed by CRLF. With a null or empty map, the
		// whole body is just this line.
		byte[] end_data = (PREFIX + BOUNDARY + PREFIX + LINE_END).getBytes();
		outStream.write(end_data);
		outStream.flush();

		// 得到服务器的响应码
		int res = conn.getResponseCode();
		Log.e("WR", "getResponseCode:" + res);
		// Other codes, including other 2xx codes, return "" instead of throwing. IOExceptions from
		// writing or reading still propagate to the caller.
		if (res == HttpURLConnection.HTTP_OK) {
			// 取得输入流
			InputStream in = conn.getInputStream();
			InputStreamReader isr = new InputStreamReader(in);
			BufferedReader bufr = new BufferedReader(isr);

			String line = null;
			String data = "";
			// readLine strips line breaks, so a multi-line body comes back joined into a single
			// string.
			while ((line = bufr.readLine()) != null) {
				data += line;
			}

			outStream.close();
			// 断开连接,释放资源
			conn.disconnect();
			return data;
		} else {
			outStream.close();
			// 断开连接,释放资源
			conn.disconnect();
			return "";
		}
	}

}
