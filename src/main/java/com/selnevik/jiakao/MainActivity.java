/*
 * Extends the Unity native player activity so that its public methods can drive text-to-speech.
 * onCreate builds one shared TextSpeaker. Each Speech method forwards to that speaker when it
 * exists and otherwise does nothing. onDestroy shuts the speaker down and clears it. The rate and
 * volume getters return 100 while no speaker exists.
 */
package com.selnevik.jiakao;

import android.os.Bundle;
import android.util.Log;

public class MainActivity extends com.unity3d.player.UnityPlayerNativeActivity
{
    /**
     * While this is false, showDebug writes nothing, so the log line in SpeechSpeak costs only its
     * string concatenation.
     */
    private static final boolean EnDebug = false;
    private static final String TAG = "Unity";
    /**
     * Set in onCreate and null before it and after onDestroy, so every speech method below checks it before use.
     */
    private static TextSpeaker mSpeaker = null;
  
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mSpeaker = new TextSpeaker(this); 
		showDebug("UnitySpeech.MainActivity.onCreate__!");		
    }
    
    @Override
    protected void onDestroy()
    {
        if(mSpeaker != null)
            mSpeaker.Shutdown();
        // Clearing the field before the superclass teardown makes any later speech call find null
        // and do nothing.
        mSpeaker = null;
        super.onDestroy();
    } 
       
    //停止播放
    public void SpeechStop()
    {
      if(mSpeaker != null)
          mSpeaker.Stop();
    }
    
    //暂停播放
    public void SpeechPause()
    {
      if(mSpeaker != null)
          mSpeaker.Pause();
    }
    
    //语音合成并播放
    public void SpeechSpeak(String strText)
    {
      if(mSpeaker != null)
          mSpeaker.Speak(strText);
      showDebug("UnitySpeech.MainActivity.UnitySpeech__:" + strText);
    }
    
    public void SetSpeechRate(int iRate)
    {
      if(mSpeaker != null)
          mSpeaker.SetRate(iRate);
    }
    
    public void SetSpeechVolume(int iVolume)
    {
      if(mSpeaker != null)
          mSpeaker.SetVolume(iVolume);          
    }
    
    public int GetSpeechRate()
    {
      // Returns the stored percentage, where 100 maps to normal speed in TextSpeaker.SetRate, or
      // 100 when no speaker exists.
      if(mSpeaker != null)
          return mSpeaker.GetRate();
       else
          return 100;
    } 
    
    public int GetSpeechVolume()
    {
      if(mSpeaker != null)
          return mSpeaker.GetVolume();
       else
          return 100;
    }
   
    public Boolean IsSpeechPlaying()
    {
      if(mSpeaker != null)
          return mSpeaker.IsPlaying();
       else
          return true;
    }
    
  private void showDebug(String strText)
  {
    if(EnDebug)
       Log.e(TAG, strText);
  }
    
}
