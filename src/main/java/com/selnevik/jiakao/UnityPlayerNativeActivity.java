package com.selnevik.jiakao;

/**
 * The player activity; all behaviour comes from the engine's UnityPlayerNativeActivity.
 */
public class UnityPlayerNativeActivity extends com.unity3d.player.UnityPlayerNativeActivity
{
}
