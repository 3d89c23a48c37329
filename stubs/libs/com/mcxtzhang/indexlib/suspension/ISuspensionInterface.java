// Stand-in for ISuspensionInterface of com.mcxtzhang.indexlib (not served here): an item that
// SuspensionDecoration can group under a letter header.
package com.mcxtzhang.indexlib.suspension;

public interface ISuspensionInterface {

    boolean isShowSuspension();

    String getSuspensionTag();
}
