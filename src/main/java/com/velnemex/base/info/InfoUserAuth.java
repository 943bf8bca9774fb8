/*
 * Boolean form of the user's four verification flags. ToolsUser fills it from InfoLogin, where
 * only "1" becomes true, and stores it as JSON. All fields default to false, so a user with
 * nothing saved reads as unverified, and DialogApprove then shows its prompt.
 */
package com.velnemex.base.info;

/**
 * 用户的认证状态
 */
public class InfoUserAuth {
    private boolean authStatus;
    private boolean authStatusCert;
    private boolean authStatusFace;
    private boolean authStatusImage;

    public boolean isAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(boolean authStatus) {
        this.authStatus = authStatus;
    }

    public boolean isAuthStatusCert() {
        return authStatusCert;
    }

    public void setAuthStatusCert(boolean authStatusCert) {
        this.authStatusCert = authStatusCert;
    }

    public boolean isAuthStatusFace() {
        return authStatusFace;
    }

    public void setAuthStatusFace(boolean authStatusFace) {
        this.authStatusFace = authStatusFace;
    }

    public boolean isAuthStatusImage() {
        return authStatusImage;
    }

    public void setAuthStatusImage(boolean authStatusImage) {
        this.authStatusImage = authStatusImage;
    }
}
