/*
 * A channel entry that adds an id, channel name and status to the inherited bank name and card
 * number; AdapterMineAccount shows these fields.
 */
package com.velnemex.mine.info;

/**
 * 渠道和它绑定的结算卡，status 说明是否已是当前结算卡
 */
public class InfoMineAccountList extends InfoMineAccountBank {
    private String id;
    private String channel_name;
    private String status;

    public String getId() {
        return id;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public String getStatus() {
        return status;
    }
}
