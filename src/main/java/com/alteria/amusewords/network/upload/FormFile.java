package com.alteria.amusewords.network.upload;

import java.io.File;

/**
 * One file part of a multipart upload: the file, the name it is sent under, its form field name
 * and its content type.
 */
public class FormFile {

	private String fileName;
	private File file;
	private String parameterName;
	private String contentType;

	public FormFile(String fileName, File file, String parameterName, String contentType) {
		this.fileName = fileName;
		this.file = file;
		this.parameterName = parameterName;
		this.contentType = contentType;
	}

	public String getFileName() {
		return fileName;
	}

	public File getFile() {
		return file;
	}

	public String getParameterName() {
		return parameterName;
	}

	public String getContentType() {
		return contentType;
	}
}
