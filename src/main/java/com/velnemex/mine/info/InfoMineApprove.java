/*
 * Holds a user's identity and approval status as strings, with four status fields that use "1" to
 * mean done. The is* getters turn those fields into booleans by checking whether ToolsText.getInt
 * yields 1. isEqualsUserAuth compares those four booleans with the matching flags of an
 * InfoUserAuth to tell whether the two views of the user's approval agree.
 */
package com.velnemex.mine.info;

import com.velnemex.base.info.InfoUserAuth;
import com.velnemex.base.tools.ToolsText;

public class InfoMineApprove {

    private String name;          // 姓名
    private String cert_no;       // 身份证号
    private String auth_status;   // 1:已认证，0；未认证
    private String cert_status;   // 1:已认证，0:未认证
    private String img_status;    // 1:已上传，0:未上传
    private String face_status;   // 1:已认证，0:未认证
    private String phone_level;   // VIP 某级

    /**
     * Returns false at the first mismatch, checking auth, then cert, then face, then image. Name,
     * cert number and phone level are not compared, and a null argument throws
     * NullPointerException.
     */
    public boolean isEqualsUserAuth(InfoUserAuth data) {

        if (this.isAuth_status() != data.isAuthStatus()) {
            return false;
        }
        if (this.isCert_status() != data.isAuthStatusCert()) {
            return false;
        }
        if (this.isFace_status() != data.isAuthStatusFace()) {
            return false;
        }
        if (this.isImg_status() != data.isAuthStatusImage()) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "InfoMineApprove{" +
                "name='" + name + '\'' +
                ", cert_no='" + cert_no + '\'' +
                ", auth_status='" + auth_status + '\'' +
                ", cert_status='" + cert_status + '\'' +
                ", img_status='" + img_status + '\'' +
                ", face_status='" + face_status + '\'' +
                ", phone_level='" + phone_level + '\'' +
                '}';
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCert_no() {
        return cert_no;
    }

    public void setCert_no(String cert_no) {
        this.cert_no = cert_no;
    }

    public boolean isAuth_status() {
        // True only when ToolsText.getInt gives 1 for the stored string; every other result counts
        // as not approved.
        return 1 == ToolsText.getInt(auth_status);
    }

    public void setAuth_status(String auth_status) {
        this.auth_status = auth_status;
    }

    public boolean isCert_status() {
        return 1 == ToolsText.getInt(cert_status);
    }

    public void setCert_status(String cert_status) {
        this.cert_status = cert_status;
    }

    public boolean isImg_status() {
        return 1 == ToolsText.getInt(img_status);
    }

    public void setImg_status(String img_status) {
        this.img_status = img_status;
    }

    public boolean isFace_status() {
        return 1 == ToolsText.getInt(face_status);
    }

    public void setFace_status(String face_status) {
        this.face_status = face_status;
    }

    public String getPhone_level() {
        // Returns the field through ToolsText.getText instead of returning the raw field, unlike
        // the other getters.
        return ToolsText.getText(phone_level);
    }

    public void setPhone_level(String phone_level) {
        this.phone_level = phone_level;
    }
}
