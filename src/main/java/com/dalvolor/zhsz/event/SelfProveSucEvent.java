/*
 * Marker type with no data; its class alone is the signal.
 */
package com.dalvolor.zhsz.event;

public class SelfProveSucEvent {
}
