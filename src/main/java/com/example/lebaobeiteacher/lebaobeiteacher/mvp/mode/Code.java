package com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode;

/**
 * Plain reply of the SMS and edit endpoints: code 1 is success.
 */
public class Code {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
