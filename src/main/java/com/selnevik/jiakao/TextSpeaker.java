/*
 * Wraps Android's TextToSpeech engine for Chinese speech, holding rate and volume as integer
 * percentages. The constructor starts the engine, and its listener selects the China locale. If
 * setup fails or the language data is missing or unsupported, the listener opens the system TTS
 * settings and shows a toast. Speak reads the stored volume on each call, while SetRate passes the
 * rate to the engine at once.
 */
package com.selnevik.jiakao;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import java.util.Locale;

public class TextSpeaker
{
      private Context mContext;
      private TextToSpeech mTTS;
      /**
       * Percentages map to engine factors by dividing by 100, so 150 gives a 1.5f rate and 50
       * gives a 0.5f volume.
       */
      private int iRate = 100;
      private int iVolume = 100;
        
      public TextSpeaker(Context context)
      {
           this.mContext = context; 
           // onInit is delivered once the engine has finished starting up, not within this
           // constructor call.
           mTTS = new TextToSpeech(mContext,new TextToSpeech.OnInitListener()
           {      
                @Override
                public void onInit(int status)
                {
                      if (status == TextToSpeech.SUCCESS)
                      {
                         int result = mTTS.setLanguage(Locale.CHINA);
                         if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED)
                         {
                           OpenSetting();
                           Toast.makeText(mContext, "没有找到中文语音库，请设置！", Toast.LENGTH_LONG).show();
                         }
                      }
                      else
                      {
                        OpenSetting();
                        Toast.makeText(mContext, "请设置默认的语音引擎！", Toast.LENGTH_LONG).show();
                      }
                }
            });
       }
       
       public void Speak(String text)
       {
          Bundle params = new Bundle();
          // Volume is sent with each utterance, so an iVolume of 40 gives 0.4f. QUEUE_FLUSH drops
          // any text still queued or playing before this one.
          params.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, iVolume / 100.0f);
          mTTS.speak(text, TextToSpeech.QUEUE_FLUSH, params, null);
       }
       
       public void Stop()
       {
          mTTS.stop(); 
       }
       
       public void Pause()
       {
          mTTS.stop(); 
       }
       
       public void Shutdown()
       {
          mTTS.shutdown();
       }
       
       public void SetRate(int iValue)
       {
            iRate = iValue;
            mTTS.setSpeechRate(iRate / 100.0f);
       }
       
       public void SetVolume(int iValue)
       {
           // The value is only stored here and takes effect at the next Speak call.
           iVolume = iValue;       
       }
       
       public int GetRate()
       {
          return iRate;
       }
       
       public int GetVolume()
       {            
           return iVolume;
       }
       
      public Boolean IsPlaying()
      {
        return mTTS.isSpeaking();
      }
             
      private void OpenSetting()
      {
          Intent intent = new Intent();
          intent.setAction("com.android.settings.TTS_SETTINGS");
          // This flag is needed to start an activity from a Context that is not an Activity, and
          // the constructor accepts any Context.
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          mContext.startActivity(intent); 
      }


}
