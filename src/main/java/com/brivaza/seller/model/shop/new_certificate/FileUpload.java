/*
 * Result of a file upload: an int statusCode, a nested Data with the server file id, relative path
 * and full url, and a _source string. All of them are set through the constructors or setters with
 * no checks.
 */
package com.brivaza.seller.model.shop.new_certificate;

/**
 * 上传文件
 *
 */
public class FileUpload {
    
    /**
     * 状态码
     */
    private int statusCode;
    /**
     * 上传文件对象
     */
    private Data data;
    
    private String _source;
    
    
    /**
     * Leaves statusCode 0 and data and _source null until they are set.
     */
    public FileUpload() {
    }

    /**
     * Takes the three fields in declaration order and stores them as given.
     */
    public FileUpload(int statusCode, Data data, String _source) {
        this.statusCode = statusCode;
        this.data = data;
        this._source = _source;
    }

    public Data getData() {
        return data;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String get_source() {
        return _source;
    }
    
    public void setData(Data data) {
        this.data = data;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void set_source(String _source) {
        this._source = _source;
    }



    /**
     * Static, so a Data can be built on its own without a FileUpload around it.
     */
    public static class Data {

        /**
         * 服务器文件ID
         */
        private String fileId;
        
        /**
         * 相对路径
         */
        private String relativeUrl;
        
        /**
         * 文件Url
         */
        private String url;

        public String getFileId() {
            return fileId;
        }

        public String getRelativeUrl() {
            return relativeUrl;
        }

        public String getUrl() {
            return url;
        }

        public void setFileId(String fileId) {
            this.fileId = fileId;
        }

        public void setRelativeUrl(String relativeUrl) {
            this.relativeUrl = relativeUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }
        
    }
    
}
