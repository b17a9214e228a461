/*
 * Declares an activity subclass that adds nothing and inherits everything from
 * UnityPlayerNativeActivity.
 */
package com.selnevik.jiakao;

public class UnityPlayerActivity extends UnityPlayerNativeActivity
{
}
