package com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode;

/**
 * Reply of mj/createPerson and mj/appendAdd: code 1 success, 0 failure (msg "1009" = already registered).
 */
public class FaceregisteredMode {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
