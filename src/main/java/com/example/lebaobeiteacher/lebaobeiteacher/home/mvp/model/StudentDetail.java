package com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model;

import java.io.Serializable;

/**
 * A child picked on the class screen. Serializable: the picks travel as the "sendList" extra.
 */
public class StudentDetail implements Serializable {

    private String avatar;
    private String name;
    private String uid;

    public StudentDetail(String avatar, String name, String uid) {
        this.avatar = avatar;
        this.name = name;
        this.uid = uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getUid() {
        return uid;
    }
}
