package com.dalvolor.zhsz.util;

import java.util.List;

public class ListUtils {
    /**
     * 判断一个list是否为空
     */
    public static boolean isEmpty(List object) {

        // A null list and an empty list both count as empty.
        if (object == null) {
            return true;
        }
        if (object.size() == 0) {
            return true;
        }
        return false;
    }

}
