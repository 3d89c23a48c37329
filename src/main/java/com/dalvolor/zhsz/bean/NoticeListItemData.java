/*
 * Empty Serializable type: it has no fields, so instances carry no data.
 */
package com.dalvolor.zhsz.bean;

import java.io.Serializable;

public class NoticeListItemData implements Serializable{
}
