/*
 * Contract for posting form fields with one or several files to a URL, returning success, then
 * exposing the reply body.
 */
package com.alteria.amusewords.network.upload;

import java.util.Map;

public abstract class UploadRequester {


	public abstract boolean post(String url, Map<String, String> map, FormFile file) throws Exception;
	
	public abstract boolean post(String url, Map<String, String> map, FormFile[] file) throws Exception;


	public abstract String getContent();
}
