/*
 * Drives MainActivity under Robolectric through its speech methods and checks what reaches the
 * shadowed TextToSpeech engine. Each test calls start first, which fills the three fields that the
 * test body then reads. The failure tests expect a settings intent and a toast once the init
 * callback has run.
 */
package com.selnevik.jiakao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    private ActivityController<MainActivity> controller;
    private MainActivity game;
    private ShadowTextToSpeech engine;

    /**
     * Chinese availability is registered before the activity is built. The status is passed to
     * onInit only after setup, once the activity has created the engine that is taken as the last
     * instance.
     */
    private void start(boolean chinese, int status)
    {
        if (chinese)
            ShadowTextToSpeech.addLanguageAvailability(Locale.CHINA);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.selnevik.jiakao");
        // Confirms that the manifest's launcher entry is MainActivity, the class the controller
        // below builds.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        game = controller.get();
        engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        engine.getOnInitListener().onInit(status);
    }

    private void assertSettingsOpened(String toast)
    {
        Intent settings = shadowOf(game).getNextStartedActivity();
        assertEquals("com.android.settings.TTS_SETTINGS", settings.getAction());
        // assertEquals on the whole flag value means FLAG_ACTIVITY_NEW_TASK must be the only flag
        // set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, settings.getFlags());
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void speaksChineseText()
    {
        start(true, TextToSpeech.SUCCESS);
        game.SpeechSpeak("你好");
        assertEquals("你好", engine.getLastSpokenText());
        // QUEUE_FLUSH makes each new line replace the previous one instead of waiting behind it.
        assertEquals(TextToSpeech.QUEUE_FLUSH, engine.getQueueMode());
        assertEquals(Locale.CHINA, engine.getCurrentLanguage());
        // No toast at all means the success path shows no warning.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void opensSettingsWithoutChinese()
    {
        start(false, TextToSpeech.SUCCESS);
        assertSettingsOpened("没有找到中文语音库，请设置！");
    }

    @Test
    public void opensSettingsWhenSetupFails()
    {
        start(true, TextToSpeech.ERROR);
        assertSettingsOpened("请设置默认的语音引擎！");
    }

    @Test
    public void stopAndPauseStopTheEngine()
    {
        start(true, TextToSpeech.SUCCESS);
        game.SpeechSpeak("科目一");
        game.SpeechStop();
        assertTrue(engine.isStopped());
        game.SpeechSpeak("科目一");
        game.SpeechPause();
        assertTrue(engine.isStopped());
        // Destroying the activity must also shut the engine down, not just stop it.
        controller.destroy();
        assertTrue(engine.isShutdown());
    }

    @Test
    public void rateAndVolume()
    {
        start(true, TextToSpeech.SUCCESS);
        // The rate reads 100 before any setter has been called.
        assertEquals(100, game.GetSpeechRate());
        game.SetSpeechRate(150);
        assertEquals(150, game.GetSpeechRate());
        game.SetSpeechVolume(40);
        game.SpeechSpeak("你好");
        // A volume of 40 reaches the engine as 40 / 100 = 0.4 in the params of the next speak
        // call.
        assertEquals(0.4f, ShadowTextToSpeech.getLastParams().getFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME), 0.0001f);
    }

    @Test
    public void playerScreenOpens()
    {
        // Builds UnityPlayerActivity on its own and checks that its window is shown.
        assertTrue(Robolectric.buildActivity(UnityPlayerActivity.class).setup().get().getWindow().getDecorView().isShown());
    }
}
