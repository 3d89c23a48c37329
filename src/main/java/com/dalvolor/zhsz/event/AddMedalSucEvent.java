/*
 * Empty marker type with no fields; only its class signals anything.
 */
package com.dalvolor.zhsz.event;

public class AddMedalSucEvent {
}
