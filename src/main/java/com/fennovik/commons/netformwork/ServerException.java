/*
 * Checked exception with a message and an optional integer error number; errorNo stays 0 unless
 * the two-argument constructor sets it.
 */
package com.fennovik.commons.netformwork;

/**
 * Title: 服务器抛出的异常,用来通知行情包括客户端
 */
public class ServerException extends Exception{
    
    private static final long serialVersionUID = 1L;
    
    private int errorNo;

    public ServerException() {
        super();
    }

    public ServerException(String msg) {
        super(msg);
    }

    public ServerException(int errNo, String msg) {
        super(msg);
        this.errorNo = errNo;
    }

    public int getErrorNo() {
        return errorNo;
    }
    
}
