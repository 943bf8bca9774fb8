/*
 * Settlement account reply: a bank that may be null and a channel list that getList creates on
 * first use, so callers never get null from it.
 */
package com.velnemex.mine.info;

import java.util.ArrayList;
import java.util.List;

/**
 * 结算账户：结算卡（未设置时为空）和绑定了卡的渠道
 */
public class InfoMineAccount {
    private InfoMineAccountBank bank;
    private List<InfoMineAccountList> list;

    public InfoMineAccountBank getBank() {
        return bank;
    }

    public List<InfoMineAccountList> getList() {
        if (list == null) list = new ArrayList<>();
        return list;
    }
}
