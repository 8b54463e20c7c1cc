package com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode;

/**
 * Plain reply of the add, like, comment and album endpoints: code 1 is success.
 */
public class CzMode {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
