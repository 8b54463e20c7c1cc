package com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode;

/**
 * Plain reply: code 1 is success, msg is shown to the user.
 */
public class BaseResult {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
