/*
 * Writes byte arrays into files under the storage root and checks whether a cached file exists.
 * saveToStorage creates the directory, rejects data that does not fit in the free space, and
 * appends to the file. Failures become ErrorCodeException with code 3 for full storage, 1 for a
 * file that is missing or not writable, and 2 for any other error. The method is synchronized on
 * the class, so saves run one at a time.
 */
package com.wd.common.util;

import android.os.StatFs;

import com.wd.common.exception.ErrorCodeException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class CacheFiles {
	private static int bufferSize = 8192;
	
	public final static synchronized void saveToStorage(byte[] data, String path, String fileName)
			throws ErrorCodeException {
		FileOutputStream fileOutputStream = null;
		try {
			String storage = CommonUtils.getStoragePath();
			File f = new File(storage + path);
			if (!f.exists()) {
				f.mkdirs();
			}

			StatFs statFs = new StatFs(storage);
			long availableBytes = (long) statFs.getBlockSize() * statFs.getAvailableBlocks();
			if (availableBytes <= data.length) {
				throw new ErrorCodeException("存储卡已满", 3);
			}

			File file = new File(storage + path + fileName);
			if (!file.exists()) {
				file.createNewFile();
			}

			if (!file.exists() || !file.canWrite()) {
				throw new ErrorCodeException("存储卡错误", 1);
			}
			
			// The stream opens in append mode, so saving twice under the same name concatenates
			// both arrays.
			fileOutputStream = new FileOutputStream(file, true);
			fileOutputStream.write(data);
			fileOutputStream.flush();
		} catch (ErrorCodeException ece) {
			throw ece;
		} catch (Exception ex) {
			throw new ErrorCodeException("存储卡读写错误", 2);
		}finally{
			try {
				if (fileOutputStream != null) {
					fileOutputStream.close();
				}
			} catch (IOException ioex) {
				ioex.printStackTrace();
			}
		}
	}
	
	public final static boolean isCached(String path, String fileName){
		boolean result = false;
		try {
			// The path and the name are joined with no separator, so the path must end with one,
			// as BitmapLoadTask's cache directory does.
			File f = new File(path + fileName);
			if (f.exists()){
				result = true;
			}
		} catch (Exception e) {
		}
		
		return result;
	}
}
