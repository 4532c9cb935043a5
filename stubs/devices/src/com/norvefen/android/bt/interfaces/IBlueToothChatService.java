/*
 * Stand-in for the Bluetooth device maker's service interface (not served here). See README.
 * BTInfo only holds a reference to one and calls none of its members, so it declares none.
 */
package com.norvefen.android.bt.interfaces;

public interface IBlueToothChatService {
}
