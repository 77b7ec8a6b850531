/*
 * Gson fills the private fields by name from the config JSON, so no setters are needed, and
 * renaming a field breaks its mapping unless the JSON changes too. Fields missing from the JSON
 * stay null. Being Serializable, it can be stored or passed as a Serializable value.
 */
package com.belbetor.sdk.verify;

import java.io.Serializable;

/**
 * The customer-service popup of the init config (read by Gson): a title, HTML content, and an
 * optional QR image, its caption and a link with its button text.
 */
public class BelbeTorKefuPopup implements Serializable {
    private String title;
    private String content;
    private String qrcodeUrl;
    private String qrcodeInfo;
    private String qrcodeLink;
    private String qrcodeLinkText;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getQrcodeUrl() {
        return qrcodeUrl;
    }

    public String getQrcodeInfo() {
        return qrcodeInfo;
    }

    public String getQrcodeLink() {
        return qrcodeLink;
    }

    public String getQrcodeLinkText() {
        return qrcodeLinkText;
    }
}
