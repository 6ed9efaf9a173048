// Stand-in for the map SDK's FileUploadException: the upload server refused the file (return code -2).
package com.tencent.map.sdk.service.net.exception;

public class FileUploadException extends Exception {
    public FileUploadException() {
        super("file upload refused");
    }
}
