/*
 * Returns true for a null list and for a list of size zero, and false otherwise.
 */
package com.dalvolor.zhsz.util;

import java.util.List;

public class ListUtils {
    /**
     * 判断一个list是否为空
     */
    public static boolean isEmpty(List list) {

        if (list == null) {
            return true;
        }
        if (list.size() == 0) {
            return true;
        }
        return false;
    }

}
