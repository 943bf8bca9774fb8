/*
 * Carries a member's id, a time type, a name and a team count as an immutable Parcelable, so it
 * can be passed to another screen as an Intent extra. writeToParcel and CREATOR must use the same
 * field order: string, int, string, int.
 */
package com.velnemex.mine.activity.team;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 查看一个成员的团队：成员编号、时间类型、名字、团队人数
 */
public class ExtraMineTeamJunior implements Parcelable {
    private final String userId;
    private final int time;
    private final String userName;
    private final int number;

    public ExtraMineTeamJunior(String userId, int time, String userName, int number) {
        this.userId = userId;
        this.time = time;
        this.userName = userName;
        this.number = number;
    }

    public String getUserId() {
        return userId;
    }

    public int getTime() {
        return time;
    }

    public String getUserName() {
        return userName;
    }

    public int getNumber() {
        return number;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in createFromParcel; reordering one side swaps
        // values without any error.
        dest.writeString(userId);
        dest.writeInt(time);
        dest.writeString(userName);
        dest.writeInt(number);
    }

    public static final Creator<ExtraMineTeamJunior> CREATOR = new Creator<ExtraMineTeamJunior>() {
        @Override
        public ExtraMineTeamJunior createFromParcel(Parcel in) {
            // Arguments are read in constructor order, which is the same order as writeToParcel.
            return new ExtraMineTeamJunior(in.readString(), in.readInt(), in.readString(), in.readInt());
        }

        @Override
        public ExtraMineTeamJunior[] newArray(int size) {
            return new ExtraMineTeamJunior[size];
        }
    };
}
