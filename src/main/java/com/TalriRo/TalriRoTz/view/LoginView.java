/*
 * Callbacks a login flow uses to drive its screen's progress, errors and navigation.
 */
package com.TalriRo.TalriRoTz.view;

public interface LoginView {
    void showProgress();

    void hideProgress();

    void setUsernameError();

    void setPasswordError();

    void navigateToHome();
}
