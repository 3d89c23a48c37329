/*
 * Fieldless marker type, so receivers can act only on its class.
 */
package com.dalvolor.zhsz.event;

public class RefreshPublishMedalSucEvent {
}
