// Stand-in for the Wildfire IM client library's UserInfo (a chat user).
package cn.wildfirechat.model;

/**
 * The library's UserInfo holds more fields, such as mobile and email.
 */
public class UserInfo {
    public String uid;
    public String name;
    public String displayName;
    public String portrait;
    public int gender;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getPortrait() {
        return portrait;
    }
}
