/*
 * Downloads a URL over HTTP into SD_PATH under the name serverVersion + "_" + fileName and returns
 * that File. It returns null when the URL is malformed, when the request or a write throws, or
 * when the status code is 400 or above. Progress goes to the optional IOnDownLoadListener:
 * beforeDownload receives the reported content length, and onDownload receives the running byte
 * count after each chunk, then the content length once more at the end of the stream. The whole
 * transfer runs on the calling thread, which blocks until it finishes.
 */
package cn.beltabex.stopcarnavi.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DownLoadUtil {
	
	public static File downLoadFile(String httpUrl,String fileName,String SD_PATH,String serverVersion,IOnDownLoadListener iOnDownLoadListener){

		//创建目录

		File tmpFile = new File(SD_PATH);

		if(!tmpFile.exists()){

			// mkdir creates only the last path level, so the parent of SD_PATH must already exist.
			tmpFile.mkdir();

		}

        // Opening the output stream below replaces any existing file with this name.
        File file = new File(SD_PATH + "/" + serverVersion + "_" + fileName);

		//下载函数

		URL url = null;

		try {

			url = new URL(httpUrl);

			HttpURLConnection conn = null;
			InputStream is = null;
			FileOutputStream fos = null;

			try {

				conn = (HttpURLConnection)url
    					.openConnection();

	            // Allows 3000 ms to establish the connection.
	            conn.setConnectTimeout(3 * 1000);

	            //读取下载流
	            
	            is = conn.getInputStream();

            	fos = new FileOutputStream(file);

	            
	            byte[] buf = new byte[1024];
	            
	            int numRead;
	            
	            conn.connect();

	            Boolean upload_flag = true;

	        	double  tem_file_size = 0.0;
	        	
	            if (conn.getResponseCode() >= 400) {

	            	// Nulling file makes the method return null for error statuses.
	            	file = null;
	            	
	            } else {

					if (iOnDownLoadListener != null){
						// getContentLength returns -1 when the server sends no length.
						iOnDownLoadListener.beforeDownload(String.valueOf(conn.getContentLength()));
					}

	            	while (is != null) {

	            		numRead = is.read(buf);

	            		if (numRead <= 0) {

							if (iOnDownLoadListener != null){
								iOnDownLoadListener.onDownload(String.valueOf(conn.getContentLength()));
							}

	            			break;

	            		} else {
	            			
	            			fos.write(buf, 0, numRead);
	            			
	            			// The count is kept as a double, so progress strings read like
	            			// "2048.0" rather than "2048".
	            			tem_file_size += numRead;
	            			
							if (iOnDownLoadListener != null){
								iOnDownLoadListener.onDownload(String.valueOf(tem_file_size));
							}
	            		}
	            		
	            		if(!upload_flag)break;
	            		
	            	}
	            }

                fos.close();
                is.close();
	            conn.disconnect();


	            
			} catch (Exception e) {

				try { if (fos != null) fos.close(); } catch (Exception ignored) { }
				try { if (is != null) is.close(); } catch (Exception ignored) { }
				if (conn != null) conn.disconnect();
	            
				// On any failure, whatever was opened is closed and null is returned.
				return null;

			} 

		} catch (MalformedURLException e1) {

            return null;

		}

		return file;
		
	}

	public interface IOnDownLoadListener{
		void beforeDownload(String contentLength);
		void onDownload(String size);
	}
}
