/*
 * A team head count for one level and one time period, which Android components can pass to each
 * other as a Parcelable. writeToParcel and CREATOR must use the same field order: role,
 * level_name, total_count, timetype.
 */
package com.velnemex.mine.info;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 团队人数：一个等级（role 为 "-1" 是全部会员）在一个时间段（timetype）里的人数
 */
public class InfoMineTeamCount implements Parcelable {
    private String role;
    private String level_name;
    private int total_count;
    private int timetype;

    public String getRole() {
        return role;
    }

    public String getLevel_name() {
        return level_name;
    }

    public int getTotal_count() {
        return total_count;
    }

    public int getTimetype() {
        return timetype;
    }

    @Override
    public int describeContents() {
        // Holds no file descriptors, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match createFromParcel field by field; if two ints were
        // swapped, counts and periods would mix silently with no error.
        dest.writeString(role);
        dest.writeString(level_name);
        dest.writeInt(total_count);
        dest.writeInt(timetype);
    }

    /**
     * Rebuilds an instance with the no-argument constructor and sets its private fields directly,
     * reading them in the order writeToParcel wrote them.
     */
    public static final Creator<InfoMineTeamCount> CREATOR = new Creator<InfoMineTeamCount>() {
        @Override
        public InfoMineTeamCount createFromParcel(Parcel in) {
            InfoMineTeamCount info = new InfoMineTeamCount();
            info.role = in.readString();
            info.level_name = in.readString();
            info.total_count = in.readInt();
            info.timetype = in.readInt();
            return info;
        }

        @Override
        public InfoMineTeamCount[] newArray(int size) {
            // Returns an array of nulls of the given size, as the Parcelable contract expects.
            return new InfoMineTeamCount[size];
        }
    };
}
