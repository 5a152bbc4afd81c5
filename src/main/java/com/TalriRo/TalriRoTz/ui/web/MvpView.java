/*
 * Receives the URL that the presenter fetched from a config server.
 */
package com.TalriRo.TalriRoTz.ui.web;

public interface MvpView {
    void showData(String url);
}
