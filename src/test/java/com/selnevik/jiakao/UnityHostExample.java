/*
 * Runs the game as a printing demo rather than an assertion test. It resolves the launcher
 * activity from the manifest at runtime and makes the shadow engine report Chinese support and a
 * successful init. It then speaks each -Dtext segment and prints what the engine received. Rate
 * and volume come from -Drate and -Dvolume, each defaulting to 100, and are set before the first
 * line.
 */
package com.selnevik.jiakao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

/**
 * The start: Android (Robolectric) launches the game, the speech engine answers as a phone with
 * Chinese voice data, and the game's scripts speak each line of -Dtext (split on '|').
 * mvn -q test -Dtest=UnityHostExample -Dtext='你好|科目一' [-Drate=150 -Dvolume=40]
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample
{
    @Test
    public void run() throws Exception
    {
        ShadowTextToSpeech.addLanguageAvailability(Locale.CHINA);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class is looked up by name, so the MainActivity cast below fails if the launcher
        // points at any other activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        MainActivity game = (MainActivity) Robolectric.buildActivity(launcher, launch).setup().get();
        ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);

        game.SetSpeechRate(Integer.getInteger("rate", 100));
        game.SetSpeechVolume(Integer.getInteger("volume", 100));
        // With no -Dtext, the empty default still splits into one empty line, so the loop runs
        // once.
        for (String line : System.getProperty("text", "").split("\\|"))
        {
            game.SpeechSpeak(line);
            System.out.println("spoken: " + engine.getLastSpokenText() + " in " + engine.getCurrentLanguage()
                    + " with " + ShadowTextToSpeech.getLastParams() + "; rate " + game.GetSpeechRate()
                    + ", volume " + game.GetSpeechVolume() + ", playing " + game.IsSpeechPlaying());
        }
        game.SpeechStop();
        System.out.println("stopped: " + engine.isStopped());
    }
}
