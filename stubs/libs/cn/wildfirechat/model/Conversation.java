// Stand-in for the Wildfire IM client library's Conversation: a chat with one user or a group.
package cn.wildfirechat.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Conversation implements Parcelable {
    /**
     * Only two kinds exist here; the library's ConversationType also has ChatRoom and Channel.
     */
    public enum ConversationType { Single, Group }

    public ConversationType type;
    public String target;
    public int line;

    public Conversation(ConversationType type, String target, int line) {
        this.type = type;
        this.target = target;
        this.line = line;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Conversation)) {
            return false;
        }
        Conversation c = (Conversation) o;
        return type == c.type && line == c.line && target.equals(c.target);
    }

    @Override
    public int hashCode() {
        return (type.hashCode() * 31 + target.hashCode()) * 31 + line;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type.ordinal());
        dest.writeString(target);
        dest.writeInt(line);
    }

    public static final Creator<Conversation> CREATOR = new Creator<Conversation>() {
        @Override
        public Conversation createFromParcel(Parcel in) {
            return new Conversation(ConversationType.values()[in.readInt()], in.readString(), in.readInt());
        }

        @Override
        public Conversation[] newArray(int size) {
            return new Conversation[size];
        }
    };
}
