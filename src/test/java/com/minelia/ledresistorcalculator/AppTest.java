package com.minelia.ledresistorcalculator;

import android.graphics.PorterDuffColorFilter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the launcher does. The app keeps its state in static fields, which outlive one
 * test here, so each test begins as a new process would: with the fields' declared values.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    ActivityController<LEDResCalc_Main> controller;
    LEDResCalc_Main app;

    @Before
    public void newProcess() {
        LEDResCalc_Main.LEDVoltageValue = 2.0;
        LEDResCalc_Main.InputVoltageValue = 12.0;
        LEDResCalc_Main.LEDAmpereValue = 20.0;
        LEDResCalc_Main.ResValueXRings = 0.0;
        LEDResCalc_Main.LEDNumberValue = 2;
        LEDResCalc_Main.LEDModeValue = 1;
        LEDResCalc_Main.LEDCustomValues = false;
        LEDResCalc_Main.LEDCustomVolts = 2.0;
        LEDResCalc_Main.LEDCustomAmpere = 20.0;
        LEDResCalc_Main.RememberValues = true;
        LEDResCalc_Main.ChangeColors = false;
        LEDResCalc_Main.BackToTheCalc = false;
        LEDResCalc_Main.ResShow = false;
        LEDResCalc_Main.Res4bRing1 = 0;
        LEDResCalc_Main.Res4bRing2 = 0;
        LEDResCalc_Main.Res4bRing3 = 0;
        LEDResCalc_Main.Res4bRing4 = 0;
        LEDResCalc_Main.NewItemSelected = false;
        LEDResCalc_Main.AppStarted = false;
        LEDResCalc_Main.CustomFieldText = null;
        LEDResCalc_Main.OhmOutText = null;
        LEDResCalc_Main.OhmSuggText = null;
    }

    void start() {
        controller = Robolectric.buildActivity(LEDResCalc_Main.class).setup();
        app = controller.get();
        idle();
    }

    /** Ends this activity and starts the app again in what counts as a new process. */
    void restart() {
        controller.pause().stop().destroy();
        newProcess();
        start();
    }

    void idle() {
        shadowOf(app.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /** Picks a drawer item as a user's tap does; the app navigates 350 ms later. */
    void pick(int itemId) {
        NavigationView navigation = app.findViewById(R.id.navigation);
        navigation.getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    void type(int fieldId, String text) {
        ((EditText) app.findViewById(fieldId)).setText(text);
    }

    void click(int viewId) {
        app.findViewById(viewId).performClick();
        idle();
    }

    /** Types the source voltage and the LED count, then presses Calculate. */
    void calculate(String volts, String leds) {
        type(R.id.Volts_InputField, volts);
        type(R.id.LEDNumber, leds);
        click(R.id.Calculate_Button);
    }

    String text(int viewId) {
        return ((TextView) app.findViewById(viewId)).getText().toString();
    }

    String string(int stringId) {
        return app.getString(stringId);
    }

    int[] rings() {
        int[] shown = new int[4];
        int[] ids = {R.id.Resistor4b_Ring1, R.id.Resistor4b_Ring2, R.id.Resistor4b_Ring3, R.id.Resistor4b_Ring4};
        for (int i = 0; i < 4; i++) {
            shown[i] = ((PorterDuffColorFilter) ((ImageView) app.findViewById(ids[i])).getColorFilter()).getColor();
        }
        return shown;
    }

    int[] colors(int... colorIds) {
        int[] resolved = new int[colorIds.length];
        for (int i = 0; i < colorIds.length; i++) {
            resolved[i] = app.getResources().getColor(colorIds[i]);
        }
        return resolved;
    }
}
