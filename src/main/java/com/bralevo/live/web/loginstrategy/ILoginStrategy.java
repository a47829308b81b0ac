package com.bralevo.live.web.loginstrategy;

/**
 * Logs in with what a login page hands over in the url it navigates to.
 */
public interface ILoginStrategy {
    /**
     * @return true when the url was taken for a login
     */
    boolean login(String url);
}
