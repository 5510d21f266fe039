// Stand-in for the Tencent SOE oral-evaluation SDK (com.tencent.cloud.soe), which is not served:
// an error answered by the evaluation service. The stand-in has no service, so it never raises one.
package com.tencent.cloud.soe.entity;

public class ServerException extends Exception {
    public final int code;

    public ServerException(int code, String message) {
        super(message);
        this.code = code;
    }

    @Override
    public String toString() {
        return "ServerException{code=" + code + ", message=" + getMessage() + "}";
    }
}
