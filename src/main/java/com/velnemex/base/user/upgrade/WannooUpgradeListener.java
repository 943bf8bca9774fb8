/*
 * Callback through which WannooUpgradeHelper.getUpgradeInfo delivers the server's version reply.
 */
package com.velnemex.base.user.upgrade;

import com.velnemex.base.info.InfoUpgrade;

/**
 * 版本信息返回
 */
public interface WannooUpgradeListener {
    void upgradeInfo(InfoUpgrade upgradeInfo);
}
