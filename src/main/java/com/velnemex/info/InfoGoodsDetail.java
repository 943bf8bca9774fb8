/*
 * Models a goods detail response: the goods record, the seller company, a cart count and a list of
 * comments, with nested beans for services, SKUs and spec groups. GoodsBean, CompanyBean and the
 * beans nested in GoodsBean implement Android Parcelable. Each one writes its fields in a fixed
 * order and reads them back in that same order through a Parcel constructor reached from its
 * CREATOR. The outer class and CommentListBean are plain holders without Parcel support. Most
 * getters return stored values as they are; only the goods type and old price getters convert on
 * read.
 */
package com.velnemex.info;

import android.os.Parcel;
import android.os.Parcelable;

import com.valravio.tools.ToolsNum;
import com.velnemex.base.BaseApplication;
import com.velnemex.base.tools.ToolsText;

import java.util.ArrayList;
import java.util.List;

/**
 * Top-level holder. None of its getters substitutes a default, so each reference field is null
 * until set and cart_num is 0.
 */
public class InfoGoodsDetail {

    private GoodsBean goods;
    private CompanyBean company;
    /**
     * A primitive int, so an absent value reads as 0 rather than null.
     */
    private int cart_num;
    /**
     * Unlike the order list in the earnings bill, this list is not created lazily, so callers must
     * handle null.
     */
    private List<CommentListBean> comment_list;

    @Override
    public String toString() {
        // Concatenation calls toString on goods, company and each comment. ServerBean is the only
        // bean in this file that overrides it, so those three print as default object text.
        return "InfoGoodsDetail{" +
                "goods=" + goods +
                ", company=" + company +
                ", cart_num=" + cart_num +
                ", comment_list=" + comment_list +
                '}';
    }

    /**
     * Returns null when no goods were set; callers that reach into the nested getters need a null
     * check first.
     */
    public GoodsBean getGoods() {
        return goods;
    }

    public void setGoods(GoodsBean goods) {
        this.goods = goods;
    }

    public CompanyBean getCompany() {
        return company;
    }

    public void setCompany(CompanyBean company) {
        this.company = company;
    }

    public int getCart_num() {
        return cart_num;
    }

    public void setCart_num(int cart_num) {
        this.cart_num = cart_num;
    }

    public List<CommentListBean> getComment_list() {
        return comment_list;
    }

    public void setComment_list(List<CommentListBean> comment_list) {
        this.comment_list = comment_list;
    }

    /**
     * Goods record. Its writeToParcel and Parcel constructor sit further down and must stay in
     * step field by field.
     */
    public static class GoodsBean implements Parcelable {

        private String dbgd_id;
        private String dbgd_type;
        private String small_type_id;
        private String dbgd_name;
        private String dbgd_tbimage;
        private String dbgd_old_price;
        private String dbgd_price;
        private String dbgd_num;
        private String sold_num;
        /**
         * view_count, is_follow and goods_grounding are ints and travel through writeInt and
         * readInt; all the other scalar fields here are strings.
         */
        private int view_count;
        private String collect_count;
        private String dbgd_content;
        private int is_follow;
        private String dbgd_total_brokerage;
        private int goods_grounding;
        private String ft_name;
        private String share_url;
        private String dbgd_profit;
        private String comment_num;
        /**
         * The image list uses writeStringList and createStringArrayList. The three bean lists
         * below use the typed-list calls with each bean's CREATOR.
         */
        private ArrayList<String> dbgd_images;
        private ArrayList<ServerBean> server;
        private ArrayList<SkuBean> sku;
        private ArrayList<SpecTextBean> spec_text;

        public String getDbgd_id() {
            return dbgd_id;
        }

        public void setDbgd_id(String dbgd_id) {
            this.dbgd_id = dbgd_id;
        }

        /**
         * Converts the stored string through ToolsText.getInt on each read. The setter takes a
         * String, so the getter and setter types differ, and parceling keeps the raw string.
         */
        public int getDbgd_type() {
            return ToolsText.getInt(dbgd_type);
        }

        public void setDbgd_type(String dbgd_type) {
            this.dbgd_type = dbgd_type;
        }

        public String getSmall_type_id() {
            return small_type_id;
        }

        public void setSmall_type_id(String small_type_id) {
            this.small_type_id = small_type_id;
        }

        public String getDbgd_name() {
            return dbgd_name;
        }

        public void setDbgd_name(String dbgd_name) {
            this.dbgd_name = dbgd_name;
        }

        public String getDbgd_tbimage() {
            return dbgd_tbimage;
        }

        public void setDbgd_tbimage(String dbgd_tbimage) {
            this.dbgd_tbimage = dbgd_tbimage;
        }

        /**
         * Builds display text by prefixing BaseApplication.CURRENCY to the result of
         * ToolsNum.toWan on the raw old price; getDbgd_price below returns its field unchanged.
         */
        public String getDbgd_old_price() {
            return BaseApplication.CURRENCY + ToolsNum.toWan(dbgd_old_price);
        }

        public void setDbgd_old_price(String dbgd_old_price) {
            this.dbgd_old_price = dbgd_old_price;
        }

        public String getDbgd_price() {
            return dbgd_price;
        }

        public void setDbgd_price(String dbgd_price) {
            this.dbgd_price = dbgd_price;
        }

        public String getDbgd_num() {
            return dbgd_num;
        }

        public void setDbgd_num(String dbgd_num) {
            this.dbgd_num = dbgd_num;
        }

        public String getSold_num() {
            return sold_num;
        }

        public void setSold_num(String sold_num) {
            this.sold_num = sold_num;
        }

        public int getView_count() {
            return view_count;
        }

        public void setView_count(int view_count) {
            this.view_count = view_count;
        }

        public String getCollect_count() {
            return collect_count;
        }

        public void setCollect_count(String collect_count) {
            this.collect_count = collect_count;
        }

        public String getDbgd_content() {
            return dbgd_content;
        }

        public void setDbgd_content(String dbgd_content) {
            this.dbgd_content = dbgd_content;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        public String getDbgd_total_brokerage() {
            return dbgd_total_brokerage;
        }

        public void setDbgd_total_brokerage(String dbgd_total_brokerage) {
            this.dbgd_total_brokerage = dbgd_total_brokerage;
        }

        public int getGoods_grounding() {
            return goods_grounding;
        }

        public void setGoods_grounding(int goods_grounding) {
            this.goods_grounding = goods_grounding;
        }

        public String getFt_name() {
            return ft_name;
        }

        public void setFt_name(String ft_name) {
            this.ft_name = ft_name;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public String getDbgd_profit() {
            return dbgd_profit;
        }

        public void setDbgd_profit(String dbgd_profit) {
            this.dbgd_profit = dbgd_profit;
        }

        public String getComment_num() {
            return comment_num;
        }

        public void setComment_num(String comment_num) {
            this.comment_num = comment_num;
        }

        /**
         * Returns the stored list itself, so changes a caller makes land in this bean; the other
         * list getters here behave the same way.
         */
        public ArrayList<String> getDbgd_images() {
            return dbgd_images;
        }

        public void setDbgd_images(ArrayList<String> dbgd_images) {
            this.dbgd_images = dbgd_images;
        }

        public ArrayList<ServerBean> getServer() {
            return server;
        }

        public void setServer(ArrayList<ServerBean> server) {
            this.server = server;
        }

        /**
         * Declared as List while the field and the setter use ArrayList, so callers get the
         * narrower type back.
         */
        public List<SkuBean> getSku() {
            return sku;
        }

        public void setSku(ArrayList<SkuBean> sku) {
            this.sku = sku;
        }

        public ArrayList<SpecTextBean> getSpec_text() {
            return spec_text;
        }

        public void setSpec_text(ArrayList<SpecTextBean> spec_text) {
            this.spec_text = spec_text;
        }

        /**
         * Service entry with a title and a remark; it is the only Parcelable bean in this file
         * with its own toString.
         */
        public static class ServerBean implements Parcelable {

            private String title;
            private String remark;

            @Override
            public String toString() {
                return "ServerBean{" +
                        "title='" + title + '\'' +
                        ", remark='" + remark + '\'' +
                        '}';
            }

            /**
             * Reads title and then remark, the order writeToParcel writes them. Swapping either
             * side would put each value into the other field without any error.
             */
            protected ServerBean(Parcel in) {
                title = in.readString();
                remark = in.readString();
            }

            /**
             * The only declared constructor is the protected Parcel one, so CREATOR is how code
             * outside the package and outside subclasses gets a ServerBean.
             */
            public static final Creator<ServerBean> CREATOR = new Creator<ServerBean>() {
                @Override
                public ServerBean createFromParcel(Parcel in) {
                    return new ServerBean(in);
                }

                @Override
                public ServerBean[] newArray(int size) {
                    // Lets Parcel rebuild arrays of this type; the slots start as null.
                    return new ServerBean[size];
                }
            };

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            /**
             * Returns 0, so no contents flags such as a file descriptor marker are reported.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * flags is not consulted. Both strings are written every time, and a null string comes
             * back as null from readString.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(title);
                dest.writeString(remark);
            }
        }

        /**
         * SKU entry whose six strings travel through the Parcel in the order sku_id, price,
         * is_show, key_val, stock, skupic.
         */
        public static class SkuBean implements Parcelable {

            private String sku_id;
            private String price;
            private String is_show;
            private String key_val;
            private String stock;
            private String skupic;

            /**
             * Must read in exactly the order writeToParcel writes. All six values are strings, so
             * a mismatch raises no error and simply shifts values into the wrong fields.
             */
            protected SkuBean(Parcel in) {
                sku_id = in.readString();
                price = in.readString();
                is_show = in.readString();
                key_val = in.readString();
                stock = in.readString();
                skupic = in.readString();
            }

            /**
             * GoodsBean passes this CREATOR to createTypedArrayList to rebuild each element of its
             * sku list.
             */
            public static final Creator<SkuBean> CREATOR = new Creator<SkuBean>() {
                @Override
                public SkuBean createFromParcel(Parcel in) {
                    return new SkuBean(in);
                }

                @Override
                public SkuBean[] newArray(int size) {
                    return new SkuBean[size];
                }
            };

            /**
             * sku_id, stock and skupic have no setters; in this class only the Parcel constructor
             * assigns them.
             */
            public String getSku_id() {
                return sku_id;
            }


            public String getStock() {
                return stock;
            }


            public String getSkupic() {
                return skupic;
            }


            /**
             * Returned as stored, without the currency prefix that GoodsBean's old price getter
             * adds.
             */
            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getIs_show() {
                return is_show;
            }

            public void setIs_show(String is_show) {
                this.is_show = is_show;
            }

            public String getKey_val() {
                return key_val;
            }

            public void setKey_val(String key_val) {
                this.key_val = key_val;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(sku_id);
                dest.writeString(price);
                dest.writeString(is_show);
                dest.writeString(key_val);
                dest.writeString(stock);
                dest.writeString(skupic);
            }
        }

        /**
         * Spec group: an id, a name and its list of ValuesBean choices. The list is parceled as a
         * typed list after the two strings.
         */
        public static class SpecTextBean implements Parcelable {

            private String spec_id;
            private String spec_name;
            private ArrayList<ValuesBean> values;

            /**
             * Reads the two strings first, then the typed list through ValuesBean.CREATOR,
             * mirroring writeToParcel.
             */
            protected SpecTextBean(Parcel in) {
                spec_id = in.readString();
                spec_name = in.readString();
                values = in.createTypedArrayList(ValuesBean.CREATOR);
            }

            /**
             * GoodsBean's Parcel constructor uses this CREATOR when reading spec_text.
             */
            public static final Creator<SpecTextBean> CREATOR = new Creator<SpecTextBean>() {
                @Override
                public SpecTextBean createFromParcel(Parcel in) {
                    return new SpecTextBean(in);
                }

                @Override
                public SpecTextBean[] newArray(int size) {
                    return new SpecTextBean[size];
                }
            };

            public String getSpec_id() {
                return spec_id;
            }

            public void setSpec_id(String spec_id) {
                this.spec_id = spec_id;
            }

            public String getSpec_name() {
                return spec_name;
            }

            public void setSpec_name(String spec_name) {
                this.spec_name = spec_name;
            }

            /**
             * Returns the field typed as List; the setter accepts only ArrayList, the type
             * createTypedArrayList produces.
             */
            public List<ValuesBean> getValues() {
                return values;
            }

            public void setValues(ArrayList<ValuesBean> values) {
                this.values = values;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(spec_id);
                dest.writeString(spec_name);
                // writeTypedList writes a length and then each ValuesBean through its own
                // writeToParcel. A null list is written as a marker that createTypedArrayList
                // turns back into null.
                dest.writeTypedList(values);
            }

            /**
             * One selectable value within a spec group, carried as an id and a text.
             */
            public static class ValuesBean implements Parcelable {

                private String spec_val_id;
                private String spec_val_text;

                /**
                 * Reads the id before the text to match writeToParcel.
                 */
                protected ValuesBean(Parcel in) {
                    spec_val_id = in.readString();
                    spec_val_text = in.readString();
                }

                /**
                 * SpecTextBean uses this CREATOR when reading its values list.
                 */
                public static final Creator<ValuesBean> CREATOR = new Creator<ValuesBean>() {
                    @Override
                    public ValuesBean createFromParcel(Parcel in) {
                        return new ValuesBean(in);
                    }

                    @Override
                    public ValuesBean[] newArray(int size) {
                        return new ValuesBean[size];
                    }
                };

                public String getSpec_val_id() {
                    return spec_val_id;
                }

                public void setSpec_val_id(String spec_val_id) {
                    this.spec_val_id = spec_val_id;
                }

                public String getSpec_val_text() {
                    return spec_val_text;
                }

                public void setSpec_val_text(String spec_val_text) {
                    this.spec_val_text = spec_val_text;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(spec_val_id);
                    dest.writeString(spec_val_text);
                }
            }
        }

        /**
         * Like the nested beans, reports 0 for contents flags.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the 19 scalar fields in declaration order, then images, server, sku and
         * spec_text. The Parcel constructor below must follow this exact sequence.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.dbgd_id);
            // The raw dbgd_type string is written, not the int from getDbgd_type, so the rebuilt
            // copy keeps the original text.
            dest.writeString(this.dbgd_type);
            dest.writeString(this.small_type_id);
            dest.writeString(this.dbgd_name);
            dest.writeString(this.dbgd_tbimage);
            // Also the raw value, without the currency prefix that getDbgd_old_price adds.
            dest.writeString(this.dbgd_old_price);
            dest.writeString(this.dbgd_price);
            dest.writeString(this.dbgd_num);
            dest.writeString(this.sold_num);
            // First of three writeInt calls, at positions 10, 13 and 15; readInt must appear at
            // those same positions in the constructor.
            dest.writeInt(this.view_count);
            dest.writeString(this.collect_count);
            dest.writeString(this.dbgd_content);
            dest.writeInt(this.is_follow);
            dest.writeString(this.dbgd_total_brokerage);
            dest.writeInt(this.goods_grounding);
            dest.writeString(this.ft_name);
            dest.writeString(this.share_url);
            dest.writeString(this.dbgd_profit);
            dest.writeString(this.comment_num);
            // Paired with createStringArrayList in the constructor.
            dest.writeStringList(this.dbgd_images);
            dest.writeTypedList(this.server);
            // Each typed list is rebuilt with its own CREATOR, so ServerBean, SkuBean and
            // SpecTextBean must each stay Parcelable.
            dest.writeTypedList(this.sku);
            dest.writeTypedList(this.spec_text);
        }

        /**
         * The only class in this file that declares a no-argument constructor; the outer class and
         * CommentListBean rely on Java's implicit one.
         */
        public GoodsBean() {
        }

        /**
         * Mirrors writeToParcel step by step. Adding a field means adding its write and its read
         * at the same position in both methods.
         */
        protected GoodsBean(Parcel in) {
            this.dbgd_id = in.readString();
            this.dbgd_type = in.readString();
            this.small_type_id = in.readString();
            this.dbgd_name = in.readString();
            this.dbgd_tbimage = in.readString();
            this.dbgd_old_price = in.readString();
            this.dbgd_price = in.readString();
            this.dbgd_num = in.readString();
            this.sold_num = in.readString();
            // Positions 10, 13 and 15 are the readInt calls, matching the writeInt calls.
            this.view_count = in.readInt();
            this.collect_count = in.readString();
            this.dbgd_content = in.readString();
            this.is_follow = in.readInt();
            this.dbgd_total_brokerage = in.readString();
            this.goods_grounding = in.readInt();
            this.ft_name = in.readString();
            this.share_url = in.readString();
            this.dbgd_profit = in.readString();
            this.comment_num = in.readString();
            // Returns null where a null list was written, so dbgd_images can be null after
            // unparceling.
            this.dbgd_images = in.createStringArrayList();
            this.server = in.createTypedArrayList(ServerBean.CREATOR);
            this.sku = in.createTypedArrayList(SkuBean.CREATOR);
            this.spec_text = in.createTypedArrayList(SpecTextBean.CREATOR);
        }

        /**
         * Lets the Parcel machinery rebuild a GoodsBean through the protected constructor above;
         * the public constructor serves direct creation.
         */
        public static final Creator<GoodsBean> CREATOR = new Creator<GoodsBean>() {
            @Override
            public GoodsBean createFromParcel(Parcel source) {
                return new GoodsBean(source);
            }

            @Override
            public GoodsBean[] newArray(int size) {
                return new GoodsBean[size];
            }
        };
    }

    /**
     * Seller company. Six strings and then an int are written and read in the same order.
     */
    public static class CompanyBean implements Parcelable {

        private String company_name;
        private String company_tbimage;
        private String company_province;
        private String company_city;
        private String company_phone;
        private String company_qq;
        /**
         * Separate from GoodsBean's is_follow; the two values are held and parceled independently.
         */
        private int is_follow;

        /**
         * The only constructor. It reads is_follow last with readInt to match the final writeInt.
         */
        protected CompanyBean(Parcel in) {
            company_name = in.readString();
            company_tbimage = in.readString();
            company_province = in.readString();
            company_city = in.readString();
            company_phone = in.readString();
            company_qq = in.readString();
            is_follow = in.readInt();
        }

        /**
         * Rebuilds a CompanyBean through the Parcel constructor; newArray gives an array of null
         * slots.
         */
        public static final Creator<CompanyBean> CREATOR = new Creator<CompanyBean>() {
            @Override
            public CompanyBean createFromParcel(Parcel in) {
                return new CompanyBean(in);
            }

            @Override
            public CompanyBean[] newArray(int size) {
                return new CompanyBean[size];
            }
        };

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public String getCompany_tbimage() {
            return company_tbimage;
        }

        public void setCompany_tbimage(String company_tbimage) {
            this.company_tbimage = company_tbimage;
        }

        public String getCompany_province() {
            return company_province;
        }

        public void setCompany_province(String company_province) {
            this.company_province = company_province;
        }

        public String getCompany_city() {
            return company_city;
        }

        public void setCompany_city(String company_city) {
            this.company_city = company_city;
        }

        public String getCompany_phone() {
            return company_phone;
        }

        public void setCompany_phone(String company_phone) {
            this.company_phone = company_phone;
        }

        public String getCompany_qq() {
            return company_qq;
        }

        public void setCompany_qq(String company_qq) {
            this.company_qq = company_qq;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Order must match the constructor above: name, image, province, city, phone, qq, then the
         * int.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(company_name);
            dest.writeString(company_tbimage);
            dest.writeString(company_province);
            dest.writeString(company_city);
            dest.writeString(company_phone);
            dest.writeString(company_qq);
            dest.writeInt(is_follow);
        }
    }

    /**
     * Comment row. It is not Parcelable, so it cannot be written to a Parcel the way the goods and
     * company beans can.
     */
    public static class CommentListBean {

        private String user_nickname;
        private String user_headimgurl;
        private String gdc_contents;
        private String gdc_reply;
        private String gdc_spec_str;
        private String gdc_create_date;
        /**
         * Element type is a wildcard, so code that reads the images must check or cast each
         * element.
         */
        private List<?> gdc_images;

        public String getUser_nickname() {
            return user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public String getUser_headimgurl() {
            return user_headimgurl;
        }

        public void setUser_headimgurl(String user_headimgurl) {
            this.user_headimgurl = user_headimgurl;
        }

        public String getGdc_contents() {
            return gdc_contents;
        }

        public void setGdc_contents(String gdc_contents) {
            this.gdc_contents = gdc_contents;
        }

        public String getGdc_reply() {
            return gdc_reply;
        }

        public void setGdc_reply(String gdc_reply) {
            this.gdc_reply = gdc_reply;
        }

        public String getGdc_spec_str() {
            return gdc_spec_str;
        }

        public void setGdc_spec_str(String gdc_spec_str) {
            this.gdc_spec_str = gdc_spec_str;
        }

        public String getGdc_create_date() {
            return gdc_create_date;
        }

        public void setGdc_create_date(String gdc_create_date) {
            this.gdc_create_date = gdc_create_date;
        }

        public List<?> getGdc_images() {
            return gdc_images;
        }

        public void setGdc_images(List<?> gdc_images) {
            this.gdc_images = gdc_images;
        }
    }
}
