/*
 * Stand-in for the share SDK's share controller type under its shipped short name; its readable
 * form is com.umeng.socialize.controller.SocialController, which ShareController implements.
 */
package com.umeng.socialize.b;

public interface f {
}
