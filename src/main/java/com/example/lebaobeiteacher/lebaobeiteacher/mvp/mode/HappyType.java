package com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode;

/**
 * One selectable type in the type dialog; isBoolean is null until the user toggles it.
 */
public class HappyType {

    private String name;
    private Boolean isBoolean;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getIsBoolean() {
        return isBoolean;
    }

    public void setIsBoolean(Boolean isBoolean) {
        this.isBoolean = isBoolean;
    }
}
