/*
 * Stand-in for the TalkingData analytics SDK's account types (see TCAgent).
 */
package com.tendcloud.tenddata;

public class TDAccount {

    public enum AccountType {
        REGISTERED
    }
}
