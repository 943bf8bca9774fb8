/*
 * Request body for an order review: three shop star scores, an anonymity flag and one
 * PutOrderAppraiseGoods per goods item, each set separately before submission.
 */
package com.velnemex.mall.info;

import java.util.ArrayList;

/**
 * 订单评价的提交内容（Gson 转成 comment_list）
 */
public class PutOrderAppraise {

    private int describe_star;
    private int logistics_star;
    private int service_star;
    private boolean isanonymous;
    private ArrayList<PutOrderAppraiseGoods> comments;

    public void setDescribe_star(int describe_star) {
        this.describe_star = describe_star;
    }

    public void setLogistics_star(int logistics_star) {
        this.logistics_star = logistics_star;
    }

    public void setService_star(int service_star) {
        this.service_star = service_star;
    }

    /** 店铺三项评分有一项没打 */
    public boolean isNoGraded() {
        // Unset scores stay at the int default 0, so any score below 1 counts as missing, e.g. 5,
        // 0, 4 returns true.
        return describe_star < 1 || logistics_star < 1 || service_star < 1;
    }

    public void setIsanonymous(boolean isanonymous) {
        this.isanonymous = isanonymous;
    }

    public void setComments(ArrayList<PutOrderAppraiseGoods> comments) {
        this.comments = comments;
    }
}
