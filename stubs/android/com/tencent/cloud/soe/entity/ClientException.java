// Stand-in for the Tencent SOE oral-evaluation SDK (com.tencent.cloud.soe), which is not served:
// an error on the device side (e.g. the recorder could not start).
package com.tencent.cloud.soe.entity;

public class ClientException extends Exception {
    public final int code;

    public ClientException(int code, String message) {
        super(message);
        this.code = code;
    }

    @Override
    public String toString() {
        return "ClientException{code=" + code + ", message=" + getMessage() + "}";
    }
}
