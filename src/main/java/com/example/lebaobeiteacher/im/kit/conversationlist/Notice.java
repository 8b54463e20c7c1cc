package com.example.lebaobeiteacher.im.kit.conversationlist;

/**
 * Reply of apiTeacher/other/message. Nothing reads it yet.
 */
public class Notice {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
