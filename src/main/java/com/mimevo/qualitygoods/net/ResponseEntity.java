/*
 * Generic envelope that Gson fills through the Retrofit converter; the type of data comes from the
 * T declared by the service method's return type.
 */
package com.mimevo.qualitygoods.net;

/**
 * 接口返回: {"code":1,"msg":"...","data":...}, code 1 = 成功
 */
public class ResponseEntity<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
