/*
 * Gson fills status from the JSON key of the same name; the getter gives null when the key is
 * absent.
 */
package com.zalsania.decision.bo;

/**
 * The form server's answer to a vote, read by Gson.
 */
public class AddVoteResult {
    private String status;

    public String getStatus() {
        return status;
    }
}
