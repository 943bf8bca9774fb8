/*
 * Holds a decoration project record: a source id and type plus a list of space entries, each with
 * a name, label, numeric id and three first-image strings. The outer class only gets and sets its
 * fields and is not itself Parcelable, while each nested space entry is, so single entries or
 * lists of them can pass through Android Parcel-based transfer. Besides the server fields, each
 * entry keeps a local isCheck flag that travels in the parcel as a trailing byte.
 */
package com.velnemex.mine.info;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class InfoMineDecoraProject {
    private String from_id;
    private String from_type;

    /**
     * May stay null until set; the getter returns the field as is with no empty-list fallback, so
     * callers must check for null.
     */
    private List<SpaceImgsArrayBean> space_imgs_array;

    @Override
    public String toString() {
        return "InfoMineDecoraProject{" +
            "from_id='" + from_id + '\'' +
            ", from_type='" + from_type + '\'' +
            ", space_imgs_array=" + space_imgs_array +
            '}';
    }

    public String getFrom_id() {
        return from_id;
    }

    public void setFrom_id(String from_id) {
        this.from_id = from_id;
    }

    public String getFrom_type() {
        return from_type;
    }

    public void setFrom_type(String from_type) {
        this.from_type = from_type;
    }

    public List<SpaceImgsArrayBean> getSpace_imgs_array() {
        return space_imgs_array;
    }

    public void setSpace_imgs_array(List<SpaceImgsArrayBean> space_imgs_array) {
        this.space_imgs_array = space_imgs_array;
    }

    /**
     * Its only declared constructor takes a Parcel, so entries are made through CREATOR or by code
     * that can reach the protected constructor.
     */
    public static class SpaceImgsArrayBean implements Parcelable {
        /**
         * 服务器数据
         */
        private String space_name;
        private String space_label;
        private int space_id;
        private String space_plan_first_img;
        private String space_hydropower_first_img;
        private String space_space_first_img;
        /**
         * 本地数据
         */
        private boolean isCheck;
        /**
         * Reads fields in exactly the order writeToParcel writes them: two strings, an int, three
         * strings, then a byte. A change to one side must be mirrored on the other, or every later
         * field is misread.
         */
        protected SpaceImgsArrayBean(Parcel in) {
            space_name = in.readString();
            space_label = in.readString();
            space_id = in.readInt();
            space_plan_first_img = in.readString();
            space_hydropower_first_img = in.readString();
            space_space_first_img = in.readString();
            // Any nonzero byte reads as true; writeToParcel writes only 1 or 0, so a checked entry
            // comes back checked.
            isCheck = in.readByte() != 0;
        }
        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }
        /**
         * Prints the six server fields; the local check flag is not included.
         */
        @Override
        public String toString() {
            return "SpaceImgsArrayBean{" +
                "space_name='" + space_name + '\'' +
                ", space_label='" + space_label + '\'' +
                ", space_id=" + space_id +
                ", space_plan_first_img='" + space_plan_first_img + '\'' +
                ", space_hydropower_first_img='" + space_hydropower_first_img + '\'' +
                ", space_space_first_img='" + space_space_first_img + '\'' +
                '}';
        }

        public String getSpace_name() {
            return space_name;
        }

        public void setSpace_name(String space_name) {
            this.space_name = space_name;
        }

        public String getSpace_label() {
            return space_label;
        }

        public void setSpace_label(String space_label) {
            this.space_label = space_label;
        }

        public int getSpace_id() {
            return space_id;
        }

        public void setSpace_id(int space_id) {
            this.space_id = space_id;
        }

        public String getSpace_plan_first_img() {
            return space_plan_first_img;
        }

        public void setSpace_plan_first_img(String space_plan_first_img) {
            this.space_plan_first_img = space_plan_first_img;
        }

        public String getSpace_hydropower_first_img() {
            return space_hydropower_first_img;
        }

        public void setSpace_hydropower_first_img(String space_hydropower_first_img) {
            this.space_hydropower_first_img = space_hydropower_first_img;
        }

        public String getSpace_space_first_img() {
            return space_space_first_img;
        }

        public void setSpace_space_first_img(String space_space_first_img) {
            this.space_space_first_img = space_space_first_img;
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(space_name);
            dest.writeString(space_label);
            dest.writeInt(space_id);
            dest.writeString(space_plan_first_img);
            dest.writeString(space_hydropower_first_img);
            dest.writeString(space_space_first_img);
            // The boolean is stored as a byte, true as 1 and false as 0, and must stay last to
            // match the read order.
            dest.writeByte((byte) (isCheck ? 1 : 0));
        }
        /**
         * The Parcelable contract requires this field to be public, static, final and named
         * CREATOR, so Android can find it when unparceling.
         */
        public static final Creator<SpaceImgsArrayBean> CREATOR = new Creator<SpaceImgsArrayBean>() {
            @Override
            public SpaceImgsArrayBean createFromParcel(Parcel in) {
                return new SpaceImgsArrayBean(in);
            }

            @Override
            public SpaceImgsArrayBean[] newArray(int size) {
                return new SpaceImgsArrayBean[size];
            }
        };
    }
}
