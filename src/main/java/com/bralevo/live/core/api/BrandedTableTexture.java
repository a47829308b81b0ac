/*
 * Plain mutable holder for four strings: a client type, a picture for simple mode, a picture for
 * full mode, and a URL. The setters do no validation, and every field stays null until it is set.
 */
package com.bralevo.live.core.api;

public class BrandedTableTexture {

	private String clientType;
	private String simpleModePicture;
	private String fullModePicture;
	private String url;

	public String getClientType() {
		return clientType;
	}

	public void setClientType(String clientType) {
		this.clientType = clientType;
	}

	public String getSimpleModePicture() {
		return simpleModePicture;
	}

	public void setSimpleModePicture(String simpleModePicture) {
		this.simpleModePicture = simpleModePicture;
	}

	public String getFullModePicture() {
		return fullModePicture;
	}

	public void setFullModePicture(String fullModePicture) {
		this.fullModePicture = fullModePicture;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}


}
