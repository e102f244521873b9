/*
 * Holds the save path and file name of an upload, readable only through getters.
 */
package com.alteria.amusewords.network.upload;

/**
 * 上传结果，包含保存路径和文件名称
 */
public class UploadResponse {

	private String savePath;
	private String fileName;

	public String getSavePath() {
		return savePath;
	}

	public String getFileName() {
		return fileName;
	}
}
