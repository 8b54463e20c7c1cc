// Stand-in for the Wildfire IM client library's GroupInfo (a group chat).
package cn.wildfirechat.model;

import java.util.List;

public class GroupInfo {
    public String target;
    public String name;
    public List<String> members;
}
